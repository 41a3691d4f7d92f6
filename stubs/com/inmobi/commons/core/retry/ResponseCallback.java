// Stand-in for the InMobi SDK's callback of RetrySender: a batch sent, or given up (success tells if it may be dropped).
package com.inmobi.commons.core.retry;

import com.inmobi.commons.core.scheduling.SendBatch;

public interface ResponseCallback {
    void onSuccess(SendBatch batch);

    void onResponse(SendBatch batch, boolean success);
}
