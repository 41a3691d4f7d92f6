package com.facebook.ads.internal.w.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import unnamed.StringDecoder;

public class b implements Application.ActivityLifecycleCallbacks {
    private static WeakReference<Activity> b_3 = new WeakReference<>(null);
    private static Context a_3;

    /**
     * This can return a null result
     * <p>
     * Use this instead of guessing which activity is on the top of the stack
     *
     * @return currently resumed activity, else the one found via reflection, or null if there is none
     */
    public synchronized static Activity a() {
        Activity activity = b_3.get();

        // The reflection lookup is skipped only for a known resumed activity on API 28 and above
        boolean shouldLookUpViaReflection = activity == null || Build.VERSION.SDK_INT < 28;

        Activity alternativeActivity = shouldLookUpViaReflection ? a.a() : null;

        if (a_3 != null && shouldLookUpViaReflection && activity != alternativeActivity) {
            com.facebook.ads.internal.w.h.a.b(a_3,
                    StringDecoder.decryptString(""),
                    com.facebook.ads.internal.w.h.b.Z,
                    new Exception(StringDecoder.decryptString("") + activity + StringDecoder.decryptString("") + alternativeActivity)
            );
        }

        return activity != null ? activity : alternativeActivity;
    }

    public synchronized static void a(Context context) {
        a_3 = context;

        if (a_3 instanceof Application) {
            ((Application) a_3).registerActivityLifecycleCallbacks(new b());
        } else {
            com.facebook.ads.internal.w.h.a.b(a_3,
                    StringDecoder.decryptString(""),
                    com.facebook.ads.internal.w.h.b.o,
                    new Exception(StringDecoder.decryptString(""))
            );
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        b_3 = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        b_3 = new WeakReference<>(null);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
