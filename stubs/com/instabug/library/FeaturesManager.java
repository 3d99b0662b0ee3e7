// Stand-in for the Instabug SDK's features manager. Feature states come from the SDK's server,
// which the stand-in does not have, so every feature is disabled.
package com.instabug.library;

public class FeaturesManager {
    private static FeaturesManager instance;

    public static FeaturesManager getInstance() {
        if (instance == null)
            instance = new FeaturesManager();
        return instance;
    }

    public Feature.State getFeatureState(Feature feature) {
        return Feature.State.DISABLED;
    }
}
