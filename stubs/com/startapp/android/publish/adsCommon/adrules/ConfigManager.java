// Stand-in for the StartApp SDK's record of shown ads, by session, placement and tag: nothing recorded.
package com.startapp.android.publish.adsCommon.adrules;

import com.startapp.android.publish.common.model.AdPreferences;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager get() {
        return instance;
    }

    public List<TimestampedPlacement> getSessionTimestamps() {
        return new ArrayList<TimestampedPlacement>();
    }

    public List<TimestampedPlacement> getPlacementTimestamps(AdPreferences.Placement placement) {
        return new ArrayList<TimestampedPlacement>();
    }

    public List<TimestampedPlacement> getTagTimestamps(String tag) {
        return new ArrayList<TimestampedPlacement>();
    }
}
