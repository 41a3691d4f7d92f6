// Stand-in for the Facebook Audience Network SDK's ad-queue prefetcher: nothing is prefetched here.
package com.facebook.ads.internal.w.g;

import android.content.Context;

import java.util.concurrent.Executor;

public class a {
    public static void a(Context context, Executor executor, com.facebook.ads.internal.m.c queue) {
    }
}
