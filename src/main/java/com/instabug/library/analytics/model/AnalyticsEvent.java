/*
 * Models an analytics event with a name, a timestamp and a list of string key/value attributes,
 * set through setters that return this so calls can be chained. toJson nests the attributes
 * through Attribute.toJsonArray, and the static helpers turn lists into JSON arrays in list order.
 * The nested Attribute class can also be read back from JSON, while the event itself has no reader
 * here. JSON errors are logged and whatever object was built so far is returned.
 */
package com.instabug.library.analytics.model;

import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent {

    private String name;
    private long timeStamp;
    private ArrayList<Attribute> attributes;

    public AnalyticsEvent setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public AnalyticsEvent setName(String name) {
        this.name = name;
        return this;
    }

    public AnalyticsEvent setAttributes(ArrayList<Attribute> attributes) {
        this.attributes = attributes;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public ArrayList<Attribute> getAttributes() {
        return this.attributes;
    }

    /**
     * Writes time_stamp, event_name and extra_attributes; the attribute list must be set first
     * because toJsonArray loops over it with no null check, while a null name only drops
     * event_name, since put with a null value removes the key.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("time_stamp", getTimeStamp())
                    .put("event_name", getName())
                    .put("extra_attributes", Attribute.toJsonArray(getAttributes()));
        } catch (JSONException e) {
            InstabugSDKLogger.e(AnalyticsEvent.class, e.getMessage(), e);
        }
        return object;
    }

    /**
     * Each event becomes one object in list order; an empty list gives an empty array.
     */
    public static JSONArray toJsonArray(ArrayList<AnalyticsEvent> analyticsEvents) {
        JSONArray array = new JSONArray();
        for (AnalyticsEvent event : analyticsEvents) {
            array.put(event.toJson());
        }
        return array;
    }


    /**
     * A single string key/value pair attached to an event.
     */
    public static class Attribute {

        private String key;
        private String value;

        public Attribute setKey(String key) {
            this.key = key;
            return this;
        }

        public String getKey() {
            return this.key;
        }

        public Attribute setValue(String value) {
            this.value = value;
            return this;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * A null key or value leaves that field out, because put with null removes the mapping.
         */
        public JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("key", getKey())
                        .put("value", getValue());
            } catch (JSONException e) {
                InstabugSDKLogger.e(AnalyticsEvent.class, e.getMessage(), e);
            }

            return object;
        }

        /**
         * Only keys present in the object are copied, so missing ones stay null; getString turns a
         * non-string value into text, for example the number 5 becomes "5".
         */
        public static Attribute fromJson(JSONObject object) {
            Attribute attribute = new Attribute();
            try {
                if (object.has("key")) attribute.setKey(object.getString("key"));
                if (object.has("value")) attribute.setValue(object.getString("value"));
            } catch (JSONException e) {
                InstabugSDKLogger.e(AnalyticsEvent.class, e.getMessage(), e);
            }
            return attribute;
        }

        /**
         * An element that is not a JSON object is logged and skipped, so the list can be shorter
         * than the array while the rest keep their order.
         */
        public static ArrayList<Attribute> fromJsonArray(JSONArray array) {
            ArrayList<Attribute> attributes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Attribute attribute = fromJson(jsonObject);
                    attributes.add(attribute);
                } catch (JSONException e) {
                    InstabugSDKLogger.e(AnalyticsEvent.class, e.getMessage(), e);
                }
            }
            return attributes;
        }

        /**
         * Each attribute becomes one object in list order.
         */
        public static JSONArray toJsonArray(ArrayList<Attribute> attributes) {
            JSONArray array = new JSONArray();
            for (Attribute attribute : attributes) {
                array.put(attribute.toJson());
            }
            return array;
        }
    }

}
