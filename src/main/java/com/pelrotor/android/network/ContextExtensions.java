/*
 * Wraps getSystemService(WINDOW_SERVICE) and casts the result to WindowManager, so callers get the
 * typed service in one call.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.view.WindowManager;

/** Shortcuts to a context's system services. */
public final class ContextExtensions {

    private ContextExtensions() {
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
