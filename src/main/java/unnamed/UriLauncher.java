package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Shares a file's content URI with another app, through the system's app chooser. */
public final class UriLauncher {
    private final Builder config;

    private UriLauncher(Builder config) {
        this.config = config;
    }

    public void launch() {
        if (config.activity == null || config.uri == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(config.type);
        send.putExtra(Intent.EXTRA_STREAM, config.uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            config.activity.startActivity(Intent.createChooser(send, config.title));
        } catch (Exception e) {
        }
    }

    public static final class Builder {
        final Activity activity;
        public String type;
        public Uri uri;
        public String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public UriLauncher build() {
            return new UriLauncher(this);
        }
    }
}
