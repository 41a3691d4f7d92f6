/*
 * Coordinates one ad request across a local store of previously fetched ads, a network fetch and
 * asset caching. fetchFromCache first tries to serve an ad from the shared AdStore2 instance and
 * falls back to requestAd, whose network result returns through onSuccess or onFailure. onSuccess
 * parses the response body, then routes to handleCachedAds when the response has no key and to
 * handleFreshAds when it has one; both save ads, report to the listener and may call
 * processRequest to start a refill. notifyAssets queues each ad's asset set in AssetStore, and
 * cacheListener turns cache results into onAssetsReady calls per ad timestamp.
 */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.inmobi.ads.cache.AssetBundle;
import com.inmobi.ads.cache.AssetListener;
import com.inmobi.ads.cache.AssetStore;
import com.inmobi.ads.cache.CacheEntry;
import com.inmobi.ads.cache.a;
import com.inmobi.ads.cache.a$2;
import com.inmobi.ads.cache.a$3;
import com.inmobi.ads.exceptions.AdRequestException;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.utilities.device.ConfigState;
import com.inmobi.commons.core.utilities.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Implements the response callback so that the AdResponseHandler started in requestAd reports back
 * through onSuccess or onFailure on this instance.
 */
public class AdRequestManager implements AdResponseHandler.ResponseCallback {
  private static final String TAG = "";
  /**
   * Receives every outcome of this manager: loads, failures, cache notices, asset readiness and
   * event reports.
   */
  final AdRequestListener listener;
  /**
   * Obtained from AdStore2.getInstance() in the constructor; the static AdStore2 calls elsewhere
   * act on stored ads as well.
   */
  public final AdStore2 store;
  /**
   * Read by the callbacks and handlers rather than by any method argument; its timestamp is the
   * key passed back in most listener calls.
   */
  AdServerRequest request;
  public AdConfig.SlotConfig config;
  /**
   * Set by requestAd; until then it stays 0, so a duration reported earlier equals the raw elapsed
   * realtime.
   */
  long requestStartTime = 0;
  /**
   * Attached only to the bundle built for the first ad in notifyAssets; it maps bundle results to
   * one onAssetsReady call per distinct timestamp.
   */
  private final AssetListener cacheListener = new AssetListener() {
    @Override
    public void onAssetsUnavailable(AssetBundle assetBundle) {
      new StringBuilder(StringDecoder.decryptString("")).append(assetBundle == null ? null : assetBundle.toString());
      // Collects distinct d_3 values so each timestamp gets reported once, even when several cache
      // entries match the same ad.
      List<Long> assetsReady = new ArrayList<>();
      if (assetBundle != null) {
        for (CacheEntry entry : assetBundle.entries) {
          Map<String, Object> extras = new HashMap<>();
          extras.put(StringDecoder.decryptString(""), entry.key);
          extras.put(StringDecoder.decryptString(""), entry.assetType);
          extras.put(StringDecoder.decryptString(""), TimeUtils.formatTimestamp(entry.timestamp));
          listener.onEvent(StringDecoder.decryptString(""), extras);
          // markAdsShown looks ads up by the entry key and the request's contentId; only d_3
          // values not yet in the list are added.
          for (a_2 ad : store.markAdsShown(entry.key, request.contentId)) {
            if (!assetsReady.contains(ad.d_3)) {
              assetsReady.add(ad.d_3);
            }
          }
        }
      }
      // The request's own timestamp is always appended, so the requester hears back even when the
      // bundle is null or matches no ads. Example: two entries matching ads with d_3 5 and 5,
      // request timestamp 9, gives [5, 9] and two callbacks.
      if (!assetsReady.contains(request.timestamp)) {
        assetsReady.add(request.timestamp);
      }
      for (Long assetsReadyTimeStamp : assetsReady) {
        // false marks each of these timestamps as failed.
        listener.onAssetsReady(assetsReadyTimeStamp, false);
      }
    }

    @Override
    public void onAssetsCached(AssetBundle assetBundle) {
      new StringBuilder(StringDecoder.decryptString("")).append((assetBundle == null) ? null : assetBundle.toString());
      List<Long> assetsReady = new ArrayList<>();
      if (assetBundle != null) {
        for (CacheEntry entry : assetBundle.entries) {
          Map<String, Object> extras = new HashMap<>();
          extras.put(StringDecoder.decryptString(""), entry.key);
          extras.put(StringDecoder.decryptString(""), entry.assetType);
          extras.put(StringDecoder.decryptString(""), TimeUtils.formatTimestamp(entry.timestamp));
          extras.put(StringDecoder.decryptString(""), assetBundle.requestId);
          // The event name depends on whether this cache entry is required.
          if (entry.isRequired) {
            listener.onEvent(StringDecoder.decryptString(""), extras);
          } else {
            listener.onEvent(StringDecoder.decryptString(""), extras);
          }
          List<a_2> cachedAds = store.getAdsByKey(entry.key, request.contentId);
          new StringBuilder(StringDecoder.decryptString("")).append(cachedAds.size()).append(StringDecoder.decryptString(""));
          for (a_2 ad : cachedAds) {
            if (!assetsReady.contains(ad.d_3)) {
              assetsReady.add(ad.d_3);
            }
          }
        }
      }
      if (!assetsReady.contains(request.timestamp)) {
        assetsReady.add(request.timestamp);
      }
      for (Long assetsReadyTimeStamp : assetsReady) {
        new StringBuilder(StringDecoder.decryptString("")).append(assetsReadyTimeStamp).append(StringDecoder.decryptString(""));
        // true marks the assets as available.
        listener.onAssetsReady(assetsReadyTimeStamp, true);
      }
    }
  };

