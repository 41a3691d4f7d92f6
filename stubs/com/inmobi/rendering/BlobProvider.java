// Stand-in for the InMobi SDK's provider a render view asks for tracking and for stored ad values.
package com.inmobi.rendering;

public interface BlobProvider {
    void onTrackEvent(String event);

    void resolveAssetUrl(String key, String field, BlobCallback callback);
}
