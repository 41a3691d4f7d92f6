/*
 * Requests ads as JSON over HttpRequester, parses the reply into the JsonAd held by the base
 * class, and reports the outcome. sendAdRequest builds and sends the request. handleResponse then
 * checks the reply and stores the ad details left after AppPresenceFilter. If every returned ad is
 * filtered out on the first attempt, it calls loadAd once more. The retryCount and
 * excludedPackages fields carry over between attempts. onLoadFinished broadcasts the result
 * locally and, on success, passes the ad through processAd before handing it to the listener.
 */
package com.startapp.android.publish.adfetch;

import android.content.Context;
import android.content.Intent;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.AdFetcher;
import com.startapp.android.publish.adsCommon.AdsConstants;
import com.startapp.android.publish.adsCommon.JsonAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.adsCommon.apppresence.AppPresenceFilter;
import com.startapp.android.publish.adsCommon.net.HttpRequester;
import com.startapp.android.publish.common.model.AdDetails;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.android.publish.common.model.GetAdRequest;
import com.startapp.android.publish.common.model.GetAdResponse;
import com.startapp.common.LocalBroadcaster;
import com.startapp.common.NetworkException;
import com.startapp.common.device.Logger2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.StringDecoder;

public abstract class AbstractAdFetcher extends AdFetcher {

    /**
     * Zero on the first attempt and raised only by retryRequest. The request includes engaged ads
     * only while it is zero, and it is passed to the filter. Because handleResponse retries only
     * at zero, at most one retry happens.
     */
    private int retryCount = 0;
    /**
     * Package names sent to the server to exclude and also passed to the filter; it is seeded with
     * this app's own package on the first request.
     */
    private Set<String> excludedPackages = new HashSet<String>();

    public AbstractAdFetcher(Context context, Ad ad, AdPreferences adPrefs, AdEventListener adListener,
                             AdPreferences.Placement placement) {
        super(context, ad, adPrefs, adListener, placement);
    }

    /**
     * Uses the HttpRequester to fetch an Ad.
     *
     * @return the response, or <code>null</code> in case of error.
     */
    @Override
    public Object sendAdRequest() {
        // With no request there is nothing to send; the null result later makes handleResponse
        // fail.
        GetAdRequest request = getAdRequest();
        if (request == null) {
            return null;
        }
        // Seeding only when empty keeps later attempts from rebuilding the set.
        if(excludedPackages.size() == 0) {
            // add the package name of this app
            excludedPackages.add(context.getPackageName());
        }
        if (this.retryCount > 0) {
            request.setEngInclude(false);
        }
        request.setPackageExclude(this.excludedPackages);
        // This is the value that counts: engaged ads are included only on the first attempt
        // (retryCount 0) and left out on any retry.
        request.setEngInclude(retryCount == 0);
        try {
            // The URL is built from the JSON API type and this fetcher's placement, and the reply
            // is deserialized into GetAdResponse.
            GetAdResponse response = (GetAdResponse) HttpRequester.sendRequest(context,
                    AdsConstants.getAdUrl(AdsConstants.AdApiType.JSON, getPlacement()), request,
                    null, GetAdResponse.class);
            return response;
        } catch (NetworkException e) {
            Logger2.logMessage(StringDecoder.decryptString(""), 6, StringDecoder.decryptString(""), e);
            errorMessage = e.getMessage();
        }
        return null;
    }

    /**
     * Parse the response as received from the HttpRequester.
     * On a valid response the ad holds the filtered ad details.
     *
     * @param response the response, may be null
     * @return true in case the Ad is valid, false otherwise.
     */
    @Override
    public boolean handleResponse(Object response) {
        GetAdResponse getAdResponse = (GetAdResponse) response;

        // A null response (failed send or no request) and a response the server marks invalid both
        // fail the load and set errorMessage first.
        if (getAdResponse == null) {
            errorMessage = StringDecoder.decryptString("");
            Logger2.logWithTag(StringDecoder.decryptString(""), 6, StringDecoder.decryptString(""));
            return false;
        } else if (!getAdResponse.isValidResponse()) {
            errorMessage = getAdResponse.getErrorMessage();
            Logger2.logWithTag(StringDecoder.decryptString(""), 6, StringDecoder.decryptString("") + errorMessage + StringDecoder.decryptString(""));
            return false;
        }

        // The fetched ad must be a JsonAd or this cast throws. The filtered list is stored even
        // when it is empty.
        JsonAd h = (JsonAd) ad;
        List<AdDetails> details = AppPresenceFilter.filterDetails(context, getAdResponse.getAdsDetails(), retryCount, excludedPackages);
        h.setAdsDetails(details);
        h.setAdInfoOverride(getAdResponse.getAdInfoOverride());
        // Validity is judged on the unfiltered list. For example, the server returns 3 ads and all
        // 3 are filtered out: on attempt 0 that triggers a retry. If the retry also filters all 3,
        // valid is still true and the ad keeps an empty list.
        boolean valid = getAdResponse.getAdsDetails() != null && getAdResponse.getAdsDetails().size() > 0;
        if (!valid) {
            errorMessage = StringDecoder.decryptString("");
        } else if (details.size() == 0 && retryCount == 0) {
            // every returned ad was filtered out on the first attempt, so request again
            Logger2.logWithTag(StringDecoder.decryptString(""), 3, StringDecoder.decryptString(""));
            // The retry's loadAd result becomes this call's result.
            return retryRequest();
        }
        return valid;
    }

    private boolean retryRequest() {
        retryCount++;
        return loadAd();
    }

    /**
     * Processes the received Ad before it is delivered to the listener.
     *
     * @param fetchedAd the received ad
     */
    abstract protected void processAd(Ad fetchedAd);

    /**
     * The broadcast carries the ad's hashCode and the success flag and is sent whether or not the
     * load succeeded. Only on success is the ad processed and delivered.
     */
    @Override
    public void onLoadFinished(Boolean success) {
        super.onLoadFinished(success);
        Intent intent = new Intent(StringDecoder.decryptString(""));
        intent.putExtra(StringDecoder.decryptString(""), ad.hashCode());
        intent.putExtra(StringDecoder.decryptString(""), success);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);

        if (!success) {
            return;
        }
        // processAd runs before onReceiveAd so the subclass has prepared the ad before the
        // listener sees it.
        processAd((JsonAd) ad);
        adListener.onReceiveAd(ad);
    }
}
