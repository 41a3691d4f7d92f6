/*
 * Holds a broadcast receiver and an intent filter for a system action, and forwards home-key and
 * recent-apps reasons to an ActionListener. Registration is not done here, so the owner must
 * register receiver with filter. The listener is read at receive time, so it may be set or changed
 * after construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverRegistrar {
    public ActionListener listener;
    public Context context;
    public HomeKeyReceiver receiver;
    public IntentFilter filter;

    public interface ActionListener {
        void onHomePressed();
        void onRecentAppsPressed();
    }

    public static final class HomeKeyReceiver extends BroadcastReceiver {
        private static final String EXTRA_REASON = StringDecoder.decryptString("");
        private static final String REASON_RECENT_APPS = StringDecoder.decryptString("");
        private static final String REASON_HOME_KEY = StringDecoder.decryptString("");
        private ReceiverRegistrar registry;

        /**
         * The byte argument is ignored and only chooses this overload, which forwards to the
         * private constructor.
         */
        HomeKeyReceiver(ReceiverRegistrar receiverRegistrar, byte b) {
            this(receiverRegistrar);
        }

        private HomeKeyReceiver(ReceiverRegistrar receiverRegistrar) {
            this.registry = receiverRegistrar;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringDecoder.decryptString("").equals(action)) {
                String stringExtra = intent.getStringExtra(EXTRA_REASON);
                // Broadcasts without a reason extra, or arriving before a listener is set, are
                // dropped.
                if (stringExtra == null || this.registry.listener == null) {
                    return;
                }
                // Any reason other than the two known ones is ignored.
                if (stringExtra.equals(REASON_HOME_KEY)) {
                    this.registry.listener.onHomePressed();
                } else if (stringExtra.equals(REASON_RECENT_APPS)) {
                    this.registry.listener.onRecentAppsPressed();
                }
            }
        }
    }

    public ReceiverRegistrar(Context context) {
        this.context = context;
        this.receiver = new HomeKeyReceiver(this, (byte) 0);
        // The filter matches only the single action that onReceive checks, so the action test in
        // the receiver acts as a second guard.
        this.filter = new IntentFilter(StringDecoder.decryptString(""));
    }
}
