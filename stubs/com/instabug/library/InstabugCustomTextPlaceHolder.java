// Stand-in for the Instabug SDK's custom texts: a text for each place holder key.
package com.instabug.library;

import java.util.HashMap;

public class InstabugCustomTextPlaceHolder extends HashMap<InstabugCustomTextPlaceHolder.Key, String> {
    public enum Key {
        CONVERSATION_TEXT_FIELD_HINT
    }
}
