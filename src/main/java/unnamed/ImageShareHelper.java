/*
 * Copies the image at imageUrl into the device's media store with
 * MediaStore.Images.Media.insertImage, then starts an activity with an intent whose data is the
 * returned content URI.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageShareHelper {

    private static final String unusedValue = StringDecoder.decryptString("");

    public static void shareImage(Activity context, String imageUrl) {
        
        Intent intent = new Intent(StringDecoder.decryptString(""));
        intent.addFlags(0x00000001);
        intent.putExtra(StringDecoder.decryptString(""), StringDecoder.decryptString(""));

        try {
            // A failed insert or a failed activity start is swallowed by the catch, so the caller
            // gets neither a result nor an error.
            intent.setData(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), imageUrl, null, null)));
            context.startActivity(intent);
        } catch (Throwable th) {
            // Failures while inserting the image or starting the activity are ignored.
        }
    }
}
