/*
 * AsyncTask that, on a background thread, waits for the zzci future from zzbp.e(owner), with a
 * timeout in milliseconds read from the cz setting. It stores the result through zzbp.a and
 * returns the owner's a() string. On the main thread, onPostExecute loads that string as a URL
 * into zzbp.f(owner) when both are non-null.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SignalFetchTask
extends AsyncTask {
    private final zzbp owner;

    private SignalFetchTask(zzbp owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is unused and serves only to reach this public constructor.
     */
    public SignalFetchTask(zzbp owner, byte unused) {
        this(owner);
    }

    private final String waitForResult() {
        try {
            zzbp target = this.owner;
            long timeoutMillis = zzkb.f().a(zznk.cz);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            zzbp.a(target, (zzci)zzbp.e(this.owner).get(timeoutMillis, timeUnit));
        }
        catch (InterruptedException | ExecutionException | TimeoutException e) {
            zzane.c("", e);
        }
        return this.owner.a();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.waitForResult();
    }

    @Override
    protected final void onPostExecute(Object object) {
        String url = (String)object;
        if (zzbp.f(this.owner) != null && url != null) {
            zzbp.f(this.owner).loadUrl(url);
        }
    }
}
