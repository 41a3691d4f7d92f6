package defPackage;

import android.content.Context;
import android.content.Intent;

import unnamed.SdkInfo;

/** Carries a request of the app's other processes to the process that holds the cloud config, as a broadcast. */
public final class IpcBridge {
    public interface IpcClient {
        void send(Intent intent);
    }

    public static final IpcClient INSTANCE = new IpcClient() {
        @Override
        public void send(Intent intent) {
            Context context = SdkInfo.getContext();
            if (context != null) {
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        }
    };

    private IpcBridge() {
    }
}
