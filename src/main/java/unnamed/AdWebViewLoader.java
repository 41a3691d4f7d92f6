/*
 * Builds the ad view for a zzvf, wires its listeners, starts loading and arms a timeout. It picks
 * one of two zzuu implementations from the zznk.aA flag; if construction throws, the error is
 * logged and reported, zzvw.a() is called and nothing else happens. On success it attaches
 * DelayedReadyListener, LoadCompleteListener2 and PreloadLoadListener, loads adManager.c through
 * one of three view methods, and posts TimeoutRunnable4 on zzakk.a after LONG_TIMEOUT_MS (60 000
 * ms).
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzamk;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;
import com.google.android.gms.internal.ads.zzuf;
import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzuw;
import com.google.android.gms.internal.ads.zzvf;
import com.google.android.gms.internal.ads.zzvw;

/**
 * Task that creates the ad view, registers its listeners, starts loading and schedules the timeout check.
 */
public final class AdWebViewLoader implements Runnable {

    private final zzvf params;
    private final zzvw completion;
    private final zzci callback;

    public AdWebViewLoader(zzvf adManager, zzci callback, zzvw completion) {
        this.params = adManager;
        this.callback = callback;
        this.completion = completion;
    }

    @Override
    public final void run() {
        final zzvf adManager = this.params;
        final zzci callback = this.callback;
        final zzvw completion = this.completion;

        final zzuu adWebView;
        try {
            Context context = adManager.b;
            zzang metadata = adManager.d;

            zzna<Boolean> flagCheck = zznk.aA;
            // A true flag gives a zzuf, which is not handed the zzci; a false flag gives a zzuw,
            // which is.
            if (zzkb.f().a(flagCheck).booleanValue()) {
                adWebView = new zzuf(context, metadata);
            }
            else
                adWebView = new zzuw(context, metadata, callback);
        }
        catch (Throwable t) {
            zzakb.b(StringDecoder.decryptString(""), t);
            zzbv.zzeo().a(t, StringDecoder.decryptString(""));

            // Calling completion.a() tells the waiting side the load failed; the return is
            // required because adWebView was never assigned.
            completion.a();
            return;
        }

        adWebView.a(new DelayedReadyListener(adManager, completion, adWebView));

        adWebView.a(StringDecoder.decryptString(""),
                new LoadCompleteListener2(adManager, completion, adWebView));

        // The holder is created empty and filled after PreloadLoadListener is built, so that the
        // listener can later hand its own instance to the view's b().
        zzamk<zzv<zzuu>> loadListener = new zzamk<zzv<zzuu>>();

        zzv<zzuu> wrapper = new PreloadLoadListener(adManager, callback, adWebView, loadListener);
        loadListener.a = wrapper;

        adWebView.a(StringDecoder.decryptString(""), wrapper);

        // The suffix test is checked first, so a string that matches both the suffix and the
        // prefix is passed to a(), not c().
        boolean hasSuffix = adManager.c.endsWith(StringDecoder.decryptString(""));

        if (hasSuffix)
            adWebView.a(adManager.c);
        else if (adManager.c.startsWith(StringDecoder.decryptString("")))
            adWebView.c(adManager.c);
        else
            adWebView.d(adManager.c);

        // The 60 000 ms timeout is posted whichever load method ran; it has no effect once the
        // zzvw state is -1 or 1.
        zzakk.a.postDelayed(new TimeoutRunnable4(adManager, completion, adWebView), TimingConstants.LONG_TIMEOUT_MS);
    }

}
