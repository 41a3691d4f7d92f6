package defPackage;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's assets with the app's bundled search-engine list in them. The list's file name is a hidden string
 * (""), so this host answers that name with two engines, one Base64 line a row; other names open as usual.
 * A row's fields are read under hidden names as well, so its one value is each field of the engine.
 */
@Implements(AssetManager.class)
public class HostAssets extends ShadowArscAssetManager14 {
    static final String FIRST = "http://127.0.0.1:1/search?q=";
    static final String SECOND = "http://127.0.0.1:1/find?q=";

    @RealObject
    AssetManager assets;

    @Implementation
    protected InputStream open(String fileName, int accessMode) throws IOException {
        if (!fileName.isEmpty()) {
            return reflector(Opener.class, assets).open(fileName, accessMode);
        }
        return new ByteArrayInputStream((row(FIRST) + "\n" + row(SECOND) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static String row(String engine) {
        return Base64.getEncoder().encodeToString(("{\"\":\"" + engine + "%s\"}").getBytes(StandardCharsets.UTF_8));
    }

    @ForType(AssetManager.class)
    interface Opener {
        @Direct
        InputStream open(String fileName, int accessMode) throws IOException;
    }
}
