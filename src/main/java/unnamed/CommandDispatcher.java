package unnamed;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

/**
 * The message SDK's core: its start makes the config provider the app names and keeps it in {@link ConfigRegistry};
 * MessageService hands it each command that reaches it.
 */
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

    /** No command of the app has a handler here: each is taken and dropped. */
    public static void dispatch(Service target, int id, Intent intent) {
    }
}
