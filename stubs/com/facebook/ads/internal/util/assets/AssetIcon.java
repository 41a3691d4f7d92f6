// Stand-in for the Facebook Audience Network SDK's built-in icons.
package com.facebook.ads.internal.util.assets;

public enum AssetIcon {
    CLOSE, INFO, ICON_PLACEHOLDER
}
