// Stand-in for the InMobi SDK's NativeResource: one media file of a video ad (URL, delivery, MIME type, bitrate).
package com.inmobi.ads;

public final class NativeResource {
    public final String url;
    public final String delivery;
    public final String mimeType;
    public final int bitrate;

    public NativeResource(String url, String delivery, String mimeType, int bitrate) {
        this.url = url;
        this.delivery = delivery;
        this.mimeType = mimeType;
        this.bitrate = bitrate;
    }
}
