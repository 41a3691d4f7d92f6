/*
 * Sets up the app process by process, choosing the work by the running process name.
 * attachBaseContext runs first in every process and starts a worker HandlerThread for
 * TurboSharedPrefMgr. onCreate then stores the application context in the static mContext, stops
 * early when CrashGuard says to skip, registers the module classes and installs the crash handler.
 * It then branches on the ":core" process, the bare package process and the ":tiny" process; each
 * branch calls a different set of the private init helpers. The static mContext and currentProcess
 * are read later by anonymous callbacks and posted runnables. Preference lookups, activity starts
 * and memory callbacks are also overridden here for the whole process.
 */
package com.belsarex.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import bolts.Task;

import org.greenrobot.eventbus.EventBus;

import com.belsarex.sp.TurboSharedPrefMgr;
import com.okdownload.DownloadInfo;
import com.shuyu.gsyvideoplayer.utils.CPUInfoUtils;

import defPackage.MainActivity;
import defPackage.CacheService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;
import unnamed.AlexEventRegistry;
import unnamed.AlexEventListener;
import unnamed.LachesisConfig;
import unnamed.LachesisManager;
import unnamed.LachesisCrashFactory;
import unnamed.LachesisLogFactory;
import unnamed.CallbackBridge;
import unnamed.StringDecoder;
import unnamed.NoxReporter;
import unnamed.ProfileLauncher;
import unnamed.Downloader;
import unnamed.PackageMainActivity;
import unnamed.ProcessActivityHolder;
import unnamed.X86MainActivity;
import unnamed.PreferenceConfig;
import unnamed.ConfigStore2;
import unnamed.EventDispatcher3;
import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.DefaultSettings;
import unnamed.Wrapper;
import unnamed.WrapperTask;
import unnamed.AppConfig;
import unnamed.StartupCheck;
import unnamed.DownloadNotifier;
import unnamed.ProcessInitHelper;
import unnamed.PushManager;
import unnamed.ScreenReceiver;
import unnamed.NetworkReceiver;
import unnamed.RetryScheduler;
import unnamed.ProcessSpInit;
import unnamed.Preferences;
import unnamed.AppSettings2;
import unnamed.SplashAdHolder;
import unnamed.AppUtils;
import unnamed.DownloaderImpl;
import unnamed.DefaultConfigProvider;
import unnamed.ChannelUtils;
import unnamed.IntentRouter;
import unnamed.R;
import unnamed.NoxReporterImpl;
import unnamed.CrashGuard;
import unnamed.XALConfigStore;
import unnamed.NeptuneConfig;
import unnamed.NeptuneActivateListener;
import unnamed.SyncManager;
import unnamed.SyncTask;
import unnamed.InitTask;
import unnamed.ActivationResultReceiver;
import unnamed.EventLog;
import unnamed.AnalyticsCore;
import unnamed.EventLogger2;
import unnamed.CloudTaskStarter;
import unnamed.CloudConfigListener;
import unnamed.CloudApi;
import unnamed.SyncManager2;
import unnamed.CrashCollector;
import unnamed.HeraCrashHandler;
import unnamed.CrashListener;
import unnamed.CrashReport;
import unnamed.RemotePrefs;
import unnamed.SdkInfo;
import unnamed.TaskExecutor;
import unnamed.DeviceInfoInit;
import unnamed.ProcessNameProvider;
import unnamed.ModuleRegistry;
import unnamed.SdkInitializer2;
import unnamed.AdRequestConfig;
import unnamed.AdLoader2;
import unnamed.AdMobMediumRectangleAdapter;
import unnamed.AdMobInterstitialAdapter;
import unnamed.AdMobBannerAdapter;
import unnamed.AdMobNativeAdapter;
import unnamed.RewardedVideoAdapter;
import unnamed.AnalyticsModule;
import unnamed.PermissionChecker;
import unnamed.FacebookInterstitialProvider;
import unnamed.FacebookBannerProvider;
import unnamed.FacebookNativeAdAdapter;
import unnamed.FacebookNativeBannerAdAdapter;
import unnamed.FacebookRewardedVideoAdapter;
import unnamed.InMobiBannerAdapter;
import unnamed.InMobiInterstitialAdapter;
import unnamed.InMobiNativeAdapter;
import unnamed.AdModuleT;
import unnamed.AdModuleU;
import unnamed.MoPubNativeAdapter;
import unnamed.MoPubRewardedVideoAdapter;
import unnamed.AdSlotType;
import unnamed.CachePoolParameter;
import unnamed.StarkConfig;
import unnamed.StarkEventReporter;
import unnamed.StarkSdkConfig;
import unnamed.AdBootstrap;
import unnamed.StartAppInterstitialAdapter;
import unnamed.StartAppBannerAdapter;
import unnamed.StarkModuleL;
import unnamed.StarkModuleM;
import unnamed.V5ConfigHelper;
import unnamed.XALCallback;
import unnamed.DownloadNotification;
import unnamed.ChannelProvider;
import unnamed.DownloadManager;
import unnamed.ApolloConfig;
import unnamed.NotificationFactory;
import unnamed.DownloadListener3;
import unnamed.ContextInitializer;

