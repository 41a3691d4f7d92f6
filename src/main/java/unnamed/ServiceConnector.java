/*
 * Caches the interfaces of named services, resolving each one through the registered providers on
 * first use or when the cached binder has died.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Finds the app's in-process services by name, through the providers registered at start-up. */
public final class ServiceConnector {
    public interface BinderProvider {
        IBinder resolve(Context context, String serviceName);
    }

    public interface BinderWrapper {
        IInterface wrap(IBinder binder);
    }

    /**
     * A copy-on-write list lets registerProvider add a provider while getService is iterating.
     */
    private static final List<BinderProvider> providers = new CopyOnWriteArrayList<BinderProvider>();
    private static final Map<String, IInterface> services = new HashMap<String, IInterface>();

    public static void registerProvider(BinderProvider provider) {
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public static synchronized IInterface getService(Context context, String serviceName, BinderWrapper wrapper) {
        IInterface service = services.get(serviceName);
        // A cached interface is reused only while its binder is alive; a dead one falls through to
        // a new lookup.
        if (service != null && service.asBinder().isBinderAlive()) {
            return service;
        }
        // Providers are asked in registration order, and the first non-null binder ends the
        // search. This holds even if the wrapper returns null, in which case null is returned and
        // nothing is cached.
        for (BinderProvider provider : providers) {
            IBinder binder = provider.resolve(context, serviceName);
            if (binder != null) {
                service = wrapper.wrap(binder);
                if (service != null) {
                    services.put(serviceName, service);
                }
                return service;
            }
        }
        return null;
    }
}
