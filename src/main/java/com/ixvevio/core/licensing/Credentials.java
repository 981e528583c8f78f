/*
 * Subclasses query isLicenseValid and hasFeature, both of which read one static set shared by
 * every instance.
 */
package com.ixvevio.core.licensing;

import java.util.Collections;
import java.util.Set;

/**
 * The licence state that validators read. These files install no licence, so no licence is valid
 * and no feature is licensed.
 */
public abstract class Credentials {
    public static final String FEATURE_2D = "2D";

    private static final Set<String> licensedFeatures = Collections.emptySet();

    protected boolean isLicenseValid() {
        return !licensedFeatures.isEmpty();
    }

    protected boolean hasFeature(String feature) {
        // Needs both a valid licence and the named feature; with the empty set, the first check
        // already fails.
        return isLicenseValid() && licensedFeatures.contains(feature);
    }
}
