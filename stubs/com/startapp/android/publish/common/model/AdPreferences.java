// Stand-in for the StartApp SDK's ad request preferences and placements.
package com.startapp.android.publish.common.model;

import java.io.Serializable;

public class AdPreferences implements Serializable {
    public enum Placement {
        INAPP_FULL_SCREEN, INAPP_OFFER_WALL, INAPP_SPLASH, INAPP_OVERLAY, INAPP_RETURN, INAPP_BROWSER
    }
}
