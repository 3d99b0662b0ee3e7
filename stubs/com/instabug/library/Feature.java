// Stand-in for the Instabug SDK's feature names and states.
package com.instabug.library;

public enum Feature {
    WHITE_LABELING;

    public enum State {
        ENABLED, DISABLED
    }
}
