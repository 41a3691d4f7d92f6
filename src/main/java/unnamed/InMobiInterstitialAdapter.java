/*
 * Loads and shows InMobi interstitials through the mediation layer. initialize reads the app id
 * from manifest meta-data and starts the SDK; each load refreshes GDPR consent and runs a new
 * InMobiInterstitialAd task, kept in the adapter's ad field. The task parses its ticket as the
 * placement id, loads the interstitial, and reports success or a mapped AdError2. prepare shows a
 * ready ad after publishing the task in ActiveAdHolder3.activeAd, and the SDK's display, dismiss
 * and leave-app callbacks go to whatever task that static field holds at the time.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.json.JSONObject;

public class InMobiInterstitialAdapter extends MediationAdapter {

  private static String appId;

  /**
   * Only the latest task is kept; each load replaces it.
   */
  private InMobiInterstitialAd ad;

  private static final String placementKey = StringDecoder.decryptString("");
  private static final String appIdKey = AdManager3.getProviderName() + StringDecoder.decryptString("");

  @Override
  public final void load(Context context, AdConfig2 adConfig,
      AdCallback2 adCallback) {
    LoadParams loadParams = (LoadParams) adConfig;
    LoadListener loadListener = (LoadListener) adCallback;

    // Consent is pushed on every load, not only at init, so a privacy string that changed since
    // startup reaches the SDK before this request.
    InMobiSdk.updateGDPRConsent(buildInitParams());

    ad = new InMobiInterstitialAd(context, loadParams, loadListener);
    ad.execute();
  }

  @Override
  public final void initialize(Context context) {
    super.initialize(context);

    // A NameNotFoundException from loadAppId is caught here, so when the manifest lookup fails
    // InMobiSdk.init is skipped entirely.
    try {
      if (TextUtils.isEmpty(appId)) {
        loadAppId();
      }

      InMobiSdk.init(context, appId, buildInitParams());
    } catch (Throwable ignore) {
    }
  }

  @Override
  public final String getSdkName() {
    return StringDecoder.decryptString("");
  }

  @Override
  public final String getSdkVersion() {
    return StringDecoder.decryptString("");
  }

  @Override
  public final boolean isAvailable() {
    try {
      // True only if the SDK class named by StringDecoder loads; any Throwable yields false.
      if (Class.forName(StringDecoder.decryptString("")) != null) {
        return true;
      }
      return false;
    } catch (Throwable ignore) {
    }
    return false;
  }

  /**
   * Same consent object as the other adapters: one key set to 1, one to AdPrivacyUtils' privacy
   * string; put failures are ignored.
   */
  private static JSONObject buildInitParams() {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put(StringDecoder.decryptString(""), 1);
      jsonObject.put(StringDecoder.decryptString(""), AdPrivacyUtils.getPrivacyString());
    } catch (Exception ignore) {
    }

    return jsonObject;
  }

  /**
   * Unlike the banner adapter, a missing package propagates to initialize instead of being logged
   * here.
   */
  private synchronized void loadAppId()
      throws PackageManager.NameNotFoundException {

    if (TextUtils.isEmpty(appId)) {
      String val = appIdKey;
      appId = AppContext.context.getPackageManager()
          .getApplicationInfo(AppContext.context.getPackageName(), PackageManager.GET_META_DATA)
          .metaData.getString(val);
    }
  }

  /**
   * Load task for one interstitial placement; it also receives display events once prepare has
   * stored it in ActiveAdHolder3.
   */
  static final class InMobiInterstitialAd extends LoadTask<InMobiInterstitial> {

    InMobiInterstitial interstitial;

    public InMobiInterstitialAd(Context context, LoadParams loadParams,
        LoadListener loadListener) {
      super(context, loadParams, loadListener);
    }

    @Override
    public final void startRequest() {
      long placementId;
      try {
        // ticket comes from LoadTask and must be a decimal long; a null or non-numeric value fails
        // the task with INVALID_REQUEST before any SDK object is made.
        placementId = Long.valueOf(ticket);
      } catch (Exception ignore) {
        fail(AdError2.INVALID_REQUEST);
        return;
      }

      interstitial = new InMobiInterstitial(context, placementId, new InMobiInterstitial.InterstitialAdListener2() {
        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
          finishSuccess();
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
          AdError2 adError2;

          // Same status mapping as the banner and native adapters; unlisted codes become
          // OTHER_ERROR.
          switch (inMobiAdRequestStatus.getStatusCode()) {
            case NETWORK_UNREACHABLE:
              adError2 = AdError2.NETWORK_ERROR;
              break;
            case NO_FILL:
              adError2 = AdError2.NO_FILL;
              break;
            case REQUEST_INVALID:
              adError2 = AdError2.INVALID_REQUEST;
              break;
            case REQUEST_PENDING:
              adError2 = AdError2.TOO_FREQUENT;
              break;
            case REQUEST_TIMED_OUT:
              adError2 = AdError2.TIMEOUT;
              break;
            case INTERNAL_ERROR:
              adError2 = AdError2.INTERNAL_ERROR;
              break;
            case SERVER_ERROR:
              adError2 = AdError2.SERVER_ERROR;
              break;
            case AD_ACTIVE:
              adError2 = AdError2.ALREADY_SHOWING;
              break;
            case EARLY_REFRESH_REQUEST:
              adError2 = AdError2.TOO_FREQUENT;
              break;
            case AD_NO_LONGER_AVAILABLE:
              adError2 = AdError2.AD_EXPIRED;
              break;
            case MISSING_REQUIRED_DEPENDENCIES:
              adError2 = AdError2.INTERNAL_ERROR;
              break;
            case REPETITIVE_LOAD:
              adError2 = AdError2.TOO_FREQUENT;
              break;
            case GDPR_COMPLIANCE_ENFORCED:
              adError2 = AdError2.CONSENT_REQUIRED;
              break;
            default:
              adError2 = AdError2.OTHER_ERROR;
          }

          fail(adError2);
        }

        @Override
        public void onAdReceived(InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onAdRewardActionCompleted(InMobiInterstitial ad,
            Map<Object, Object> rewards) {
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial ad) {
          // Display, dismiss and leave-app events go to the task in ActiveAdHolder3, which prepare
          // sets just before show; if another interstitial was shown later, events from this one
          // reach that task instead.
          if (ActiveAdHolder3.activeAd != null) {
            ActiveAdHolder3.activeAd.onDisplayed();
          }
        }

        @Override
        public void onAdWillDisplay(InMobiInterstitial ad) {
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial ad) {
        }

        @Override
        public void onAdDismissed(InMobiInterstitial ad) {
          if (ActiveAdHolder3.activeAd != null) {
            ActiveAdHolder3.activeAd.onDismissed();
          }
        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial ad) {
          if (ActiveAdHolder3.activeAd != null) {
            ActiveAdHolder3.activeAd.onLeftApplication();
          }
        }

        @Override
        public void onAdInteraction(InMobiInterstitial ad,
            Map<Object, Object> params) {
        }
      });

      interstitial.load();
    }

    @Override
    public final boolean canRun() {
      // Ready only after the SDK reports the interstitial loaded; false before startRequest or
      // after an invalid ticket.
      return (interstitial != null) && interstitial.isReady();
    }

    @Override
    public final void prepare() {
      if ((interstitial != null) && interstitial.isReady()) {
        try {
          // Set before show so display callbacks, even ones arriving during show, find this task.
          // Exceptions from show are ignored and leave activeAd pointing at this task.
          ActiveAdHolder3.activeAd = this;
          interstitial.show();
        } catch (Exception ignore) {
        }
      }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final LoadTask copy() {
      // Returns the same instance, so a copy shares the interstitial and all its state.
      return this;
    }
  }
}
