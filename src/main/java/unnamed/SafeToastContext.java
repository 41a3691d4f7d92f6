/*
 * Wraps a toast's context so the window additions the toast makes go through a guard.
 * getApplicationContext returns a SafeContext around the real application context. For one service
 * name, its getSystemService returns a SafeWindowManager wrapping the base window manager; other
 * names pass straight through. The wrapper forwards every call except addView unchanged. addView
 * catches WindowManager.BadTokenException and calls fallbackHandler if one is set, and it swallows
 * any other throwable, so a failed addView never reaches the caller.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

public final class SafeToastContext extends ContextWrapper {

    private Toast toast;
    /**
     * Optional and public, set by the caller; when it is null, a bad-token failure is dropped and
     * nothing is shown.
     */
    public ToastFallbackHandler fallbackHandler;
    
    SafeToastContext(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        // A new wrapper is built on every call, around whatever the base context returns as its
        // application context.
        return new SafeContext(getBaseContext().getApplicationContext());
    }
    
    final class SafeContext extends ContextWrapper {

        private SafeContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            // Comparing from the constant side also copes with a null name; only this one name
            // gets the wrapper.
            if (StringDecoder.decryptString("").equals(name)) {
                WindowManager wm = (WindowManager) getBaseContext().getSystemService(name);
                SafeWindowManager windowManager = new SafeWindowManager(wm);
                return windowManager;
            }
            return super.getSystemService(name);
        }
    }
    
    final class SafeWindowManager implements WindowManager {

        private static final String tag = StringDecoder.decryptString("");
        
        private final WindowManager windowManager;

        private SafeWindowManager(WindowManager windowManager) {
            this.windowManager = windowManager;
        }

        @Override
        public Display getDefaultDisplay() {
            return windowManager.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            windowManager.removeViewImmediate(view);
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams layoutParams) {
            try {
                windowManager.addView(view, layoutParams);
            } catch (BadTokenException e) {
                if (null != fallbackHandler) {
                    fallbackHandler.showFallback();
                }
            } catch (Throwable e) {
                return;
            }
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            windowManager.updateViewLayout(view, layoutParams);
        }

        @Override
        public void removeView(View view) {
            windowManager.removeView(view);
        }

        public Region getCurrentImeTouchRegion() {
            return windowManager.getCurrentImeTouchRegion();
        }

        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
        }
    }
}
