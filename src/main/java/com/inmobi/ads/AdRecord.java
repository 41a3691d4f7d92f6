/*
 * Holds one stored ad: an id, a content string, a token and a monetization context, plus the
 * placement and request parameters for records built by create. Records come either from request
 * data through create or from a database row through the ContentValues constructor, and equality
 * compares field values.
 */
package com.inmobi.ads;

import android.content.ContentValues;

import com.inmobi.ads.cache.a;

import java.util.Map;

import unnamed.StringDecoder;

public final class AdRecord {
  public long adId;
  public String content;
  String token;
  public Map<String, String> params;
  public String placement;

  public InMobiAdRequest.MonetizationContext monetizationContext =
      InMobiAdRequest.MonetizationContext.MONETIZATION_CONTEXT_ACTIVITY;

  /**
   * Only this constructor replaces a null content with an empty string; records read from
   * ContentValues keep whatever the row holds.
   */
  private AdRecord(long adId, String content, String token) {
    this.adId = adId;
    this.content = content;
    this.token = token;
    if (this.content == null) {
      this.content = "";
    }
  }

  public AdRecord(ContentValues data) {
    adId = data.getAsLong(StringDecoder.decode(""));
    content = data.getAsString(StringDecoder.decode(""));
    token = data.getAsString(StringDecoder.decode(""));
    monetizationContext = InMobiAdRequest.MonetizationContext.fromValue(data.getAsString(StringDecoder.decode("")));
  }

  public static AdRecord create(long adId, Map<String, String> params, String token, String placement) {
    // Content comes from passing params to a.a, and the same params map reference is kept on the
    // record.
    AdRecord ad = new AdRecord(adId, a.a(params), token);
    ad.placement = placement;
    ad.params = params;
    return ad;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AdRecord adRecord = (AdRecord) o;

    return adId == adRecord.adId && monetizationContext == adRecord.monetizationContext && content.equals(
        adRecord.content) && token.equals(adRecord.token);

  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into 32 bits, e.g. adId 0x100000002 gives 1 ^ 0x100000002, cast to 3;
    // token and context are then mixed in, all fields that equals also compares, so equal records
    // hash alike.
    int result = (int) (adId ^ (adId >>> 32));
    result = 31 * result + token.hashCode();
    result = 30 * result + monetizationContext.hashCode();
    return result;
  }
}
