/*
 * Runs the analytics pipeline shown here on one private HandlerThread: callers post numbered
 * messages, and the Handler built in the constructor buffers events and log records in memory,
 * writes them to EventDatabase after a delay, prunes old rows, starts uploads through
 * AnalyticsSender and keeps counters in preferences. Because one looper takes the messages in
 * order, the buffering and preference updates happen on that thread even when addEvent and the
 * schedule methods are called from another. Codes 1 and 12 are always processed, but every other
 * code does nothing until appConfig is set and running. Most scheduling is debounced by removing
 * any waiting message of the same code before posting a new one.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import alex.model.EventParcelable;
import alex.model.ReportRequestParcelable;
import org.alex.analytics.data.AppEvent;
import org.alex.analytics.data.LogData;

/**
 * 事件分发器
 * 负责事件的收集、批量缓冲、定时发送等调度逻辑。
 */
public final class EventDispatcher2 {
    /**
     * Time in milliseconds of the last immediate upload that reported success, written by
     * ImmediateUploadListener; static and volatile, so it is shared by all dispatchers and a read
     * on any thread sees the latest write.
     */
    private volatile static long delay;
    /**
     * Gate for almost every message: while it is null or not running, the handler drops all codes
     * but 1 and 12. Its appInfo supplies the ModuleDelegate used for uploads and reports.
     */
    public EventCollector appConfig;
    public EventDatabase databaseHelper;
    public AnalyticsSender sender;
    /**
     * Bound to the dispatcher's own looper; every post and removeMessages call in this class goes
     * through it.
     */
    public Handler handler;
    /**
     * Events taken in by code 1 but not yet stored; once it holds more than 1000 entries the
     * oldest is dropped before the new one is added, so it never exceeds 1001.
     */
    private List<AppEvent> pendingEvents = Collections.synchronizedList(new ArrayList());
    /**
     * Log records from code 18 awaiting the database, capped the same way: the oldest is dropped
     * once the size passes 800, so it peaks at 801.
     */
    private List<LogData> pendingLogs = Collections.synchronizedList(new ArrayList());

