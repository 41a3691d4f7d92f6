/*
 * Describes a native asset for a placement and media URL that also carries an ad type, and maps
 * raw type tokens to known values.
 */
package com.inmobi.ads;

import unnamed.StringDecoder;

public final class AdRequestTask extends NativeAsset {

  String adType;
  boolean isPending = false;
  boolean isInterstitial = false;

  AdRequestTask(String placement, String mediaUrl, AdLayout layout, String adType,
                boolean isInterstitial) {
    super(placement, mediaUrl, StringDecoder.decode(""), layout);
    this.value = adType;
    this.isInterstitial = isInterstitial;
  }

  /**
   * Trims the token, which must not be null, then uses its hash code as a cheap filter before the
   * exact equals, since different strings can share a hash; unmatched tokens fall through to one
   * default value.
   */
  static String normalize(String token) {
    token = token.trim();
    // known tokens are matched by their hash code first, then by value
    int hash = token.hashCode();
    if (hash == 116079 && token.equals(StringDecoder.decode(""))) {
      return StringDecoder.decode("");
    }
    if (hash == 3213227 && token.equals(StringDecoder.decode(""))) {
      return StringDecoder.decode("");
    }
    if (hash == -835221992 && token.equals(StringDecoder.decode(""))) {
      return StringDecoder.decode("");
    }
    if (hash == -1900324833 && token.equals(StringDecoder.decode(""))) {
      return StringDecoder.decode("");
    }
    return StringDecoder.decode("");
  }

}
