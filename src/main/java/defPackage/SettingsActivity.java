/*
 * Builds the settings screen. onCreate binds each row to this activity's onClick and, for toggle
 * rows, seeds the checked state from AppSettings2, Preferences or PushManager before attaching a
 * nested listener that writes changes back and, for most rows, logs them through Analytics.
 * onClick routes by view id: toggle rows compute the inverted value and pass it to the row's
 * setChecked, and the other rows open activities, web links or a dialog. onResume refreshes the
 * summaries and states that can change while the screen is hidden, and initContent and
 * releaseResources preload and show an ad unless the launching intent's action is ACTION_LAUNCH.
 */
package defPackage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AdPreloader;
import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.AppUtils;
import unnamed.ChannelUtils;
import unnamed.CloudApi;
import unnamed.DialogManager;
import unnamed.EditTextHelper;
import unnamed.FeedbackDialogFragment;
import unnamed.FileUtils2;
import unnamed.LogHelper;
import unnamed.NetworkStateProvider;
import unnamed.NetworkUtils;
import unnamed.Preferences;
import unnamed.ProfileLauncher;
import unnamed.PushManager;
import unnamed.RemotePrefs;
import unnamed.SdkInfo;
import unnamed.ServerChannelProvider;
import unnamed.StringDecoder;
import unnamed.ThemedActivity;
import unnamed.WebLauncher;

public class SettingsActivity extends ThemedActivity implements View.OnClickListener {

    private static final String TAG_PREFIX = StringDecoder.decryptString("");
    public static final String EXTRA_KEY_B = StringDecoder.decryptString("");
    /**
     * Intent action compared in initContent and releaseResources; a launch with this action skips
     * both the ad preload and the ad show.
     */
    public static final String ACTION_LAUNCH = StringDecoder.decryptString("");
    /**
     * Boolean extra read into openedFromShortcut at the end of onCreate, defaulting to false when
     * the intent does not carry it.
     */
    public static final String EXTRA_FROM_SHORTCUT = StringDecoder.decryptString("");
    /**
     * Gates the network-state analytics event in onResume, which clears it on each resume, so one
     * setting yields at most one event.
     */
    private boolean needsRecheck;
    private ScrollView scrollView;
    /**
     * Row fields are assigned in onCreate and then used by onClick and onResume, which therefore
     * rely on onCreate having run first.
     */
    private SwitchItem userItem;
    private SwitchItem devItem;
    private SwitchItem pushItem;
    private SwitchItem wifiItem;
    private SwitchItem versionItem;
    private SwitchItem cacheItem;
    private SwitchItem syncItem;
    private SwitchItem analyticsItem;
    private SwitchItem crashItem;
    private SwitchItem locationItem;
    private SwitchItem adItem;
    private SwitchItem feedbackItem;
    private SwitchItem firstCell;
    private SwitchItem loginItem;
    private SwitchItem logoutItem;
    private SwitchItem aboutItem;
    private SwitchItem debugItem;
    private SwitchItem autoLoginItem;
    private SwitchItem personalItem;

    private boolean openedFromShortcut;
    /**
     * Tap state for the view with id 2131231421: the number of taps so far and the time of the
     * first, both set in that onClick case.
     */
    private int clickCount;
    private long firstClickTime;

