/*
 * Waits half a second after creation, then checks whether the launching intent's action equals a
 * string from StringDecoder. If it does, a background service is started with one string extra
 * taken from the intent. The activity finishes whether or not it matched.
 */
package defPackage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import unnamed.AppUtils;
import unnamed.StringDecoder;
import unnamed.TrackedActivity;

public class SplashActivity extends TrackedActivity {

    private static final String launchAction = StringDecoder.decryptString("");
    private Handler delayHandler;

    public SplashActivity() {
        // The no-argument Handler binds to the looper of the thread building the activity, so the
        // delayed message is handled on that thread.
        delayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only message 1, sent from onCreate, runs the check; TextUtils.isEmpty rules out
                // a null or empty action before the comparison.
                if (msg.what == 1) {
                    Intent intent = getIntent();
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action) && StringDecoder.decryptString("").equals(action)) {
                        AppUtils.startBackgroundServiceWithExtra(SplashActivity.this, StringDecoder.decryptString(""), intent.getStringExtra(StringDecoder.decryptString("")));
                    }
                    finish();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 500 ms delay is how long the splash stays up, since finish runs when this message is
        // handled.
        delayHandler.sendEmptyMessageDelayed(1, 500);
    }

}
