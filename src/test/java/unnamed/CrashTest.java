package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;

import com.belsarex.app.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import defPackage.ErrorDialogActivity;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {

    private static HeraCrashHandler handler(final List<CrashReport> reports, final boolean takeIt) {
        HeraCrashHandler h = new HeraCrashHandler() {
            @Override
            public String onCreateCrashUrlHost() {
                return "";
            }

            @Override
            public String getServerUrl() {
                return "";
            }
        };
        h.addCustomCollector(new CrashCollector() {
            @Override
            public Result onPreHandle(Thread thread, Throwable e) {
                return takeIt ? Result.HANDLED : Result.IGNORED;
            }

            @Override
            public void onHandle(CrashReport report, Thread thread, Throwable e) {
                reports.add(report);
            }
        });
        return h;
    }

    @Test
    public void crashIsRecordedAndErrorDialogShows() {
        Application app = RuntimeEnvironment.getApplication();
        ContextInitializer.init(app);
        Thread.setDefaultUncaughtExceptionHandler(null);
        List<CrashReport> reports = new ArrayList<>();
        HeraCrashHandler h = handler(reports, false);
        CrashGuard.install(h);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() == h);

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        assertEquals(1, reports.size());
        assertTrue(reports.get(0).stackTrace.contains("boom"));
        File[] files = new File(app.getFilesDir(), HeraCrashHandler.CRASH_DIR).listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);

        Robolectric.buildActivity(ErrorDialogActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void crashTakenByCollectorIsNotRecorded() {
        Application app = RuntimeEnvironment.getApplication();
        ContextInitializer.init(app);
        Thread.setDefaultUncaughtExceptionHandler(null);
        List<CrashReport> reports = new ArrayList<>();
        HeraCrashHandler h = handler(reports, true);
        CrashGuard.install(h);
        h.uncaughtException(Thread.currentThread(), new RuntimeException("taken"));
        assertTrue(reports.isEmpty());
        assertFalse(new File(app.getFilesDir(), HeraCrashHandler.CRASH_DIR).exists());
    }
}
