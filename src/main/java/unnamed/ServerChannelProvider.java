package unnamed;

import android.content.Context;

/** The search engine provider of the app: one instance, holding the engines the server offers. */
public final class ServerChannelProvider extends ChannelProvider {

    private ServerChannelProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ServerChannelProvider getInstance(Context context) {
        if (!(instance instanceof ServerChannelProvider)) {
            instance = new ServerChannelProvider(context);
        }
        return (ServerChannelProvider) instance;
    }
}
