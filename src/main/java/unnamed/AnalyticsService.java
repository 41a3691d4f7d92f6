package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Hosts the app's analytics: a component that binds to it gets the analytics service this process holds. */
public final class AnalyticsService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return (IBinder) AnalyticsCore.getPlaybackService(this);
    }
}
