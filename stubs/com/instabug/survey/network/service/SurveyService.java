// Stand-in for the Instabug SDK's survey service. There is no survey server, so no survey is
// offered: each request succeeds with an empty list.
package com.instabug.survey.network.service;

import android.content.Context;

import com.instabug.library.network.Request;

import org.json.JSONArray;

public class SurveyService {
    private static SurveyService instance;

    public static SurveyService getInstance() {
        if (instance == null)
            instance = new SurveyService();
        return instance;
    }

    @SuppressWarnings("unchecked")
    public void request(Context context, Request.Callbacks callbacks) {
        callbacks.onSucceeded(new JSONArray());
    }
}
