// Stand-in for the InMobi SDK's NetworkTask: makes no network call; every request answers "network unavailable".
package com.inmobi.commons.core.network;

public final class NetworkTask {
    public interface Callback {
        void onRequestSucceeded(NetworkResponse response);

        void onRequestFailed(NetworkResponse response);
    }

    private final NetworkRequest request;
    private final Callback callback;

    public NetworkTask(NetworkRequest request) {
        this(request, null);
    }

    public NetworkTask(NetworkRequest request, Callback callback) {
        this.request = request;
        this.callback = callback;
    }

    public NetworkResponse execute() {
        NetworkResponse response = new NetworkResponse();
        response.error = new NetworkResponse.Error(NetworkResponse.ErrorCode.NETWORK_UNAVAILABLE, "");
        if (callback != null) {
            callback.onRequestFailed(response);
        }
        return response;
    }
}