  /**
   * The store is fetched here rather than passed in, so every manager uses the same AdStore2
   * instance.
   */
  public AdRequestManager(AdRequestListener listener, AdConfig.SlotConfig config, AdServerRequest request) {
    this.listener = listener;
    this.store = AdStore2.getInstance();
    this.config = config;
    this.request = request;
  }

  /**
   * Clears every stored ad only while the config is disabled; otherwise it does nothing.
   */
  public static void flushPending() {
    if (ConfigState.isConfigDisabled()) {
      AdStore2.clearAll();
    }
  }

  /**
   * Returns an id for the request: the served ad's h when a stored ad is found, otherwise the
   * requestId from requestAd. The store key comes from request.extraParams, the same derivation
   * onSuccess uses when saving ads.
   */
  final String fetchFromCache() {
    a_2 ad = null;
    String id = a.a(request.extraParams);
    AdEventReporter.fetchConfig();
    // The count returned here gates the lookup: zero skips consumeAd and goes straight to a
    // network request.
    int numDeleted = AdStore2.deleteAds(request.timestamp, request.contentId, request.monetizationContext, id);
    if (numDeleted != 0) {
      ad = store.consumeAd(request.timestamp, request.contentId, request.monetizationContext, id);
      if (ad != null) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decryptString(""), ad.h);
        extras.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
        extras.put(StringDecoder.decryptString(""), request.getExtra());
        listener.onEvent(StringDecoder.decryptString(""), extras);
        // A refill starts before onAdLoaded fires, so the store can be topped up while the served
        // ad is shown.
        processRequest(request);
      }
    }
    if (ad == null) {
      // The network fallback's cache flag depends on whether request.getExtra() matches a fixed
      // value.
      return request.getExtra().equals(StringDecoder.decryptString("")) ? requestAd(request, true) : requestAd(request, false);
    } else {
      String returnVal = ad.h;
      listener.onAdLoaded(request.timestamp, ad);
      // Only ads whose markup type matches a fixed value, ignoring case, get their assets queued,
      // as a one-item list.
      if (StringDecoder.decryptString("").equalsIgnoreCase(ad.e())) {
        List<a_2> cachedAds = new ArrayList<>(Collections.singletonList(ad));
        notifyAssets(cachedAds);
      }
      return returnVal;
    }
  }

  /**
   * Writes "1" or "0" under a fixed key in request.extras, creating the map when it is null and
   * overwriting any earlier value; a null request is ignored.
   */
  private static void setRequestFlag(AdServerRequest request, boolean set) {
    if (request != null) {
      Map<String, String> extras = request.extras;
      if (extras == null) {
        extras = new HashMap<>();
      }
      extras.put(StringDecoder.decryptString(""), String.valueOf(set ? 1 : 0));
      request.extras = extras;
    }
  }

  /**
   * Only triggers AdEventReporter.fetchConfig.
   */
  public static void setupLogger() {
    AdEventReporter.fetchConfig();
  }

  /**
   * Starts a refill only while the count from AdStore2.deleteAds is below config.maxClicks;
   * example: maxClicks 3 and a count of 3 does nothing. When pageUrl matches a fixed value the
   * fetch runs on the calling thread in batches of minBatch and any AdRequestException is
   * swallowed; otherwise a$2 is posted to the main looper.
   */
  public final void processRequest(AdServerRequest request) {
    AdEventReporter.fetchConfig();
    int numDeleted = AdStore2.deleteAds(request.timestamp, request.contentId,
            request.monetizationContext,
            a.a(request.extraParams));
    final boolean loadCached = StringDecoder.decryptString("").equals(request.pageUrl);
    if (numDeleted < config.maxClicks) {
      new StringBuilder(StringDecoder.decryptString("")).append(request.timestamp);
      final a pm = a.a(request
              .pageUrl);
      if (loadCached) {
        setRequestFlag(request, true);

        a$3 preloadCallback = new a$3(pm, request);
        AdRequestHandler mAdRequestHandler = new AdRequestHandler(preloadCallback, config);

        try {
          mAdRequestHandler.fetchAd(request, true, a.b_3.minBatch);
        } catch (AdRequestException e) {
          e.getMessage();
        }
      } else {
        // Posting defers a$2 to the main thread whatever thread called this method.
        Handler mainLooperHandler = new Handler(Looper.getMainLooper());
        a$2 loadLl = new a$2(pm, request);
        mainLooperHandler.post(loadLl);
      }
    }
  }

  /**
   * Runs store.deleteAd for the given ad on a new thread and returns at once, with no completion
   * signal.
   */
  final void saveAdAsync(final a_2 cachedAd) {
    new Thread() {
      @Override
      public void run() {
        store.deleteAd(cachedAd);
      }
    }.start();
  }

  /**
   * Runs store.deleteAdById on a new thread and returns at once, with no completion signal.
   */
  final void deleteAdAsync(final String id) {
    new Thread() {
      @Override
      public void run() {
        store.deleteAdById(id);
      }
    }.start();
  }

  /**
   * The callbacks read the request field, not this parameter; fetchFromCache passes the field
   * itself. Returns the requestId at once, before any response arrives.
   */
  final String requestAd(AdServerRequest request, boolean addToCache) {
    setRequestFlag(request, addToCache);
    // Recorded before execute so reported durations cover the whole round trip.
    requestStartTime = SystemClock.elapsedRealtime();
    (new AdResponseHandler(request, this)).execute();
    Map<String, Object> extras = new HashMap<>();
    extras.put(StringDecoder.decryptString(""), request.getExtra());
    extras.put(StringDecoder.decryptString(""), request.requestId);
    extras.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
    listener.onEvent(StringDecoder.decryptString(""), extras);
    return request.requestId;
  }

  /**
   * Ads are saved under the request's timestamp, pageUrl and monetization context, the slot
   * priority, and both keys.
   */
  private void cacheAds(List<a_2> ads, String prekey, String key) {
    store.saveAds(ads, request.timestamp, config.priority, request.pageUrl,
            request.monetizationContext, prekey, key);
  }

  /**
   * Handles responses without a key. The list is non-empty here because onSuccess returns early on
   * an empty list without a key, so get(0) is valid. The first ad's markup type picks the branch;
   * an ad of another type gets no handling.
   */
  private void handleCachedAds(List<a_2> ads, String prekey) {
    a_2 cachedAd = ads.get(0);
    // Locale.ENGLISH keeps upper-casing the same on devices whose default locale changes letters,
    // such as Turkish.
    String markupType = cachedAd.e().toUpperCase(Locale.ENGLISH);

    if (markupType.equals(StringDecoder.decryptString(""))) {
      if (StringDecoder.decryptString("").equals(request.pageUrl)) {
        InMobiAdRequestStatus adErrorStatus = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR);
        listener.onRequestFailed(request.timestamp, adErrorStatus);
      } else {
        // The first ad is served directly, so only the rest are stored; a one-ad list stores
        // nothing.
        cacheAds(ads.subList(1, ads.size()), prekey, null);
        listener.onAdLoaded(request.timestamp, cachedAd);
        processRequest(request);
      }
    } else if (markupType.equals(StringDecoder.decryptString(""))) {
      cacheAds(ads, prekey, null);
      if (StringDecoder.decryptString("").equals(request.pageUrl)) {
        listener.onAdCached(request.timestamp, cachedAd);
      } else if (StringDecoder.decryptString("").equals(request.pageUrl)) {
        // consumeAd can return an older stored ad rather than the one just saved.
        a_2 cachedAdFromStore = store.consumeAd(request.timestamp, request.contentId, request.monetizationContext, prekey);
        if (cachedAdFromStore != null) {
          // A different stored ad goes to the front, so notifyAssets gives it the bundle that
          // carries cacheListener.
          if (!cachedAd.a(cachedAdFromStore)) {
            ads.add(0, cachedAdFromStore);
          }
        } else {
          cachedAdFromStore = cachedAd;
        }
        listener.onAdLoaded(request.timestamp, cachedAdFromStore);
        processRequest(request);
      }
      notifyAssets(ads);
    }
  }

  /**
   * Handles responses with a key: all ads are saved with returnId, then the ad is read back by
   * that id, so an ad stored earlier can be served even when the list is empty. A missing ad fails
   * with INTERNAL_ERROR.
   */
  private void handleFreshAds(List<a_2> ads, String prekey, String returnId) {
    cacheAds(ads, prekey, returnId);
    AdEventReporter.fetchConfig();
    a_2 retAd = AdStore2.getAdById(returnId);
    if (retAd == null) {
      listener.onRequestFailed(request.timestamp, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR));
      return;
    }
    String markupType = retAd.e().toUpperCase(Locale.ENGLISH);

    if (markupType.equals(StringDecoder.decryptString(""))) {
      // Removed from the store before it is served, so a later fetchFromCache cannot return it
      // again.
      AdStore2.deleteAdById(returnId);
      listener.onAdLoaded(request.timestamp, retAd);
      processRequest(request);
    } else if (markupType.equals(StringDecoder.decryptString(""))) {
      if (request.pageUrl.equals(StringDecoder.decryptString(""))) {
        listener.onAdCached(request.timestamp, retAd);
      } else if (request.pageUrl.equals(StringDecoder.decryptString(""))) {
        AdStore2.deleteAdById(returnId);
        listener.onAdLoaded(request.timestamp, retAd);
        processRequest(request);
      }
      // retAd is appended only if no listed ad matches it; with an empty list it becomes the only
      // and first entry and gets cacheListener.
      boolean found = false;
      for (a_2 ad : ads) {
        if (retAd.a(ad)) {
          found = true;
          break;
        }
      }
      if (!found) {
        ads.add(retAd);
      }
      notifyAssets(ads);
    }
  }

  @Override
  public final void onSuccess(AdResponse adResponse) {
    StringBuilder prekey = new StringBuilder();
    List<a_2> ads = parseAds(adResponse, prekey);
    String key = prekey.toString();
    // An empty or missing response key selects the cached path.
    boolean isCached = TextUtils.isEmpty(key);

    if (ads == null) {
      new StringBuilder(StringDecoder.decryptString("")).append(adResponse.networkResponse.getBody());
      listener.onRequestFailed(request.timestamp, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR));
      return;
    }
    // An empty list that does have a key still continues to handleFreshAds.
    if (ads.size() == 0 && isCached) {
      new StringBuilder(StringDecoder.decryptString("")).append(adResponse.networkResponse.getBody());
      Map<String, Object> extras = new HashMap<>();
      extras.put(StringDecoder.decryptString(""), SystemClock.elapsedRealtime() - requestStartTime);
      extras.put(StringDecoder.decryptString(""), request.getExtra());
      extras.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
      listener.onEvent(StringDecoder.decryptString(""), extras);
      listener.onRequestFailed(request.timestamp, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
      return;
    }

    Map<String, Object> extras = new HashMap<>();
    extras.put(StringDecoder.decryptString(""), ads.size());
    extras.put(StringDecoder.decryptString(""), SystemClock.elapsedRealtime() - requestStartTime);
    extras.put(StringDecoder.decryptString(""), request.getExtra());
    extras.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
    listener.onEvent(StringDecoder.decryptString(""), extras);

    for (a_2 ad : ads) {
      Map<String, Object> adeventData = new HashMap<>();
      adeventData.put(StringDecoder.decryptString(""), System.currentTimeMillis());
      adeventData.put(StringDecoder.decryptString(""), ad.g);
      adeventData.put(StringDecoder.decryptString(""), ad.d_3);
      listener.onEvent(StringDecoder.decryptString(""), adeventData);
    }
    // Derived the same way as in fetchFromCache, so saved ads match later store lookups.
    String prekey2 = a.a(request.extraParams);
    if (isCached) {
      handleCachedAds(ads, prekey2);
    } else {
      handleFreshAds(ads, prekey2, key);
    }
  }

  /**
   * A null or empty list does nothing. If the first ad has no assets, readiness is reported at
   * once and the remaining ads get no bundles; example: [A with 0 assets, B with 2] queues nothing
   * for B. Only the first ad's bundle carries cacheListener.
   */
  final void notifyAssets(List<a_2> ads) {
    if (ads != null && ads.size() > 0) {
      a_2 ad;
      Set<AssetItem> trackers;
      AssetBundle bundle;
      ad = ads.get(0);
      if (ad != null) {
        trackers = ad.d();
        if (trackers.size() == 0) {
          listener.onAssetsReady(request.timestamp, true);
          return;
        } else {
          // A random UUID gives each bundle its own id.
          bundle = new AssetBundle(UUID.randomUUID().toString(), ad.h, trackers, cacheListener);
          AssetStore.getInstance().addBundle(bundle);
        }
      }
      for (final a_2 cachedAd : ads.subList(1, ads.size())) {
        if (cachedAd != null) {
          trackers = cachedAd.d();
          if (trackers.size() != 0) {
            bundle = new AssetBundle(UUID.randomUUID().toString(), cachedAd.h, trackers, null);
            AssetStore.getInstance().addBundle(bundle);
          }
        }
      }
    }
  }

  /**
   * Appends the trimmed response key to the buffer, then parses at most min(pageCount, array
   * length) ads; example: pageCount 2 and 5 items parses 2. Items that fail to parse are skipped.
   * A missing array or bad JSON reports an event and returns null, as does a run where every
   * attempted item failed; zero items returns an empty list.
   */
  private List<a_2> parseAds(AdResponse adResponse, StringBuilder key) {
    List<a_2> ads = new ArrayList<>();
    try {
      JSONObject adResponseJson = new JSONObject(adResponse.networkResponse.getBody());
      key.append(adResponseJson.optString(StringDecoder.decryptString("")).trim());
      JSONArray adArr = adResponseJson.getJSONArray(StringDecoder.decryptString(""));
      if (adArr != null) {
        int len = Math.min(adResponse.serverRequest.pageCount, adArr.length());
        for (int i = 0; i < len; i++) {
          JSONObject adJson = adArr.getJSONObject(i);
          a_2 parsed = a_2.a.a(adJson, adResponse.serverRequest.timestamp,
                  adResponse.serverRequest.pageUrl, adResponse.serverRequest.contentId,
                  adResponse.serverRequest.requestId, adResponse.serverRequest.monetizationContext,
                  adResponse.serverRequest.requestIdGenerator);
          if (parsed != null) {
            ads.add(parsed);
          }
        }
        // Separates "all items failed" (null, INTERNAL_ERROR) from "no items" (empty list, NO_FILL
        // or the fresh path).
        if (len > 0 && ads.isEmpty()) {
          return null;
        }
      }

    } catch (JSONException jsonException) {
      Map<String, Object> extras = new HashMap<>();
      extras.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
      extras.put(StringDecoder.decryptString(""), jsonException.getLocalizedMessage());
      extras.put(StringDecoder.decryptString(""), SystemClock.elapsedRealtime() - requestStartTime);
      extras.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
      listener.onEvent(StringDecoder.decryptString(""), extras);
      ads = null;
    }
    return ads;
  }

  @Override
  public final void onFailure(AdResponse adResponse) {
    Map<String, Object> extras = new HashMap<>();
    extras.put(StringDecoder.decryptString(""), String.valueOf(adResponse.networkResponse.error.code.getValue()));
    extras.put(StringDecoder.decryptString(""), adResponse.networkResponse.error.message);
    extras.put(StringDecoder.decryptString(""), SystemClock.elapsedRealtime() - requestStartTime);
    extras.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
    listener.onEvent(StringDecoder.decryptString(""), extras);
    listener.onRequestFailed(request.timestamp, adResponse.status);
  }

  /**
   * timeStamp arguments are request.timestamp, except in asset callbacks, which may carry an ad's
   * d_3 value.
   */
  public interface AdRequestListener {
    void onRequestFailed(long timeStamp, InMobiAdRequestStatus requestStatus);

    void onAdLoaded(long timeStamp, a_2 cachedAd);

    void onAssetsReady(long timeStamp, boolean success);

    void onEvent(String eventName, Map<String, Object> extras);

    void onAdCached(long timeStamp, a_2 cachedAd);
  }
}
