/*
 * Compresses the bitmap to PNG in memory. Then, under the lock from zzaii.a, it replaces field g
 * of zzaii.b(owner) with a new zzbft holding the bytes in c, a decoded string in b and 1 in a.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.zzaii;
import com.google.android.gms.internal.ads.zzbft;

import java.io.ByteArrayOutputStream;

public final class BitmapEncoder implements Runnable {
    private final zzaii owner;
    private final Bitmap bitmap;

    public BitmapEncoder(zzaii owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    public final void run() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality argument 0.
        this.bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
        synchronized (zzaii.a(this.owner)) {
            zzaii.b(this.owner).g = new zzbft();
            zzaii.b(this.owner).g.c = byteArrayOutputStream.toByteArray();
            zzaii.b(this.owner).g.b = StringDecoder.decryptString("");
            zzaii.b(this.owner).g.a = 1;
        }
    }
}
