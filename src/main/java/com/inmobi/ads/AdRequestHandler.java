/*
 * Serves an ad request for one slot from stored ads when it can, and otherwise, or as well, asks
 * the ad server for more. fetchAd chooses between stored ads and a network call, and the server's
 * reply returns through onSuccess or onFailure, which parse, store and cache the new ads. Asset
 * caching is queued per ad; when refresh is set, the first ad's bundle reports back through
 * assetListener, which notifies each request timestamp tied to the cached or lost assets. The
 * hasAds flag, set by fetchAd, suppresses failure callbacks once stored ads have already been
 * offered.
 */
package com.inmobi.ads;

import android.os.SystemClock;

import com.inmobi.ads.cache.AssetBundle;
import com.inmobi.ads.cache.AssetListener;
import com.inmobi.ads.cache.AssetStore;
import com.inmobi.ads.cache.CacheEntry;
import com.inmobi.ads.exceptions.AdRequestException;
import com.inmobi.ads.cache.a;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.utilities.UrlUtils;
import com.inmobi.commons.core.utilities.device.ConfigState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class AdRequestHandler implements AdResponseHandler.ResponseCallback {
  private static final String TAG = "";

  private final Callback callback;
  private final AdStore2 adDatabase;

  private AdServerRequest request;
  AdConfig.SlotConfig config;

  /**
   * Set per fetchAd call; when true, the direct ready callbacks in fetchAd and onSuccess are
   * skipped and the first ad's bundle reports through assetListener.
   */
  private boolean refresh;
  /**
   * True once stored ads have been offered in the current fetchAd call; onSuccess and onFailure
   * then report no failure.
   */
  boolean hasAds = false;
  /**
   * Elapsed-realtime start of the last network request; it stays 0 until the first one, so before
   * that isWithinWindow measures time since boot.
   */
  private long requestStartTime = 0;

  public AdRequestHandler(Callback handler, AdConfig.SlotConfig config) {
    this.callback = handler;
    adDatabase = AdStore2.getInstance();
    this.config = config;
  }

  /**
   * Resets hasAds and keeps request and refresh for the callbacks that follow; returns the id of
   * the network request or of the first stored ad, and throws AdRequestException when a network
   * call would fall within timeout seconds of the last one.
   */
  public final String fetchAd(AdServerRequest request, boolean refresh, int timeout) throws AdRequestException {
    if (ConfigState.isConfigDisabled()) {
      AdStore2.clearAll();
    }
    hasAds = false;
    this.request = request;
    this.refresh = refresh;
    AdEventReporter.fetchConfig();
    String requestId = null;

    // Looks up stored ads matching this request's timestamp, content id, monetization context and
    // the value a.a produces from extraParams.
    List<a_2> ads = adDatabase.getAds(
        request.timestamp,
        request.contentId,
        request.monetizationContext,
        a.a(request.extraParams));
    int count = ads.size();

    if (count == 0) {  // request for a new set of ads
      hasAds = false;
      // With timeout 10 and the last request started 4000 ms ago, 4000 < 10000, so this throws
      // instead of calling the server again.
      if (isWithinWindow(timeout)) {
        throw new AdRequestException(StringDecoder.decode(""));
      } else {
        return fetchFromNetwork(request);
      }
    } else {
      // Fewer stored ads than config.maxClicks: they are offered now and more are requested from
      // the server, and onAdReady has already fired before the throw below can happen.
      if (count < config.maxClicks) {
        hasAds = true;
        if (!refresh) {
          callback.onAdReady(request.timestamp);
        }
        cacheAssets(ads);

        if (!isWithinWindow(timeout)) {  // ask server for new ads
          requestId = fetchFromNetwork(request);
        } else {
          throw new AdRequestException(StringDecoder.decode(""));
        }
      } else {
        // Enough stored ads: there is no network call, and the returned id is the h field of the
        // first stored ad.
        hasAds = true;
        requestId = ads.get(0).h;
        if (!refresh) {
          callback.onAdReady(request.timestamp);
        }
        cacheAssets(ads);
      }
    }

    // Reached only on the stored-ads paths, since the empty-store branch returns or throws
    // earlier.
    Map<String, Object> eventInfo = new HashMap<>();
    eventInfo.put(StringDecoder.decode(""), SdkContext.getSdkKey());
    eventInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
    callback.onEvent(StringDecoder.decode(""), eventInfo);

    return requestId;
  }

  /**
   * Adds one default entry to the request's extras only when that key is absent, then starts the
   * network call with this handler as its response callback.
   */
  private String fetchFromNetwork(AdServerRequest request) {
    Map<String, String> extras = null;
    if (request != null) {
      extras = request.extras;
      if (extras == null) {
        extras = new HashMap<>();
      }

      if (!extras.containsKey(StringDecoder.decode(""))) {
        extras.put(StringDecoder.decode(""), StringDecoder.decode(""));
        request.extras = extras;
      }
    }
    // Taken before execute so that isWithinWindow and the elapsed times logged in onSuccess,
    // onFailure and parseResponse count from the start of this call.
    this.requestStartTime = SystemClock.elapsedRealtime();
    AdResponseHandler handler = new AdResponseHandler(request, this);
    handler.execute();

    Map<String, Object> eventInfo = new HashMap<>();
    eventInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
    eventInfo.put(StringDecoder.decode(""), request.requestId);
    eventInfo.put(StringDecoder.decode(""), SdkContext.getSdkKey());
    callback.onEvent(StringDecoder.decode(""), eventInfo);

    return request.requestId;
  }

  private boolean isWithinWindow(int timeout) {
    return (SystemClock.elapsedRealtime() - requestStartTime) < timeout*1000;
  }

  @Override
  public final void onSuccess(AdResponse response) {
    // parseResponse returns null for an unreadable or wholly unparsable reply and an empty list
    // for a reply with no ads, so the two cases map to INTERNAL_ERROR and NO_FILL.
    List<a_2> ads = parseResponse(response);
    if (ads == null) {
      new StringBuilder(StringDecoder.decode("")).append(response.response.body());
      if (!hasAds) {
        callback.onAdFailed(request.timestamp,
            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR));
      }
      return;
    } else if (ads.size() == 0) {
      new StringBuilder(StringDecoder.decode("")).append(response.response.body());
      Map<String, Object> eventInfo = new HashMap<>();
      eventInfo.put(StringDecoder.decode(""), (SystemClock.elapsedRealtime() - requestStartTime));
      eventInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
      eventInfo.put(StringDecoder.decode(""), SdkContext.getSdkKey());
      callback.onEvent(StringDecoder.decode(""), eventInfo);
      if (!hasAds) {
        callback.onAdFailed(request.timestamp,
            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
      }
      return;
    }

    // log
    Map<String, Object> eventInfo = new HashMap<>();
    eventInfo.put(StringDecoder.decode(""), ads.size());
    eventInfo.put(StringDecoder.decode(""), (SystemClock.elapsedRealtime() - requestStartTime));
    eventInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
    eventInfo.put(StringDecoder.decode(""), SdkContext.getSdkKey());
    callback.onEvent(StringDecoder.decode(""), eventInfo);

    String markupType = ads.get(0).e();

    // A reply whose first ad has one particular markup type is rejected when the request's page
    // URL equals one particular value, and nothing is stored.
    if (StringDecoder.decode("").equalsIgnoreCase(markupType) && StringDecoder.decode("").equals(request.pageUrl)) {
      if (!hasAds) {
        callback.onAdFailed(request.timestamp,
            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR));
      }
      return;
    }

    // store all parsed ads
    adDatabase.saveAds(ads, request.timestamp, config.priority, request.pageUrl, request.monetizationContext, a.a(request.extraParams), null);

    // cache the assets of the parsed ads
    cacheAssets(ads);

    // Stored ads were already announced by fetchAd, and refresh requests learn of readiness
    // through assetListener, so only a first-time, non-refresh fetch is told here.
    if (!hasAds && !refresh) {
      callback.onAdReady(request.timestamp);
    }
  }

  @Override
  public final void onFailure(AdResponse response) {
    // When stored ads were already offered, a network failure is silent: no event and no failure
    // callback.
    if (!hasAds) {
      Map<String, Object> eventInfo = new HashMap<>();
      eventInfo.put(StringDecoder.decode(""), String.valueOf(response.response.error.code.getValue()));
      eventInfo.put(StringDecoder.decode(""), response.response.error.message);
      eventInfo.put(StringDecoder.decode(""), (SystemClock.elapsedRealtime() - requestStartTime));
      eventInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
      eventInfo.put(StringDecoder.decode(""), SdkContext.getSdkKey());
      callback.onEvent(StringDecoder.decode(""), eventInfo);

      callback.onAdFailed(request.timestamp, response.status);
    }
  }

  /**
   * Parses at most pageCount ads from the reply's array: with pageCount 3 and 5 entries only the
   * first 3 are tried, and entries for which a_2.a.a returns null are skipped.
   */
  private List<a_2> parseResponse(AdResponse response) {
    List<a_2> ads = new ArrayList<>();
    try {
      JSONObject json = new JSONObject(response.response.body());
      JSONArray adsArray = json.getJSONArray(StringDecoder.decode(""));
      if (adsArray != null) {
        int len = Math.min(response.request.pageCount, adsArray.length());
        for (int i = 0; i < len; i++) {
          JSONObject adObject = adsArray.getJSONObject(i);
          a_2 ca = a_2.a.a(
              adObject,
              response.request.timestamp,
              response.request.pageUrl,
              response.request.contentId,
              response.request.requestId,
              response.request.monetizationContext,
              response.request.requestIdGenerator);
          if (ca != null) {
            ads.add(ca);
          }
        }

        // Returning null instead of the empty list lets onSuccess tell a broken reply from a
        // genuine no-fill.
        if (len > 0 && ads.isEmpty()) {  // parsing error
          return null;
        }
      }
    } catch (JSONException e) {
      // Also reached when the ads array is missing, since JSONObject.getJSONArray throws rather
      // than returning null.
      Map<String, Object> eventInfo = new HashMap<>();
      eventInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
      eventInfo.put(StringDecoder.decode(""), e.getLocalizedMessage());
      eventInfo.put(StringDecoder.decode(""), (SystemClock.elapsedRealtime() - requestStartTime));
      eventInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
      eventInfo.put(StringDecoder.decode(""), SdkContext.getSdkKey());
      callback.onEvent(StringDecoder.decode(""), eventInfo);

      ads = null;
    }
    return ads;
  }

  /**
   * Queues asset bundles with AssetStore, each with a fresh random UUID as its id; only the first
   * ad's bundle gets a listener, and only when refresh is set.
   */
  private void cacheAssets(List<a_2> ads) {
    AssetBundle bundle;
    if (ads == null || ads.size() <= 0) return;
    // the first ad's assets are cached first, then those of the other ads of one markup type
    a_2 ca = ads.get(0);
    if (ca != null) {

      Set<AssetItem> assets = ca.d();
      // A first ad with no assets counts as ready at once, and the remaining ads are then not
      // cached at all.
      if (assets.size() == 0) {
        callback.onAdReady(request.timestamp);
        return;
      }

      bundle = new AssetBundle(
          UUID.randomUUID().toString(), ca.h, assets, refresh ? assetListener : null);
      AssetStore.getInstance().addBundle(bundle);
    }

    // Later ads are cached only when their markup type matches one particular value, and without a
    // listener, so finishing them triggers no callback here.
    List<a_2> otherAds = ads.subList(1, ads.size());
    for (a_2 other : otherAds) {
      if (other != null && other.e().equalsIgnoreCase(StringDecoder.decode(""))) {
        Set<AssetItem> assets = other.d();
        if (assets.size() == 0) {
          continue;
        }
        bundle = new AssetBundle(
            UUID.randomUUID().toString(), other.h, assets, null);
        AssetStore.getInstance().addBundle(bundle);
      }
    }
  }

  /**
   * Each method collects the d_3 values of stored ads that share the bundle's cache keys, adds the
   * current request's timestamp, and calls back once per distinct value.
   */
  private final AssetListener assetListener = new AssetListener() {

    @Override
    public final void onAssetsUnavailable(AssetBundle bundle) {
      String tag = TAG;
      new StringBuilder(StringDecoder.decode(""))
          .append(bundle == null ? null : bundle.toString());

      List<Long> ids = new ArrayList<>();
      if (bundle != null) {
        for (CacheEntry entry : bundle.entries) {
          Map<String, Object> eventInfo = new HashMap<>();
          eventInfo.put(StringDecoder.decode(""), entry.key);
          eventInfo.put(StringDecoder.decode(""), entry.assetType);
          eventInfo.put(StringDecoder.decode(""), UrlUtils.format(entry.assetUrl));
          callback.onEvent(StringDecoder.decode(""), eventInfo);
          // Stored ads using the lost asset are passed to markAdsShown, and their d_3 values are
          // gathered without duplicates for the failure callbacks.
          List<a_2> ads = adDatabase.markAdsShown(
              entry.key, request == null ? null : request.contentId);

          for (a_2 ad : ads) {
            if (!ids.contains(ad.d_3)) {
              ids.add(ad.d_3);
            }
          }
        }
      }

      // Makes sure the current request hears of the loss even when no stored ad matched.
      if (!ids.contains(request.timestamp)) {
        ids.add(request.timestamp);
      }

      for (long timestamp : ids) {
        callback.onAdFailed(timestamp,
            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.AD_NO_LONGER_AVAILABLE));
      }
    }

    @Override
    public final void onAssetsCached(AssetBundle bundle) {
      String tag = TAG;
      new StringBuilder(StringDecoder.decode(""))
          .append(bundle == null ? null : bundle.toString());

      List<Long> ids = new ArrayList<>();
      if (bundle != null) {
        for (CacheEntry entry : bundle.entries) {
          Map<String, Object> eventInfo = new HashMap<>();
          eventInfo.put(StringDecoder.decode(""), entry.key);
          eventInfo.put(StringDecoder.decode(""), entry.assetType);
          eventInfo.put(StringDecoder.decode(""), UrlUtils.format(entry.assetUrl));
          eventInfo.put(StringDecoder.decode(""), bundle.requestId);

          // Required and optional assets are reported under separate event names.
          if (entry.isRequired) {
            callback.onEvent(StringDecoder.decode(""), eventInfo);
          } else {
            callback.onEvent(StringDecoder.decode(""), eventInfo);
          }

          // Finds stored ads using this cached asset so that each request waiting on it is told it
          // is ready.
          List<a_2> ads = adDatabase.getAdsByKey(
              entry.key, request == null ? null : request.contentId);
          String entryTag = TAG;
          new StringBuilder(StringDecoder.decode("")).append(ads.size())
              .append(StringDecoder.decode(""));
          for (a_2 ad : ads) {
            if (!ids.contains(ad.d_3)) {
              ids.add(ad.d_3);
            }
          }
        }
      }

      // the current request is always notified
      if (!ids.contains(request.timestamp)) {
        ids.add(request.timestamp);
      }

      for (long timestamp : ids) {
        String readyTag = TAG;
        new StringBuilder(StringDecoder.decode("")).append(timestamp)
            .append(StringDecoder.decode(""));
        callback.onAdReady(timestamp);
      }
    }
  };


  /**
   * Receives analytics events and per-request outcomes, with each request identified by the
   * timestamp passed as ts.
   */
  public interface Callback {
    void onEvent(String name, Map<String, Object> info);

    void onAdReady(long ts);

    void onAdFailed(long ts, InMobiAdRequestStatus status);
  }

}
