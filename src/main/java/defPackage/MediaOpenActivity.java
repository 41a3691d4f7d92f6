/*
 * Takes a data URI and MIME type from the launching intent and sends them to the matching viewer:
 * the in-app video player, the in-app audio player, the file preview screen, or any outside app
 * that can view them. onCreate stores the URI, the type and the source label in fields, because
 * the permission callback may open the media later, after onCreate has returned. When permission
 * is already available the media opens at once and the activity finishes. Otherwise it stays open
 * until PermissionHelper's callback runs or until onActivityResult runs the check again.
 */
package defPackage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import unnamed.EventReporter;
import unnamed.MediaTypeResolver;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.StringDecoder;

public class MediaOpenActivity extends Activity {

    private static final String LOG_TAG = StringDecoder.decryptString("");

    public static final String EXTRA_PATH = StringDecoder.decryptString("");

    private Uri dataUri;

    private String mimeType;

    /**
     * Passed to PermissionHelper and then incremented, so each check gets a new value: the first
     * call uses 1, the next uses 2, and so on.
     */
    private int requestCode = 1;

    /**
     * Default source label, replaced by the EXTRA_PATH extra when present; forwarded to the
     * players and to every event report.
     */
    private String source = StringDecoder.decryptString("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19) on, so older devices skip it.
        boolean result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (result) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Intent intent = getIntent();
        if (intent != null) {
            dataUri = intent.getData();
            mimeType = intent.getType();
            // A missing extra keeps the default label instead of setting it to null.
            if (intent.getStringExtra(EXTRA_PATH) != null) {
                source = intent.getStringExtra(EXTRA_PATH);
            }
            // If this returns false, the activity stays alive and the callback or onActivityResult
            // opens the media later.
            if (checkPermission(false)) {
                openByType(dataUri, mimeType);
                finish();
            }
            // Runs whether or not the media was opened.
            logIntent(true, intent);
        } else {
            // If there is no intent, finish itself.
            finish();
        }
    }

    /**
     * Returns PermissionHelper's answer and registers a callback that opens the media on grant and
     * checks again on denial; isFromRequest is true only when called from onActivityResult.
     */
    private boolean checkPermission(boolean isFromRequest) {
        boolean permission = PermissionHelper.requestPermission(this, 110, requestCode,
                isFromRequest, StringDecoder.decryptString(""), new PermissionCallback() {
            @Override
            public final void onGranted() {
                openByType(dataUri, mimeType);
                finish();
            }

            @Override
            public final void onDenied() {
                checkPermission(false);
            }
        });
        requestCode++;
        return permission;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the same number handed to PermissionHelper above, so only the result of that
        // request triggers a new check.
        if (requestCode == 110) {// 待开启权限页面，请求返回
            checkPermission(true);
        }
    }

    /**
     * According to the mime type or extension of the path to open the file.
     */
    private void openByType(Uri uri, String mimeType) {
        // Callers still finish the activity, so a null URI simply closes it.
        if (uri == null) return; // If uri is null, then return.

        // The MIME type wins; the extension taken from the URI string is used only when the type
        // resolves to UNKNOWN and the extension is not empty, otherwise UNKNOWN stays and the
        // media goes to an outside app.
        MediaTypeResolver.Type type = MediaTypeResolver.resolveType(mimeType);
        if (type == MediaTypeResolver.Type.UNKNOWN) {
            String ext = MediaTypeResolver.getExtension(uri.toString());
            if (!TextUtils.isEmpty(ext)) {
                type = MediaTypeResolver.resolveTypeFromExtension(ext);
            }
        }

        // The AUDIO event is logged before the player starts, while the other cases log after
        // starting.
        switch (type) {
            case AUDIO:
                EventReporter.logEvent(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), source);
                openAudio(uri, mimeType);
                break;
            case VIDEO:
                openVideo(uri, mimeType);
                EventReporter.logEvent(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), source);
                break;
            case OTHER:
            case UNKNOWN:
                openExternal(uri, mimeType);
                EventReporter.logEvent(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), source);
                break;
            case FILE:
                openFileByPath(uri);
                EventReporter.logEvent(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), source);
                break;
        }

    }

    private void openVideo(Uri uri, String mimeType) {
        // Forwards the source label so the player can report it as well.
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.setDataAndType(uri, mimeType);
        intent.putExtra(EXTRA_PATH, source);
        startActivity(intent);
    }

    private void openAudio(Uri uri, String mimeType) {
        Intent intent = new Intent(this, AudioPlayActivity.class);
        intent.putExtra(EXTRA_PATH, source);
        intent.setDataAndType(uri, mimeType);
        startActivity(intent);
    }

    private void openFileByPath(Uri uri) {
        // Only the URI's path string is passed, not the URI itself.
        Intent intent = new Intent(this, FilePreviewActivity.class);
        intent.putExtra(StringDecoder.decryptString(""), uri.getPath());
        startActivity(intent);
        finish();
    }

    private void openExternal(Uri uri, String mimeType) {
        // If it is other type, then open it by other app.
        Intent intent = new Intent();
        // Needed so the outside app can start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(StringDecoder.decryptString(""));
        intent.addCategory(StringDecoder.decryptString(""));
        intent.setDataAndType(uri, mimeType);
        // A failure to launch, such as no app able to handle the type, is swallowed so the
        // activity still finishes.
        try {
            startActivity(intent);
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Later intents are only logged; the stored URI, type and source are left unchanged.
        super.onNewIntent(intent);
        logIntent(false, intent);
    }

    /**
     * Reports only when the intent's action equals one specific action; isOnCreate picks the first
     * argument of the report.
     */
    private static void logIntent(boolean isOnCreate, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (StringDecoder.decryptString("").equals(action)) {
            EventReporter.logIntentEvent(StringDecoder.decryptString(isOnCreate ? "" : ""),
                    StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
    }
}