    /**
     * Starts with no taps recorded and no shortcut flag; these match Java's default field values.
     */
    public SettingsActivity() {
        openedFromShortcut = false;
        clickCount = 0;
        firstClickTime = 0L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or each lookup returns null.
        setContentView(2131427369);


        // The back button is a child of the title bar, so it is found through the TitleBar view;
        // its id matches the first case of onClick, which finishes the activity.
        View backButton = ((TitleBar)findViewById(2131231561)).findViewById(2131230860);
        backButton.setOnClickListener(this);

        // The vibrate flag picks the styling path: true paints the layout and both text views with
        // fixed colors through styleTextView; false hands the same two text views to
        // EditTextHelper and registers this activity as a listener on the layout.
        if (AppSettings2.getInstance().vibrate) {
            View settingsLayout = findViewById(2131230928);
            int color = appContext.getResources().getColor(2131034312);
            settingsLayout.setBackgroundColor(color);

            TextView siteTv = (TextView)findViewById(2131230866);
            TextView vCodeTv = (TextView)findViewById(2131231421);

            styleTextView(siteTv);
            styleTextView(vCodeTv);
        } else {
            EditTextHelper helper = EditTextHelper.getInstance(appContext);
            View settingsLayout = findViewById(2131230928);

            helper.attachListener(settingsLayout, this);
            EditTextHelper.getInstance(appContext).applyStyle((TextView)findViewById(2131230866));
            EditTextHelper.getInstance(appContext).applyStyle((TextView)findViewById(2131231421));
        }

        loginItem = (SwitchItem)findViewById(2131231323);
        firstCell = (SwitchItem)findViewById(2131231326);
        logoutItem = (SwitchItem)findViewById(2131231650);


        // isAppActive decides which account rows appear: when true only loginItem is shown and it
        // opens PrivacyActivity; otherwise firstCell and logoutItem are shown, and both open web
        // links chosen in onClick. Hidden rows get no click listener.
        if (AppUtils.isAppActive()) {
            loginItem.setVisibility(View.VISIBLE);
            loginItem.setOnClickListener(this);
            firstCell.setVisibility(View.GONE);
            logoutItem.setVisibility(View.GONE);
        } else {
            loginItem.setVisibility(View.GONE);
            firstCell.setVisibility(View.VISIBLE);
            firstCell.setOnClickListener(this);
            logoutItem.setVisibility(View.VISIBLE);
            logoutItem.setOnClickListener(this);
        }

        scrollView = (ScrollView)findViewById(2131231432);
        userItem = (SwitchItem)findViewById(2131231433);
        userItem.setOnClickListener(this);
        devItem = (SwitchItem)findViewById(2131231434);

        // devItem becomes visible and clickable only when both ChannelUtils checks pass; otherwise
        // it keeps the visibility given by the layout and has no click listener.
        if (ChannelUtils.isSupported(this) && ChannelUtils.isComponentResolvable(appContext)) {
            devItem.setVisibility(View.VISIBLE);
            devItem.setOnClickListener(this);
        }

        pushItem = (SwitchItem)findViewById(2131231430);
        pushItem.setOnClickListener(this);
        // pushItem mirrors AppSettings2.soundEnabled; the checked state is set before
        // SoundSwitchListener is attached.
        pushItem.setChecked(AppSettings2.getInstance().soundEnabled);
        pushItem.setOnCheckedChangeListener(new SoundSwitchListener(this));

        personalItem = (SwitchItem)findViewById(2131231423);
        personalItem.setOnClickListener(this);
        personalItem.setChecked(AppSettings2.getInstance().soundEnabled);
        personalItem.setOnCheckedChangeListener(new TipsSwitchListener(this));

        // personalItem ends up showing showTips, and this last setChecked runs after
        // TipsSwitchListener is already attached.
        personalItem.setChecked(AppSettings2.getInstance().showTips);
        wifiItem = (SwitchItem)findViewById(2131231425);
        wifiItem.setOnClickListener(this);

        versionItem = (SwitchItem)findViewById(2131231424);
        versionItem.setOnClickListener(this);

        // The version summary is two string resources joined by a decoded separator, then prefixed
        // by another decoded string.
        String version = getString(2131558466) + StringDecoder.decryptString("") + getString(2131558455);
        String summary = StringDecoder.decryptString("") + version;

        versionItem.setSummary(summary);
        cacheItem = (SwitchItem)findViewById(2131231417);
        cacheItem.setOnClickListener(this);

        syncItem = (SwitchItem)findViewById(2131231431);
        syncItem.setOnClickListener(this);
        // syncItem mirrors AppSettings2.wifiOnly; onResume applies it again so a change made while
        // the screen was hidden shows on return.
        syncItem.setChecked(AppSettings2.getInstance().wifiOnly);
        syncItem.setOnCheckedChangeListener(new WifiOnlySwitchListener(this));

        // The version-code text view, styled above, also sends its taps to onClick, where they are
        // counted.
        findViewById(2131231421).setOnClickListener(this);

        analyticsItem = (SwitchItem)findViewById(2131231426);
        analyticsItem.setOnClickListener(this);
        // This switch has no AppSettings2 field; its state lives only in Preferences and reads as
        // true when nothing is stored.
        analyticsItem.setChecked(Preferences.getBoolean2(appContext, StringDecoder.decryptString(""),  true));

        analyticsItem.setOnCheckedChangeListener(new AnalyticsSwitchListener(this));


        crashItem = (SwitchItem)findViewById(2131231427);
        crashItem.setOnClickListener(this);
        // crashItem drives AppSettings2.sessionDone, which SessionDoneSwitchListener changes
        // through setSessionDone.
        crashItem.setChecked(AppSettings2.getInstance().sessionDone);
        crashItem.setOnCheckedChangeListener(new SessionDoneSwitchListener(this));


        locationItem = (SwitchItem)findViewById(2131231419);
        locationItem.setOnClickListener(this);
        // locationItem drives AppSettings2.keepScreenOn.
        locationItem.setChecked(AppSettings2.getInstance().keepScreenOn);
        locationItem.setOnCheckedChangeListener(new KeepScreenOnSwitchListener(this));

        adItem = (SwitchItem)findViewById(2131231416);
        adItem.setOnClickListener(this);
        // adItem writes through AppSettings2.setAdEnabled, which also receives the activity's
        // context.
        adItem.setChecked(AppSettings2.getInstance().adEnabled);
        adItem.setOnCheckedChangeListener(new AdSwitchListener(this));


        autoLoginItem = (SwitchItem)findViewById(2131231422);
        autoLoginItem.setOnClickListener(this);
        // autoLoginItem reflects PushManager's enabled state rather than an AppSettings2 field;
        // PushSwitchListener writes changes through RemotePrefs.
        autoLoginItem.setChecked(PushManager.getInstance(appContext).isEnabled());


        autoLoginItem.setOnCheckedChangeListener(new PushSwitchListener(this));

        feedbackItem = (SwitchItem)findViewById(2131230785);
        feedbackItem.setOnClickListener(this);

        aboutItem = (SwitchItem)findViewById(2131230786);
        aboutItem.setOnClickListener(this);
        debugItem = (SwitchItem)findViewById(2131231428);
        debugItem.setOnClickListener(this);
        // debugItem is hidden here but keeps its click listener; its onClick case shows the SDK
        // version in a dialog.
        debugItem.setVisibility(View.GONE);
        // These two plain views are handled in onClick: this one opens the app store page, and the
        // next one opens WebViewActivity.
        findViewById(2131231420).setOnClickListener(this);

        findViewById(2131231418).setOnClickListener(this);

        // retrieve extra params
        openedFromShortcut = getIntent().getBooleanExtra(EXTRA_FROM_SHORTCUT, false);
        EditTextHelper.getInstance(appContext).attachTo(this);
    }

