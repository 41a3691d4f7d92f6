package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {

    @Test
    public void syncFetchesTheConfigFromTheServerTheSettingNames() throws Exception {
        final byte[] reply = "{\"main\":{\"limit\":\"7\",\"name\":\"x\"}}".getBytes("UTF-8");
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The application has started the sync with its config's address: point that setting here.
            java.lang.reflect.Field properties = AppConfig.class.getDeclaredField("properties");
            properties.setAccessible(true);
            ((java.util.Properties) properties.get(AppConfig.getInstance(app))).setProperty(AppConfig.keyAttributeSyncUrl,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/attrs");
            assertEquals(3, CloudApi.getInt("limit", 3));
            for (int i = 0; i < 100 && !SyncManager2.getReadyFlag().get(); i++) {
                Thread.sleep(50);
            }
            assertTrue(SyncManager2.getReadyFlag().get());

            // The network comes back: the sync receiver asks for a sync.
            new SyncConnectivityReceiver().onReceive(app, new android.content.Intent(""));
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            for (int i = 0; i < 400 && CloudApi.getInt("limit", 3) == 3; i++) {
                Thread.sleep(50);
            }

            assertEquals("/attrs", requests.get(0));
            assertEquals(7, CloudApi.getInt("limit", 3));
            assertEquals("x", SyncManager2.getStringWithDefault("main", "name", ""));
        } finally {
            server.stop(0);
        }
    }
}
