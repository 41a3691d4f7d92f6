// Stand-in for the Facebook Audience Network SDK's media cache location: the app's cache directory.
package com.facebook.ads.internal.v.b;

import android.content.Context;

import java.io.File;

public class o {
    public static File a(Context context) {
        return new File(context.getCacheDir(), "fb-media");
    }
}
