// Stand-in for the InMobi SDK's source of batches for RequestScheduler.
package com.inmobi.commons.core.scheduling;

public interface ResponseSource {
    SendBatch getBatch(String key);
}
