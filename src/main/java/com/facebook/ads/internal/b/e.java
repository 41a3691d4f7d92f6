/*
 * Decides how integration problems should surface and checks that optional libraries the ads code
 * relies on can be loaded. The single-argument a reads the configured mode from the internal
 * settings. It defaults to the crash mode and downgrades it for apps that are not debuggable. The
 * varargs a uses that mode to decide whether a missing library is only logged, returned as an
 * error object, or thrown as a RuntimeException. Callers pass library ids and treat a non-null
 * result as a load failure.
 */
package com.facebook.ads.internal.b;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.Locale;

import unnamed.LocalBroadcast;
import unnamed.StringDecoder;

public class e {

    /**
     * A missing setting counts as the crash mode before the debuggable check runs, so a release
     * build with no setting gets the callback mode.
     */
    public static AdSettings.IntegrationErrorMode a(Context context) {
        AdSettings.IntegrationErrorMode mode = (AdSettings.IntegrationErrorMode) AdInternalSettings.a_3.getSerializable(StringDecoder.decryptString(""));
        if (mode == null) {
            mode = AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE;
        }
        // Crash mode only applies to debuggable apps (flag 2); release builds fall back to the callback mode.
        return (mode == AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE && (context.getApplicationInfo().flags & 2) == 0) ? AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE : mode;
    }

    /**
     * Returns null when the check is skipped or every requested library loads. Otherwise it
     * returns a MISSING_DEPENDENCIES_ERROR in callback mode, or throws in crash mode. With no ids
     * the loop never clears allPresent, so the result is null.
     */
    public static com.facebook.ads.internal.protocol.a a(Context context, Integer... dependencies) {
        // When this returns true, no library is probed and no error is built.
        if (com.facebook.ads.internal.r.a.aa(context)) {
            return null;
        }
        AdSettings.IntegrationErrorMode integrationErrorMode = a(context);
        String format = String.format(Locale.US, AdErrorType.MISSING_DEPENDENCIES_ERROR.getDefaultErrorMessage(), StringDecoder.decryptString(""));
        switch (integrationErrorMode) {
            case INTEGRATION_ERROR_CRASH_DEBUG_MODE:
            case INTEGRATION_ERROR_CALLBACK_MODE:
                boolean allPresent = true;
                // Each id names an optional library class that must be loadable.
                for (Integer dependency : dependencies) {
                    String dependencyName;
                    // A case leaves this switch by break only on failure, which reaches the
                    // logging below. Continue means the library loaded. Ids other than 0 and 1 are
                    // skipped and never count as missing.
                    switch (dependency) {
                        case 0:
                            try {
                                dependencyName = StringDecoder.decryptString("");
                            } catch (Throwable t) {
                                // If the name cannot be produced, the library is treated as
                                // missing and is logged with a null name.
                                dependencyName = null;
                                break;
                            }
                            try {
                                // Evaluating the class literal fails with a Throwable when the
                                // library is absent, and the catch below turns that into a missing
                                // entry.
                                Class.forName(LocalBroadcast.class.getName());
                                continue;
                            } catch (Throwable t) {
                                break;
                            }
                        case 1:
                            try {
                                dependencyName = StringDecoder.decryptString("");
                            } catch (Throwable t) {
                                dependencyName = null;
                                break;
                            }
                            try {
                                Class.forName(RecyclerView.class.getName());
                                continue;
                            } catch (Throwable t) {
                                break;
                            }
                        default:
                            continue;
                    }
                    Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString("") + dependencyName);
                    com.facebook.ads.internal.w.h.a.a(context, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.r, new Exception(StringDecoder.decryptString("") + dependencyName));
                    // Each missing library is logged and reported before the mode is applied, so
                    // all of them show up, not only the first.
                    allPresent = false;
                }
                if (allPresent) {
                    return null;
                }
                switch (integrationErrorMode) {
                    case INTEGRATION_ERROR_CRASH_DEBUG_MODE:
                        // Crash mode never returns from here; the exception reaches whoever
                        // started the load.
                        throw new RuntimeException(format + StringDecoder.decryptString(""));
                    case INTEGRATION_ERROR_CALLBACK_MODE:
                        com.facebook.ads.internal.protocol.a error = com.facebook.ads.internal.protocol.a.a(AdErrorType.MISSING_DEPENDENCIES_ERROR, format);
                        Log.e(StringDecoder.decryptString(""), format);
                        com.facebook.ads.internal.w.h.a.a(context, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.r, new Exception(format));
                        return error;
                    default:
                        return null;
                }
            // Any other mode only logs the message and lets the load go on.
            default:
                Log.e(StringDecoder.decryptString(""), format);
                return null;
        }
    }
}