    @Override
    public final void initContent() {
        Intent intent = getIntent();
        // adsLoaded starts at 1 and drops to 0 only when an intent exists and its action equals
        // ACTION_LAUNCH; a null intent or a null action leaves it at 1, because equals on the
        // constant returns false for null.
        int adsLoaded = 1;
        if (intent != null) {
            String intentAction = intent.getAction();
            if (ACTION_LAUNCH.equals(intentAction)) {
                adsLoaded = 0;
            }
        }

        if (adsLoaded != 0) {
            AdPreloader.getInstance(this).loadAd(10);
        }

    }

    /**
     * Uses the same ACTION_LAUNCH check as initContent, so the ad shown with argument 10 is the
     * one that loadAd(10) preloaded; a launch with that action neither loads nor shows it.
     */
    @Override
    public final void releaseResources() {
        Intent intent = getIntent();
        int adsLoaded = 1;
        if (intent != null) {
            String intentAction = intent.getAction();
            if (ACTION_LAUNCH.equals(intentAction)) {
                adsLoaded = 0;
            }
        }

        if (adsLoaded != 0) {

            LogHelper.log(StringDecoder.decryptString(""));
            AdPreloader.getInstance(this).showAd(10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // userItem's summary is recomputed on each resume, so a code changed while another screen
        // was in front shows on return.
        String summary = ServerChannelProvider.getInstance(appContext).getCode(appContext);
        userItem.setSummary(summary);
        // versionItem is active only when the remote flag is true; a missing value counts as
        // false.
        boolean status = RemotePrefs.getBoolean3(appContext, StringDecoder.decryptString(""), StringDecoder.decryptString(""), false);
        if (status) {
            versionItem.setActive(true);
        } else {
            versionItem.setActive(false);
        }

        syncItem.setChecked(AppSettings2.getInstance().wifiOnly);
        if (needsRecheck) {
            // The network event is logged only on API level 24 or later, with one of two parameter
            // sets depending on whether NetworkUtils reports a connection.
            if (Build.VERSION.SDK_INT >= 24) {
                if (NetworkUtils.isConnected(appContext)) {
                    Analytics.logEventWithParams(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                } else {
                    Analytics.logEventWithParams(StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                }
            }
        }

        needsRecheck = false;
        // The storage summary is recomputed on each resume, so changes made while another screen
        // was in front show here.
        cacheItem.setSummary(FileUtils2.getStorageSummary(appContext));
    }

    /**
     * Used only on the vibrate path of onCreate; the background uses the same color resource as
     * the settings layout, so the text views match it.
     */
    private void styleTextView(TextView textView) {
        textView.setBackgroundColor(appContext.getResources().getColor(2131034312));
        textView.setTextColor(appContext.getResources().getColor(2131034316));
    }

    /**
     * A null view is ignored. Toggle cases store nothing themselves: they compute the inverted
     * value and pass it to the row's setChecked, where the listener attached in onCreate is
     * registered. For example, with adEnabled true, a tap computes false and calls
     * adItem.setChecked(false). Both break and return leave the method, because no code follows
     * the switch.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int id = view.getId();
        switch (id) {
            // Back button inside the title bar, wired at the top of onCreate.
            case 2131230860:
                finish();
                return;
            // feedbackItem opens SettingsActivity2.
            case 2131230785:
                startActivity(new Intent(this, SettingsActivity2.class));
                break;
            case 2131230786:
                // aboutItem opens a CloudApi-built page through WebLauncher.
                String url = CloudApi.buildUrl(StringDecoder.decryptString(""), "");
                WebLauncher.open(this, url, true);
                break;
            case 2131231416:
                boolean adEnabledTt = !AppSettings2.getInstance().adEnabled;
                adItem.setChecked(adEnabledTt);
                break;

            // cacheItem opens ProfileActivity and logs an event; its summary is the storage text
            // set in onResume.
            case 2131231417:
                startActivity(new Intent(appContext, ProfileActivity.class));

                Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                break;

            case 2131231418:
                startActivity(new Intent(this, WebViewActivity.class));
                Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                break;

            case 2131231419:
                // Inverts keepScreenOn, the setting locationItem drives.
                boolean v = !AppSettings2.getInstance().keepScreenOn;
                locationItem.setChecked(v);

                break;
            case 2131231420:
                // Opens the app's store page through FeedbackDialogFragment and logs the tap.
                FeedbackDialogFragment.openAppStore(this);
                Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                break;
            case 2131231421:
                // counts taps, remembering when the first one happened
                if (clickCount == 0) {
                    firstClickTime = System.currentTimeMillis();
                }

                clickCount += 1;
                break;
            case 2131231422: {
                // The current value comes from PushManager, the same source that seeded
                // autoLoginItem in onCreate.
                boolean enabled = !PushManager.getInstance(appContext).isEnabled();
                autoLoginItem.setChecked(enabled);
                break;
            }
            case 2131231423: {
                // Inverts showTips, the value personalItem shows after onCreate.
                boolean showTips = !AppSettings2.getInstance().showTips;
                personalItem.setChecked(showTips);
                break;
            }
            case 2131231424: {
                NetworkStateProvider networkStateProvider = new NetworkStateProvider(this);
                // With no active network, a toast with duration 0 (short) shows a string resource;
                // otherwise ProfileLauncher runs. The analytics bundle is sent in both cases.
                if (networkStateProvider.getActiveNetworkInfo() == null) {
                    Toast.makeText(this, this.getResources().getString(2131558672), 0).show();
                } else {
                    ProfileLauncher.launch(this);
                }

                Bundle params = new Bundle();
                params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                Analytics.logEvent(67262581, params);
                break;
            }
            case 2131231425:
                // wifiItem opens CacheCleanActivity.
                startActivity(new Intent(this, CacheCleanActivity.class));
                break;
            case 2131231426: {
                // The analytics and crash rows flip the row's own checked state rather than
                // reading a settings field.
                SwitchItem item = analyticsItem;
                boolean checked = !item.isChecked();
                item.setChecked(checked);
                break;
            }
            case 2131231427: {
                SwitchItem item = crashItem;
                boolean checked = !item.isChecked();
                item.setChecked(checked);
                break;
            }
            case 2131231428: {
                // Builds a dialog whose only content is an EditText holding the SDK version, shown
                // through DialogManager; -1 is opaque white as an ARGB color, so the text shows on
                // the black background.
                Dialog dialog = new Dialog(this);
                int gravity = Gravity.CENTER;
                // 居中
                dialog.getWindow().setGravity(gravity);
                EditText text = new EditText(appContext);
                // 背景黑色
                text.setBackgroundColor(-16777216);
                text.setTextColor(-1);

                // TypedValue.COMPLEX_UNIT_SP 单位
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                String version = SdkInfo.getVersion();
                text.setText(version);
                dialog.setContentView(text);
                DialogManager.show(dialog);
                break;
            }
            case 2131231430: {
                // Inverts soundEnabled, the setting pushItem drives.
                boolean soundEnabled = !AppSettings2.getInstance().soundEnabled;
                pushItem.setChecked(soundEnabled);
                break;
            }
            case 2131231431: {
                // Inverts wifiOnly, the setting syncItem drives.
                boolean wifiOnly = !AppSettings2.getInstance().wifiOnly;
                syncItem.setChecked(wifiOnly);
                break;
            }
            case 2131231433: {
                // userItem opens DmsSelectActivity; onResume refreshes its summary on return.
                startActivity(new Intent(this, DmsSelectActivity.class));
                break;
            }
            case 2131231650: {
                // logoutItem is shown only when the app is not active; the URL pair is still
                // chosen by isAppActive at tap time.
                String link;
                if (AppUtils.isAppActive()) {
                    link = CloudApi.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                } else {
                    link = CloudApi.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                }
                WebLauncher.open(this, link, true);
                return;
            }
            case 2131231434: {
                // Reached only when the ChannelUtils checks in onCreate passed, since only then
                // does devItem get this listener.
                ChannelUtils.openComponent(this);
                return;
            }
            case 2131231326: {
                // firstCell, like logoutItem, is shown only when the app is not active and picks
                // its URL pair at tap time.
                String link;
                if (AppUtils.isAppActive()) {
                    link = CloudApi.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                } else {
                    link = CloudApi.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                }
                WebLauncher.open(this, link, true);
                return;
            }
            case 2131231323: {
                // loginItem, shown only when the app is active, opens PrivacyActivity.
                startActivity(new Intent(this, PrivacyActivity.class));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Sets the soundEnabled field on the AppSettings2 singleton, then writes it to Preferences
     * with the settings' own context, so the field and the stored value agree; the toggle event
     * reports the previous state as the negation of the new one.
     */
    static final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {

        final SettingsActivity settingsActivity;

        SoundSwitchListener(SettingsActivity activity) {
            settingsActivity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            Context context = settingsActivity.appContext;
            AppSettings2 settings = AppSettings2.getInstance();

            settings.soundEnabled = checked;
            Context settingsContext = settings.appContext;
            Preferences.putBoolean(settingsContext, StringDecoder.decryptString(""), checked);

            Analytics.logToggle(StringDecoder.decryptString(""), !checked, checked);
        }

    }

    /**
     * Same pattern for showTips; the value stored is the field just assigned, which equals
     * checked.
     */
    static final class TipsSwitchListener implements CompoundButton.OnCheckedChangeListener {

        final SettingsActivity settingsActivity;

        TipsSwitchListener(SettingsActivity activity) {
            settingsActivity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            Context context = settingsActivity.appContext;
            AppSettings2 settings = AppSettings2.getInstance();

            settings.showTips = checked;
            Context settingsContext = settings.appContext;
            Preferences.putBoolean(settingsContext, StringDecoder.decryptString(""), settings.showTips);

            Analytics.logToggle(StringDecoder.decryptString(""), !checked, checked);
        }

    }

    /**
     * Same pattern for wifiOnly, the value syncItem shows and onResume applies again.
     */
    static final class WifiOnlySwitchListener implements CompoundButton.OnCheckedChangeListener {

        final SettingsActivity settingsActivity;

        WifiOnlySwitchListener(SettingsActivity activity) {
            settingsActivity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            Context context = settingsActivity.appContext;
            AppSettings2 settings = AppSettings2.getInstance();

            settings.wifiOnly = checked;
            Context settingsContext = settings.appContext;
            Preferences.putBoolean(settingsContext, StringDecoder.decryptString(""), checked);

            Analytics.logToggle(StringDecoder.decryptString(""), !checked, checked);
        }

    }

    /**
     * Writes only to Preferences, using the activity's context, with no AppSettings2 field;
     * onCreate reads the same storage with a default of true.
     */
    static final class AnalyticsSwitchListener implements CompoundButton.OnCheckedChangeListener {

        final SettingsActivity settingsActivity;

        AnalyticsSwitchListener(SettingsActivity activity) {
            settingsActivity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            Context context = settingsActivity.appContext;
            Preferences.putBoolean(context, StringDecoder.decryptString(""), checked);
            Analytics.logToggle(StringDecoder.decryptString(""), !checked, checked);
        }

    }

    /**
     * Hands storage to setSessionDone instead of writing a field and Preferences directly, then
     * logs the toggle.
     */
    static final class SessionDoneSwitchListener implements CompoundButton.OnCheckedChangeListener {

        final SettingsActivity settingsActivity;

        SessionDoneSwitchListener(SettingsActivity activity) {
            settingsActivity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            Context context = settingsActivity.appContext;
            AppSettings2 settings = AppSettings2.getInstance();
            settings.setSessionDone(checked);

            Analytics.logToggle(StringDecoder.decryptString(""), !checked, checked);
        }

    }

    /**
     * Same field-then-Preferences pattern for keepScreenOn, the setting locationItem drives.
     */
    static final class KeepScreenOnSwitchListener implements CompoundButton.OnCheckedChangeListener {

        final SettingsActivity settingsActivity;

        KeepScreenOnSwitchListener(SettingsActivity activity) {
            settingsActivity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            Context context = settingsActivity.appContext;
            AppSettings2 settings = AppSettings2.getInstance();

            settings.keepScreenOn = checked;
            Context settingsContext = settings.appContext;
            Preferences.putBoolean(settingsContext, StringDecoder.decryptString(""), checked);

            Analytics.logToggle(StringDecoder.decryptString(""), !checked, checked);
        }

    }

    /**
     * Passes the activity's appContext to setAdEnabled and logs no toggle event, unlike most
     * listeners here.
     */
    static final class AdSwitchListener implements CompoundButton.OnCheckedChangeListener {

        final SettingsActivity settingsActivity;

        AdSwitchListener(SettingsActivity activity) {
            settingsActivity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            Context context = settingsActivity.appContext;
            Context activityContext = settingsActivity.appContext;
            AppSettings2.getInstance().setAdEnabled(activityContext, checked);
        }

    }

    /**
     * Stores the flag through RemotePrefs under PushManager.KEY_ENABLED, using the context of the
     * same PushManager whose isEnabled seeds autoLoginItem in onCreate.
     */
    static final class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

        final SettingsActivity settingsActivity;

        PushSwitchListener(SettingsActivity activity) {
            settingsActivity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            Context pushContext = PushManager.getInstance(settingsActivity.appContext).context;
            RemotePrefs.putBoolean(pushContext, StringDecoder.decryptString(""), PushManager.KEY_ENABLED, checked);
        }

    }

}
