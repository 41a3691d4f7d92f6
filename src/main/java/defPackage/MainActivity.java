/*
 * Runs a browser screen: onCreate builds a BrowserController and a BookPresenter and makes the
 * presenter the callback of the controller, its tab manager and its download receiver. The
 * lifecycle callbacks pass pause, resume and save work to the controller's tabs and dialogs, and
 * the controller's suppressProgress flag records whether the browser is paused. onDestroy tears
 * everything down once and then nulls controller and browserUi, which is why most callbacks
 * null-check them. Startup work is spread over MainHandler messages: 4 from onCreate, 6, 7 and 5
 * after the first window focus, and 8 ten seconds after 4. Launch and new intents are routed to
 * URL loading, download results, a settings hand-off to SplashActivity and launch analytics.
 */
package defPackage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.okdownload.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityTracker;
import unnamed.AdBootstrap;
import unnamed.AdPreloader;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.AppConstants;
import unnamed.AppSettings2;
import unnamed.AppUtils;
import unnamed.AuthDialogManager;
import unnamed.BookPresenter;
import unnamed.BrowserController;
import unnamed.BundleConfig;
import unnamed.CacheManager;
import unnamed.ChannelUtils;
import unnamed.CloseHelper;
import unnamed.ContextHolder;
import unnamed.DialogManager;
import unnamed.DownloadCallback;
import unnamed.DownloadReceiver;
import unnamed.EditDialog;
import unnamed.EditTextHelper;
import unnamed.FileChooserHelper;
import unnamed.FileUtils2;
import unnamed.HistoryActionListener;
import unnamed.HttpAuthDialog;
import unnamed.IndexLoader;
import unnamed.InterstitialLoader;
import unnamed.LocalBroadcast;
import unnamed.PageItem;
import unnamed.Playlist;
import unnamed.Preferences;
import unnamed.ProfileLauncher;
import unnamed.RatePromptHelper;
import unnamed.ReceiverRegistrar;
import unnamed.RemotePrefs;
import unnamed.RewardAdLoader;
import unnamed.ServerChannelProvider;
import unnamed.ServiceHandler;
import unnamed.ConfigCache;
import unnamed.StatusInfo;
import unnamed.StorageUtils2;
import unnamed.StreamUtils;
import unnamed.StringDecoder;
import unnamed.StringHelper;
import unnamed.SyncManager;
import unnamed.SystemCleaner;
import unnamed.TaskExecutor;
import unnamed.ThemeConfig;
import unnamed.TrackedActivity;
import unnamed.UrlConfig;
import unnamed.WordFilter;

public class MainActivity extends TrackedActivity implements HistoryActionListener {
    private static final String unusedExtraKey = StringDecoder.decryptString("");
    private static final String stateExtra = StringDecoder.decryptString("");
    /**
     * Public so other components can set these URL and title extras, which trackLaunch reads as
     * the default values it reports.
     */
    public static final String urlExtra = StringDecoder.decryptString("");
    public static final String titleExtra = StringDecoder.decryptString("");
    /**
     * Set in onCreate when the open-from extra matches a fixed value. It forces the intent to load
     * right away and queues message 7 after the first focus. onDestroy clears it.
     */
    boolean needsRefresh = false;
    /**
     * Makes sure the one-time setup in onWindowFocusChanged runs only on the first focus gain.
     */
    private boolean firstFocus = true;
    private DownloadCallback browserUi;
    public static int pendingIndex = -1;
    public static boolean initialized = false;
    /**
     * Built when the field is initialised, so it already exists when onCreate posts message 4.
     */
    private Handler uiHandler = new MainHandler(this);
    /**
     * Created on the first window focus and unregistered in onDestroy. Its listener turns home and
     * recent-apps presses into exitRequested.
     */
    private ReceiverRegistrar networkMonitor;
    private BrowserController controller;
    /**
     * Holds whether the last new intent was handed to SplashActivity by handleSettingsAction.
     * onStart resets it.
     */
    private boolean handledIntent = false;
    /**
     * A state bundle taken from the launch intent's extra, kept only when the activity starts with
     * no saved instance state.
     */
    private Bundle savedBundle = null;
    /**
     * True when onCreate has already loaded the intent, so the deferred load in message 6 is not
     * queued.
     */
    private boolean intentLoaded = false;
    /**
     * Zero means no session is open. onStart sets it and onStop reports the duration and resets it
     * to zero.
     */
    private long sessionStartTime;
    /**
     * Gap between the last onStop and this session's start. It is forced to 0 when it falls
     * outside 0 to 7 days.
     */
    private long sessionOffset;
    private long lastEventTime = 0L;
    /**
     * Set when home or recent apps is pressed. onStop then starts the background service, and
     * onRestart and onResume clear it.
     */
    boolean exitRequested = false;
    Context appContext;

    /**
     * Static, so it outlives this instance. onCreate and onNewIntent set it to true, and it
     * becomes false only when onCreate sees no intent.
     */
    public static boolean launchedByAction = false;

