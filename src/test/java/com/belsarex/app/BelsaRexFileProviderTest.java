package com.belsarex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BelsaRexFileProviderTest {
    @Test
    public void downloadedFileGetsContentUriThatOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "clip.mp4");
        byte[] data = {1, 2, 3, 4};
        Files.write(file.toPath(), data);

        // As the download listener in BelsaRexApplication does: the authority is the package name.
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName(), file);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName(), uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            byte[] read = new byte[8];
            assertEquals(4, in.read(read));
            assertArrayEquals(data, java.util.Arrays.copyOf(read, 4));
        }
    }
}
