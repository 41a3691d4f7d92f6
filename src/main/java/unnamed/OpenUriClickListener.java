/*
 * Dialog button handler for AlertDialogRunnable. On click it calls zzbv.zzek(), then passes the
 * runnable's context and a URI parsed from a decoded string to zzakk.a. The dialog and button
 * index are ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzakk;

final class OpenUriClickListener implements DialogInterface.OnClickListener {
    private final AlertDialogRunnable parent;

    OpenUriClickListener(AlertDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        zzbv.zzek();
        zzakk.a(this.parent.context, Uri.parse(StringDecoder.decryptString("")));
    }
}
