/*
 * Records one call to a method: its name, whether it is deprecated, when it happened and its
 * parameters, and writes it to JSON. The constructor stamps the current UTC time in milliseconds,
 * which setTimeStamp can overwrite, and every setter returns this so calls can be chained.
 * Parameter keeps its name, type and value as strings, so a parameter written by toJson can be
 * read back by fromJson with the same text. The static helpers turn lists into JSON arrays in list
 * order, and JSON errors are logged while the partly built object is still returned.
 */
package com.instabug.library.analytics.model;

import com.instabug.library.util.InstabugDateFormatter;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MethodInvocation {

    private String method;
    private boolean deprecated;
    private long timeStamp;

    private ArrayList<Parameter> parameters;

    public MethodInvocation(){
        setTimeStamp(InstabugDateFormatter.getCurrentUTCTimeStampInMiliSeconds());
    }

    public long getTimeStamp(){
        return this.timeStamp;
    }

    public MethodInvocation setTimeStamp(long timeStamp){
        this.timeStamp = timeStamp;
        return this;
    }

    public MethodInvocation setMethod(String method){
        this.method = method;
        return this;
    }

    public MethodInvocation setParameters(ArrayList<Parameter> parameters){
        this.parameters = parameters;
        return this;
    }

    public MethodInvocation setDeprecated(boolean deprecated){
        this.deprecated = deprecated;
        return this;
    }

    public String getMethod(){return this.method;}

    public boolean isDeprecated(){return this.deprecated;}

    public ArrayList<Parameter> getParameters(){return this.parameters;}

    /**
     * Writes time_stamp, method, is_deprecated and parameters; the parameter list must be set
     * first because toJsonArray loops over it with no null check, while a null method name only
     * drops the method key.
     */
    public JSONObject toJson(){
        JSONObject object = new JSONObject();
        try {
            object.put("time_stamp",getTimeStamp())
                    .put("method",getMethod())
                    .put("is_deprecated",isDeprecated())
                    .put("parameters",Parameter.toJsonArray(getParameters()));
        } catch (JSONException e) {
            InstabugSDKLogger.e(MethodInvocation.class,e.getMessage(),e);
        }
        return object;
    }


    /**
     * Each invocation becomes one object in list order; an empty list gives an empty array.
     */
    public static JSONArray toJsonArray(ArrayList<MethodInvocation> methodInvocations){
        JSONArray array = new JSONArray();
        for (MethodInvocation invocation: methodInvocations){
            array.put(invocation.toJson());
        }
        return array;
    }



    /**
     * One argument of an invocation, held entirely as text.
     */
    public static class Parameter {

        private String name;
        private String type;
        private String value;

        public Parameter setName(String name){
            this.name = name;
            return this;
        }

        /**
         * Only the simple name is kept, so java.lang.String is stored as String and an int array
         * as int[]; two classes that share a simple name in different packages look the same.
         */
        public Parameter setType(Class<?> type){
            this.type = type.getSimpleName();
            return this;
        }

        /**
         * A null argument is stored as the text "null", so after this call the value is never
         * null; otherwise toString gives the text, for example Integer 7 becomes "7".
         */
        public Parameter setValue(Object object){
            if (object == null){
                this.value = "null";
            } else
            this.value = object.toString();
            return this;
        }

        public String getName(){return this.name;}

        public String getType(){return this.type;}

        public String getValue(){return this.value;}


        /**
         * Each field is written only when it is non-null, so a Parameter with no setter called
         * becomes {}.
         */
        public JSONObject toJson(){
            JSONObject object = new JSONObject();
            try {
                if (getName() != null)
                    object.put("name", getName());
                if (getType() != null)
                    object.put("type", getType());
                if (getValue() != null)
                    object.put("value", getValue());
            } catch (JSONException e) {
                InstabugSDKLogger.e(Parameter.class,e.getMessage(),e);
            }

            return object;
        }

        /**
         * Fields are assigned directly because setType needs a Class and setValue would only call
         * toString again; keys that are absent leave their fields null.
         */
        public static Parameter fromJson(JSONObject object){
            Parameter parameter = new Parameter();
            try {
                if (object.has("name")) parameter.name = object.getString("name");
                if (object.has("type")) parameter.type = object.getString("type");
                if (object.has("value")) parameter.value = object.getString("value");
            } catch (JSONException e) {
                InstabugSDKLogger.e(Parameter.class,e.getMessage(),e);
            }
            return parameter;
        }

        /**
         * An element that is not a JSON object is logged and skipped, and the remaining parameters
         * keep their order.
         */
        public static ArrayList<Parameter> fromJsonArray(JSONArray array){
            ArrayList<Parameter> parameters = new ArrayList<>();
            for (int i=0; i<array.length(); i++){
                try {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Parameter parameter = fromJson(jsonObject);
                    parameters.add(parameter);
                } catch (JSONException e) {
                    InstabugSDKLogger.e(Parameter.class,e.getMessage(),e);
                }
            }
            return parameters;
        }

        /**
         * Each parameter becomes one object in list order, holding only the fields that are set.
         */
        public static JSONArray toJsonArray(ArrayList<Parameter> parameters){
            JSONArray array = new JSONArray();
            for (Parameter parameter : parameters) {
                array.put(parameter.toJson());
            }
            return array;
        }
    }

}