    private EventDispatcher2() {
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started; the handler and SessionManager then share this looper.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decryptString(""));
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        this.handler = new Handler(looper) {
            @Override // android.os.Handler
            public final void handleMessage(Message msg) {
                // Codes 1 and 12 pass even before configuration, so early events are still
                // buffered and session updates still applied; every other code is ignored until
                // appConfig exists and is running.
                if (!(msg.what == 1 || msg.what == 12)) {
                    if (EventDispatcher2.this.appConfig == null || !EventDispatcher2.this.appConfig.running) {
                        return;
                    }
                }
                switch (msg.what) {
                    case 1:
                        EventDispatcher2 eventDispatcher = EventDispatcher2.this;
                        Bundle data = msg.getData();
                        EventParcelable eventParcelable = (EventParcelable) data.getParcelable(StringDecoder.decryptString(""));
                        // A missing parcelable skips buffering and, through the check below,
                        // scheduling as well.
                        if (eventParcelable != null) {
                            // Example: with 1001 events buffered, the first is removed and the new
                            // one appended, leaving 1001.
                            if (eventDispatcher.pendingEvents.size() > 1000) {
                                eventDispatcher.pendingEvents.remove(0);
                            }
                            AppEvent appEvent = eventParcelable.event;
                            eventDispatcher.pendingEvents.add(appEvent);
                            String moduleName = appEvent.getModuleName();
                            // Module flags are stored only when they differ from StatsCache, so a
                            // steady stream of events does not rewrite preferences each time.
                            updateEncryptFlag(moduleName, appEvent.isEncrypt());
                            updateSecondaryFlag(moduleName, appEvent.isSecondaryProperties());
                        }
                        // When not running, the event stays in pendingEvents until a later code 2
                        // or 3 flush; nothing is scheduled now.
                        if (eventDispatcher.appConfig == null || !eventDispatcher.appConfig.running || eventParcelable == null) {
                            return;
                        }
                        // Both branches end in handleEvents and differ only in the code.
                        // sendDelayed removes any waiting code 2 before posting, so a burst of
                        // enabled-policy events collapses into one code-2 flush, while code-3
                        // messages each stay queued (though posting one also cancels a waiting
                        // code 2).
                        if (eventParcelable.policy.isEnabled()) {
                            eventDispatcher.sendDelayed(data, 2);
                            return;
                        } else {
                            eventDispatcher.sendDelayed(data, 3);
                            return;
                        }
                    // Codes 2 and 3 flush the whole event buffer, not only the event in the
                    // bundle; the bundle is used afterwards to choose the follow-up step.
                    case 2:
                        EventDispatcher2.this.handleEvents(msg.getData());
                        return;
                    case 3:
                        EventDispatcher2.this.handleEvents(msg.getData());
                        return;
                    // Posted by handleEvents when the event's policy has retry enabled; a null
                    // bundle is ignored.
                    case 5:
                        Bundle eventBundle = msg.getData();
                        if (eventBundle != null) {
                            new AppEventHandler().handleEventBundle(eventBundle, EventDispatcher2.this);
                            return;
                        }
                        return;
                    case 6:
                        new BundleRequestHandler().onBundleReceived(msg.getData(), EventDispatcher2.this);
                        return;
                    // Config report: runs only with a connected network and a bundle holding the
                    // request key, as put by scheduleDelayedReport; a delegate that lacks a valid
                    // pair reports code 7 and stops.
                    case 7:
                        ConfigReportHandler configReportHandler = new ConfigReportHandler();
                        Bundle reportData = msg.getData();
                        EventDispatcher2 reportDispatcher = EventDispatcher2.this;
                        if (NetworkInfo2.isConnected(AnalyticsCore.getContext()) && reportData != null && reportData.containsKey(StringDecoder.decryptString(""))) {
                            if (ValidationUtils.lacksValidPair(reportDispatcher.appConfig.appInfo)) {
                                EventReporter2.reportCode(7);
                                return;
                            }
                            ReportRequestParcelable request = (ReportRequestParcelable) reportData.getParcelable(StringDecoder.decryptString(""));
                            // Both counters default to 0 and, together with the time since the
                            // stored timestamp, let the request's condition decide whether a
                            // report is due.
                            SharedPreferences preferences = PreferenceStore2.getPreferences();
                            int firstCounter = preferences.getInt(StringDecoder.decryptString(""), 0);
                            int secondCounter = preferences.getInt(StringDecoder.decryptString(""), 0);
                            ModuleDelegate moduleDelegate = reportDispatcher.appConfig.appInfo;
                            if (request != null) {
                                // If no timestamp was ever stored the default 0 makes elapsed the
                                // whole current epoch time in milliseconds, so the first check
                                // sees a very long gap.
                                long elapsed = System.currentTimeMillis() - preferences.getLong(StringDecoder.decryptString(""), 0L);
                                if (request.condition.isDue(elapsed, firstCounter, secondCounter)) {
                                    SharedPreferences.Editor edit = preferences.edit();
                                    // The new timestamp is staged on the editor and applied at the
                                    // end even when no upload starts, so the next isDue check
                                    // measures from now.
                                    edit.putLong(StringDecoder.decryptString(""), System.currentTimeMillis());
                                    Bundle attachBundle = reportDispatcher.appConfig.collectExtras();
                                    // An empty extras bundle is never uploaded.
                                    if (attachBundle.size() > 0) {
                                        // Token and secret are added only when a delegate exists
                                        // and ReportPolicy allows it for this context.
                                        if (moduleDelegate != null && ReportPolicy.shouldAttachIdentity(AnalyticsCore.getContext())) {
                                            attachBundle.putString(StringDecoder.decryptString(""), moduleDelegate.getToken());
                                            attachBundle.putString(StringDecoder.decryptString(""), moduleDelegate.getSecret());
                                        }
                                        attachBundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                                        if (ReportPolicy.shouldAttachCustomParams(AnalyticsCore.getContext())) {
                                            for (Map.Entry<String, String> entry : CustomParams.getAll().entrySet()) {
                                                String key = entry.getKey();
                                                String value = entry.getValue();
                                                // Each custom parameter is stored under its own key
                                                // with a constant suffix appended.
                                                attachBundle.putString(key + StringDecoder.decryptString(""), value);
                                            }
                                        }
                                        if (ReportPolicy.shouldAttachPackageInfo(AnalyticsCore.getContext())) {
                                            // Both lookups come before either put, so if either
                                            // package lookup fails neither version is added; the
                                            // failure is swallowed and the report still goes out.
                                            try {
                                                PackageManager packageManager = AnalyticsCore.getContext().getPackageManager();
                                                PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder.decryptString(""), 0);
                                                PackageInfo otherPackageInfo = packageManager.getPackageInfo(StringDecoder.decryptString(""), 0);
                                                attachBundle.putString(StringDecoder.decryptString(""), packageInfo.versionName);
                                                attachBundle.putString(StringDecoder.decryptString(""), otherPackageInfo.versionName);
                                            } catch (Throwable ignored) {
                                            }
                                        }
                                        attachBundle.putBoolean(StringDecoder.decryptString(""), AnalyticsCore.isDebug());
                                        AnalyticsSender reportSender = reportDispatcher.sender;
                                        // The listener is given the same editor, preferences and
                                        // first counter read above.
                                        BaseReportHandler.ReportResultListener resultListener = new BaseReportHandler.ReportResultListener(configReportHandler, edit, preferences, firstCounter);
                                        // only one upload of the attach bundle may run at a time
                                        if (!reportSender.inProgress.get()) {
                                            reportSender.inProgress.set(true);
                                            // The upload runs on BackgroundExecutor's executor,
                                            // off this handler thread; while one is in progress
                                            // this bundle is dropped, though the timestamp is
                                            // still saved below.
                                            BackgroundExecutor.getInstance().executor.execute(new AnalyticsSender.ExtrasUploadTask(reportSender, attachBundle, moduleDelegate, resultListener));
                                        }
                                    }
                                    // Applied on every due path, so the timestamp is stored
                                    // whether or not an upload started.
                                    edit.apply();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    // Pruning: the selection argument is now minus eventRetention, e.g. now
                    // 10,000,000 and retention 3,600,000 give "6400000"; a positive deleted count
                    // is logged through the tracker.
                    case 8:
                        EventDatabase eventDatabase = EventDispatcher2.this.databaseHelper;
                        try {
                            long currentTime = NetworkUtils.getCurrentTime() - ConfigLimits.eventRetention.longValue();
                            SQLiteDatabase writableDb = eventDatabase.getWritableDb();
                            if (writableDb != null) {
                                int delete = writableDb.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(currentTime)});
                                if (delete > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt(StringDecoder.decryptString(""), delete);
                                    EventReporter2.getTracker().logEvent(67251829, bundle);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        // Database errors above are swallowed, so the report is still scheduled
                        // afterwards.
                        EventCollector eventCollector = EventDispatcher2.this.appConfig;
                        if (eventCollector != null) {
                            ReportScheduler.scheduleReport(AnalyticsCore.getContext(), eventCollector.appInfo);
                            return;
                        }
                        return;
                    // Codes 9 to 11 each make a new handler object per message and pass it this
                    // dispatcher.
                    case 9:
                        new ThrottledRequestHandler().scheduleThrottledRequest(EventDispatcher2.this);
                        return;
                    case 10:
                        new ScheduledUploadHandler().handle(EventDispatcher2.this);
                        return;
                    case 11:
                        new RetryUploadHandler().handle(EventDispatcher2.this);
                        return;
                    // Applies a session update with the string from the bundle; allowed even
                    // before appConfig is running.
                    case 12:
                        SessionManager.updateSession(msg.getData().getString(StringDecoder.decryptString("")));
                        return;
                    // Adds increment to the long stored under counterKey plus a suffix, and
                    // records counterKey in a string set so that set lists every key counted.
                    case 13:
                        Bundle counterData = msg.getData();
                        String counterKey = counterData.getString(StringDecoder.decryptString(""));
                        long increment = counterData.getLong(StringDecoder.decryptString(""));
                        SharedPreferences.Editor editor = PreferenceStore2.getEditor();
                        editor.putLong(counterKey + StringDecoder.decryptString(""), PreferenceStore2.getLong(counterKey + StringDecoder.decryptString("")) + increment);
                        Set<String> stringSet = PreferenceStore2.getStringSet(StringDecoder.decryptString(""), Collections.synchronizedSet(new HashSet()));
                        // The stored set is copied and the copy written back, so the set returned
                        // by PreferenceStore2 is never changed in place.
                        HashSet updatedKeys = new HashSet(stringSet);
                        updatedKeys.add(counterKey);
                        editor.putStringSet(StringDecoder.decryptString(""), updatedKeys);
                        editor.apply();
                        return;
                    // Uploads one event at once instead of buffering it: fillEventInfo completes
                    // it, the delegate pair is checked, and the task runs on BackgroundExecutor;
                    // on success ImmediateUploadListener records the time in delay.
                    case 14:
                        EventDispatcher2 uploadDispatcher = EventDispatcher2.this;
                        Bundle uploadData = msg.getData();
                        EventParcelable uploadParcelable = (EventParcelable) uploadData.getParcelable(StringDecoder.decryptString(""));
                        if (uploadDispatcher.appConfig == null || !uploadDispatcher.appConfig.running || uploadParcelable == null) {
                            return;
                        }
                        AppEvent uploadEvent = uploadParcelable.event;
                        String uploadModuleName = uploadEvent.getModuleName();
                        updateEncryptFlag(uploadModuleName, uploadEvent.isEncrypt());
                        updateSecondaryFlag(uploadModuleName, uploadEvent.isSecondaryProperties());
                        ArrayList eventList = new ArrayList();
                        eventList.add(uploadEvent);
                        uploadDispatcher.appConfig.fillEventInfo(eventList);
                        AnalyticsSender uploadSender = uploadDispatcher.sender;
                        ModuleDelegate uploadDelegate = uploadDispatcher.appConfig.appInfo;
                        ImmediateUploadListener uploadListener = new ImmediateUploadListener(uploadDispatcher);
                        if (ValidationUtils.lacksValidPair(uploadDelegate)) {
                            EventReporter2.reportCode(7);
                            return;
                        } else {
                            BackgroundExecutor.getInstance().executor.execute(new AnalyticsSender.ImmediateUploadTask(uploadSender, eventList, uploadDelegate, uploadListener));
                            return;
                        }
                    // Allows at most two flushes per six-hour window within a day; an exception
                    // while getting the time zone skips the whole step.
                    case 15:
                        Calendar dayCalendar;
                        Calendar nowCalendar;
                        try {
                            dayCalendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.decryptString("")));
                            nowCalendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.decryptString("")));
                        } catch (Exception ignored) {
                            return;
                        }
                        int reportCount = 0;
                        // Fields 11, 13, 12 and 14 are HOUR_OF_DAY, SECOND, MINUTE and
                        // MILLISECOND, so timeInMillis becomes midnight of the current day.
                        dayCalendar.set(11, 0);
                        dayCalendar.set(13, 0);
                        dayCalendar.set(12, 0);
                        dayCalendar.set(14, 0);
                        long timeInMillis = dayCalendar.getTimeInMillis();
                        long savedDay = PreferenceStore2.getLong(StringDecoder.decryptString(""));
                        long nowMillis = nowCalendar.getTimeInMillis();
                        long savedTime = PreferenceStore2.getLong(StringDecoder.decryptString(""));
                        int savedCount = PreferenceStore2.getInt(StringDecoder.decryptString(""));
                        // A new day restarts both the count and the window; on the same day, more
                        // than 21,600,000 ms (six hours) since the window start restarts only the
                        // window; otherwise the stored count continues. Example: same day, two
                        // hours in, savedCount 2 becomes 3, over the limit, so nothing is sent and
                        // the stored count stays 2.
                        if (timeInMillis != savedDay) {
                            PreferenceStore2.putLong(StringDecoder.decryptString(""), timeInMillis);
                            PreferenceStore2.putLong(StringDecoder.decryptString(""), nowMillis);
                        } else if (nowMillis - savedTime > 21600000) {
                            PreferenceStore2.putLong(StringDecoder.decryptString(""), nowMillis);
                        } else {
                            reportCount = savedCount;
                        }
                        // at most two reports per period
                        if (++reportCount <= 2) {
                            // The count is stored only while within the limit.
                            PreferenceStore2.putInt(StringDecoder.decryptString(""), reportCount);
                            // Foreground and background runs are tracked differently before
                            // AnalyticsBridge.flush.
                            if (NetworkUtils.isForeground()) {
                                EventReporter2.getTracker().foreground().session().trackCode(67301493);
                            } else {
                                EventReporter2.getTracker().trackBackground();
                            }
                            StringDecoder.decryptString("");
                            AnalyticsBridge.flush();
                        }
                        return;
                    // Adds a string made of rangeStart, a separator and rangeEnd to the set under
                    // rangeKey plus a suffix; the same range sent twice is stored once because the
                    // set drops duplicates, and the set is copied before writing as in code 13.
                    case 16:
                        Bundle rangeData = msg.getData();
                        String rangeKey = rangeData.getString(StringDecoder.decryptString(""));
                        long rangeStart = rangeData.getLong(StringDecoder.decryptString(""));
                        long rangeEnd = rangeData.getLong(StringDecoder.decryptString(""));
                        SharedPreferences.Editor rangeEditor = PreferenceStore2.getEditor();
                        Set<String> rangeSet = PreferenceStore2.getStringSet(rangeKey + StringDecoder.decryptString(""), Collections.synchronizedSet(new HashSet()));
                        HashSet updatedRanges = new HashSet(rangeSet);
                        updatedRanges.add(rangeStart + StringDecoder.decryptString("") + rangeEnd);
                        rangeEditor.putStringSet(rangeKey + StringDecoder.decryptString(""), updatedRanges);
                        rangeEditor.apply();
                        return;
                    // Adds the amount to a stored running total, e.g. total 500 and amount 20
                    // store 520.
                    case 17:
                        Bundle totalData = msg.getData();
                        long amount = totalData.getLong(StringDecoder.decryptString(""));
                        SharedPreferences.Editor totalEditor = PreferenceStore2.getEditor();
                        long total = PreferenceStore2.getLong(StringDecoder.decryptString(""));
                        totalEditor.putLong(StringDecoder.decryptString(""), amount + total);
                        totalEditor.apply();
                        return;
                    // Buffers a log record the way code 1 buffers events, then debounces: any
                    // waiting code 19 is removed and a new one posted 500 ms later, so logs
                    // arriving at 0, 200 and 400 ms lead to one database write at about 900 ms.
                    case 18:
                        EventDispatcher2 logDispatcher = EventDispatcher2.this;
                        Bundle logBundle = msg.getData();
                        LogData logData = (LogData) logBundle.getParcelable(StringDecoder.decryptString(""));
                        if (logData != null) {
                            if (logDispatcher.pendingLogs.size() > 800) {
                                logDispatcher.pendingLogs.remove(0);
                            }
                            logDispatcher.pendingLogs.add(logData);
                        }
                        if (logDispatcher.appConfig == null || !logDispatcher.appConfig.running || logData == null) {
                            return;
                        }
                        Message delayedMessage = logDispatcher.handler.obtainMessage();
                        delayedMessage.what = 19;
                        delayedMessage.setData(logBundle);
                        logDispatcher.handler.removeMessages(19);
                        logDispatcher.handler.sendMessageDelayed(delayedMessage, 500L);
                        return;
                    // The buffer is cleared only after a successful insert, so after a failure the
                    // records stay for the next code 19; on success code 20 is queued at once with
                    // the bundle of the latest log.
                    case 19:
                        EventDispatcher2 flushDispatcher = EventDispatcher2.this;
                        if (flushDispatcher.databaseHelper.insertLogs(flushDispatcher.pendingLogs)) {
                            flushDispatcher.pendingLogs.clear();
                            Message followUp = flushDispatcher.handler.obtainMessage();
                            followUp.what = 20;
                            followUp.setData(msg.getData());
                            flushDispatcher.handler.sendMessageDelayed(followUp, 0L);
                            return;
                        }
                        return;
                    // Uploads for the module of the log record carried in the bundle.
                    case 20:
                        new UploadHandler().upload(EventDispatcher2.this, ((LogData) msg.getData().getParcelable(StringDecoder.decryptString(""))).getModuleName());
                        return;
                    // Posted by scheduleDeferredFlush; passes null instead of a module name.
                    case 21:
                        new UploadHandler().upload(EventDispatcher2.this, null);
                        return;
                    // Same pruning as code 8, but nothing is scheduled afterwards and errors are
                    // swallowed.
                    case 22:
                        EventDatabase expiredDatabase = EventDispatcher2.this.databaseHelper;
                        try {
                            long expiryTime = NetworkUtils.getCurrentTime() - ConfigLimits.eventRetention.longValue();
                            SQLiteDatabase expiredDb = expiredDatabase.getWritableDb();
                            if (expiredDb != null) {
                                int deletedCount = expiredDb.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(expiryTime)});
                                if (deletedCount > 0) {
                                    Bundle deletedBundle = new Bundle();
                                    deletedBundle.putInt(StringDecoder.decryptString(""), deletedCount);
                                    EventReporter2.getTracker().logEvent(67251829, deletedBundle);
                                    return;
                                }
                                return;
                            }
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    case 23:
                        new UploadHandler().uploadAll(EventDispatcher2.this);
                        return;
                    default:
                        return;
                }
            }
        };
        this.databaseHelper = new EventDatabase();
        this.sender = AnalyticsSender.getInstance();
        // SessionManager gets the same looper as the handler.
        SessionManager.init(AnalyticsCore.getContext(), looper);
    }

    /**
     * Each call builds a new dispatcher with its own started thread.
     */
    static EventDispatcher2 create() {
        return new EventDispatcher2();
    }

    /**
     * Returns at once: the event is wrapped with the policy from createStrategy, z passed through
     * unchanged, and posted as code 1, so buffering and scheduling happen on the handler thread.
     */
    public final void addEvent(AppEvent appEvent, boolean z) {
        Message obtainMessage = this.handler.obtainMessage();
        EventParcelable parcelable = EventParcelable.create(appEvent, appEvent.getModuleName(), createStrategy(appEvent, z));
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringDecoder.decryptString(""), parcelable);
        obtainMessage.what = 1;
        obtainMessage.setData(bundle);
        this.handler.sendMessage(obtainMessage);
    }

    /**
     * The delay comes from the event's policy given the current buffer size; a bundle without the
     * event parcelable posts nothing. Removing code 2 first, whatever code is sent, keeps at most
     * one code 2 waiting.
     */
    private void sendDelayed(Bundle bundle, int what) {
        Message obtainMessage = this.handler.obtainMessage();
        obtainMessage.what = what;
        EventParcelable eventParcelable = (EventParcelable) bundle.getParcelable(StringDecoder.decryptString(""));
        if (eventParcelable != null) {
            this.handler.removeMessages(2);
            obtainMessage.setData(bundle);
            this.handler.sendMessageDelayed(obtainMessage, eventParcelable.policy.getRetryDelay(this.pendingEvents.size()));
        }
    }

    /**
     * Each call cancels the waiting code 21, so the upload runs 500 ms after the last call.
     */
    public final void scheduleDeferredFlush() {
        this.handler.removeMessages(21);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(21), 500L);
    }

    /**
     * Does nothing unless configReport is enabled, and replaces any waiting code 7. The delay is
     * 6000 ms plus NetworkUtils.getBatchDelay() when trigger is 1: with a batch delay of 4000,
     * trigger 1 waits 10,000 ms and any other trigger 6000 ms.
     */
    final void scheduleDelayedReport(int trigger) {
        if (!ConfigLimits.configReport.isEnabled()) {
            return;
        }
        this.handler.removeMessages(7);
        ReportRequestParcelable request = ReportRequestParcelable.create(new DefaultReportCondition());
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringDecoder.decryptString(""), request);
        bundle.putInt(StringDecoder.decryptString(""), trigger);
        Message obtainMessage = this.handler.obtainMessage();
        obtainMessage.what = 7;
        obtainMessage.setData(bundle);
        this.handler.sendMessageDelayed(obtainMessage, (trigger == 1 ? NetworkUtils.getBatchDelay() : 0L) + 6000);
    }

    /**
     * Resets the session when the time since the stored timestamp exceeds 600,000 ms (10 minutes)
     * while online or 3,600,000 ms (one hour) while offline, or is negative. Example: 15 minutes
     * elapsed resets online but not offline.
     */
    static void checkSessionExpiry() {
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = PreferenceStore2.getLong(StringDecoder.decryptString(""));
        if (NetworkUtils.isOnline(AnalyticsCore.getContext())) {
            long elapsed = currentTimeMillis - lastTime;
            if (elapsed > 600000 || elapsed < 0) {
                SessionManager.resetSession();
                return;
            }
            return;
        }
        long elapsed = currentTimeMillis - lastTime;
        if (elapsed > 3600000 || elapsed < 0) {
            SessionManager.resetSession();
        }
    }

    /**
     * Debounced like scheduleDeferredFlush but with code 15 and 3000 ms, and only while appConfig
     * is running.
     */
    public final void scheduleFlush() {
        if (this.appConfig != null && this.appConfig.running) {
            this.handler.removeMessages(15);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(15), 3000L);
        }
    }

    /**
     * Writes every buffered event, not only the one in the bundle, after fillEventInfo completes
     * them. The buffer is cleared only when insertEvents succeeds, so a failed batch is written
     * again with the next flush. Afterwards a retry-enabled policy posts code 5 after the batch
     * delay, replacing any waiting one; otherwise the bundle goes straight to AppEventHandler.
     */
    public final void handleEvents(Bundle bundle) {
        List<AppEvent> list = this.pendingEvents;
        this.appConfig.fillEventInfo(list);
        if (this.databaseHelper.insertEvents(list)) {
            this.pendingEvents.clear();
            if (bundle != null) {
                EventParcelable eventParcelable = (EventParcelable) bundle.getParcelable(StringDecoder.decryptString(""));
                if (eventParcelable == null || eventParcelable.event == null) {
                    return;
                }
                if (eventParcelable.policy.isRetryEnabled()) {
                    this.handler.removeMessages(5);
                    Message obtainMessage = this.handler.obtainMessage();
                    obtainMessage.what = 5;
                    EventParcelable delayedParcelable = (EventParcelable) bundle.getParcelable(StringDecoder.decryptString(""));
                    if (delayedParcelable != null) {
                        obtainMessage.setData(bundle);
                        this.handler.sendMessageDelayed(obtainMessage, NetworkUtils.getBatchDelay());
                        return;
                    }
                    return;
                }
                new AppEventHandler().handleEventBundle(bundle, this);
            }
        }
    }

    /**
     * Runs the runnable on the dispatcher thread, in order with the messages; returns
     * Handler.post's result, which is false once the looper is quitting.
     */
    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    public static long getDelay() {
        return delay;
    }

    public static void setDelay(long value) {
        delay = value;
    }

    /**
     * Checks in order: a non-realtime upload type always gets DelayedEventPolicy; a realtime event
     * with z gets ImmediateEventPolicy; otherwise OnlineBatchEventPolicy when batch upload is
     * enabled, NetworkUtils.isOnline holds and ReportPolicy allows batching; then WifiEventPolicy
     * when NetworkUtils.isWifi() and ReportPolicy.shouldUseFallback() both hold;
     * DefaultEventPolicy otherwise. A null event chooses only between immediate (z true) and
     * delayed.
     */
    public static EventPolicy createStrategy(AppEvent appEvent, boolean z) {
        if (appEvent != null) {
            if (appEvent.getUploadType() != SessionStatus.UploadMode.REALTIME.ordinal()) {
                appEvent.setStrategyId("");
                return new DelayedEventPolicy();
            } else if (z) {
                appEvent.setStrategyId("");
                return new ImmediateEventPolicy();
            } else if (ConfigLimits.batchUpload.isEnabled() && NetworkUtils.isOnline(AnalyticsCore.getContext()) && ReportPolicy.shouldUseBatch(AnalyticsCore.getContext())) {
                appEvent.setStrategyId("");
                return new OnlineBatchEventPolicy();
            } else if (!NetworkUtils.isWifi() || !ReportPolicy.shouldUseFallback()) {
                appEvent.setStrategyId("");
                return new DefaultEventPolicy();
            } else {
                appEvent.setStrategyId("");
                return new WifiEventPolicy();
            }
        } else if (z) {
            return new ImmediateEventPolicy();
        } else {
            return new DelayedEventPolicy();
        }
    }

    /**
     * Writes the flag under the module name plus a suffix only when it differs from the value
     * StatsCache returns.
     */
    private static void updateEncryptFlag(String moduleName, boolean encrypt) {
        if (encrypt != StatsCache.getEncryptFlag(moduleName)) {
            PreferenceStore2.putBoolean(moduleName + StringDecoder.decryptString(""), encrypt);
        }
    }

    /**
     * Same rule as updateEncryptFlag, for the secondary-properties flag.
     */
    private static void updateSecondaryFlag(String moduleName, boolean secondary) {
        if (secondary != StatsCache.getSecondaryFlag(moduleName)) {
            PreferenceStore2.putBoolean(moduleName + StringDecoder.decryptString(""), secondary);
        }
    }

    /** After events were sent at once: a batch the server took counts as the last upload. */
    static final class ImmediateUploadListener implements AnalyticsSender.Listener {
        private final EventDispatcher2 dispatcher;

        ImmediateUploadListener(EventDispatcher2 dispatcher) {
            this.dispatcher = dispatcher;
        }

        /**
         * Only a successful result updates delay; a failure leaves the previous time.
         */
        @Override
        public void onResult(boolean sent) {
            if (sent) {
                EventDispatcher2.setDelay(System.currentTimeMillis());
            }
        }
    }
}
