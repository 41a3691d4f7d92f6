package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The providers in this process that add their values to the analytics' report of extras. */
public final class ExtrasRegistry {
    private static final List<Provider> providers = new CopyOnWriteArrayList<>();

    public interface Provider {
        void fillExtras(Bundle extras);
    }

    private ExtrasRegistry() {
    }

    public static void register(Provider provider) {
        providers.add(provider);
    }

    static List<Provider> getProviders() {
        return providers;
    }
}
