// Stand-in for the Facebook Audience Network SDK's ImageType: the built-in browser images.
package com.facebook.ads.internal.util.image;

public enum ImageType {
    PADLOCK, CLOSE, SINGLE_BROWSER, OPEN_BROWSER
}
