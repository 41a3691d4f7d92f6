/*
 * Lets a user send free-text feedback by shaking the device. start creates one static instance,
 * only when r.a.c(ctx) passes and no instance exists yet, and subscribes its FeedbackListener to a
 * ShakeDetector. On a shake, the listener shows a dialog over the Activity returned by w.a.b.a().
 * Confirming the dialog builds nested p payloads holding the text and the output of
 * eventLogger.f(), then posts them through the network client on the given executor.
 */
package com.facebook.ads.internal.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.facebook.ads.internal.config.c;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.v.a.p;
import com.facebook.ads.internal.util.k;
import com.facebook.ads.internal.w.e.d;

import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.StringDecoder;

public class ShakeFeedbackManager {

    /**
     * Set once by start and never cleared, so later start calls do nothing.
     */
    private static ShakeFeedbackManager instance;

    private final ShakeDetector shakeDetector;
    private final FeedbackListener feedbackListener;

    public ShakeFeedbackManager(Context context, ThreadPoolExecutor executor, c eventLogger) {
        shakeDetector = new ShakeDetector(context);
        feedbackListener = new FeedbackListener(executor, eventLogger, context);
    }

    public static void start(Context ctx, ThreadPoolExecutor executorService, c eventLogger) {
        if (com.facebook.ads.internal.r.a.c(ctx) && instance == null) {
            instance = new ShakeFeedbackManager(ctx, executorService, eventLogger);
            instance.shakeDetector.addListener(instance.feedbackListener);
        }
    }

    static class FeedbackListener implements ShakeDetector.ShakeListener {

        private final com.facebook.ads.internal.v.a.a networkClient;
        private final ThreadPoolExecutor executor;
        private final c eventLogger;

        public FeedbackListener(ThreadPoolExecutor executor, c eventLogger, Context ctx) {
            this.networkClient = d.b(ctx);
            this.executor = executor;
            this.eventLogger = eventLogger;
        }

        @Override
        public void onShake() {
            // With no Activity, the shake is dropped and no dialog appears.
            final Activity activity = com.facebook.ads.internal.w.a.b.a();
            if (activity == null) return;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(StringDecoder.decryptString(""));

            // A two-line field that keeps the Enter key as a line break instead of an editor
            // action.
            final EditText input = new EditText(activity);
            input.setSingleLine(false);
            input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            input.setHint(StringDecoder.decryptString(""));
            input.setMaxLines(2);
            input.setMinLines(2);
            builder.setView(input);

            builder.setNegativeButton(StringDecoder.decryptString(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton(StringDecoder.decryptString(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    // The request runs on the executor, off the click thread. The text is read
                    // when the task runs, and the dialog closes only after client.b returns.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            com.facebook.ads.internal.v.a.a client = networkClient;
                            String urlPrefix = AdInternalSettings.getUrlPrefix();
                            String txt = input.getText().toString();
                            // There are three payload levels. post is the outer body; postData
                            // holds the text and eventGroup through k.a, and is attached to post
                            // through k.a; eventGroup gets an entry only when f() returns
                            // non-null.
                            p post = new p();
                            p postData = new p();
                            p eventGroup = new p();
                            post.a(StringDecoder.decryptString(""), com.facebook.ads.internal.g.b.b_3);
                            post.a(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                            post.a(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                            post.a(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                            // Integer division turns milliseconds into whole seconds, for example
                            // 12345678 becomes 12345.
                            post.a(StringDecoder.decryptString(""), "" + System.currentTimeMillis() / 1000);
                            String event = eventLogger.f();
                            if (event != null) {
                                eventGroup.a(StringDecoder.decryptString(""), event);
                            }
                            postData.a(StringDecoder.decryptString(""), txt);
                            postData.a(StringDecoder.decryptString(""), k.a(eventGroup));
                            post.b(StringDecoder.decryptString(""), k.a(postData));
                            // TextUtils.isEmpty treats both null and "" as empty, which selects
                            // the fixed endpoint. Otherwise the prefix is formatted into a
                            // template using Locale.US.
                            String endPoint = TextUtils.isEmpty(urlPrefix) ?
                                    StringDecoder.decryptString("") :
                                    String.format(Locale.US, StringDecoder.decryptString(""), urlPrefix);
                            // The object from client.a() is given the payload through a(post),
                            // then sent to the endpoint by client.b.
                            client.b(endPoint, client.a()
                                    .a(post));
                            dialog.cancel();
                        }
                    });
                }
            });

            builder.create().show();
        }
    }
}
