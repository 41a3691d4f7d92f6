/*
 * Drives pushes under Robolectric along two paths. On one, pushes arrive through MessageService
 * while the keyguard is restricted, and only the newest should stay stored in RemotePrefs. On the
 * other, a push goes straight into PushMessageActivity, which should show its title and post one
 * notification when left with back. Where the code needs a system service from PushManager's own
 * context, the test registers a shadowed manager on that context's base ContextImpl, so the code
 * and the assertions share one instance. A last test expects the activity to finish at create when
 * its intent carries no push.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belsarex.push.PushActivityInfo;
import com.belsarex.push.PushMessageBody;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import defPackage.OnboardingActivity;
import defPackage.PushMessageActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static PushActivityInfo message() {
        return message("m1", "Title");
    }

    /**
     * Builds a push whose body has type 1100, a fixed description and content id c1. Only the
     * message id and title vary, which lets the first test tell its two pushes apart in what is
     * stored.
     */
    private static PushActivityInfo message(String id, String title) {
        PushMessageBody body = new PushMessageBody();
        body.messageType = 1100;
        body.title = title;
        body.description = "Text";
        body.contentId = "c1";
        PushActivityInfo info = new PushActivityInfo();
        info.messageId = id;
        info.pushMessageBody = body;
        return info;
    }

    @Test
    public void pushesGivenToMessageServiceAfterOnboardingAreKeptWhileTheScreenIsLocked() {
        Application app = RuntimeEnvironment.getApplication();
        // The user has been through onboarding (its flag is written to the entry that all removed keys share).
        Robolectric.buildActivity(OnboardingActivity.class).setup().get().onBackPressed();
        // The host's screen is locked; the manager looks its services up under the removed name "" in the context it was made with.
        Context pushContext = PushManager.getInstance(app).context;
        KeyguardManager keyguard = (KeyguardManager) pushContext.getSystemService(Context.KEYGUARD_SERVICE);
        // This makes the shadowed manager answer true from inKeyguardRestrictedInputMode().
        shadowOf(keyguard).setinRestrictedInputMode(true);
        ((ShadowContextImpl) Shadow.extract(((ContextWrapper) pushContext).getBaseContext())).setSystemService("", keyguard);

        // The host's push service starts the app's MessageService with each push; the second comes after the first is kept.
        for (PushActivityInfo push : new PushActivityInfo[]{message(), message("m2", "Second")}) {
            Intent command = new Intent(app, MessageService.class).putExtra(PushManager.EXTRA_PUSH_INFO, push);
            // startCommand(0, 1) passes no flags and start id 1. Each turn builds a fresh service
            // instance, so the only state carried between pushes is whatever the code stores
            // outside the service.
            Robolectric.buildService(MessageService.class, command).create().startCommand(0, 1);
            // Runs what the service posted to the main looper, so the first push is handled before
            // the second arrives and both before the read below.
            ShadowLooper.idleMainLooper();
        }

        // Only the second push is expected, so a later push replaces the stored one instead of
        // adding to it.
        PushActivityInfo kept = JSON.parseObject(RemotePrefs.getString3(app, "", PushManager.PREF_KEY_PUSH, ""), PushActivityInfo.class);
        assertEquals("m2", kept.getMessageId());
        assertEquals("Second", kept.getPushMessageBody().getTitle());
    }

    @Test
    public void pushIsShownAndGoesToTheDrawerOnBack() {
        Application app = RuntimeEnvironment.getApplication();
        ContextInitializer.init(app);
        // The manager notifies through the context it was made with; the code looks its services up under the removed name "".
        Context pushContext = PushManager.getInstance(app).context;
        NotificationManager nm = (NotificationManager) pushContext.getSystemService(Context.NOTIFICATION_SERVICE);
        ((ShadowContextImpl) Shadow.extract(((ContextWrapper) pushContext).getBaseContext())).setSystemService("", nm);

        Intent intent = new Intent(app, PushMessageActivity.class).putExtra(PushManager.EXTRA_PUSH_INFO, message());
        // setup() runs create, start and resume, so the views are already filled from the intent's
        // push when they are checked.
        ActivityController<PushMessageActivity> controller = Robolectric.buildActivity(PushMessageActivity.class, intent).setup();
        TextView title = controller.get().findViewById(R.id.push_message_title);
        assertEquals("Title", title.getText().toString());
        assertEquals(View.GONE, controller.get().findViewById(R.id.push_message_badge).getVisibility()); // no badge for type 1100

        controller.get().onBackPressed();
        // Runs anything that back posted to the main looper before the finishing and notification
        // checks.
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
        // nm is the instance registered on the manager's base context, which is why its shadow
        // sees the notification the code posts.
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void pushWithoutInfoClosesAtOnce() {
        // Only create() runs; the activity is expected to finish inside onCreate when the intent
        // has no EXTRA_PUSH_INFO.
        PushMessageActivity activity = Robolectric.buildActivity(PushMessageActivity.class, new Intent()).create().get();
        assertTrue(activity.isFinishing());
    }
}
