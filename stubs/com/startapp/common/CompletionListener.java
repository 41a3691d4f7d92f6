// Stand-in for the StartApp SDK's completion callback.
package com.startapp.common;

public interface CompletionListener {
    void onComplete(Object result);
}
