/*
 * Android service that passes each start intent to CommandDispatcher, using an int extra as the
 * command id.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class MessageService extends Service {

    private final CommandDispatcher dispatcher = new CommandDispatcher(this);

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommandDispatcher dispatcher = this.dispatcher;
        if (intent != null) {
            // The static flag is set before dispatch; a missing extra gives command id 0.
            CommandDispatcher.commandReceived = true;
            int id = intent.getIntExtra(StringDecoder.decryptString(""), 0);
            CommandDispatcher.dispatch(dispatcher.target, id, intent);
        }
        // 1 is Service.START_STICKY: the system restarts the service after killing it, possibly
        // with a null intent, which the check above skips.
        return 1;
    }

    static final class LocalBinder extends Binder {
        private LocalBinder() {
        }
    }
}
