/*
 * Builds and holds the controller that a hosting Activity hands its ad display to. The static
 * factory picks a concrete subclass from the placement and a few feature checks. It then fills
 * that subclass from the launching Intent: tracking URL arrays, per-position flag arrays, ad HTML
 * looked up in the ad cache, the serialized ad and its information config. The host forwards its
 * lifecycle callbacks. onCreate registers a local broadcast receiver that finishes the activity
 * and onDestroy unregisters it, so onCreate must run first. Subclasses implement show and read the
 * stored data through the protected getters.
 */
package com.startapp.android.publish.ads.inapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.splash.SplashAdActivity;
import com.startapp.android.publish.ads.video.VideoAdActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.AdsConstants;
import com.startapp.android.publish.adsCommon.Utils.DeviceUtils;
import com.startapp.android.publish.adsCommon.adinformation.AdInformation;
import com.startapp.android.publish.adsCommon.adinformation.AdInformationConfig;
import com.startapp.android.publish.cache.AdCacheManager;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.android.publish.inappbrowser.InAppBrowserActivity;
import com.startapp.common.LocalBroadcaster;
import com.startapp.common.device.Logger2;

import unnamed.StringDecoder;

public abstract class AdActivityBase {
    protected AdInformation adInformationView = null;
    private Activity activity;
    private Intent intent;
    private String tag;
    private String[] packageNames;

    public abstract void show();

    private String[] templateUrls;
    private String[] clickUrls;
    private String[] impressionUrls;
    private String adHtml;
    /**
     * Per-position switch that subclasses read as whether a click goes to the external browser
     * path; the factory replaces a missing array with a single true entry.
     */
    private boolean[] flags;
    private String sessionId;
    protected AdPreferences.Placement placement;
    private AdInformationConfig adInformation;
    private Ad ad;
    private Long displayDelay;
    /**
     * Optional per-position values that may themselves be null; getBooleanFlag maps absent
     * positions to null as well.
     */
    private Boolean[] booleanFlags = null;
    private boolean isActive;
    /**
     * Set through markCloseRequested; WebAdActivity reads it while building its WebView, so it
     * only has an effect if set before show.
     */
    protected boolean closeRequested = false;
    /**
     * Starts as one true entry; isFlagEnabled treats any position outside the array as enabled.
     */
    private boolean[] enabledFlags = new boolean[]{true};


