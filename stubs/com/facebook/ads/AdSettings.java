// Stand-in for the Facebook Audience Network SDK's AdSettings: test mode off, no test ad type, not child-directed.
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE, INTEGRATION_ERROR_CALLBACK_MODE
    }

    public enum TestAdType {
        DEFAULT("");

        private final String adTypeString;

        TestAdType(String adTypeString) {
            this.adTypeString = adTypeString;
        }

        public String getAdTypeString() {
            return adTypeString;
        }
    }

    public static TestAdType getTestAdType() {
        return TestAdType.DEFAULT;
    }

    public static boolean isTestMode(Context context) {
        return false;
    }

    public static boolean isChildDirected() {
        return false;
    }
}
