/*
 * Callable that runs one element of a JSON array through its own child zzbc, built from the
 * parent's fields, and returns that child's result. It puts the element at index into a one-item
 * array stored under a key in a JSON object. It then passes the parent's and child's state to
 * zzbc.a and tags the child with total and index. Next it issues a copy of the config's request
 * whose extras bundle carries the JSON text. call blocks on the child's j future until the child
 * produces its result.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzaef;
import com.google.android.gms.internal.ads.zzaeg;
import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzpb;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdFetchTask implements Callable {
    private final JSONArray items;
    private final int index;
    private final int total;
    private final zzaji config;
    private final zzbc parent;

    @Override
    public final Object call() throws Exception {
        // An index at or past the array's length returns null before any child is built. For
        // example, index 3 on a 3-item array gives null.
        if (this.index >= this.items.length()) {
            return null;
        }
        JSONArray array = new JSONArray();
        array.put(this.items.get(this.index));
        JSONObject object = new JSONObject();
        object.put(StringDecoder.decryptString(""), array);
        // The child is built from the parent's context and related fields, with true as the final
        // argument.
        zzbc childManager = new zzbc(parent.e.zzrt, parent.i, parent.e.zzacv, parent.e.zzacp, parent.k, parent.e.zzacr, true);
        // The parent's e and the child's e go to zzbc.a before the child's i() runs and before it
        // receives the parent's b.
        zzbc.a(parent.e, childManager.e);
        childManager.i();
        childManager.zza(parent.b);
        // Total and index are recorded on the child's a as decimal strings; total 5 and index 2
        // become "5" and "2".
        childManager.a.a(StringDecoder.decryptString(""), String.valueOf(this.total));
        childManager.a.a(StringDecoder.decryptString(""), String.valueOf(this.index));
        zzaef configData = this.config.a;
        String json = object.toString();
        // The Bundle copy constructor gives a separate bundle, so adding the JSON entry leaves
        // configData.c.c unchanged. When c.c is null, an empty bundle is used instead.
        Bundle bundle = configData.c.c != null ? new Bundle(configData.c.c) : new Bundle();
        bundle.putString(StringDecoder.decryptString(""), json);
        // Every field of the new request is taken from configData.c, except the extras, which are
        // replaced by the bundle holding the JSON.
        zzjj adRequest = new zzjj(configData.c.a, configData.c.b, bundle, configData.c.d, configData.c.e, configData.c.f, configData.c.g, configData.c.h, configData.c.i, configData.c.j, configData.c.k, configData.c.l, configData.c.m, configData.c.n, configData.c.o, configData.c.p, configData.c.q, configData.c.r);
        // Every argument comes from configData except one literal 1. H and h are passed through
        // zzano.a first.
        childManager.zza(new zzaeg(configData.b, adRequest, configData.d, configData.e, configData.f, configData.g, configData.i, configData.j, configData.k, configData.l, configData.n, configData.z, configData.o, configData.p, configData.q, configData.r, configData.s, configData.t, configData.u, configData.v, configData.w, configData.x, configData.y, configData.B, configData.C, configData.I, configData.D, configData.E, configData.F, configData.G, zzano.a(configData.H), configData.J, configData.K, configData.L, configData.M, configData.N, configData.O, configData.P, configData.Q, configData.U, zzano.a(configData.h), configData.V, configData.W, configData.X, 1, configData.Z, configData.aa, configData.ab, configData.ac), childManager.a);
        // get() blocks the calling thread until the child's j future completes. A failure there
        // surfaces as the exception thrown by call.
        return (zzpb) childManager.j.get();
    }

    public AdFetchTask(zzbc parent, int index, JSONArray items, int total, zzaji config) {
        this.parent = parent;
        this.index = index;
        this.items = items;
        this.total = total;
        this.config = config;
    }
}
