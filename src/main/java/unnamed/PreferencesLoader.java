/*
 * Runs as a BaseTask that loads stored preferences into a zzakd owner. It opens a named
 * SharedPreferences file and, under the lock zzakd.a(owner) returns, stores the preferences and
 * their editor on the owner. It then copies each stored value into the owner, falling back to the
 * value the owner already holds. A JSON value is parsed last, and zzakd.a(owner, zzakd.p(owner))
 * runs at the end.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakd;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreferencesLoader extends BaseTask {
    private final zzakd owner;
    private final Context context;

    public PreferencesLoader(zzakd owner, Context context) {
        super((byte) 0);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void a() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decryptString(""), 0);
        SharedPreferences.Editor editor = prefs.edit();
        
        // Every assignment below happens inside this one block, so code that locks the same object
        // sees either none or all of the loaded values.
        synchronized (zzakd.a(owner)) {
            zzakd.a(owner, prefs);
            owner.b = editor;
            /** Read all shared preferences */
            zzakd.a(owner, zzakd.n());
            // Each getter below reads a key from the object zzakd.c(owner) returns, using the
            // owner's current value as the default. A missing key therefore leaves that value
            // unchanged; for example, a missing boolean keeps what zzakd.b(owner) returned.
            zzakd.b(owner, zzakd.c(owner).getBoolean(StringDecoder.decryptString(""), zzakd.b(owner)));
            zzakd.c(owner, zzakd.c(owner).getBoolean(StringDecoder.decryptString(""), zzakd.d(owner)));
            zzakd.a(owner, zzakd.c(owner).getString(StringDecoder.decryptString(""), zzakd.e(owner)));
            zzakd.d(owner, zzakd.c(owner).getBoolean(StringDecoder.decryptString(""), zzakd.f(owner)));
            zzakd.e(owner, zzakd.c(owner).getBoolean(StringDecoder.decryptString(""), zzakd.g(owner)));
            zzakd.b(owner, zzakd.c(owner).getString(StringDecoder.decryptString(""), zzakd.h(owner)));
            zzakd.a(owner, zzakd.c(owner).getInt(StringDecoder.decryptString(""), zzakd.i(owner)));
            zzakd.c(owner, zzakd.c(owner).getString(StringDecoder.decryptString(""), zzakd.j(owner)));
            zzakd.a(owner, zzakd.c(owner).getLong(StringDecoder.decryptString(""), zzakd.k(owner)));
            zzakd.b(owner, zzakd.c(owner).getLong(StringDecoder.decryptString(""), zzakd.l(owner)));
            zzakd.b(owner, zzakd.c(owner).getInt(StringDecoder.decryptString(""), zzakd.m(owner)));
            zzakd.c(owner, zzakd.c(owner).getLong(StringDecoder.decryptString(""), zzakd.n(owner)));
            zzakd.a(owner, zzakd.c(owner).getStringSet(StringDecoder.decryptString(""), zzakd.o(owner)));
            try {
                // The stored JSON text has a decoded default. If the text is not valid JSON, the
                // JSONException is logged through zzakb.c, the setter is skipped so the owner
                // keeps its previous object, and loading continues.
                zzakd.a(owner, new JSONObject(zzakd.c(owner).getString(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""))));
            } catch (JSONException e) {
                zzakb.c(StringDecoder.decryptString(""), e);
            }
            // Runs after every value is loaded, still inside the lock.
            zzakd.a(owner, zzakd.p(owner));
        }
    }
}
