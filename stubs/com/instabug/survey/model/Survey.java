// Stand-in for the Instabug SDK's survey: one survey object as the server sent it.
package com.instabug.survey.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Survey {
    private final JSONObject json;

    private Survey(JSONObject json) {
        this.json = json;
    }

    /** Throws JSONException when an entry is not an object. */
    public static List<Survey> fromJson(JSONArray array) throws JSONException {
        List<Survey> surveys = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            surveys.add(new Survey(array.getJSONObject(i)));
        return surveys;
    }
}
