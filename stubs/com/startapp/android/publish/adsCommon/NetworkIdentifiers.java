// Stand-in for the StartApp SDK's network identifiers: two empty name/value pairs.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Pair;

public class NetworkIdentifiers {
    public static void initialize(Context context) {
    }

    public static void invalidate(Context context) {
    }

    public static Pair<String, Object> getFirstIdentifier() {
        return new Pair<String, Object>("g", null);
    }

    public static Pair<String, Object> getSecondIdentifier() {
        return new Pair<String, Object>("u", null);
    }
}
