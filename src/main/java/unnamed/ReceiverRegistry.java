package unnamed;

import android.content.Context;
import android.content.IntentFilter;

/** Registers, in the process that holds the config, the receiver of the activation's result. */
final class ReceiverRegistry {
    public static final ReceiverRegistry INSTANCE = new ReceiverRegistry();

    private ReceiverRegistry() {
    }

    void register() {
        Context context = SdkInfo.getContext();
        if (context != null) {
            context.registerReceiver(new ActivationResultReceiver(), new IntentFilter(ActivationResultReceiver.ACTION));
        }
    }
}
