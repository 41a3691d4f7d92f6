/*
 * Dialog button handler. On click it builds an Intent from a decoded action, sets a decoded MIME
 * type, adds shareText under a decoded extra key and wraps the intent in a chooser with a decoded
 * title. It then passes the chooser and the owner's context to zzakk.a.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzald;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    private final zzald owner;
    private final String shareText;

    public ShareClickListener(zzald owner, String shareText) {
        this.owner = owner;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        zzald target = this.owner;
        String str = this.shareText;
        // Called before the intent is built; its result is not used.
        zzbv.zzek();
        Intent createChooser = Intent.createChooser(new Intent(StringDecoder.decryptString(""))
                .setType(StringDecoder.decryptString(""))
                .putExtra(StringDecoder.decryptString(""), str), StringDecoder.decryptString(""));
        zzakk.a(target.a, createChooser);
    }
}
