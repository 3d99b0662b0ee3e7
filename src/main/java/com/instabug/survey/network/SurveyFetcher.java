/*
 * Fetches surveys over the network and hands them to the caller's callback as a parsed list. Raw
 * request results come in as Object and are cast and passed to the typed handlers, so network
 * errors and JSON parse errors both reach the same onError.
 */
package com.instabug.survey.network;

import android.content.Context;

import com.instabug.library.core.InstabugCore;
import com.instabug.library.network.Request;
import com.instabug.survey.model.Survey;
import com.instabug.survey.network.service.SurveyService;
import com.instabug.survey.validation.SurveyValidator;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SurveyFetcher {

    private SurveyFetchCallback callback;

    public SurveyFetcher(SurveyFetchCallback callback) {
        this.callback = callback;
    }

    /**
     * This gate stays false until features have been fetched before.
     */
    private boolean canFetch() {
        return InstabugCore.isFeaturesFetchedBefore();
    }

    public void fetch(Context context) throws IOException, JSONException {
        // If either check fails, no request is made and neither callback method runs, so the
        // caller gets no signal.
        if (canFetch() && SurveyValidator.isValid()) {
            SurveyService.getInstance().request(context, new Request.Callbacks() {
                public void onError(Throwable throwable) {
                    callback.onError(throwable);
                }

                public void onSuccess(JSONArray jsonArray) {
                    try {
                        List<Survey> surveys = Survey.fromJson(jsonArray);
                        callback.onSuccess(surveys);
                    } catch (JSONException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailed(Object throwable) {
                    this.onError((Throwable)throwable);
                }

                @Override
                public void onSucceeded(Object jsonArray) {
                    this.onSuccess((JSONArray) jsonArray);
                }
            });
        }
    }

    public interface SurveyFetchCallback {
        void onError(Throwable error);
        void onSuccess(List<Survey> surveys);
    }
}
