/*
 * Tells the analytics about the app through the AbstractAppInfo getters. Labels, the package name
 * and the version are read from the package manager using the context AnalyticsCore holds, while
 * ids, keys, tokens and flags are forwarded to inherited values or other config holders. The
 * context is looked up on each call, so these getters expect AnalyticsCore.init to have stored it
 * first.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/** What this app tells its analytics about itself: ids, keys and tokens from its config, the rest from its package. */
public final class AnalyticsAppInfo extends AbstractAppInfo {

    public AnalyticsAppInfo() {
    }

    private static Context context() {
        // Read on every call rather than cached, so the getters always use the context
        // AnalyticsCore currently holds.
        return AnalyticsCore.getContext();
    }

    @Override
    public String getAppName() {
        Context context = context();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    @Override
    public String getChannel() {
        return SdkInfo.getChannel();
    }

    @Override
    public String getDescription() {
        Context context = context();
        CharSequence description = context.getApplicationInfo().loadDescription(context.getPackageManager());
        // An app with no description gives an empty string instead of null.
        return description == null ? "" : description.toString();
    }

    @Override
    public int getLevel() {
        // The device's API level, not a value from the app's config.
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getName() {
        return context().getPackageName();
    }

    @Override
    public String getRegion() {
        // Country code of the device's default locale, which can be empty when the locale has no
        // country.
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getSecret() {
        return getAppKey();
    }

    @Override
    public int getStatus() {
        // Always the ordinal of OPENED, whatever the module's actual state.
        return ModuleStatus.State.OPENED.ordinal();
    }

    @Override
    public List<String> getTags() {
        return getTrackedKeys();
    }

    @Override
    public String getTitle() {
        return getAppName();
    }

    @Override
    public String getToken() {
        return getAppToken();
    }

    @Override
    public String getUrl() {
        String url = AppConfig.getInstance(context()).getProperty(AppConfig.keyAnalyticsUrl);
        // A configured URL wins; an empty or missing one falls back to AppInfoConfig's report URL.
        return TextUtils.isEmpty(url) ? AppInfoConfig.getReportUrl() : url;
    }

    @Override
    public int getVersionCode() {
        return SdkVersion.getVersionCode(context());
    }

    @Override
    public String getVersionName() {
        Context context = context();
        try {
            // Looks up this app's own package; if the lookup fails, the version name is reported
            // as an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public boolean isDebug() {
        return AnalyticsCore.isDebug();
    }

    @Override
    public boolean isEnabled() {
        return FeatureFlags2.isFeatureEnabled();
    }

    @Override
    public boolean isPrimary() {
        return isPrimaryMode();
    }

    @Override
    public boolean isReady() {
        return SdkInfo.isReady();
    }
}