    public static final String landscapeState = StringDecoder.decryptString("");
    public static final String portraitState = StringDecoder.decryptString("");
    public static final String openFromExtra = StringDecoder.decryptString("");
    /**
     * Always one of landscapeState or portraitState after onCreate. It goes to the presenter and
     * to every screen and session analytics call.
     */
    private String currentOrientation = StringDecoder.decryptString("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used for preferences, ad loaders and background work that may
        // outlive this activity.
        appContext = getApplicationContext();

        ActivityTracker.getInstance().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra(openFromExtra);
            // TextUtils.isEmpty guards the equals call, so a missing extra leaves needsRefresh
            // false.
            if (!TextUtils.isEmpty(from) && from.equals(StringDecoder.decryptString(""))) {
                needsRefresh = true;
            }
        }
        EditTextHelper.attach(this);
        // Its boolean result is ignored here. onNewIntent stores the same call's result in
        // handledIntent.
        handleSettingsAction(getIntent());

        // The vibrate setting is passed to both the controller and the presenter as their feedback
        // flag.
        boolean feedbackEnabled = AppSettings2.getInstance().vibrate;
        boolean desktopMode = BrowserController.fromIntent;
        boolean isFirstLaunch = (savedInstanceState == null);

        // The controller is built first because the presenter takes it as a constructor argument.
        controller = new BrowserController(this, feedbackEnabled);
        int layoutType = BookPresenter.layoutType;
        browserUi = new BookPresenter(this, controller, feedbackEnabled);
        EditTextHelper.getInstance(appContext).register(this);

        // The presenter is wired in as the UI callback in up to three places. The tab manager and
        // the download receiver are checked for null because they may be absent.
        controller.callback = browserUi;
        if (controller.tabManager != null) {
            controller.tabManager.view = browserUi;
        }
        if (controller.downloadHelperRef != null) {
            controller.downloadHelperRef.callback = browserUi;
        }
        Bundle savedState = null;
        // Reading a bundle extra unparcels the extras. Any exception here leaves savedState null,
        // and the launch continues.
        try {
            savedState = getIntent().getBundleExtra(stateExtra);
        } catch (Exception ignored) {
        }
        // On recreation (savedInstanceState not null) the bundle from the intent is ignored.
        if (savedState != null && savedInstanceState == null) {
            savedBundle = savedState;
        }

        // The intent loads right away when a refresh was requested or the intent carries a URL.
        // Otherwise message 6 loads it after the first focus.
        if ((needsRefresh || (intent != null && !TextUtils.isEmpty(StringHelper.getIntentUrl(intent))))) {
            controller.handleIntent(getIntent());
            intentLoaded = true;
        }

