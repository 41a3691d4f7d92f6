/*
 * Builds the intents a page's file input can launch through the controller's activity, then turns
 * the activity result into one Uri for the page's single-file callback. Making the camera intent
 * records the capture file's path, which handleResult uses when the camera returns no data Uri.
 * launch comes before handleResult; each handleResult clears uploadMessage, so a callback gets at
 * most one value.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.io.File;

/** A page's file input: camera, camcorder, sound recorder or a file pick, handed back to the page. */
public final class FileChooserHelper {
    public static final String TYPE_IMAGE = "image/*";
    public static final String TYPE_VIDEO = "video/*";
    public static final String TYPE_AUDIO = "audio/*";
    /**
     * The request code every launch uses, so its result can be told apart from other activity
     * results.
     */
    static final int REQUEST_UPLOAD = 4102;

    public final BrowserController controller;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> filePathCallback;
    public WebChromeClient.FileChooserParams fileChooserParams;
    public String capturedFilePath;
    public Uri pendingUri;
    public boolean resultDelivered;

    public FileChooserHelper(BrowserController controller) {
        this.controller = controller;
    }

    public static Intent createOpenableIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        return intent;
    }

    public static Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    public static Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    public Intent createDefaultOpenableIntent() {
        // The chooser lists camera, camcorder and sound recorder first, with a get-content pick of
        // any type as its main intent; building it also sets capturedFilePath through
        // createCameraIntent.
        Intent chooser = createChooserIntent(new Intent[]{createCameraIntent(), createCamcorderIntent(), createSoundRecorderIntent()});
        chooser.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("*/*"));
        return chooser;
    }

    public Intent createChooserIntent(Intent[] intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }

    /** A file for the camera's picture, in the pictures folder. */
    public File createCaptureFile(String name) {
        File dir = controller.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A null or empty name falls back to "capture", giving for example capture12345.jpg when
        // the clock reads 12345.
        return new File(dir, (name == null || name.isEmpty() ? "capture" : name) + System.currentTimeMillis() + ".jpg");
    }

    public Intent createCaptureIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Kept so handleResult can find the picture, since a camera given EXTRA_OUTPUT may return
        // no data Uri.
        capturedFilePath = file.getAbsolutePath();
        pendingUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingUri);
        return intent;
    }

    public Intent createCameraIntent() {
        return createCaptureIntent(createCaptureFile(""));
    }

    public void launch(Intent intent) {
        try {
            controller.activity.startActivityForResult(intent, REQUEST_UPLOAD);
        } catch (Exception e) {
            // When no app can take the intent, the page still gets its null answer at once instead
            // of waiting.
            handleResult(Activity.RESULT_CANCELED, null);
        }
    }

    /** Hands the picked file (or the captured picture) to the page's old file callback; null when cancelled. */
    public void handleResult(int resultCode, Intent data) {
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            result = data != null ? data.getData() : null;
            if (result == null && capturedFilePath != null && new File(capturedFilePath).exists()) {
                result = Uri.fromFile(new File(capturedFilePath));
            }
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
        resultDelivered = true;
    }
}
