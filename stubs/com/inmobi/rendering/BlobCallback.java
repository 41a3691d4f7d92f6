// Stand-in for the InMobi SDK's callback of a stored ad value looked up for a render view.
package com.inmobi.rendering;

public interface BlobCallback {
    void onResult(String key, String field, String blob);
}
