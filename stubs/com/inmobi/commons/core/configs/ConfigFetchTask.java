// Stand-in for the InMobi SDK's config fetch: each config is answered with the failure, then the next batch is asked.
package com.inmobi.commons.core.configs;

import com.inmobi.commons.core.network.NetworkResponse;
import com.inmobi.commons.core.network.NetworkTask;

final class ConfigFetchTask implements Runnable {
    interface FetchListener {
        void onResponse(ConfigNetworkResponse.ConfigResponse response);

        void onFetchStart();
    }

    private final FetchListener listener;
    private final ConfigRequest request;

    ConfigFetchTask(FetchListener listener, ConfigRequest request, ConfigRequest carrierRequest) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        NetworkResponse response = new NetworkTask(request).execute();
        for (BaseConfig config : request.configs.values()) {
            listener.onResponse(new ConfigNetworkResponse.ConfigResponse(config, response.getError()));
        }
        listener.onFetchStart();
    }
}
