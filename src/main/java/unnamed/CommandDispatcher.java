package unnamed;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.belsarex.push.PushActivityInfo;

/** The message SDK's core: makes the app's config provider at start and hands pushes to the push manager. */
public final class CommandDispatcher {
    /** Set once a command has reached the service. */
    public static volatile boolean commandReceived;
    public final Service target;

    public CommandDispatcher(Service target) {
        this.target = target;
    }

    public static void init(Application application, Class<? extends ConfigProvider> providerClass) {
        try {
            ConfigRegistry.Holder.INSTANCE.provider = providerClass.newInstance();
        } catch (Exception ignored) {
        }
    }

    /** A push (under the push manager's extra) is handed to the push manager as a new push. */
    public static void dispatch(Service target, int id, Intent intent) {
        PushActivityInfo info = intent.getParcelableExtra(PushManager.EXTRA_PUSH_INFO);
        if (info == null) {
            return;
        }
        PushManager manager = PushManager.getInstance(target);
        manager.handler.sendMessage(manager.handler.obtainMessage(100, info));
    }
}
