// Stand-in for the StartApp SDK's scheduler log sink.
package com.startapp.common.scheduler.job;

public interface Logger2 {
    void log(int level, String tag, String message, Throwable throwable);
}
