// Stand-in for the InMobi SDK's AdResponse: an ad server request, the network response it got and its status.
package com.inmobi.ads;

import com.inmobi.commons.core.network.NetworkResponse;

public final class AdResponse {
    public final AdServerRequest serverRequest;
    public final AdServerRequest request;
    public final NetworkResponse networkResponse;
    public final NetworkResponse response;
    public final InMobiAdRequestStatus status;

    public AdResponse(AdServerRequest request, NetworkResponse networkResponse) {
        this.serverRequest = request;
        this.request = request;
        this.networkResponse = networkResponse;
        this.response = networkResponse;
        this.status = new InMobiAdRequestStatus(networkResponse.isError()
                ? InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE : InMobiAdRequestStatus.StatusCode.NO_ERROR);
    }
}
