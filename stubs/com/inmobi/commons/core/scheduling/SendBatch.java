// Stand-in for the InMobi SDK's batch of stored rows to send: their ids, the payload, and whether a failed send drops them.
package com.inmobi.commons.core.scheduling;

import java.util.List;

public final class SendBatch {
    public final List<Integer> ids;
    public final String payload;
    public final boolean discardOnFailure;

    public SendBatch(List<Integer> ids, String payload, boolean discardOnFailure) {
        this.ids = ids;
        this.payload = payload;
        this.discardOnFailure = discardOnFailure;
    }
}
