package unnamed;

import java.util.ArrayList;
import java.util.List;

/** How Lachesis tracks the app's use: the session timeout, the pages it follows and the factories it works with. */
public final class LachesisConfig {
    public long sessionTimeoutMillis;
    public final List<String> trackedClasses = new ArrayList<>();
    LachesisLogFactory.Builder logFactory;
    CallbackBridge.Builder callbackBridge;
    LachesisCrashFactory.Builder crashFactory;

    public LachesisConfig setLogFactory(LachesisLogFactory.Builder builder) {
        logFactory = builder;
        return this;
    }

    public LachesisConfig setCallbackBridge(CallbackBridge.Builder builder) {
        callbackBridge = builder;
        return this;
    }

    public LachesisConfig setCrashFactory(LachesisCrashFactory.Builder builder) {
        crashFactory = builder;
        return this;
    }
}
