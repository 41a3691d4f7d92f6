/*
 * Opens a Uri in one specific external app, in an in-app activity, or through a plain intent built
 * by c(Context, Uri). The static a(g, Context, Uri, String) decides. For a fixed scheme, or for a
 * scheme accepted by a(String) with a fixed host, it first tries the package-targeted a(Context,
 * Uri) and falls back to a(Context, Uri, String) when that throws c. That method launches an
 * in-app activity for accepted schemes when r.a.o(context) allows it. It tries a second class name
 * if the first is not found, and otherwise starts the plain intent.
 */
package com.facebook.ads.internal.w.e;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.Iterator;

import unnamed.StringDecoder;

public class g {
    public static void a(g opener, Context context, Uri uri, String extra) {
        boolean matchesHost;
        label33:
        {
            // The host must equal the fixed value exactly, while the scheme test in a(String)
            // ignores case.
            if (a(uri.getScheme())) {
                if (uri.getHost().equals(StringDecoder.decryptString(""))) {
                    matchesHost = true;
                    break label33;
                }
            }

            matchesHost = false;
        }

        if (uri.getScheme().equals(StringDecoder.decryptString("")) || matchesHost) {
            try {
                opener.a(context, uri);
                return;
            } catch (c ex) {
            }
        }

        opener.a(context, uri, extra);
    }

    private static boolean a(String scheme) {
        // True only for the two fixed schemes, compared case-insensitively; a null scheme gives
        // false.
        if (!StringDecoder.decryptString("").equalsIgnoreCase(scheme) && !StringDecoder.decryptString("").equalsIgnoreCase(scheme)) {
            return false;
        } else {
            return true;
        }
    }

    private void b(Context context, Uri uri) {
        context.startActivity(this.c(context, uri));
    }

    private Intent c(Context context, Uri uri) {
        Intent intent = new Intent(StringDecoder.decryptString(""), uri);
        // Clearing component and selector leaves resolution to action, data and category;
        // setSelector exists only from API 15, hence the version check.
        intent.setComponent((ComponentName) null);
        if (Build.VERSION.SDK_INT >= 15) {
            intent.setSelector((Intent) null);
        }

        intent.addCategory(StringDecoder.decryptString(""));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is
        // not an Activity.
        intent.addFlags(268435456);
        intent.putExtra(StringDecoder.decryptString(""), context.getPackageName());
        intent.putExtra(StringDecoder.decryptString(""), false);
        return intent;
    }

    public void a(Context context, Uri uri) throws c {
        Uri probeUri = Uri.parse(StringDecoder.decryptString(""));
        Intent probeIntent = new Intent(StringDecoder.decryptString(""), probeUri);
        PackageManager packageManager = context.getPackageManager();
        boolean found = false;
        // The loop stops at the first activity whose package equals the fixed name; if the list
        // runs out first, found stays false and c is thrown.
        Iterator iterator = packageManager.queryIntentActivities(probeIntent, 0).iterator();

        while (true) {
            if (iterator.hasNext()) {
                ResolveInfo info = (ResolveInfo) iterator.next();
                if (!info.activityInfo.applicationInfo.packageName.equals(StringDecoder.decryptString(""))) {
                    continue;
                }

                found = true;
            }

            if (!found) {
                throw new c();
            }

            Intent intent = this.c(context, uri);
            // setPackage restricts the intent to the package confirmed by the scan above.
            intent.setPackage(StringDecoder.decryptString(""));
            context.startActivity(intent);
            return;
        }
    }

    public void a(Context context, Uri uri, String extra) {
        if (a(uri.getScheme()) && com.facebook.ads.internal.r.a.o(context)) {
            Intent intent = new Intent();
            String className;
            // AdInternalSettings.d picks which of two in-app class names is tried first.
            if (AdInternalSettings.d) {
                className = StringDecoder.decryptString("");
            } else {
                className = StringDecoder.decryptString("");
            }

            intent.setClassName(context.getPackageName(), className);
            intent.addFlags(268435456);
            intent.putExtra(StringDecoder.decryptString(""), com.facebook.ads.internal.settings.a.a_2.k);
            intent.putExtra(StringDecoder.decryptString(""), uri.toString());
            intent.putExtra(StringDecoder.decryptString(""), extra);
            // Extras carry a settings value, the Uri text, the caller's extra string and the
            // launch time in milliseconds.
            intent.putExtra(StringDecoder.decryptString(""), System.currentTimeMillis());

            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException ex) {
                // If the first class is not declared, a fixed second class name is tried; if that
                // also fails, the Uri goes to b.
                intent.setClassName(context.getPackageName(), StringDecoder.decryptString(""));

                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ex2) {
                    this.b(context, uri);
                    return;
                }
            }
        } else {
            // Other schemes, or a false r.a.o(context), go straight to the plain intent; an
            // ActivityNotFoundException from b reaches the caller.
            this.b(context, uri);
        }

    }
}
