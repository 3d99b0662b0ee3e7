/*
 * Checks the JSON written by two analytics records and the parsing of their lists back.
 * AnalyticsEvent writes time_stamp, event_name and extra_attributes. MethodInvocation writes
 * time_stamp, method, is_deprecated and parameters. Both are built with chained setters that
 * return the object. Whole JSON strings are compared, so key names, values and key order must all
 * match.
 */
package com.instabug.library.analytics.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsModelTest {

    @Test
    public void analyticsEventToJsonAndAttributesBack() throws Exception {
        ArrayList<AnalyticsEvent.Attribute> attributes = new ArrayList<>();
        attributes.add(new AnalyticsEvent.Attribute().setKey("k").setValue("v"));
        JSONObject json = new AnalyticsEvent().setName("e").setTimeStamp(5).setAttributes(attributes).toJson();
        assertEquals("{\"time_stamp\":5,\"event_name\":\"e\",\"extra_attributes\":[{\"key\":\"k\",\"value\":\"v\"}]}", json.toString());

        // The array mixes one object with a bare number 7. The expected size of 1 shows that
        // fromJsonArray skips entries that are not objects instead of failing.
        ArrayList<AnalyticsEvent.Attribute> back = AnalyticsEvent.Attribute.fromJsonArray(
                new JSONArray("[{\"key\":\"a\",\"value\":\"b\"}, 7]"));
        assertEquals(1, back.size());
        assertEquals("b", back.get(0).getValue());
    }

    @Test
    public void methodInvocationToJsonAndParametersBack() throws Exception {
        ArrayList<MethodInvocation.Parameter> parameters = new ArrayList<>();
        // The expected JSON shows a Class type written as its simple name 'String', and a null
        // value written as the text 'null' rather than left out.
        parameters.add(new MethodInvocation.Parameter().setName("p").setType(String.class).setValue(null));
        JSONObject json = new MethodInvocation().setMethod("m").setDeprecated(true).setTimeStamp(9)
                .setParameters(parameters).toJson();
        assertEquals("{\"time_stamp\":9,\"method\":\"m\",\"is_deprecated\":true,"
                + "\"parameters\":[{\"name\":\"p\",\"type\":\"String\",\"value\":\"null\"}]}", json.toString());

        // The type comes back as the text 'String', not as a Class.
        MethodInvocation.Parameter back = MethodInvocation.Parameter.fromJsonArray(json.getJSONArray("parameters")).get(0);
        assertEquals("String", back.getType());
    }
}