/**
 * Implements RealSharedPrefFetcher so TurboSharedPrefMgr can reach the framework preferences
 * through getRealSharedPreferences, while getSharedPreferences below is routed through the
 * manager.
 */
public class BelsaRexApplication extends Application implements
        TurboSharedPrefMgr.RealSharedPrefFetcher {

    private static final String TAG = "MaxVideoDownloaderApp";
    /**
     * Set at the top of onCreate and read by the anonymous callbacks and static helpers in this
     * class; it is still null during attachBaseContext, so nothing in that method may use it.
     */
    public static Context mContext;
    /**
     * Filled from ProcessNameProvider in onCreate; the runnable posted by initCoreProcess reads it
     * later, after it has been set.
     */
    private static String currentProcess = "";
    /**
     * Created lazily by the core process's notification factory on its first call, then reused for
     * every later download notification.
     */
    private DownloadNotifier mDownloadNotificationHelper;
    /**
     * 为了进行屏幕状态的监控
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or a null action is dropped before any comparison, so the equals call
            // below never sees null.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Removing any queued message 300 before sending a new one means a burst of matching
            // broadcasts leaves only one message pending on PushManager's handler.
            if (StringDecoder.decryptString("").equals(action)) {
                PushManager pushManager = PushManager.getInstance(mContext);
                pushManager.handler.removeMessages(300);
                pushManager.handler.sendMessage(pushManager.handler.obtainMessage(300));
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        // The superclass call must come first so the base context is attached before the helpers
        // below use it.
        super.attachBaseContext(base);
        ContextInitializer.init(base);//初始化 contex工具类

        // 创建一个工作线程
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decryptString(""));
        // The thread is started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive; it is never quit, so it lasts as long as
        // the process.
        handlerThread.start();
        // 初始化TurboSharedPrefMgr。
        TurboSharedPrefMgr.init(handlerThread.getLooper(), this);
        // Gets the core process name as a literal, separate from the getPackageName() + ":core"
        // check used in onCreate.
        SdkInfo.init(this, "", "com.max.video.downloader.videodownloader:core");

        AnalyticsCore.init(this);

        // Everything in attachBaseContext, this call included, runs in every process, including
        // processes that CrashGuard.shouldSkip later stops in onCreate.
        SdkInitializer2.onLegacyInit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the skip check, so mContext is set even in processes that return early.
        mContext = getApplicationContext();

        //首先监测是否需要跳过启动
        currentProcess = ProcessNameProvider.getProcessName();
        // When this returns true, onCreate stops here, with no module registration, no crash
        // handler and no per-process setup; only the attachBaseContext work has run.
        if (CrashGuard.shouldSkip(currentProcess)) {
            return;
        }

        //在最开始注册selector。请勿延迟注册
        ModuleRegistry.register(StringDecoder.decryptString(""), RewardedVideoAdapter.class);
        // Every registration pairs a decoded key with an adapter or module class; all of them run
        // in each process that gets past the skip check, before the process branch.
        ModuleRegistry.register(StringDecoder.decryptString(""), AdMobMediumRectangleAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), AdMobNativeAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), AdMobBannerAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), AdMobInterstitialAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), FacebookNativeBannerAdAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), FacebookInterstitialProvider.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), FacebookBannerProvider.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), FacebookRewardedVideoAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), FacebookNativeAdAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), MoPubNativeAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), MoPubRewardedVideoAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), AdModuleU.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), AdModuleT.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), AnalyticsModule.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), InMobiBannerAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), InMobiNativeAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), InMobiInterstitialAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), StartAppInterstitialAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), StarkModuleL.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), StartAppBannerAdapter.class);
        ModuleRegistry.register(StringDecoder.decryptString(""), StarkModuleM.class);


        openStrictModeForDebug();

        installLeakCanaryIfNeeded();

        installBlockCanaryIfFound();
        // Installed before the process branch, so crashes raised by the per-process setup below
        // already pass through the custom collector.
        initCrashGuard(this);

        if (currentProcess.equals(getPackageName() + ":core")) {
            // From API 28 the platform does not let several processes share one WebView data
            // directory, so the core and tiny processes each take a suffix; it has to be set
            // before that process first uses a WebView.
            if (Build.VERSION.SDK_INT >= 28) {
                WebView.setDataDirectorySuffix("core");
            }
            // Core order: cloud config and analytics, the sync service, the SDK setup in
            // delayInit, the core-only setup, then the screen receiver.
            initThirdLib();
            initNeptunePlus();
            delayInit(currentProcess);
            initCoreProcess();
            initGreetings();
        } else if (currentProcess.equals(getPackageName())) {
            // Only the package process runs initSp, and it runs before the other helpers so the
            // settings singletons are queued first.
            initSp();
            initThirdLib();
            initNeptunePlus();
            delayInitPackage(currentProcess);
            initPackageProcess();
            initFileDealAlex();
            initPush();
            initNetworkReceiver();
            // The activity class used by this process is chosen from the CPU type: X86MainActivity
            // on x86, PackageMainActivity otherwise.
            if (CPUInfoUtils.isCPUx86()) {
                ProcessActivityHolder.activityClass = X86MainActivity.class;
            } else {
                ProcessActivityHolder.activityClass = PackageMainActivity.class;
            }
        } else if (currentProcess.equals(getPackageName() + ":tiny")) {
            if (Build.VERSION.SDK_INT >= 28) {
                WebView.setDataDirectorySuffix("tiny");
            }
            initThirdLib();
            initNeptunePlus();
            // The tiny process sets up the cookie sync manager itself, since it does not call
            // initPackageProcess.
            CookieSyncManager.createInstance(this);

            initFileDealAlex();
        }

    }

    /**
     * Cloud config is registered inline, so its listeners exist before anything later reads
     * CloudApi, while analytics setup is handed to TaskExecutor instead of running inside
     * onCreate.
     */
    private void initThirdLib() {
        initCloud();
        // Analytics.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Analytics.init(BelsaRexApplication.this);
            }
        });
    }


    /**
     * The AppSettings2 singleton is created inside the same runnable just before
     * ProcessSpInit.init, so that init step runs after the singleton exists.
     */
    private void initSp() {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                AppSettings2.getInstance();
                ProcessSpInit.init();
            }
        });
    }

    /**
     * The settings singleton and the first-start check are queued on TaskExecutor, while the
     * cookie sync manager is created inline.
     */
    private void initPackageProcess() {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                AppSettings.getInstance();
                onCheckNewUser(mContext);
            }

        });
        CookieSyncManager.createInstance(this);
    }

    /**
     * Writes the current time only when the stored value is 0. On a first start the read gives the
     * default 0L and the current millis are stored; on later starts a non-zero value is read and
     * nothing is written, so the value keeps the first start time.
     */
    private void onCheckNewUser(Context context) {
        final String key = "sp_key_last_update_time";
        long time = Preferences.getLong2(context, key, 0L);
        //if zero, this is the first start of the app, so record the start time
        if (time == 0L) {
            Preferences.putLong(context, key, System.currentTimeMillis());
        }
    }

    /**
     * Core-process SDK setup runs inline in onCreate; unlike the package path it also sets up the
     * splash module, starts the background service and calls initOdin.
     */
    private void delayInit(String currentProcess) {
        AdBootstrap.initWithContext(getApplicationContext());
        initV5Helper();
        initStarkSDK();
        initSplashModule();
        ChannelUtils.initSdk(mContext);
        AppUtils.startBackgroundService(mContext, "");
        DeviceInfoInit.init("30400");
        initOdin();
    }

    /**
     * Package-process SDK setup shares the ad bootstrap, the V5 helper and the Stark SDK with the
     * core path, then adds ProcessInitHelper, the event reporter callback and the ad cache pools.
     */
    private void delayInitPackage(String currentProcess) {
        AdBootstrap.initWithContext(getApplicationContext());
        initV5Helper();
        initStarkSDK();
        DeviceInfoInit.init("30400");
        ChannelUtils.initSdk(mContext);
        ProcessInitHelper.init(mContext);
        initStarkEventReporter(mContext);
        initStarkCachePool(mContext);
    }

    private void initPush() {
        // A push kept while the screen was off is shown once the screen is on.
        ScreenReceiver.register(this);
        ScreenReceiver.addListener(PushManager.getInstance(this));
    }

    private void initNetworkReceiver() {
        // The sends kept for a retry go again once the network is back.
        NetworkReceiver.register(this);
        NetworkReceiver.addListener(RetryScheduler.getInstance(this));
    }

    /**
     * Reached only from the runnable posted by initCoreProcess. It sets up the shared
     * DownloadManager, gives it a complete config object, sets MainActivity as its activity, and
     * in the core process adds a completion listener and a notification factory.
     */
    private void initApolloDownloader(String currentProcess) {
        // Download SDK init
        DownloadManager downloadManager = DownloadManager.getInstance(this);
        // show notification for package process only
        if (TextUtils.equals(ProcessNameProvider.getProcessName(), getPackageName())) {
            downloadManager.setShowNotification(true);
        }
        ApolloConfig config = new ApolloConfig();
        // All limits are set on a fresh ApolloConfig before it is assigned, so the manager
        // receives the finished object in one assignment.
        config.progressInterval = 50;
        config.maxDownloads = 2;
        config.minProgressStep = 40;
        config.retryDelaySeconds = 60;
        config.maxRetryCount = 100;
        DownloadManager.getInstance(this).config = config;
        DownloadManager.getInstance(this).activityConfig = new DownloadManager.ActivityConfig(MainActivity.class);


        // add listener
        if (currentProcess.equals(getPackageName() + ":core")) {

            // On completion: a null info or a status other than 200 ends the handling; otherwise
            // the id is marked stored, the file may be opened, the id is removed from the selected
            // set and the success count is bumped.
            DownloadListener3 dl = new DownloadListener3() {
                @Override
                public void onCompleted(DownloadInfo info) {

                    super.onCompleted(info);

                    //如果已经被删除，则直接返回
                    if (info == null) {
                        return;
                    }
                    if (info.mStatus != 200) {
                        return;
                    }

                    //下载成功，写入 sp
                    if (info != null && info.mStatus == 200) {
                        final long id = info.mId;
                        AppSettings2 appSettings = AppSettings2.getInstance();
                        appSettings.toggleStoredId(id, true);
                    }

                    // 如果文件名为空或以指定后缀结尾，则调用系统服务打开该文件
                    if (TextUtils.isEmpty(info.mFileName)
                            || info.mFileName.endsWith(StringDecoder.decryptString(""))) {
                        try {
                            String file = info.mFileName;
                            Intent intent = new Intent(StringDecoder.decryptString(""));
                            String type = StringDecoder.decryptString("");
                            File fe = new File(file);
                            Uri data;
                            //判断版本大于等于7.0
                            if (Build.VERSION.SDK_INT > 23) {
                                // NEW_TASK is needed because the activity is started from the
                                // application context rather than an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                //添加读取 URI 的权限
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                String packageName = BelsaRexApplication.this.getApplicationContext().getPackageName();
                                data = FileProvider.getUriForFile(mContext, packageName + StringDecoder.decryptString(""), fe);
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                data = Uri.fromFile(fe);
                            }
                            intent.setDataAndType(data, type);
                            // Any failure here, for example no activity able to handle the intent,
                            // is caught, so the selected-id and count updates below still run.
                            mContext.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                    //删除正在下载的集合
                    final long id = info.mId;
                    AppSettings2 appSettings = AppSettings2.getInstance();
                    // Runs for every completed download with status 200, whether or not the file
                    // was opened.
                    appSettings.toggleSelectedId(id, false);

                    //统计下载成功的文件数
                    final AppSettings2 settings = AppSettings2.getInstance();
                    final int downloadCount = settings.getCount();
                    // Stores one more than the count AppSettings2 reports; if getCount returns 4,
                    // the value written is 5.
                    RemotePrefs.putInt(settings.appContext, StringDecoder.decryptString(""), StringDecoder.decryptString(""), downloadCount + 1);
                }
            };
            DownloadManager.getInstance(this).addListener(dl);
            DownloadManager.getInstance(this).notificationFactory = new NotificationFactory() {
                @Override
                public DownloadNotification.Builder onChanged(DownloadInfo info) {
                    // The helper is built on the first notification request and kept in the field
                    // for every later one.
                    if (mDownloadNotificationHelper == null) {
                        mDownloadNotificationHelper = new DownloadNotifier(BelsaRexApplication.this.getApplicationContext());
                    }
                    return mDownloadNotificationHelper.buildNotification(info);
                }
            };
        }
    }

    /**
     * Registers mReceiver for screen on, screen off and close-system-dialogs broadcasts; only the
     * core process calls this, and onTerminate unregisters it.
     */
    private void initGreetings() {
        //为了屏幕状态的监控
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * LachesisManager and device info are set up inline; the event reporter callback and the
     * downloader are queued on TaskExecutor, so they are ready only once that runnable has run.
     */
    private void initCoreProcess() {
        initLachesis(mContext);
        DeviceInfoInit.init("30400");
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                initStarkEventReporter(BelsaRexApplication.mContext);
                initApolloDownloader(currentProcess);
            }
        });


    }


    private void initSplashModule() {
        // The same SplashAdHolder instance is passed to the end action, provider factory and
        // layout binder, so all three share its state.
        SplashAdHolder cache = new SplashAdHolder();
        Context context = getApplicationContext();
        AdRequestConfig.Builder splashConfig = new AdRequestConfig.Builder();
        splashConfig.pageSize = 3;
        // The adWidth field is given a layout resource id, not a size, and the builder stores it
        // as is.
        splashConfig.adWidth = R.layout.splash_prewindow;
        splashConfig.errorHandler = new SplashAdHolder.EndAction(cache, context);
        splashConfig.providerFactory = new SplashAdHolder.ProviderFactory(cache);
        splashConfig.viewBinder = new SplashAdHolder.LayoutBinder(cache);
        AdLoader2.init(new AdRequestConfig(splashConfig), context, StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                StringDecoder.decryptString(""), StringDecoder.decryptString(""));
    }

    private void initOdin() {
        // Only the core process reaches this, through delayInit.
        SdkInitializer2.initialize(this, DefaultConfigProvider.class);
    }

    /**
     * Builds the SDK config from the channel and app id, wraps it with MainActivity and a
     * StartupCheck into a StarkConfig, and passes that to AdBootstrap.
     */
    private void initStarkSDK() {
        long init = System.currentTimeMillis();
        try {
            StarkSdkConfig.Builder skHelperBuilder = new StarkSdkConfig.Builder();
            skHelperBuilder.channel = ChannelProvider.getChannel();
            skHelperBuilder.appId = "30400";
            skHelperBuilder.extraData = "";

            StarkSdkConfig sdkConfig = new StarkSdkConfig(skHelperBuilder, (byte) 0);

            StarkConfig.Builder configBuilder = new StarkConfig.Builder();
            configBuilder.mainActivity = MainActivity.class;
            StartupCheck startupCheck = new StartupCheck(mContext);
            configBuilder.startupCheck = startupCheck;
            // The StartupCheck stored in the config is the same instance registered with
            // PermissionChecker.
            PermissionChecker.register(startupCheck);
            configBuilder.sdkConfig = sdkConfig;

            StarkConfig starkConfig = new StarkConfig(configBuilder, (byte) 0);
            AdBootstrap.initialize(this, starkConfig, "com.max.video.downloader.videodownloader:core", new DefaultSettings());
        } catch (Exception e) {

        }
    }

    /**
     * Registers ten pools: four native groups and six interstitial-native groups. Any group with
     * no configured ad unit id produces null in its position of the argument list.
     */
    public static void initStarkCachePool(Context context) {
        AdBootstrap.registerConfigs(
                getCachePoolParameterBuilder(context, AdSlotType.NATIVE, "MD_Native_HighGroup_01"),
                getCachePoolParameterBuilder(context, AdSlotType.NATIVE, "MD_Native_PublicGrpup_01"),
                getCachePoolParameterBuilder(context, AdSlotType.NATIVE, "MD_NativeBanner_HighGroup_01"),
                getCachePoolParameterBuilder(context, AdSlotType.NATIVE, "MD_NativeBanner_PublicGrpup_01"),

                getCachePoolParameterBuilder(context, AdSlotType.INTERSTITIAL_NATIVE, "MD_InterNative_HighGroup_01"),
                getCachePoolParameterBuilder(context, AdSlotType.INTERSTITIAL_NATIVE, "MD_InterNative_PublicGrpup_01"),
                getCachePoolParameterBuilder(context, AdSlotType.INTERSTITIAL_NATIVE, "MD_InterNative_HighGroup_02"),
                getCachePoolParameterBuilder(context, AdSlotType.INTERSTITIAL_NATIVE, "MD_InterNative_PublicGrpup_02"),
                getCachePoolParameterBuilder(context, AdSlotType.INTERSTITIAL_NATIVE, "MD_InterNative_HighGroup_03"),
                getCachePoolParameterBuilder(context, AdSlotType.INTERSTITIAL_NATIVE, "MD_InterNative_PublicGrpup_03"));
    }

    /**
     * Passes an empty package name, which the four-argument overload replaces with this app's
     * package name.
     */
    public static CachePoolParameter getCachePoolParameterBuilder(Context context, AdSlotType adSlotType, String groupId) {
        return getCachePoolParameterBuilder(context, adSlotType, groupId, "");
    }

    public static CachePoolParameter getCachePoolParameterBuilder(Context context, AdSlotType adSlotType, String groupId, String packageName) {

        // The ad unit id is looked up by the raw groupId, while every preference key below is the
        // normalized id plus a PreferenceConfig suffix.
        ConfigStore2 configStore = ConfigStore2.getInstance(context);
        PreferenceConfig config = PreferenceConfig.getInstance(context);
        final String id = ConfigStore2.normalizeKey(groupId);
        String adUnitId = configStore.lookup(groupId);
        // No configured unit id means no pool parameter, and the caller receives null.
        if (TextUtils.isEmpty(adUnitId)) {
            return null;
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        CachePoolParameter.Builder parameterBuilder = new CachePoolParameter.Builder(adSlotType, groupId, adUnitId);
        parameterBuilder.packageName = packageName;
        // Each flag is stored as an int and counts as true only when it equals 1. With no stored
        // values the defaults give auto refresh on, icon and cover preload off, install/content
        // ads on, pool size 2, empty rank and max load count 2.
        parameterBuilder = parameterBuilder.setAutoRefresh(config.getInt(id + PreferenceConfig.keyEnabled, 1) == 1);
        parameterBuilder.preLoadImageIcon = config.getInt(id + PreferenceConfig.keyPreload, 0) == 1;
        parameterBuilder.preLoadImageCover = config.getInt(id + PreferenceConfig.keyCache, 0) == 1;
        parameterBuilder.supportAppInstallOrContentsAd = config.getInt(id + PreferenceConfig.keyFill, 1) == 1;
        parameterBuilder = parameterBuilder.setPoolSize(config.getInt(id + PreferenceConfig.keyPoolSize, 2));
        parameterBuilder.rank = config.getString(id + PreferenceConfig.keyLabel, "");
        parameterBuilder = parameterBuilder.setMaxLoadCount(config.getInt(id + PreferenceConfig.keyMaxCount, 2));

        // The minimum load count, default 1, is applied only while the hasMin flag is 1; with the
        // flag at 0 the builder keeps its own minimum.
        boolean hasMin = config.getInt(id + PreferenceConfig.keyHasMin, 1) == 1;
        if (hasMin) {
            parameterBuilder.setMinLoadCount(config.getInt(id + PreferenceConfig.keyMinCount, 1));
        }
        return parameterBuilder
                .build();
    }

    /**
     * Lachesis
     */
    private static void initLachesis(Context context) {
        // Sets up the Lachesis runtime
        LachesisManager.prepare();
        // Sets up Lachesis config with a session expiration time of 30 minutes
        final LachesisConfig config = new LachesisConfig();
        // 30 * 60 * 1000L is 1,800,000 milliseconds; the L suffix makes the product a long.
        config.sessionTimeoutMillis = 30 * 60 * 1000L;
        //注册需要跟踪页面的 class 名字,跟踪页面更改注意此处也需要更改
        config.trackedClasses.add(CacheService.class.getName());

        // Runs after LachesisManager.prepare, passing the config with the log factory, callback
        // bridge and crash factory builders attached.
        LachesisManager.init(context, config
                .setLogFactory(new LachesisLogFactory.Builder())
                .setCallbackBridge(new CallbackBridge.Builder())
                .setCrashFactory(new LachesisCrashFactory.Builder()));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The platform does not call onTerminate on real devices. The try block covers processes
        // that never registered mReceiver, since unregisterReceiver throws for a receiver that is
        // not registered.
        if (mReceiver != null) {
            try {
                unregisterReceiver(mReceiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Each intent goes through IntentRouter first. NEW_TASK is then added when missing,
        // because starting an activity from an Application context needs it, and a null intent
        // skips the flag check.
        IntentRouter.routeIntent(this, intent);
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Same routing and NEW_TASK handling as the one-argument overload, with the options bundle
        // passed through.
        IntentRouter.routeIntent(this, intent);
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.startActivity(intent, options);
    }

    /**
     * Sets up the crash handler.
     */
    private void initCrashGuard(Application application) {
        // Sets up a crash handler.

        final HeraCrashHandler crashHandler = new HeraCrashHandler() {
            // Both URL getters call AppConfig.getInstance before reading the static value, so the
            // config singleton exists before it is read.
            @Override
            public String onCreateCrashUrlHost() {
                AppConfig.getInstance(mContext);
                return AppConfig.getCrashUrlHost();
            }

            @Override
            public String getServerUrl() {
                AppConfig.getInstance(mContext);
                return AppConfig.getCrashServerUrl();
            }
        };

        // Returning false from beforeCrashProcess leaves crash processing as it is; the logcat
        // hook does nothing.
        crashHandler.registerHeraCrashListener(new CrashListener() {
            @Override
            public boolean beforeCrashProcess(Thread thread, Throwable e) {
                return false;
            }

            @Override
            public void onCollectLogcat() {

            }
        });

        crashHandler.addCustomCollector(new CrashCollector() {
            @Override
            public Result onPreHandle(final Thread t, final Throwable ex) {
                // Only crashes off the main thread are checked here.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    String msg = ex.getMessage();
                    if (msg != null && msg.contains(StringDecoder.decryptString(""))) {
                        StackTraceElement[] trace = t.getStackTrace();
                        if (trace.length > 0) {
                            String at = trace[0].toString();
                            if (at.contains(StringDecoder.decryptString(""))) {
                                debugReport(ex);
                                return Result.HANDLED;
                            }
                        }
                    }
                }
                return Result.IGNORED;
            }

            private void debugReport(Throwable ex) {
                Analytics.logError(StringDecoder.decryptString(""));
                CrashGuard.report(ex);
            }

            @Override
            public void onHandle(CrashReport crashReport, Thread t, Throwable ex) {

            }
        });

        // Installed after the listener and collector are attached, so the handler is complete when
        // CrashGuard receives it.
        CrashGuard.install(crashHandler);
    }

    /**
     * Routes the SDK's event calls: plain events go to EventDispatcher3.send, flushed events to
     * sendToChannel, and simple log lines to an EventLogger2 built for the event's category; the
     * context arguments are not used.
     */
    private void initStarkEventReporter(Context context) {
        StarkEventReporter.setCallback(new StarkEventReporter.Callback() {
            @Override
            public void logEvent(Context context, int eventId, Bundle params) {
                EventDispatcher3.send(eventId, params);
            }

            @Override
            public void logEventThenFlush(Context context, int eventId, Bundle params) {
                EventDispatcher3.sendToChannel(eventId, params);
            }

            @Override
            public void LogEventSimplifyLogger(EventLog eventLog, String message) {
                new EventLogger2(eventLog.category).log(message);
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden the Glide memory cache is cleared completely; trimMemory still
        // runs for every level, including this one.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }


    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Every preference lookup made through this Application goes through TurboSharedPrefMgr.
        return TurboSharedPrefMgr.getSharedPreferences(this, name, mode);
    }

    @Override
    public SharedPreferences getRealSharedPreferences(Context context, String name, int mode) {
        // Calls the superclass directly, because calling the overridden getSharedPreferences here
        // would lead back into TurboSharedPrefMgr.
        return super.getSharedPreferences(name, mode);
    }

    private void onUpdateModelStatus(String configKey, Map<String, String> configEntry) {

    }

    /**
     * Sets the activation listener, builds the sync config, starts the sync service once per
     * process and then always runs initXALUpdate.
     */
    private void initNeptunePlus() {
        ActivationResultReceiver.setListener(new NeptuneActivateListener() {

            @Override
            public void onActivateSuccess(boolean activatedThisTime) {
                SdkInfo.isReady();
            }
        });

        // Sets up a backend synchronization service, with the host and path
        // for the user status synchronization and the activation.
        NeptuneConfig config = new NeptuneConfig() {

            @Override
            public String getUserTagServerHost() {
                // Each host falls back to the AppConfig default when its property is null or
                // empty; the paths below come from decoded constants.
                String h = AppConfig.getInstance(mContext).getProperty(AppConfig.keyUserTagHost);
                return TextUtils.isEmpty(h) ? AppConfig.defaultUserTagHost : h;
            }

            @Override
            public String getActivateServerHost() {
                String host = AppConfig.getInstance(mContext).getProperty(AppConfig.keyActivateHost);
                return TextUtils.isEmpty(host) ? AppConfig.defaultActivateHost : host;
            }

            @Override
            public String getUserTagServerPath() {
                return StringDecoder.decryptString("");
            }

            @Override
            public String getActivateServerPath() {
                return StringDecoder.decryptString("");
            }
        };

        // The sync service is started only once per process.
        SyncManager syncManager = SyncManager.getInstance();
        boolean alreadyStarted;
        // The check and the set happen under the manager's lock, so only the first caller in a
        // process stores its config and sets initialized; later callers see true and leave the
        // config alone.
        synchronized (syncManager) {
            alreadyStarted = syncManager.initialized;
            if (!alreadyStarted) {
                syncManager.config = config;
                syncManager.initialized = true;
            }
        }
        if (!alreadyStarted) {
            // The sync task runs on the Bolts background executor; InitTask is queued only if
            // SdkInfo reports ready at this moment, and the cloud task starter follows.
            Task.call(new SyncTask(syncManager), Task.BACKGROUND_EXECUTOR);
            if (SdkInfo.isReady()) {
                syncManager.executor.execute(new InitTask());
            }
            CloudTaskStarter.start();
        }
        initXALUpdate();
    }

    /**
     * Sets up a cloud control interface for remote configuration.
     */
    private void initCloud() {
        // Both sync URLs fall back to their AppConfig defaults when the configured property is
        // null or empty.
        CloudApi.init(new CloudConfigListener() {
            @Override
            public String getAttributeSyncUrl() {
                String h = AppConfig.getInstance(mContext).getProperty(AppConfig.keyAttributeSyncUrl);
                return TextUtils.isEmpty(h) ? AppConfig.defaultAttributeSyncUrl : h;
            }

            @Override
            public String getFileSyncUrl() {
                String url = AppConfig.getInstance(mContext).getProperty(AppConfig.keyFileSyncUrl);
                return TextUtils.isEmpty(url) ? AppConfig.defaultFileSyncUrl : url;
            }
        });

        // Eight config keys are passed to SyncManager2.addLowercaseKeys before the attribute
        // listener is registered.
        SyncManager2.addLowercaseKeys("g_trade_charging_v2", "g_trade_autoopt", "Trade_SkConfig", "g_trade_splash_v2", "g_trade_browser_v2", "x_odin", "news_center", "inner_app_ads");
        CloudApi.client.setFileListener(null);
        // Sets up a RemoteCallback to receive a config change callbacks.
        CloudApi.AttributeListener attributeListener = new CloudApi.AttributeListener() {
            // Every update first goes through onV5RemoteConfigUpdate. Only the package process
            // then reloads six AppSettings fields from CloudApi, with defaults 0, "", "", 99, 3
            // and 5; for example, a missing enabled key reads 0, so enabled becomes false.
            @Override
            public void onAttributeUpdate(String key, Map<String, String> attrs) {
                onV5RemoteConfigUpdate(key, attrs);
                final String processName = ProcessNameProvider.getProcessName();
                if (BelsaRexApplication.mContext.getPackageName().equals(processName)) {
                    AppSettings settings = AppSettings.getInstance();
                    settings.enabled = CloudApi.getInt(StringDecoder.decryptString(""), 0) == 1;
                    settings.stringSettingOne = CloudApi.getString(StringDecoder.decryptString(""), "");
                    settings.stringSettingTwo = CloudApi.getString(StringDecoder.decryptString(""), "");
                    settings.limitValue = CloudApi.getInt(StringDecoder.decryptString(""), 99);
                    settings.countValue = CloudApi.getInt(StringDecoder.decryptString(""), 3);
                    settings.sizeValue = CloudApi.getInt(StringDecoder.decryptString(""), 5);
                }
            }
        };
        SystemClock.elapsedRealtime();
        // The listener is added with an empty key array.
        SyncManager2.addAttributeListener(attributeListener, new String[0]);
        // 设置文件监听器
        CloudApi.client.setFileListener(new CloudApi.CloudFileListener() {
            @Override
            public void onCloudFileUpdated(String tag) {
                // A tag seen in the process named by the package name plus a decoded suffix is not
                // acted on. In the package process, the first matching tag posts a Wrapper.Holder
                // on the default EventBus and returns, and the second queues a WrapperTask. Other
                // processes ignore the update.
                final String core = getPackageName() + StringDecoder.decryptString("");
                if (core.equals(ProcessNameProvider.getProcessName())) {
                    TextUtils.isEmpty(tag);
                } else {
                    final String pack = getPackageName();
                    if (pack.equals(ProcessNameProvider.getProcessName())) {
                        if (!TextUtils.isEmpty(tag)) {
                            if (StringDecoder.decryptString("").equals(tag)) {
                                EventBus.getDefault().post(new Wrapper.Holder(tag));
                                return;
                            }

                            if (StringDecoder.decryptString("").equals(tag)) {
                                TaskExecutor.getInstance().post(new WrapperTask());
                            }

                        }
                    }
                }
            }
        });
    }

    private void onV5RemoteConfigUpdate(String key, Map<String, String> attributeNamePath) {
        // Keys match case-insensitively, so "MAIN" matches "main". The two keys in this test are
        // always forwarded; the nine keys below are forwarded only while SdkInfo reports ready;
        // any other key is dropped.
        if ("news_center".equalsIgnoreCase(key) || "inner_app_ads".equalsIgnoreCase(key)) {
            onUpdateModelStatus(key, attributeNamePath);
        } else if ("main".equalsIgnoreCase(key) ||
                "g_trade_locker_v5_ad".equalsIgnoreCase(key) ||
                "g_trade_locker_v5".equalsIgnoreCase(key) ||
                "Trade_Uninstall".equalsIgnoreCase(key) ||
                "Trade_SkConfig".equalsIgnoreCase(key) ||
                "g_trade_splash_v2".equalsIgnoreCase(key) ||
                "g_trade_autoopt".equalsIgnoreCase(key) ||
                "g_trade_charging_v2".equalsIgnoreCase(key) ||
                "g_popup_scene".equalsIgnoreCase(key)) {
            boolean ready = SdkInfo.isReady();
            if (ready) {
                onUpdateModelStatus(key, attributeNamePath);
            }
        }
    }

    private void initV5Helper() {
        // Every getter passes the key and default straight to CloudApi and does not use the
        // context argument.
        V5ConfigHelper.provider = new V5ConfigHelper.Provider() {

            @Override
            public String getString(Context context, String key, String defValue) {
                return CloudApi.getString(key, defValue);
            }

            public long getLong(Context context, String key, long defValue) {
                return CloudApi.getLong(key, defValue);
            }

            @Override
            public int getInt(Context context, String key, int defValue) {
                return CloudApi.getInt(key, defValue);
            }

            public double getDouble(Context context, String key, double defValue) {
                return CloudApi.getDouble(key, defValue);
            }
        };
    }

    private void initXALUpdate() {
        XALCallback callback = new XALCallback() {

            @Override
            public long getDialogPopupMinIntervalInMs() {
                // 返回的是dialog两次弹出的最小间隔,单位是毫秒
                long interval = XALConfigStore.getInstance(mContext).getLong(XALConfigStore.DIALOG_INTERVAL_KEY, TimeUnit.HOURS.toSeconds(4L));
                // 配置的单位是秒,所以乘以1000转换为毫秒
                return interval * 1000L;
            }

            @Override
            public String getOfficialUrl() {
                return CloudApi.getString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }

            @Override
            public Downloader createDownloader() {
                return new DownloaderImpl();
            }


            @Override
            public boolean isCurrentCanShowDialog(Context context) {
                // Dialogs are allowed only in the process whose name equals the package name.
                final String p = ProcessNameProvider.getProcessName();
                return p.equals(context.getPackageName());
            }

            @Override
            public NoxReporter getNoxReporter() {
                return new NoxReporterImpl();
            }

            @Override
            public int getNotificationIconRes() {
                return 2131165564;
            }
        };
        // Called from initNeptunePlus outside its once-per-process guard, so each call reaches
        // ProfileLauncher.launch.
        ProfileLauncher.launch(this, callback);
    }

    private void initFileDealAlex() {
        // Sends each event to Analytics.logEvent with its number and data bundle; the eventId
        // string is not passed on.
        AlexEventRegistry.register(new AlexEventListener() {
            @Override
            public void logEvent(int which, String eventId, Bundle data) {
                Analytics.logEvent(which, data);
            }
        });
    }


    private void openStrictModeForDebug() {
    }

    private void installLeakCanaryIfNeeded() {

    }

    private void installBlockCanaryIfFound() {

    }

    private void initScenesSDk() {

    }
}
