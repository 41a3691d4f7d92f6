/*
 * Runs a rewarded video ad either through the remote service reached via serviceConnection or
 * through a local RewardedVideoAdWrapper kept in session. show stores the ad, its id and the cache
 * flag, then sends the request or binds first with pendingBind set. requestReward sends code 2001
 * with a timeout or calls the wrapper's showAd. The service's replies come back through
 * handleMessage, which moves the lifecycle state, stores expiry and reward amount, and calls
 * adHolder.listener. Once session is set by onDisconnect or requestReward it is never cleared
 * here, so later calls that check it keep using the local path.
 */
package com.facebook.ads.internal.controller;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdExtendedListener;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.util.TimeUtils;
import com.facebook.ads.internal.errorreporting.ErrorCategory;
import com.facebook.ads.internal.errorreporting.ErrorReporter;

import unnamed.StringDecoder;

public class RewardedVideoAdController extends BaseAdController {

    /**
     * Shared ad state: createMessage reads it for each request, and service replies update its
     * expiry, reward amount and ad.
     */
    private final AdHolder adHolder;
    private RewardedVideoAdWrapper session;

    public RewardedVideoAdController(AdHolder adHolder) {
        super(adHolder.context);
        this.adHolder = adHolder;
    }

    @Override
    Message createMessage() {
        // Code 2000 carries the full request, including the reward data and the global settings
        // bundle, so the service needs no earlier state.
        Message message = Message.obtain(null, 2000);
        message.getData().putString(StringDecoder.decryptString(""), adHolder.placementId);
        message.getData().putString(StringDecoder.decryptString(""), sessionId);
        message.getData().putString(StringDecoder.decryptString(""), adHolder.adId);
        message.getData().putString(StringDecoder.decryptString(""), adHolder.adMarkup);
        message.getData().putBoolean(StringDecoder.decryptString(""), adHolder.useCache);
        message.getData().putSerializable(StringDecoder.decryptString(""), adHolder.rewardData);
        message.getData().putBundle(StringDecoder.decryptString(""), AdInternalSettings.settingsBundle);
        return message;
    }

    @Override
    public void handleMessage(Message msg) {
        RewardedVideoAd ad = adHolder.getAd();
        // If the ad has already been cleared, the reply is reported as MISSING_AD and neither
        // switch runs.
        if (ad == null) {
            ErrorReporter.report(context, StringDecoder.decryptString(""),
                    ErrorCategory.MISSING_AD,
                    new Exception(StringDecoder.decryptString("")));
            return;
        }
        switch (msg.what) {
            case 2100:
                // The ad is cleared at the end of this case, but the local variable still holds
                // it, so onAdLoaded in the second switch gets the ad.
                adapter.transition(AdLifecycle.State.COMPLETED);
                Bundle bundle = msg.getData().getBundle(StringDecoder.decryptString(""));
                if (bundle != null) {
                    // expirationTime stays 0 when the key is absent, which hasExpired treats as
                    // never expiring.
                    adHolder.expirationTime = bundle.getLong(StringDecoder.decryptString(""));
                    adHolder.rewardAmount = bundle.getInt(StringDecoder.decryptString(""));
                } else {
                    ErrorReporter.report(context,
                            StringDecoder.decryptString(""),
                            ErrorCategory.MISSING_BUNDLE,
                            new Exception(StringDecoder.decryptString("") + msg));
                }
                adHolder.setAd(null);
                break;
            case 2106:
                // 2106 also reaches the second switch, which calls the extended listener's
                // activity-destroyed callback.
                adapter.transition(AdLifecycle.State.DESTROYED);
                if (serviceConnection.bound) {
                    releaseRemoteAd();
                }
                adHolder.setAd(null);
                break;
            case 2010:
                serviceConnection.log(StringDecoder.decryptString(""));
                break;
            case 2011:
                serviceConnection.log(StringDecoder.decryptString(""));
                break;
            case 2103:
            // Both error codes return at the end of this case, so they never reach the second
            // switch, and the listener gets onError here or the message is logged when there is no
            // listener.
            case 10:
                // Inform the SDK client of an error.
                adapter.transition(AdLifecycle.State.ERROR);
                if (serviceConnection.bound) {
                    releaseRemoteAd();
                }
                bundle = msg.getData().getBundle(StringDecoder.decryptString(""));
                if (bundle != null) {
                    int adErrorCode = bundle.getInt(StringDecoder.decryptString(""));
                    String adErrorMessage = bundle.getString(StringDecoder.decryptString(""));
                    if (adHolder.listener != null) {
                        adHolder.listener.onError(ad, new AdError(adErrorCode, adErrorMessage));
                    } else {
                        Log.e(StringDecoder.decryptString(""), adErrorMessage);
                    }
                } else {
                    ErrorReporter.report(context,
                            StringDecoder.decryptString(""),
                            ErrorCategory.MISSING_BUNDLE,
                            new Exception(StringDecoder.decryptString("") + msg));
                }
                adHolder.setAd(null);
                return;
            default:
                break;
        }
        // Without a listener the state changes above still apply, and only the callbacks are
        // skipped.
        if (adHolder.listener == null) {
            return;
        }
        switch (msg.what) {
            case 2100:
                adHolder.listener.onAdLoaded(ad);
                break;
            case 2104:
                adHolder.listener.onAdClicked(ad);
                break;
            case 2105:
                adHolder.listener.onLoggingImpression(ad);
                break;
            case 2107:
                adHolder.listener.onRewardedVideoCompleted();
                break;
            case 2109:
                // The server reward callbacks fire only for listeners that implement
                // S2SRewardedVideoAdListener, and others skip them silently.
                if (adHolder.listener instanceof S2SRewardedVideoAdListener) {
                    ((S2SRewardedVideoAdListener) adHolder.listener).onRewardServerFailed();
                }
                break;
            case 2108:
                if (adHolder.listener instanceof S2SRewardedVideoAdListener) {
                    ((S2SRewardedVideoAdListener) adHolder.listener).onRewardServerSuccess();
                }
                break;
            case 2106:
                if (adHolder.listener instanceof RewardedVideoAdExtendedListener) {
                    ((RewardedVideoAdExtendedListener) adHolder.listener)
                            .onRewardedVideoActivityDestroyed();
                }
                break;
            case 2110:
                adHolder.listener.onRewardedVideoClosed();
                break;
            default:
                break;
        }
    }

