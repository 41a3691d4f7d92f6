/*
 * Runnable that takes one of two paths to show an ad. When config.b.r is set and the owner's e.s
 * exists, it sends e.s a zzny built from the owner, optional content from config.b.a, and
 * config.b.b; success ends the run. Otherwise, or when that remote call throws, it builds a zzaqw
 * through the owner and attaches touch and click listeners that share one zzx. It then stores the
 * zzabl.a result in e.zzacu. If building the view fails, a LoadErrorTask is posted instead.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzbw;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzx;
import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarg;
import com.google.android.gms.internal.ads.zznx;
import com.google.android.gms.internal.ads.zzny;

public final class AdLoadTask2
implements Runnable {
    /**
     * These three fields are package-private because LoadErrorTask, TouchTracker and ClickTracker
     * read owner, config and request directly.
     */
    final zzi owner;
    final zzaji config;
    final zzait request;
    private final zznx listener;

    public AdLoadTask2(zzi owner, zzaji config, zzait request, zznx listener) {
        this.owner = owner;
        this.config = config;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.config.b.r && this.owner.e.s != null) {
            String content = null;
            if (this.config.b.a != null) {
                zzbv.zzek();
                content = zzakk.a(this.config.b.a);
            }
            zzny renderRequest = new zzny(this.owner, content, this.config.b.b);
            // zzadv is set to 1 on the remote path and to 0 on the view path.
            this.owner.e.zzadv = 1;
            try {
                // c is cleared before the remote call and set back to true only when the call
                // throws. After that, control falls through to the view path.
                this.owner.c = false;
                this.owner.e.s.a(renderRequest);
                return;
            }
            catch (RemoteException remoteException) {
                zzakb.d(StringDecoder.decryptString(""), remoteException);
                this.owner.c = true;
            }
        }
        zzx clickRecorder = new zzx(this.owner.e.zzrt, this.request, this.config.b.E);
        zzaqw webView;
        try {
            webView = this.owner.a(this.config, clickRecorder, this.request);
        }
        catch (zzarg zzargException) {
            zzakb.b(StringDecoder.decryptString(""), zzargException);
            // The error task is posted to zzakk.a instead of running inline. The return leaves
            // zzadv and zzacu untouched.
            zzakk.a.post(new LoadErrorTask(this));
            return;
        }
        // Both listeners share the same zzx, so either a touch or a click calls recordClick on it
        // and calls request.c().
        webView.setOnTouchListener(new TouchTracker(this, clickRecorder));
        webView.setOnClickListener(new ClickTracker(this, clickRecorder));
        this.owner.e.zzadv = 0;
        zzbw managerState = this.owner.e;
        zzbv.zzej();
        Context context = this.owner.e.zzrt;
        zzi target = this.owner;
        managerState.zzacu = zzabl.a(context, target, this.config, target.e.b, webView, this.owner.k, this.owner, this.listener);
    }
}
