package unnamed;

import android.os.Bundle;

/** Hears a process's result and asks for a cloud config sync. */
final class ProcessListener implements ListenerRegistry.Observer2 {
    @Override
    public void onResult(Bundle bundle) {
        SyncManager2.sendEvent(SyncEvent.APP_START);
    }
}