    /**
     * Closes the ad when the close broadcast arrives.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishActivity();
        }
    };

    /**
     * Returns null when the chosen handler is gated off by a feature check, or for the browser
     * placements when the Intent has no data URI; otherwise it reads every field from Intent
     * extras before returning.
     */
    public static AdActivityBase create(Activity activity,
                                        Intent intent,
                                        AdPreferences.Placement placement) {
        AdActivityBase adActivity = null;
        // Example: INAPP_OVERLAY with isFeatureEnabled(4L) true and the first boolean extra true
        // gives VideoAdActivity; if that check fails, the second boolean extra chooses between
        // AlternativeOverlayAdActivity and OverlayAdActivity.
        switch (placement) {
            case INAPP_SPLASH:
                if (DeviceUtils.isFeatureEnabled(8L)) {
                    adActivity = new SplashAdActivity();
                }
                break;
            case INAPP_OFFER_WALL:
                if (DeviceUtils.isFeatureEnabled(128L) || DeviceUtils.isFeatureEnabled(64L)) {
                    adActivity = new OfferWallAdActivity();
                }
                break;
            case INAPP_RETURN:
            case INAPP_OVERLAY:
                if (DeviceUtils.isFeatureEnabled(4L) &&
                        intent.getBooleanExtra(StringDecoder.decryptString(""), false)) {
                    adActivity = new VideoAdActivity();
                } else if (intent.getBooleanExtra(StringDecoder.decryptString(""), false)) {
                    adActivity = new AlternativeOverlayAdActivity();
                } else {
                    adActivity = new OverlayAdActivity();
                }
                break;
            case INAPP_FULL_SCREEN:
            case INAPP_BROWSER:
                if (DeviceUtils.isFeatureEnabled(256L)) {
                    Uri uri = intent.getData();
                    if (uri == null) {
                        // The browser controller takes the URL in its constructor, so without a
                        // data URI none can be built and the caller gets null.
                        return null;
                    }
                    String url = uri.toString();
                    adActivity = new InAppBrowserActivity(url);
                }
                break;
            default:
                // Placements not listed fall back to DefaultAdActivity without any feature check.
                adActivity = new DefaultAdActivity();
                break;
        }
        // No handler is available for this placement
        if (adActivity == null) {
            return null;
        }
        adActivity.setIntent(intent);
        adActivity.setActivity(activity);
        adActivity.setTag(intent.getStringExtra(StringDecoder.decryptString("")));
        adActivity.setPackageNames(intent.getStringArrayExtra(StringDecoder.decryptString("")));
        adActivity.setClickUrls(intent.getStringArrayExtra(StringDecoder.decryptString("")));
        adActivity.setImpressionUrls(intent.getStringArrayExtra(StringDecoder.decryptString("")));
        adActivity.setTemplateUrls(intent.getStringArrayExtra(StringDecoder.decryptString("")));
        adActivity.setFlags(intent.getBooleanArrayExtra(StringDecoder.decryptString("")));
        adActivity.setEnabledFlags(intent.getBooleanArrayExtra(StringDecoder.decryptString("")));
        // closeKey is a key into AdCacheManager, not the HTML itself; when the extra is absent,
        // adHtml stays null.
        String closeKey = intent.getStringExtra(StringDecoder.decryptString(""));
        if (closeKey != null) {
            // AdsConstants.OVERRIDE_NETWORK selects getStoredHtml instead of getHtml for the same
            // key.
            if (AdsConstants.OVERRIDE_NETWORK) {
                adActivity.setAdHtml(AdCacheManager.getInstance().getStoredHtml(closeKey));
            } else {
                adActivity.setAdHtml(AdCacheManager.getInstance().getHtml(closeKey));
            }
        }
        adActivity.setActive(intent.getBooleanExtra(StringDecoder.decryptString(""), false));
        adActivity.setAdInformation((AdInformationConfig) intent.getSerializableExtra(StringDecoder.decryptString("")));
        adActivity.setSessionId(intent.getStringExtra(StringDecoder.decryptString("")));
        adActivity.setPlacement(placement);
        adActivity.setTemplateUrls(intent
                .getStringArrayExtra(StringDecoder.decryptString("")));
        // Null arrays are replaced only after the extras are read, so subclasses can index flags
        // and enabledFlags without a null check.
        if (adActivity.getFlags() == null) {
            adActivity.setFlags(new boolean[]{true});
        }
        if (adActivity.getEnabledFlags() == null) {
            adActivity.setEnabledFlags(new boolean[]{true});
        }
        adActivity.setAd((Ad) intent.getSerializableExtra(StringDecoder.decryptString("")));
        // -1 marks an absent extra and leaves displayDelay null, so
        // WebAdActivity.getImpressionDelayMillis falls back to the metadata delay.
        long displayDelay = intent.getLongExtra(StringDecoder.decryptString(""), -1);
        if (displayDelay != -1) {
            adActivity.setDisplayDelay(displayDelay);
        }
        adActivity.setBooleanFlags((Boolean[]) intent.getSerializableExtra(StringDecoder.decryptString("")));
        Logger2.logWithTag(StringDecoder.decryptString(""), 3, StringDecoder.decryptString("") + adActivity.getPlacement() +  StringDecoder.decryptString(""));
        return adActivity;
    }

    private void setTemplateUrls(String[] templateUrls) {
        this.templateUrls = templateUrls;
    }

    private void setIntent(Intent intent) {
        this.intent = intent;
    }

    private void setPlacement(AdPreferences.Placement placement) {
        this.placement = placement;
    }

    private void setActive(boolean val) {
        this.isActive = val;
    }

