package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void networkAndScreenBroadcastsReachListeners() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        NetworkReceiver.register(app);
        NetworkReceiver.addListener(new NetworkChangeListener() {
            public void onDisconnected() {
                heard.add("down");
            }

            public void onConnected() {
                heard.add("up");
            }
        });
        ScreenReceiver.register(app);
        ScreenReceiver.addListener(new ScreenListener() {
            public void onScreenOn() {
                heard.add("on");
            }

            public void onScreenOff() {
                heard.add("off");
            }
        });

        // The receivers' actions and the service names are all "" (the strings are hidden): each broadcast reaches
        // both receivers, and the network receiver, finding no connectivity service under "", reports no network.
        app.sendBroadcast(new Intent(""));
        app.sendBroadcast(new Intent(""));
        ShadowLooper.idleMainLooper();

        assertEquals(4, heard.size());
        assertEquals(2, count(heard, "off"));
        assertEquals(2, count(heard, "down"));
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

    private static int count(List<String> list, String s) {
        int n = 0;
        for (String x : list) {
            if (x.equals(s)) {
                n++;
            }
        }
        return n;
    }
}
