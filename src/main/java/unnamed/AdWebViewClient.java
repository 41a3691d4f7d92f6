/*
 * WebViewClient for a zzbp owner that reports load errors and routes navigations. Any received
 * error sends a(0) to the object returned by zzbp.a(owner), if that is non-null.
 * shouldOverrideUrlLoading checks the URL against prefixes in a fixed order. The owner's b()
 * prefix lets the WebView load the URL, and three prefixes read from zzkb.f() settings each notify
 * that object and call owner.a with a status. One further prefix is swallowed silently. Every
 * other URL triggers b() and goes through zzbp.a and then zzbp.b. Each RemoteException is logged
 * and ignored.
 */
package unnamed;

import android.os.RemoteException;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

public final class AdWebViewClient
extends WebViewClient {
    private final zzbp owner;

    public AdWebViewClient(zzbp owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (zzbp.a(this.owner) != null) {
            try {
                zzbp.a(this.owner).a(0);
            }
            catch (RemoteException remoteException) {
                zzakb.d(StringDecoder.decryptString(""), remoteException);
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Only this branch returns false, so only here does the WebView load the URL itself. Every
        // other branch returns true and stops the WebView navigating.
        if (url.startsWith(this.owner.b())) {
            return false;
        }
        // The first matching prefix wins. A URL that starts with both owner.b() and a settings
        // prefix takes the earlier branch.
        if (url.startsWith(zzkb.f().a(zznk.cu))) {
            if (zzbp.a(this.owner) != null) {
                try {
                    zzbp.a(this.owner).a(3);
                }
                catch (RemoteException remoteException) {
                    zzakb.d(StringDecoder.decryptString(""), remoteException);
                }
            }
            // owner.a(0) runs whether or not the object is present and whether or not the remote
            // call threw.
            this.owner.a(0);
            return true;
        }
        if (url.startsWith(zzkb.f().a(zznk.cv))) {
            if (zzbp.a(this.owner) != null) {
                try {
                    zzbp.a(this.owner).a(0);
                }
                catch (RemoteException remoteException) {
                    zzakb.d(StringDecoder.decryptString(""), remoteException);
                }
            }
            this.owner.a(0);
            return true;
        }
        if (url.startsWith(zzkb.f().a(zznk.cw))) {
            if (zzbp.a(this.owner) != null) {
                try {
                    zzbp.a(this.owner).c();
                }
                catch (RemoteException remoteException) {
                    zzakb.d(StringDecoder.decryptString(""), remoteException);
                }
            }
            // For this prefix, the status passed to owner.a comes from owner.a(url) instead of a
            // fixed 0.
            int status = this.owner.a(url);
            this.owner.a(status);
            return true;
        }
        if (url.startsWith(StringDecoder.decryptString(""))) {
            return true;
        }
        if (zzbp.a(this.owner) != null) {
            try {
                zzbp.a(this.owner).b();
            }
            catch (RemoteException remoteException) {
                zzakb.d(StringDecoder.decryptString(""), remoteException);
            }
        }
        // The URL is transformed by zzbp.a before zzbp.b receives it.
        String processedUrl = zzbp.a(this.owner, url);
        zzbp.b(this.owner, processedUrl);
        return true;
    }
}