    private void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Intent getIntent() {
        return intent;
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void setAdInformation(AdInformationConfig adInformation){
        this.adInformation = adInformation;
    }

    public Activity getActivity() {
        return activity;
    }

    public void markCloseRequested() {
        closeRequested = true;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    private void setPackageNames(String[] packageNames) {
        this.packageNames = packageNames;
    }

    private void setClickUrls(String[] clickUrls) {
        this.clickUrls = clickUrls;
    }

    private void setImpressionUrls(String[] impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    protected void setAdHtml(String adHtml) {
        this.adHtml = adHtml;
    }

    protected void setFlags(boolean[] openInBrowser) {
        this.flags = openInBrowser;
    }

    protected boolean[] getFlags() {
        return flags;
    }

    protected void setEnabledFlags(boolean[] enabledFlags) {
        this.enabledFlags = enabledFlags;
    }

    public boolean[] getEnabledFlags() {
        return enabledFlags;
    }


    /**
     * @param adPosition - required position
     * @return the flag at the given position, or true if the index is out of bounds
     */
    protected boolean isFlagEnabled(int adPosition) {
        // Example: with enabledFlags {false}, position 0 gives false, while positions 1 and -1
        // give true.
        if ((enabledFlags == null) || (enabledFlags.length <= adPosition) || (adPosition < 0)) {
            return true;
        }
        return enabledFlags[adPosition];
    }

    protected String getAdHtml() {
        return adHtml;
    }

    protected String getTag() {
        return tag;
    }

    protected String[] getPackageNames() {
        return packageNames;
    }

    protected String[] getClickUrls() {
        return clickUrls;
    }

    protected String[] getImpressionUrls() {
        return impressionUrls;
    }

    protected AdPreferences.Placement getPlacement() {
        return placement;
    }

    protected String[] getTemplateUrls() {
        return templateUrls;
    }

    protected AdInformationConfig getAdInformation() {
        return adInformation;
    }

    protected String getSessionId() {
        return sessionId;
    }

    /**
     * Adds the ad information view to the given layout.
     * @param relativeLayout
     */
    protected void attachAdInformation(RelativeLayout relativeLayout) {
        // Uses the placement and config set by the factory; the view is kept in adInformationView
        // so subclasses can dismiss it or register it with viewability tracking.
        adInformationView = new AdInformation(getActivity(),
                AdInformation.Style.STANDARD,
                getPlacement(),
                getAdInformation());
        adInformationView.attach(relativeLayout);
    }


    public Long getDisplayDelay() {
        return displayDelay;
    }

    private void setDisplayDelay(Long displayDelay) {
        this.displayDelay = displayDelay;
    }

    /**
     * Lifecycle and input hooks are no-ops here; subclasses override the ones they need.
     */
    public void onResume() {}

    public void onConfigurationChanged(Configuration config) {}

    public boolean onBackPressed() {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * @param index - position in the array of flags
     * @return flag by index, null if index out of bounds or not set
     */
    public Boolean getBooleanFlag(int index) {
        // Example: with booleanFlags {true, null}, index 1 and index 2 both return null, so
        // callers cannot tell an unset entry from a missing one.
        if ((booleanFlags == null) || (index < 0) || (index >= booleanFlags.length)) {
            return null;
        }
        return booleanFlags[index];
    }

    public void setBooleanFlags(Boolean[] booleanFlags) {
        this.booleanFlags = booleanFlags;
    }

    public void finishActivity() {
        // Posting through runOnUiThread lets callers on any thread, such as the receiver or
        // JavaScript callbacks, request the close.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        });
    }

    public void sendBroadcastIntent() {
        // Sends an action-only intent with no extras through LocalBroadcaster.
        Intent intent = new Intent(StringDecoder.decryptString(""));
        LocalBroadcaster.getInstance(getActivity())
                .sendBroadcast(intent);
    }

    public void onPause() {
        // Leaving the foreground ends the ad by default; WebAdActivity overrides this and finishes
        // only for one tag value.
        finishActivity();
    }

    public void onDestroy() {
        // Setting the field to null afterwards makes a repeated onDestroy skip the unregister.
        if (receiver != null) {
            LocalBroadcaster.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        // Release the receiver
        receiver = null;
    }

    public void onSaveInstanceState(Bundle state) {}

    public void onRestoreInstanceState(Bundle state) {}

    public void onCreate(Bundle savedInstanceState) {
        // Register for receiving broadcast intents
        LocalBroadcaster.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(StringDecoder.decryptString("")));
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }
}
