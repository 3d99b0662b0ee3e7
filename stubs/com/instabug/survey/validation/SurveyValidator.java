// Stand-in for the Instabug SDK's survey check: surveys are valid while the survey state is
// initialised and enabled.
package com.instabug.survey.validation;

import com.instabug.survey.state.SurveyState;

public class SurveyValidator {
    public static boolean isValid() {
        return SurveyState.getInstance() != null && SurveyState.getInstance().isEnabled();
    }
}
