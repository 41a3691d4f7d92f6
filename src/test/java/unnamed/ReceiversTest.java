package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belsarex.app.AppMainActivity;
import com.google.android.gms.internal.ads.zzet;
import com.vector.TaskActionReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void networkBackSendsTheKeptCallsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A tracking call of the ad code fails and is kept for a retry (its request stops at a header whose name was removed).
        String url = "http://127.0.0.1:9/impression";
        RetrySender.send(new ArrayList<>(Collections.singletonList(url)), app, RetrySender.getPrimaryTag());
        Map<String, RetryEntry> kept = SessionHub.InstanceProvider.obtain(app).responseCache;
        for (int i = 0; i < 100 && (!kept.containsKey(url) || kept.get(url).attempts == 0); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, kept.get(url).attempts);

        // The host's network comes back on Wi-Fi; the receiver asks for its service under the removed name "".
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", connectivity);
        app.sendBroadcast(new Intent(""));
        ShadowLooper.idleMainLooper();

        // Tried again at once, not at its next timed retry (10 s on).
        for (int i = 0; i < 100 && kept.get(url).attempts == 1; i++) {
            Thread.sleep(50);
        }
        assertTrue(kept.get(url).attempts > 1);
    }

    /** The update SDK's open task (not the first of its five task broadcasts) opens the app it names, the task being on. */
    @Test
    public void openTaskOpensTheAppItNames() {
        Application app = RuntimeEnvironment.getApplication();
        // the update SDK (outside code) sends the task to the app's receiver
        app.sendBroadcast(new Intent(ActionHelper.actionTwo(app.getPackageName()))
                .setClassName(app, TaskActionReceiver.class.getName())
                .putExtra("package", app.getPackageName()).putExtra("enabled", true));
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AppMainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void zetReceiverTellsItsOwner() {
        final List<Integer> codes = new ArrayList<>();
        zzet owner = new zzet() {
            @Override
            public void a(int code) {
                codes.add(code);
            }
        };
        new ZetBroadcastReceiver(owner).onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(1, codes.size());
        assertEquals(3, (int) codes.get(0));
    }
}
