/*
 * Handler bound to a caller-chosen Looper that keeps a reference to its SessionHub and adds no
 * message handling of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HubHandler extends Handler {
    
     final SessionHub hub;
    
    HubHandler(SessionHub hub, Looper looper) {
        super(looper);
        this.hub = hub;
    }
    
}