        Intent newIntent = getIntent();
        // A non-null intent with an empty action leaves the static flag as it was. Only a null
        // intent resets it to false.
        if (newIntent != null) {
            if (!TextUtils.isEmpty(newIntent.getAction())) {
                launchedByAction = true;
            }
        } else {
            launchedByAction = false;
        }
        // Any orientation other than landscape, including undefined, counts as portrait here.
        currentOrientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? landscapeState
                : portraitState;
        if (browserUi != null) {
            browserUi.showUrl(currentOrientation);
        }
        // Message 4 runs after 200 ms. It resets the proxy flag, bumps a capped counter, clears ad
        // cache 1 and schedules message 8.
        uiHandler.sendEmptyMessageDelayed(4, 200);
        // The download intent is checked before launch tracking. handleDownloadIntent returns at
        // once unless the action matches its download action.
        handleDownloadIntent(newIntent);
        trackLaunch(true, getIntent());
        // This preference is set to true while the activity exists, and onDestroy sets it back to
        // false.
        Preferences.putBoolean(appContext, StringDecoder.decryptString(""), true);
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns false and does nothing unless the action equals one fixed action. In that case it
     * starts SplashActivity with its own fixed action and copies one string extra across, then
     * returns true. An intent with no action returns false without comparing.
     */
    private boolean handleSettingsAction(Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action) || !StringDecoder.decryptString("").equals(action)) {
            return false;
        }
        Intent proxyIntent = new Intent(this, SplashActivity.class);
        proxyIntent.setAction(StringDecoder.decryptString(""));
        proxyIntent.putExtra(StringDecoder.decryptString(""), intent.getStringExtra(StringDecoder.decryptString("")));
        startActivity(proxyIntent);

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (browserUi != null) {
            // The presenter gets onStart before the controller flags change.
            browserUi.onStart();
        }
        if (controller != null) {
            // shouldReload is true only between onStop and the next onStart. onNewIntent passes it
            // to openUrl, so URLs that arrive while stopped are opened with that flag.
            controller.shouldReload = false;
            if (controller.shortcutHelper != null && controller.pendingLoad) {
                // When a load is pending, the cached state is cleared in the background at start.
                controller.shortcutHelper.clearAsync();
            }
        }
        Analytics.trackScreen(StringDecoder.decryptString(""), currentOrientation);
        // Only the first onStart after a reported stop opens a session. For example, a stop at
        // 10:00:00 stored lastCheck, and a start at 10:05:00 gives an offset of 300000 ms. If
        // lastCheck is 0 the offset equals the current time, which exceeds 7 days, so it becomes
        // 0.
        if (sessionStartTime == 0) {
            sessionStartTime = System.currentTimeMillis();
            long storedTime = AppSettings2.getInstance().lastCheck;
            sessionOffset = sessionStartTime - storedTime;
            if (sessionOffset < 0 || sessionOffset > TimeUnit.DAYS.toMillis(7)) {
                sessionOffset = 0;
            }
            // Clearing lastCheck makes any later offset computation without a new onStop fall to
            // 0.
            AppSettings2.getInstance().setLastCheck(0);
        }

        SyncManager.broadcastWhenReady("");
        ProfileLauncher.launch();
        // Cleared on each start so it only reflects an intent delivered after this start.
        handledIntent = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (exitRequested) {
            exitRequested = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exitRequested) {
            exitRequested = false;
        }
        if (controller != null) {
            // The current tab resumes and refreshes on every onResume. The full resume below runs
            // only after an onPause that set suppressProgress.
            PageItem current = controller.tabManager.currentTab;
            if (current != null) {
                current.resume();
                current.refresh();
            }
            // suppressProgress works as the paused flag set in onPause. Clearing it here pairs
            // each full pause with one full resume.
            if (controller.suppressProgress) {
                controller.suppressProgress = false;
                if (controller.callback != null) {
                    controller.callback.onResume();
                }
                Playlist manager = controller.tabManager;
                // Incognito and normal tabs are resumed in separate lists. Each list is skipped
                // when it is null.
                if (manager.incognitoTabs != null) {
                    for (PageItem item : manager.incognitoTabs) {
                        item.onResume();
                    }
                }
                if (manager.tabs != null) {
                    for (PageItem item : manager.tabs) {
                        item.onResume();
                    }
                }
                if (controller.downloadHelperRef != null) {
                    DownloadReceiver helper = controller.downloadHelperRef;
                    // Edit dialogs that are still showing only get their hint state refreshed.
                    // They are not dismissed.
                    if (helper.pendingDialogs != null) {
                        for (EditDialog dialog : helper.pendingDialogs) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.refreshHintState();
                            }
                        }
                    }
                }
            }
        }
        // The rate prompt helper decides on its own whether to show a dialog on this resume.
        RatePromptHelper.showRateDialogIfNeeded(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only when the browser is not already paused, so repeated onPause calls do nothing
        // until onResume clears the flag.
        if (controller != null && !controller.suppressProgress) {
            if (controller.authDialog != null) {
                AuthDialogManager dialogManager = controller.authDialog;
                if (dialogManager.httpAuthDialog != null) {
                    HttpAuthDialog authDialog = dialogManager.httpAuthDialog;
                    // The HTTP auth dialog is dismissed and every reference to it is dropped, so a
                    // later pause or destroy cannot reach a stale dialog.
                    DialogManager.dismiss(authDialog.dialog);
                    authDialog.dialog = null;
                    dialogManager.httpAuthDialog = null;
                }
                controller.authDialog = null;
            }
            // The flag is set before the tabs and the UI are paused, so onResume knows a full
            // resume is needed.
            controller.suppressProgress = true;
            PageItem current = controller.tabManager.currentTab;
            if (current != null) {
                current.pause();
                current.refresh();
            }
            if (controller.callback != null) {
                controller.callback.onPause();
            }
            if (controller.exitInterstitial != null) {
                InterstitialLoader checker = controller.exitInterstitial;
                if (checker.dialog != null) {
                    // An exit interstitial dialog that is showing is dismissed on pause. The
                    // loader itself is kept.
                    DialogManager.dismiss(checker.dialog);
                }
            }
        }
        Analytics.trackScreenEnd(StringDecoder.decryptString(""));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (controller != null) {
            // Set so that URLs arriving through onNewIntent while stopped are opened with the
            // reload flag.
            controller.shouldReload = true;
            ServiceHandler serviceHandler = ServiceHandler.getInstance();
            if (serviceHandler.handler != null) {
                // Message 14 is sent only when the service handler has a Handler attached.
                serviceHandler.handler.sendEmptyMessage(14);
            }
            // Tab state is saved unless the controller is finishing. The Bundle is filled on the
            // main thread and only then handed to the executor, so the background writer gets a
            // finished snapshot.
            if (!controller.finishing && controller.shortcutHelper != null) {
                CacheManager helper = controller.shortcutHelper;
                Bundle state = new Bundle();
                if (helper.owner != null) {
                    helper.owner.tabManager.saveState(state);
                }
                TaskExecutor.getInstance().execute(new CacheManager.BundleWriter(helper, state));
            }
            // AppSettings2 is paused only once. Its paused flag guards repeated stops.
            if (!AppSettings2.getInstance().paused) {
                AppSettings2.getInstance().pause();
            }
        }
        // The background service starts when the user left through home or recents, or when the
        // activity is finishing.
        if (exitRequested || isFinishing()) {
            AppUtils.startBackgroundService(this, StringDecoder.decryptString(""));
        }
        long nowTime = System.currentTimeMillis();
        // This timestamp is what the next onStart subtracts to get sessionOffset.
        AppSettings2.getInstance().setLastCheck(nowTime);
        String screenName = StringDecoder.decryptString("");
        // Example: a start at 10:00:00 and a stop at 10:02:30 report 150000 ms. Durations that are
        // negative or longer than 7 days are dropped, but the session is closed either way.
        if (sessionStartTime > 0) {
            long duration = nowTime - sessionStartTime;
            if (duration >= 0 && duration <= TimeUnit.DAYS.toMillis(7)) {
                Analytics.trackSession(StringDecoder.decryptString(""), duration, sessionOffset, currentOrientation, screenName);
            }
            sessionStartTime = 0;
        }
        // The presenter is stopped last, after the state has been saved and analytics reported.
        if (browserUi != null) {
            browserUi.onStop();
        }
    }

    /**
     * Delivered on the main thread. Only status 1 with a live controller submits the event's name
     * as a URL, and other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(StatusInfo event) {
        if (event.status == 1 && controller != null) {
            controller.submitUrl(event.name);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops EventBus from delivering to a half-destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        // Clears the flag that onCreate set, so the preference shows the activity is gone.
        Preferences.putBoolean(appContext, StringDecoder.decryptString(""), false);
        // The restored flag makes this teardown run at most once for a controller.
        if (controller != null && !controller.restored) {
            controller.restored = true;
            if (AppSettings2.getInstance().autoResume && controller.tabManager != null) {
                ServiceHandler.getInstance().release();
            }
            if (controller.finishing && controller.shortcutHelper != null) {
                controller.shortcutHelper.clearAsync();
            }
            // A file chooser that never delivered a result is sent a cancel, so the WebView
            // callback waiting on it is answered before the chooser is dropped.
            if (controller.fileChooser != null && !controller.fileChooser.resultDelivered) {
                controller.fileChooser.handleResult(RESULT_CANCELED, null);
                controller.fileChooser = null;
            }
            if (controller.preloader != null) {
                controller.preloader.stop();
            }
            if (controller.callback != null) {
                controller.callback.onDestroy();
            }
            if (controller.tabManager != null) {
                Playlist manager = controller.tabManager;
                // Every tab, incognito included, is destroyed before both lists are cleared, so
                // nothing is left that still refers to a destroyed page.
                for (PageItem item : manager.getAllTabs()) {
                    if (item != null) {
                        item.destroy();
                    }
                }
                manager.tabs.clear();
                manager.incognitoTabs.clear();
            }
            if (controller.downloadHelperRef != null) {
                DownloadReceiver helper = controller.downloadHelperRef;
                if (helper.pendingDialogs != null) {
                    // Unlike onResume, edit dialogs that are still showing are dismissed here so
                    // they do not outlive the window.
                    for (EditDialog dialog : helper.pendingDialogs) {
                        if (dialog != null && dialog.isShowing()) {
                            DialogManager.dismiss(dialog);
                        }
                    }
                }
            }
            if (controller.shortcutHelper != null) {
                controller.shortcutHelper.release();
            }

            // Unregistering a receiver that was never registered can throw, and that failure is
            // ignored so teardown continues.
            try {
                LocalBroadcast.getInstance(controller.context).unregisterReceiver(controller.cacheReceiver);
            } catch (Exception ignored) {
            }
            if (controller.messageHandler != null) {
                // Pending controller messages are removed, which includes the delayed message 3
                // that onKeyDown can post.
                controller.messageHandler.removeCallbacksAndMessages(null);
                controller.messageHandler = null;
            }
        }
        // After this, every callback that null-checks controller or browserUi does no work.
        browserUi = null;
        controller = null;
        if (networkMonitor != null) {
            if (networkMonitor.receiver != null) {
                // The system receiver is unregistered only if it exists. The listener is detached
                // so it can no longer set exitRequested.
                networkMonitor.context.unregisterReceiver(networkMonitor.receiver);
            }
            networkMonitor.listener = null;
        }
        if (uiHandler != null) {
            // Removing pending messages means no deferred MainHandler step runs against the nulled
            // controller or presenter.
            uiHandler.removeCallbacksAndMessages(null);
        }
        needsRefresh = false;

        // Failures while releasing the ad loader are printed and swallowed so onDestroy finishes.
        try {
            if (appContext != null) {
                RewardAdLoader.getInstance(appContext).release();
                RewardAdLoader.getInstance(appContext).release();
                RewardAdLoader.getInstance(appContext).release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Ad caches 1 and 6 are cleared on every new intent, before any routing.
        RewardAdLoader.getInstance(appContext).clearAdCache(1);
        RewardAdLoader.getInstance(appContext).clearAdCache(6);
        launchedByAction = true;
        // Download results are handled first and do not stop the routing below.
        handleDownloadIntent(intent);
        if (controller != null) {
            if (intent != null) {
                // Updates the static fromIntent flag from the new intent's boolean extra, which
                // defaults to false.
                BrowserController.fromIntent = intent.getBooleanExtra(StringDecoder.decryptString(""), false);
            }
            // With no current tab and no tabs at all, only launch tracking and the settings
            // hand-off run. With some tabs, the last one (index count-1) becomes current before
            // routing.
            if (controller.tabManager.currentTab == null) {
                if (controller.tabManager.getTabCount() == 0) {
                    trackLaunch(false, intent);
                    handledIntent = handleSettingsAction(intent);
                    return;
                }
                PageItem item = controller.tabManager.getAllTabs().get(controller.tabManager.getTabCount() - 1);
                if (item == null) {
                    trackLaunch(false, intent);
                    handledIntent = handleSettingsAction(intent);
                    return;
                }
                controller.tabManager.switchToTab(item, false, null);
            }
            if (intent != null) {
                controller.handlePushIntent(intent);
                String fallback = intent.getStringExtra(BrowserController.extraUrlKey);
                String action = intent.getAction();
                int flags = intent.getFlags();
                // Intents with one fixed action, or ones relaunched from recents
                // (FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY), are not routed. This stops a stale URL
                // from being replayed when the task is restored.
                if (!StringDecoder.decryptString("").equals(action) && (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                    if (intent != null) {
                        intent.getAction();
                    }
                    String url = controller.extractUrl(intent);
                    // With no URL, only web intents are acted on. skipLoad is set, and then either
                    // the channel auth activity opens or an empty page is shown with optional link
                    // tracking.
                    if (TextUtils.isEmpty(url)) {
                        if (BrowserController.isWebIntent(intent)) {
                            controller.skipLoad = true;
                            if (intent.getBooleanExtra(BrowserController.extraFromExternalKey, false)
                                    && ChannelUtils.isSupported(controller.activity)) {
                                ChannelUtils.startAuthActivity(controller.activity);
                                Analytics.trackAction(StringDecoder.decryptString(""));
                            } else {
                                controller.callback.showPage("", false);
                                String cid = intent.getStringExtra(StringDecoder.decryptString(""));
                                if (!TextUtils.isEmpty(cid)) {
                                    // A non-empty cid extra turns off the trackingEnabled flag and
                                    // sends one link event with the server channel code.
                                    Analytics.trackingEnabled = false;
                                    Analytics.trackLink(StringDecoder.decryptString(""), cid, ServerChannelProvider.getInstance(controller.context).getCode(controller.context), null);
                                }
                            }
                        }
                    } else if (url.startsWith(StringDecoder.decryptString(""))) {
                        controller.openUrl(url, false, false);
                    } else {
                        Analytics.trackOpen(StringDecoder.decryptString(""), url, StringDecoder.decryptString(""));
                        // Other URLs are tracked and then routed by extras. The default-URL extra
                        // submits the URL, the title extra opens it with the second argument true,
                        // and otherwise the URL opens with the reload flag set by onStop.
                        if (intent.getBooleanExtra(BrowserController.defaultUrlKey, false)) {
                            controller.submitUrl(url);
                        } else if (intent.getBooleanExtra(BrowserController.extraTitleKey, false)) {
                            controller.openUrl(url, true, false);
                        } else {
                            controller.openUrl(url, false, controller.shouldReload);
                        }
                    }
                }
            }
        }
        // Launch tracking and the settings hand-off run for every new intent that reaches here,
        // whether or not a URL was loaded.
        trackLaunch(false, intent);
        handledIntent = handleSettingsAction(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (controller != null) {
            boolean consumed;
            // Only the back key is handled here. Every other key goes straight to the analytics
            // event and super.
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                consumed = false;
            } else {
                boolean backHandled;
                if (controller.callback != null) {
                    // The presenter gets first refusal on back, for example to close its own UI.
                    backHandled = controller.callback.handleBack();
                } else {
                    backHandled = false;
                }
                if (!backHandled) {
                    PageItem current = controller.tabManager.currentTab;
                    // Applies only when the presenter did not handle back and the current page was
                    // opened from outside and is not the home URL.
                    if (current != null && current.openedExternally && !StringHelper.isHomeUrl(current.getUrl())) {
                        // For a single remaining tab, the cached state is cleared and released and
                        // the helper is dropped. Back is then left unconsumed, so super's default
                        // handling runs.
                        if (controller.tabManager.getTabCount() <= 1) {
                            if (controller.shortcutHelper != null) {
                                controller.shortcutHelper.clearAsync();
                                controller.shortcutHelper.release();
                                controller.shortcutHelper = null;
                            }
                            consumed = false;
                        } else {
                            // Page opened from another app: go back to that app instead of the previous tab
                            if (controller.activity != null && controller.activity.moveTaskToBack(false)) {
                                if (controller.messageHandler != null) {
                                    // When moveTaskToBack succeeds, message 3 with this tab is
                                    // sent to the controller's handler after 500 ms and back
                                    // counts as handled.
                                    controller.messageHandler.sendMessageDelayed(controller.messageHandler.obtainMessage(3, current), 500L);
                                }
                                backHandled = true;
                            }
                            // If back is still unhandled and an exit interstitial exists, its
                            // return value decides whether the key is consumed. Otherwise
                            // backHandled decides.
                            consumed = !backHandled && controller.exitInterstitial != null
                                    ? controller.exitInterstitial.requestInterstitial(controller.activity, controller.callback, false)
                                    : backHandled;
                        }
                    } else {
                        // Same rule as the external-page branch: the interstitial decides only
                        // when nothing else handled back.
                        consumed = !backHandled && controller.exitInterstitial != null
                                ? controller.exitInterstitial.requestInterstitial(controller.activity, controller.callback, false)
                                : backHandled;
                    }
                } else {
                    consumed = !backHandled && controller.exitInterstitial != null
                            ? controller.exitInterstitial.requestInterstitial(controller.activity, controller.callback, false)
                            : backHandled;
                }
            }
            if (consumed) {
                handled = true;
            }
        }
        if (handled) {
            return true;
        }
        // Unconsumed keys log one analytics event with two fixed parameters before the default
        // handling.
        Bundle params = new Bundle();
        params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        Analytics.trackEvent(67262581, params);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        try {
            // The presenter sees every touch before normal dispatch.
            if (browserUi != null) {
                browserUi.onTouch(ev);
            }
            handled = super.dispatchTouchEvent(ev);
        } catch (Exception ignored) {
            // An exception from the presenter or from view dispatch is swallowed, and the event is
            // reported as handled.
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single item whose title is a decoded constant. No handling for it is done here.
        menu.add(StringDecoder.decryptString(""));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (controller != null) {
            // Request codes are handled only while the controller is alive. Results that arrive
            // after onDestroy are dropped.
            switch (requestCode) {
                case 4097:
                    // On RESULT_OK, ServiceHandler refreshes the current tab's URL. Nothing
                    // happens without a current tab or when its URL is empty.
                    if (resultCode == RESULT_OK) {
                        String url = null;
                        PageItem current = controller.tabManager.currentTab;
                        if (current != null) {
                            url = current.getUrl();
                        }
                        if (!TextUtils.isEmpty(url)) {
                            ServiceHandler.getInstance().refreshPage(url, controller);
                        }
                    }
                    return;
                case 4098:
                case 4099:
                case 4100:
                    // These three codes are forwarded to the presenter whatever the result code.
                    if (controller.callback != null) {
                        controller.callback.onActivityResult(requestCode, resultCode);
                    }
                    return;
                case 4101: {
                    // The channel result is parsed into a URL. A non-empty URL is submitted and
                    // also shown in the presenter.
                    String url = ChannelUtils.parseResult(resultCode, data);
                    if (!TextUtils.isEmpty(url)) {
                        controller.submitUrl(url);
                        if (controller.callback != null) {
                            controller.callback.updateUrl(url);
                        }
                    }
                    return;
                }
                case 4102:
                    if (controller.fileChooser != null) {
                        controller.fileChooser.handleResult(resultCode, data);
                    }
                    return;
                case 4103:
                    if (controller.fileChooser != null) {
                        FileChooserHelper helper = controller.fileChooser;
                        Uri[] results = null;
                        // A cancel delivers null. RESULT_OK uses data.getData(), or
                        // helper.pendingUri when data is null. For example, RESULT_OK with null
                        // data and a set pendingUri delivers {pendingUri}. Other result codes
                        // deliver null.
                        if (resultCode != RESULT_CANCELED) {
                            Uri result;
                            if (data != null && resultCode == RESULT_OK) {
                                result = data.getData();
                            } else {
                                result = null;
                            }
                            if (result == null && data == null && resultCode == RESULT_OK && helper.pendingUri != null) {
                                result = helper.pendingUri;
                            }
                            if (result != null) {
                                results = new Uri[] { result };
                            }
                        }
                        ((ValueCallback) helper.filePathCallback).onReceiveValue(results);
                        // Marking the result as delivered stops onDestroy from sending a cancel to
                        // the same callback.
                        helper.resultDelivered = true;
                    }
                    return;
                case 4104:
                case 4105:
                case 4113:
                case 4114:
                    // These codes fall through to a forward that happens only on RESULT_OK.
                    // Unlisted codes are ignored.
                    break;
                default:
                    return;
            }
            if (controller.callback != null && resultCode == RESULT_OK) {
                controller.callback.onActivityResult(requestCode, resultCode);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig. Landscape
        // passes false to the presenter and portrait passes true. Any other value keeps the
        // previous state but still refreshes the presenter.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (browserUi != null) {
                browserUi.setOrientation(false);
            }
            currentOrientation = landscapeState;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (browserUi != null) {
                browserUi.setOrientation(true);
            }
            currentOrientation = portraitState;
        }
        if (browserUi != null) {
            browserUi.showUrl(currentOrientation);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The setup below runs once, on the first gain of focus, when the window is visible.
        if (hasFocus && firstFocus) {
            firstFocus = false;
            if (browserUi != null) {
                browserUi.setup();
            }
            networkMonitor = new ReceiverRegistrar(getApplicationContext());
            // Both home and recent-apps presses mark the exit as user-initiated for onStop.
            networkMonitor.listener = new ReceiverRegistrar.ActionListener() {
                @Override
                public final void onHomePressed() {
                    exitRequested = true;
                }

                @Override
                public final void onRecentAppsPressed() {
                    exitRequested = true;
                }
            };
            if (networkMonitor.receiver != null) {
                networkMonitor.context.registerReceiver(networkMonitor.receiver, networkMonitor.filter);
            }
            // Messages 6 and 7 run 100 ms after focus, and message 5 with the heavier
            // initialisation runs at 350 ms.
            if (!intentLoaded) {
                uiHandler.sendEmptyMessageDelayed(6, 100);
            }
            if (needsRefresh) {
                uiHandler.sendEmptyMessageDelayed(7, 100);
            }
            uiHandler.sendEmptyMessageDelayed(5, 350);
        }
        if (browserUi != null) {
            // Every focus change, gain or loss, is forwarded to the presenter.
            browserUi.onFocusChanged(hasFocus);
        }
    }

    @Override
    public final void onOpenUrl(String url) {
        if (controller != null) {
            // A history-list request to open a URL is ignored once the controller has been
            // destroyed.
            controller.submitUrl(url);
        }
    }

    @Override
    public final void onFavoriteChanged(String url, boolean showAd) {
        if (controller != null) {
            // The favourite change goes to ServiceHandler first, then the controller updates
            // matching tabs.
            ServiceHandler.getInstance().notifyUrl(url, showAd);
            controller.updateTabsUrl(url, showAd);
        }
    }

    private void handleDownloadIntent(Intent intent) {
        // Returns unless the action equals the download action. The download info arrives as a
        // parcelable extra.
        String action = intent.getAction();
        if (action == null || !StringDecoder.decryptString("").equals(action)) {
            return;
        }
        DownloadInfo info = intent.getParcelableExtra(StringDecoder.decryptString(""));
        intent.getBooleanExtra(StringDecoder.decryptString(""), false);
        if (info != null) {
            String fileName = info.mFileName;
            // Any status other than 200 is reported to the presenter as failed and tracked, and
            // nothing is opened.
            if (info.mStatus != 200) {
                browserUi.onDownloadFailed(info);
                Analytics.trackDownload(StringDecoder.decryptString(""), FileUtils2.getDisplayName(fileName), StringDecoder.decryptString(""));
                return;
            }
            if (!TextUtils.isEmpty(fileName)) {
                try {
                    File file = new File(fileName);
                    // A missing file goes to onDownloadMissing. Type 1 opens DownloadActivity and
                    // clears a saved flag. Any other type opens the file with its MIME type.
                    if (!file.exists()) {
                        browserUi.onDownloadMissing(info);
                        Analytics.trackDownloadMissing(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    } else if (info.mDownloadType == 1) {
                        startActivity(new Intent(this, DownloadActivity.class));
                        AppSettings2.getInstance().saveFlag(false);
                    } else {
                        String mimeType = FileUtils2.getMimeType(fileName);
                        long fileSize = file.length();
                        FileUtils2.openFile(this, fileName, mimeType, "", StringDecoder.decryptString(""));
                    }
                    // Reached on all three branches, including a missing file, so the stored id is
                    // switched off once the result is handled. Exceptions skip this and are
                    // ignored.
                    AppSettings2.getInstance().toggleStoredId(info.mId, false);
                    Analytics.trackDownload(StringDecoder.decryptString(""), FileUtils2.getDisplayName(fileName), StringDecoder.decryptString(""));
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onShare(String url, String title) {
        if (controller != null) {
            // The shared URL and title are wrapped in a BundleConfig with lastIndex -1, enabled
            // false and empty name and label before the controller applies it.
            BundleConfig config = new BundleConfig();
            config.url = url;
            config.title = title;
            config.lastIndex = -1;
            config.enabled = false;
            config.name = "";
            config.label = "";
            controller.applyConfig(config);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static and only reads the intent. It returns early for a null intent or when a boolean extra
     * marks the launch as not to be tracked.
     */
    private static void trackLaunch(boolean fromCreate, Intent intent) {
        if (intent == null || intent.getBooleanExtra(StringDecoder.decryptString(""), false)) {
            return;
        }
        String action = intent.getAction();
        String url = intent.getStringExtra(urlExtra);
        String title = intent.getStringExtra(titleExtra);
        // Each fixed action replaces the URL with its own fixed value. The last action does so
        // only when the intent carried no URL extra.
        if (StringDecoder.decryptString("").equals(action)) {
            url = StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(action)) {
            url = StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(action)) {
            url = StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(action)) {
            url = StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(action)) {
            url = StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(action)) {
            url = StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(action)) {
            url = StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(action)) {
            url = StringDecoder.decryptString("");
        } else if (StringDecoder.decryptString("").equals(action) && TextUtils.isEmpty(url)) {
            url = StringDecoder.decryptString("");
        }
        // Nothing is reported when no URL came from an extra or an action. fromCreate selects
        // which decoded label the event uses.
        if (!TextUtils.isEmpty(url)) {
            Analytics.trackIntent(StringDecoder.decryptString(fromCreate ? "" : ""), url, title, StringDecoder.decryptString(""));
        }
    }

    /**
     * The history-list selection, edit and empty callbacks have no work to do in this activity.
     */
    @Override
    public final void onSelectedCountChanged(int count) {
    }

    @Override
    public final void onCheckedChanged(boolean editing) {
    }

    @Override
    public final void onHistoryEmpty() {
    }

    @Override
    public final void onEditRequested() {
    }

    @Override
    public final void onEditFinished() {
    }

    /**
     * Writes nothing to outState and does not call super. The only state bundle this activity uses
     * is savedBundle from the launch intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * An inner class that reads controller, browserUi and appContext from the enclosing activity.
     * The weak reference is checked before each message.
     */
    final class MainHandler extends Handler {
        WeakReference<MainActivity> activityRef;

        MainHandler(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Messages are dropped once the activity is gone or finishing.
            if (this.activityRef.get() != null && !MainActivity.this.isFinishing()) {
                switch (msg.what) {
                    case 1:
                        // Codes 1 to 3 call into the controller or presenter only when they still
                        // exist.
                        if (controller != null) {
                            controller.restoreSession();
                            return;
                        }
                        return;
                    case 2:
                        if (controller != null) {
                            controller.onRestart();
                        }
                        if (browserUi != null) {
                            browserUi.refresh();
                            return;
                        }
                        return;
                    case 3:
                        if (controller != null) {
                            controller.onUrlRequested("", false, StringDecoder.decryptString(""));
                            return;
                        }
                        return;
                    case 4:
                        // When the proxy setting is on, it is turned off in memory and in
                        // preferences, and the time of that reset is stored as the timestamp.
                        if (AppSettings2.getInstance().useProxy) {
                            AppSettings2 settings = AppSettings2.getInstance();
                            settings.useProxy = false;
                            Preferences.putBoolean(settings.appContext, StringDecoder.decryptString(""), false);
                            AppSettings2 timeSettings = AppSettings2.getInstance();
                            long now = System.currentTimeMillis();
                            Preferences.putLong(timeSettings.appContext, StringDecoder.decryptString(""), now);
                            timeSettings.timeStamp = now;
                        }
                        int maxRetry = 1;
                        int clearCount = Preferences.getInt2(appContext, StringDecoder.decryptString(""));
                        // The stored count grows only while it is at most 1. From 0 it becomes 1,
                        // from 1 it becomes 2, and at 2 or above it stays.
                        if (clearCount <= maxRetry) {
                            Preferences.putInt(appContext, StringDecoder.decryptString(""), clearCount + 1);
                        }
                        try {
                            RewardAdLoader.getInstance(appContext).clearAdCache(1);
                            // Message 8 clears ad cache 6 ten seconds after cache 1 is cleared
                            // here.
                            uiHandler.sendEmptyMessageDelayed(8, 10 * 1000);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    case 5:
                        // Config loading runs on the task executor so asset reads stay off the
                        // main thread.
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public final void run() {
                                AppConfig.getInstance(appContext);
                                UrlConfig config = UrlConfig.getInstance();
                                String defaultUrl = FileUtils2.loadConfigValue(appContext, UrlConfig.KEY_DEFAULT);
                                // Both URLs are built by putting a decoded prefix in front of the
                                // same stored default value.
                                config.primaryUrl = StringDecoder.decryptString("") + defaultUrl;
                                config.secondaryUrl = StringDecoder.decryptString("") + defaultUrl;
                                StorageUtils2.syncStorageSettings(appContext);
                                AppConfig2 appConfig2 = AppConfig2.getInstance();
                                Context context = appContext;
                                InputStream primary = FileUtils2.openAssetStream(context, AppConfig2.defaultTag);
                                InputStream fallback = FileUtils2.openAssetStream(context, AppConfig2.fallbackTag);
                                // A failed read leaves the earlier values in place. The finally
                                // block closes both streams either way.
                                try {
                                    appConfig2.baseUrl = StreamUtils.readText(primary, StringDecoder.decryptString(""));
                                    appConfig2.apiUrl = StreamUtils.readText(fallback, StringDecoder.decryptString(""));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    CloseHelper.close(primary);
                                    CloseHelper.close(fallback);
                                }
                                SystemCleaner.getInstance().clean(appContext);
                                ThemeConfig themeConfig = ThemeConfig.getInstance();
                                InputStream themeStream = FileUtils2.openAssetStream(appContext, ThemeConfig.configPath);
                                try {
                                    themeConfig.configData = StreamUtils.readText(themeStream, StringDecoder.decryptString(""));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The theme stream is closed even when reading it fails.
                                    CloseHelper.close(themeStream);
                                }

                                ConfigCache.getInstance(appContext);
                            }
                        });
                        // Word filtering and the index version check run on the main thread, and
                        // only when showTips is set.
                        if (AppSettings2.getInstance().showTips) {
                            WordFilter.getInstance().load();
                        }
                        if (AppSettings2.getInstance().showTips) {
                            IndexLoader indexLoader = IndexLoader.getInstance(appContext);
                            int savedVersion = Preferences.getInt2(indexLoader.context, StringDecoder.decryptString(""));
                            int versionCode = AppConstants.getVersionCode();
                            // Only when the app's versionCode is higher than the stored one does
                            // it record a remote timestamp and send message 2 to the index loader.
                            // A failure to record is ignored.
                            if (versionCode > savedVersion) {
                                try {
                                    RemotePrefs.putLong(indexLoader.context, StringDecoder.decryptString(""), StringDecoder.decryptString(""), System.currentTimeMillis());
                                } catch (Exception ignored) {
                                }
                                if (indexLoader.handler != null) {
                                    indexLoader.handler.sendEmptyMessage(2);
                                }
                            }
                        }
                        ServiceHandler serviceHandler = ServiceHandler.getInstance();
                        if (serviceHandler.handler != null) {
                            serviceHandler.handler.sendEmptyMessage(20);
                        }
                        ContextHolder holder = new ContextHolder(appContext.getApplicationContext());
                        appContext.getApplicationContext();
                        AppUtils.startBackgroundService(holder.context, "");
                        AdBootstrap.flushPending();
                        // Pending ad work is flushed, then the ad id for slot 10 is unregistered.
                        AdBootstrap.unregister(new String[]{AdPreloader.getInstance(appContext).getAdId(10)});
                        return;
                    case 6:
                        BrowserController browserController = controller;
                        Bundle bundle = savedBundle;
                        // The deferred form of onCreate's immediate intent load, queued only when
                        // that load did not happen.
                        browserController.handleIntent(getIntent());
                        return;
                    case 7:
                        // The presenter is given a focus-gained call for the refresh requested in
                        // onCreate.
                        browserUi.onFocusChanged(true);
                        return;
                    case 8:
                        RewardAdLoader.getInstance(appContext).clearAdCache(6);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
