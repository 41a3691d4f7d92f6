// Stand-in for the StartApp SDK's non-impression reports: joins package lists; sends nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.tracking.NonImpressionBuilder;

import java.util.ArrayList;
import java.util.List;

public class NonImpressionUtils {
    /**
     * Sends nothing, where the real SDK reports the non-impression.
     */
    public static void sendNonImpression(Context context, String packages, NonImpressionBuilder builder) {
    }

    public static List<String> joinList(List<String> items, String prefix, String separator) {
        List<String> result = new ArrayList<String>();
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < items.size(); i++) {
            sb.append(i == 0 ? "" : separator).append(items.get(i));
        }
        result.add(sb.toString());
        return result;
    }
}
