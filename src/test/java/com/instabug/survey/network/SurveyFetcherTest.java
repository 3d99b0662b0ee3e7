/*
 * Checks SurveyFetcher's callback outcomes by writing each callback call into one string. With the
 * facade and survey state initialized, a fetch reports success with zero surveys. Once surveys are
 * disabled, a fetch calls neither onSuccess nor onError.
 */
package com.instabug.survey.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.instabug.library.facade.SdkFacade;
import com.instabug.survey.model.Survey;
import com.instabug.survey.state.SurveyState;
import com.instabug.survey.state.SurveyStateAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyFetcherTest {
    /**
     * Each callback appends words, so the string shows which callbacks ran and in what order. An
     * empty string means none ran.
     */
    private final StringBuilder answers = new StringBuilder();
    private final SurveyFetcher fetcher = new SurveyFetcher(new SurveyFetcher.SurveyFetchCallback() {
        @Override
        public void onError(Throwable error) {
            answers.append("error ");
        }

        @Override
        public void onSuccess(List<Survey> surveys) {
            answers.append(surveys.size()).append(" surveys ");
        }
    });

    @Before
    public void setUp() {
        // SurveyState.init turns surveys back on, as SurveyStateTest shows, so the disabled flag
        // from one test does not reach the next.
        SdkFacade.init(RuntimeEnvironment.getApplication());
        SurveyState.init();
    }

    @Test
    public void fetchesTheSurveysOnOffer() throws Exception {
        fetcher.fetch(RuntimeEnvironment.getApplication());
        assertEquals("0 surveys ", answers.toString());
    }

    @Test
    public void disabledSurveysAreNotFetched() throws Exception {
        SurveyStateAccess.setEnabled(false);
        fetcher.fetch(RuntimeEnvironment.getApplication());
        assertEquals("", answers.toString());
    }
}
