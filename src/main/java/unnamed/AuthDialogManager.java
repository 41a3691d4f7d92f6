/*
 * Pairs a page's HTTP auth request with two listener objects. ProceedListener passes the entered
 * name and password to the WebView's HttpAuthHandler, and CancelListener cancels it. Both then
 * clear the manager's httpAuthDialog.
 */
package unnamed;

import android.app.Activity;
import android.webkit.HttpAuthHandler;

/** Shows the page's login request (http authentication) and answers it with what the user entered. */
public final class AuthDialogManager {
    public final Activity activity;
    final BrowserController controller;
    public HttpAuthDialog httpAuthDialog;

    public AuthDialogManager(Activity activity, BrowserController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    /** Logs in with the name and password entered. */
    public static final class ProceedListener {
        final AuthDialogManager manager;
        final HttpAuthHandler handler;

        public ProceedListener(AuthDialogManager manager, HttpAuthHandler handler) {
            this.manager = manager;
            this.handler = handler;
        }

        /**
         * host and realm are not used; only the credentials reach the handler.
         */
        public void onProceed(String host, String realm, String username, String password) {
            handler.proceed(username, password);
            // Cleared after answering so the manager no longer holds the finished dialog.
            manager.httpAuthDialog = null;
        }
    }

    /** Gives up the login. */
    public static final class CancelListener {
        final AuthDialogManager manager;
        final HttpAuthHandler handler;

        public CancelListener(AuthDialogManager manager, HttpAuthHandler handler) {
            this.manager = manager;
            this.handler = handler;
        }

        public void onCancel() {
            handler.cancel();
            manager.httpAuthDialog = null;
        }
    }
}
