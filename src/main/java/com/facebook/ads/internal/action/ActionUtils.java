/*
 * Helpers for app-targeted actions. handleAction checks an ActionData's type against whether any
 * of its listed packages is installed and, on a match, logs its client token through the analytics
 * logger. isPackageInstalled performs the PackageManager lookup used both here and by
 * IntentAction, and toStringSet turns a JSON array into a set of strings.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

import unnamed.StringDecoder;

public class ActionUtils {
    /**
     * Returns null, not an empty set, for a null or empty array; duplicate entries collapse into
     * one.
     */
    public static Collection<String> toStringSet(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        Set<String> set = new HashSet<>();

        for (int i = 0; i < jsonArray.length(); ++i) {
            set.add(jsonArray.optString(i));
        }

        return set;
    }

    /**
     * Returns true when the action is consumed. For type d.b at least one listed package must be
     * installed; for any other type except d.a, none may be installed. For example, d.b with a
     * single installed package passes. A missing client token reports an error but still returns
     * true.
     */
    public static boolean handleAction(Context context,
            ActionData actionData,
            com.facebook.ads.internal.s.c analyticsLogger) {
        // Check action type.
        d type = actionData.getType();
        if (type == null || type == d.a) {
            return false;
        }

        // Check target apps.
        Collection<String> packageNames = actionData.getPackageNames();
        if (packageNames == null || packageNames.isEmpty()) {
            return false;
        }

        // One installed package is enough; the loop stops at the first hit.
        boolean isPackageInstalled = false;

        for (String packageName : packageNames) {
            if (ActionUtils.isPackageInstalled(context, packageName)) {
                isPackageInstalled = true;
                break;
            }
        }

        // Proceed only when the install state matches the action type.
        if (isPackageInstalled != (type == d.b)) {
            return false;
        }

        String clientToken = actionData.getClientToken();

        // Without a token an exception is handed to the error reporter instead of the logger, yet
        // the method still returns true, so the caller treats the action as handled.
        if (TextUtils.isEmpty(clientToken)) {
            com.facebook.ads.internal.w.h.a.b(
                    context,
                    StringDecoder.decode(""),
                    com.facebook.ads.internal.w.h.b.j,
                    new Exception(StringDecoder.decode("")));
            return true;
        }

        analyticsLogger.b(clientToken, null);

        return true;
    }

    /**
     * An empty or null name returns false without any lookup, and any RuntimeException from the
     * package manager also counts as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
        }

        return false;
    }

    /**
     * Supplies what handleAction checks; a null or empty package collection makes handleAction
     * return false.
     */
    public interface ActionData {
        d getType();

        Collection<String> getPackageNames();

        String getClientToken();
    }
}