    public void setReward(RewardData rewardData) {
        adHolder.rewardData = rewardData;
        // With neither a service nor a wrapper, the reward is only kept in adHolder, and
        // createMessage sends it with the next 2000 request.
        if (serviceConnection.bound) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decryptString(""), rewardData);
            sendMessage(2003, bundle);
        } else if (session != null) {
            session.setRewardData(rewardData);
        }
    }

    private void releaseRemoteAd() {
        // Code 2002 goes out while the messenger is still usable, and disconnect then sends code 2
        // and unbinds.
        sendMessage(2002, null);
        serviceConnection.disconnect();
        adHolder.setAd(null);
    }

    public void show(RewardedVideoAd rewardedVideoAd, String uniqueId, boolean cachedOnly) {

        // Check for missing dependencies
        com.facebook.ads.internal.protocol.a dependencyError = com.facebook.ads.internal.b.e.a(context,
                0,
                1);
        if (dependencyError != null) {
            sendError(10,
                    AdErrorType.MISSING_DEPENDENCIES_ERROR, dependencyError.b());
            return;
        }

        // A true result from transition ends the call before the ad is stored or anything is sent.
        if (adapter.transition(AdLifecycle.State.SHOWING, StringDecoder.decryptString(""))) {
            return;
        }
        adHolder.setAd(rewardedVideoAd);
        if (session != null) {
            session.loadAd(uniqueId, cachedOnly);
        } else {
            adHolder.adId = uniqueId;
            adHolder.useCache = cachedOnly;

            // When canShowAd is false, binding is skipped and the local fallback in onDisconnect
            // starts at once.
            if (canShowAd(adHolder.context)) {
                if (serviceConnection.bound) {
                    sendToService();
                } else {
                    // Set before connect so the request goes out from onServiceConnected, and if
                    // binding fails, connect calls onDisconnect instead.
                    serviceConnection.pendingBind = true;
                    serviceConnection.connect();
                }
            } else {
                onDisconnect();
            }
        }
    }

    public boolean requestReward(RewardedVideoAd rewardedVideoAd, int timeout) {
        if (adapter.transition(AdLifecycle.State.REQUESTING, StringDecoder.decryptString(""))) {
            return false;
        }
        adHolder.setAd(rewardedVideoAd);
        // Returns true only when the request went to the bound service or the existing wrapper's
        // showAd returned true.
        if (serviceConnection.bound) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decryptString(""), timeout);
            sendMessage(2001, bundle);
            return true;
        } else if (session != null) {
            return session.showAd(timeout);
        } else {
            // On the first call with no service and no wrapper, a wrapper is created and asked to
            // show, but the call still returns false whatever showAd yields.
            session = new RewardedVideoAdWrapper(adHolder, this, sessionId);
            session.showAd(timeout);
            return false;
        }
    }

    @Override
    public void onDisconnect() {
        // A new wrapper replaces any earlier one without destroying it, and it loads with the adId
        // and useCache stored by show.
        session = new RewardedVideoAdWrapper(adHolder, this, sessionId);
        session.loadAd(adHolder.adId, adHolder.useCache);
    }

    @Override
    public void release() {
        if (serviceConnection.bound) {
            releaseRemoteAd();
        }
        if (session != null) {
            session.destroy();
        }
        // The state becomes RELEASED whether or not a service or wrapper was active.
        adapter.transition(AdLifecycle.State.RELEASED);
    }

    public boolean isCompleted() {
        if (session != null) {
            return session.isLoaded();
        } else {
            // Without a wrapper, the ad counts as completed only after a 2100 reply set COMPLETED.
            return adapter.state == AdLifecycle.State.COMPLETED;
        }
    }

    public boolean hasExpired() {
        if (session != null) {
            return session.isAdInvalidated();
        } else {
            // Expired only when an expiry was received and has passed: with expirationTime 5000, a
            // current time of 5001 is expired and 5000 is not.
            return (adHolder.expirationTime > 0 &&
                    TimeUtils.getCurrentTime() > adHolder.expirationTime);
        }
    }

}
