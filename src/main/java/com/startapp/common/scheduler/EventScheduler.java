/*
 * Routes job requests to one of three back ends and turns fired jobs back into work. schedule tags
 * periodic ids, then uses JobScheduler when InfoEventService is declared in the manifest and the
 * SDK level is at least Lollipop, AlarmManager when it is declared on older levels, and a
 * one-thread scheduled executor otherwise. When a job fires, handleJob or handleIntent rebuilds a
 * JobRequest from the stored extras, and runRequest asks the registered JobProviders in order for
 * a Job and runs it on a single background thread. getInstance must be called before schedule,
 * cancel, registerProvider or the handlers run a request, since they read the shared instance.
 */
package com.startapp.common.scheduler;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.util.Log;

import com.startapp.android.publish.common.metaData.InfoEventService;
import com.startapp.android.publish.common.metaData.PeriodicJobService;
import com.startapp.common.scheduler.job.Job;
import com.startapp.common.scheduler.job.JobProvider;
import com.startapp.common.scheduler.job.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

/**
 * Schedules jobs with the JobScheduler, the Alarm Manager or an in-process executor.
 */
public class EventScheduler {
    /**
     * Holds only the application context, so keeping it in a static field does not pin an
     * activity.
     */
    @SuppressLint("StaticFieldLeak") // context is the application context
    private static volatile EventScheduler instance;
    /**
     * Stays null until setLogger is called, and log discards messages while it is null.
     */
    private static volatile Logger2 logger;
    /**
     * Added to a one-shot job's delay to form the JobScheduler override deadline: with an interval
     * of 30000 ms the job may run between 30 s and 90 s later.
     */
    private static volatile int deadlineSlack = 60 * 1000; // 1 minute
    /**
     * When set, replaces Build.VERSION.SDK_INT in isJobSchedulerAvailable, so the JobScheduler or
     * AlarmManager path can be forced regardless of the device.
     */
    private static volatile Integer sdkLevelOverride;
    /**
     * A single thread, so jobs started by runRequest run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Drives only the in-process path; with one thread, a slow task delays the next due task.
     */
    private static final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);

    /**
     * Filled from shared preferences in getInstance and by registerProvider; createJob walks it in
     * insertion order, so earlier providers win for the same id.
     */
    private List<JobProvider> providers = Collections.synchronizedList(new ArrayList<JobProvider>());
    private Context appContext;
    /**
     * Computed once at construction; it picks between the system schedulers and the in-process
     * executor in both schedule and cancel.
     */
    private boolean serviceDeclared;
    /**
     * Maps each tagged id to the token of its most recently scheduled in-process task; tasks whose
     * token no longer matches do nothing.
     */
    private Map<Integer, Integer> scheduledTokens = new ConcurrentHashMap<>();
    /**
     * Yields a fresh token for each in-process schedule call, so rescheduling the same id
     * invalidates earlier tasks.
     */
    private AtomicInteger tokenCounter = new AtomicInteger(0);


    private EventScheduler(final Context context) {
        this.appContext = context.getApplicationContext();
        // Reads the manifest through the passed context rather than appContext, though both refer
        // to the same package.
        this.serviceDeclared = checkServiceDeclared(context);
    }

    public static EventScheduler getInstance(Context context) {
        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // instance exists.
        if (instance == null) {
            synchronized (EventScheduler.class) {
                if (instance == null) {
                    // Falls back to the given context only when it has no application context.
                    if (context.getApplicationContext() != null) {
                        context = context.getApplicationContext();
                    }
                    instance = new EventScheduler(context);

                    // Restores providers saved by earlier registerProvider calls, so jobs fired
                    // after a process restart can still be created.
                    try {
                        final String sharedPrefsName = StringDecoder.decryptString("");
                        final String providerPrefKey = StringDecoder.decryptString("");
                        final SharedPreferences prefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
                        final String providers = prefs.getString(providerPrefKey, null);
                        if (providers != null) {
                            final String[] splitProviders = providers.split(StringDecoder.decryptString(""));
                            final StringBuilder validProviders = new StringBuilder(providers.length());
                            for (String className : splitProviders) {
                                try {
                                    log(Log.DEBUG, StringDecoder.decryptString(""), StringDecoder.decryptString("") + className);
                                    // Only classes assignable to JobProvider are instantiated;
                                    // others are dropped from the rebuilt list without a log
                                    // entry.
                                    final Class<? extends JobProvider> providerClass = JobProvider.class;
                                    final Class<?> clazz = Class.forName(className);
                                    if (providerClass.isAssignableFrom(clazz)) {
                                        // Requires a public no-argument constructor; a failure
                                        // lands in the Throwable branch and the name is left out
                                        // of the saved list.
                                        instance.providers.add((JobProvider) clazz.newInstance());
                                        // Rebuilds the list joined with commas, keeping only names
                                        // that were loaded.
                                        if (validProviders.length() > 0) {
                                            validProviders.append(',');
                                        }
                                        validProviders.append(className);
                                    }
                                } catch (ClassNotFoundException ignored) {
                                    // the class no longer exists, so it is dropped from the stored list
                                } catch (Throwable t) {
                                    log(Log.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString("") + className, t);
                                }
                            }
                            // Rewrites preferences only when some name was dropped; if none
                            // survived, the key is cleared by storing null.
                            if (!validProviders.toString().equals(providers)) {
                                prefs.edit()
                                        .putString(providerPrefKey, validProviders.length() > 0 ? validProviders.toString() : null)
                                        .commit();
                            }
                        }
                    } catch (Exception ex) {
                        log(Log.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString(""), ex);
                    }
                }
            }
        }
        return instance;
    }

    public static void registerProvider(final JobProvider provider) {
        // Throws NullPointerException if getInstance has not yet been called.
        instance.providers.add(provider);

        final String className = provider.getClass().getName();
        final SharedPreferences prefs = instance.appContext.getSharedPreferences(StringDecoder.decryptString(""), Context.MODE_PRIVATE);
        final String providers = prefs.getString(StringDecoder.decryptString(""), null);
        // Persists the class name so getInstance can re-create the provider by reflection in a
        // later process.
        if (providers == null) {
            prefs.edit().putString(StringDecoder.decryptString(""), className).commit();
        } else if (!providers.contains(className)) {
            prefs.edit().putString(StringDecoder.decryptString(""), providers + StringDecoder.decryptString("") + className).commit();
        }
    }

    public static void setLogger(final Logger2 newLogger) {
        logger = newLogger;
    }

    public static boolean schedule(final JobRequest request) {
        try {
            // Periodic requests get the high bit set, so periodic and one-shot jobs with the same
            // id do not replace each other in any back end.
            final int id = applyCancelFlag(request.getId(), request.isPeriodic());
            log(Log.DEBUG, StringDecoder.decryptString(""), StringDecoder.decryptString("") + id + " " + request);
            if (isServiceEnabled()) {
                if (isJobSchedulerAvailable()) {
                    return scheduleWithJobScheduler(id, request);
                } else {
                    return scheduleWithAlarm(id, request);
                }
            } else {
                return scheduleInProcess(id, request);
            }
        } catch (final Exception ex) {
            log(Log.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString(""), ex);
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean scheduleWithJobScheduler(final int id, final JobRequest request) {
        final JobScheduler jobScheduler = getJobScheduler(instance.appContext);
        if (jobScheduler == null) return false;

        // Only string extras, the periodic flag and the interval survive in the JobInfo;
        // parseJobParameters reads them back when the job fires.
        final PersistableBundle persistable = new PersistableBundle();
        final Map<String, String> extras = request.getExtras();
        for (final String key : extras.keySet()) {
            persistable.putString(key, extras.get(key));
        }
        persistable.putInt(StringDecoder.decryptString(""), request.isPeriodic() ? 1 : 0);
        persistable.putLong(StringDecoder.decryptString(""), request.getInterval());

        // The JobInfo id is the tagged id; runRequest strips the flag before looking up the job.
        final JobInfo.Builder builder = new JobInfo.Builder(id, new ComponentName(instance.appContext, PeriodicJobService.class));
        builder.setExtras(persistable);
        if (request.isPeriodic()) {
            builder.setPeriodic(request.getInterval());
        } else {
            // A one-shot job waits at least the interval and at most interval plus deadlineSlack.
            builder.setMinimumLatency(request.getInterval()).setOverrideDeadline(request.getInterval() + deadlineSlack);
        }
        builder.setRequiredNetworkType(request.isNetworkRequired() ? JobInfo.NETWORK_TYPE_ANY : JobInfo.NETWORK_TYPE_NONE);
        final int result = jobScheduler.schedule(builder.build());
        log(Log.DEBUG, StringDecoder.decryptString(""), StringDecoder.decryptString("") + result);
        // JobScheduler.schedule returns 1 (RESULT_SUCCESS) on success and 0 on failure.
        return result == 1;
    }

    private static boolean scheduleWithAlarm(final int id, final JobRequest request) {
        final AlarmManager alarmManager = getAlarmManager(instance.appContext);
        if (alarmManager == null) return false;

        final Intent intent = new Intent(instance.appContext, InfoEventService.class);
        final Map<String, String> extras = request.getExtras();
        for (final String key : extras.keySet()) {
            intent.putExtra(key, extras.get(key));
        }
        // The tagged id, periodic flag and interval are stored as int, boolean and long extras,
        // which parseIntent reads back and leaves out of the string extras.
        intent.putExtra(StringDecoder.decryptString(""), id);
        intent.putExtra(StringDecoder.decryptString(""), request.isPeriodic());
        intent.putExtra(StringDecoder.decryptString(""), request.getInterval());

        // The request code is the tagged id, so each id gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        final PendingIntent pendingIntent = PendingIntent.getService(instance.appContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling first replaces any alarm already set for this id instead of adding a second
        // one.
        alarmManager.cancel(pendingIntent);
        if (request.isPeriodic()) {
            // Periodic alarms use wall-clock time and the initial delay, and they wake the device;
            // one-shot alarms use elapsed time with the interval as the delay and do not wake it.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + request.getInitialDelay(), request.getInterval(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + request.getInterval(), pendingIntent);
        }
        return true;
    }

    private static boolean scheduleInProcess(final int id, final JobRequest request) {
        // Taken before the task is queued and published in scheduledTokens after it, so a task
        // that fires early finds an older token or none and does nothing.
        final int token = instance.tokenCounter.incrementAndGet();
        final Runnable taskToRun = new Runnable() {
            @Override
            public void run() {
                final Integer validToken = instance.scheduledTokens.get(id);
                // only the most recently scheduled task for this id may run
                if (validToken != null && validToken == token) {
                    // A one-shot task removes its token before running, so it runs once; a
                    // periodic token stays until cancel removes it or a new schedule replaces it.
                    if (!request.isPeriodic()) instance.scheduledTokens.remove(id);
                    runRequest(request, new Job.Callback() {
                        @Override
                        public void onComplete(final Job.Result result) {
                            // the result is not used here
                        }
                    });
                }
            }
        };
        if (request.isPeriodic()) {
            // The executor keeps firing a periodic task even after cancel; the token check turns
            // those runs into no-ops.
            scheduledExecutor.scheduleAtFixedRate(taskToRun, request.getInitialDelay(), request.getInterval(), TimeUnit.MILLISECONDS);
        } else {
            scheduledExecutor.schedule(taskToRun, request.getInterval(), TimeUnit.MILLISECONDS);
        }
        instance.scheduledTokens.put(id, token);
        return true;
    }

    @SuppressLint("NewApi")
    public static void cancel(final int id, final boolean isPeriodic) {
        log(Log.DEBUG, StringDecoder.decryptString(""), StringDecoder.decryptString("") + id);
        // Applies the same high bit as schedule so the cancel reaches the entry that schedule
        // created.
        final int taggedId = applyCancelFlag(id, isPeriodic);
        try {
            if (instance.serviceDeclared) {
                if (isJobSchedulerAvailable()) {
                    final JobScheduler jobScheduler = getJobScheduler(instance.appContext);
                    if (jobScheduler == null) return;

                    jobScheduler.cancel(taggedId);
                } else {
                    final AlarmManager alarmManager = getAlarmManager(instance.appContext);
                    if (alarmManager == null) return;

                    // Builds an intent that matches the one used by scheduleWithAlarm, since
                    // intent matching ignores extras; the tagged id is the request code.
                    final Intent intent = new Intent(instance.appContext, InfoEventService.class);
                    cancelAlarm(instance.appContext, intent, alarmManager, taggedId);
                }
            } else {
                // Removing the token makes any pending in-process task for this id skip its work.
                instance.scheduledTokens.remove(taggedId);
            }
        } catch (final Exception ex) {
            log(Log.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString("") + taggedId, ex);
        }
    }

    public static void log(final int level, final String tag, final String message) {
        log(level, tag, message, null);
    }

    public static void log(final int level, final String tag, final String message, final Throwable throwable) {
        if (logger != null) {
            logger.log(level, tag, message, throwable);
        }
    }

    public static boolean handleIntent(final Intent intent, final Job.Callback callback) {
        log(Log.DEBUG, StringDecoder.decryptString(""), StringDecoder.decryptString("") + (intent != null ? intent : StringDecoder.decryptString("")));
        // A null intent returns false without calling the callback.
        return intent != null && runRequest(parseIntent(intent), callback);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean handleJob(final JobParameters job, final Job.Callback callback) {
        log(Log.DEBUG, StringDecoder.decryptString(""), StringDecoder.decryptString("") + job);
        return runRequest(parseJobParameters(job), callback);
    }

    private static boolean runRequest(final JobRequest request, final Job.Callback callback) {
        // request.getId() still carries the periodic flag, so a periodic id of 5 arrives as
        // 0x80000005 and is stripped back to 5.
        log(Log.DEBUG, StringDecoder.decryptString(""), StringDecoder.decryptString("") + request.getId() + " " + stripCancelFlag(request.getId()));
        final int id = stripCancelFlag(request.getId());
        final Job job = createJob(id);
        if (job != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Returns true once the job is queued; the job's result arrives later through
                    // the callback on the executor thread.
                    job.execute(instance.appContext, id, request.getExtras(), new Job.Callback() {
                        @Override
                        public void onComplete(final Job.Result result) {
                            log(Log.DEBUG, StringDecoder.decryptString(""), StringDecoder.decryptString("") + request.getId() + " " + result);
                            // Only one-shot jobs are scheduled again on RESCHEDULE, because
                            // periodic ones repeat on their own; the rebuilt request has the
                            // default 100 ms initial delay and no network requirement.
                            if (result == Job.Result.RESCHEDULE) {
                                if (!request.isPeriodic()) {
                                    schedule(request);
                                }
                            }
                            callback.onComplete(result);
                        }
                    });
                }
            });
            return true;
        } else {
            log(Log.WARN, StringDecoder.decryptString(""), StringDecoder.decryptString("") + request.getId());
            // With no matching provider, the callback gets FAILURE at once on the calling thread.
            callback.onComplete(Job.Result.FAILURE);
            return false;
        }
    }

    private static Job createJob(final int id) {
        // Returns the first non-null job, so provider order decides which one handles a shared id.
        for (final JobProvider provider : instance.providers) {
            final Job job = provider.create(id);
            if (job != null) {
                return job;
            }
        }
        return null;
    }

    private static void cancelAlarm(final Context context, final Intent intent, final AlarmManager alarmManager, final int id) {
        final PendingIntent pendingIntent = PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses request code 0 with FLAG_CANCEL_CURRENT; only a non-null result lets the alarm for
        // the id be cancelled.
        final PendingIntent checkIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (checkIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    private static JobRequest parseIntent(final Intent intent) {
        // Missing values default to -1 for the id, false for periodic and 0 for the interval.
        final int id = intent.getIntExtra(StringDecoder.decryptString(""), -1);
        final boolean periodic = intent.getBooleanExtra(StringDecoder.decryptString(""), false);
        final long interval = intent.getLongExtra(StringDecoder.decryptString(""), 0);
        Map<String, String> extras = null;
        // Only String extras are copied, so the int, boolean and long bookkeeping extras stay out
        // of the job's map.
        if (intent.getExtras() != null) {
            extras = new HashMap<>(intent.getExtras().keySet().size());
            for (final String key : intent.getExtras().keySet()) {
                final Object value = intent.getExtras().get(key);
                if (value instanceof String) {
                    extras.put(key, (String)value);
                }
            }
        }
        return new JobRequest.JobRequestBuilder(id).
                putExtras(extras).
                setPeriodic(periodic).
                setInterval(interval).
                build();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static JobRequest parseJobParameters(final JobParameters job) {
        final PersistableBundle extras = job.getExtras();
        // Periodic was stored as an int because the flag is written as 1 or 0; any other value
        // reads as one-shot.
        final boolean periodic = extras.getInt(StringDecoder.decryptString("")) == 1;
        final long interval = extras.getLong(StringDecoder.decryptString(""), 0);
        final Map<String, String> parsedExtras = new HashMap<>(extras.keySet().size());
        for (final String key : extras.keySet()) {
            final Object value = extras.get(key);
            if (value instanceof String) {
                parsedExtras.put(key, (String)value);
            }
        }
        // The JobScheduler job id is the tagged id given to JobInfo.Builder, which runRequest
        // strips.
        return new JobRequest.JobRequestBuilder(job.getJobId()).
                putExtras(parsedExtras).
                setPeriodic(periodic).
                setInterval(interval).
                build();
    }

    private static AlarmManager getAlarmManager(final Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decryptString(""));
        if (alarmManager == null) {
            log(Log.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        return alarmManager;
    }

    @TargetApi(21)
    private static JobScheduler getJobScheduler(final Context context) {
        final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decryptString(""));
        if (jobScheduler == null) {
            log(Log.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        return jobScheduler;
    }

    private static boolean isJobSchedulerAvailable() {
        // The SDK level decides only between JobScheduler and AlarmManager; the service check
        // decides whether either is used.
        final int version = sdkLevelOverride != null ?
                sdkLevelOverride :
                Build.VERSION.SDK_INT;
        return version >= Build.VERSION_CODES.LOLLIPOP;
    }

    private boolean checkServiceDeclared(final Context context) {
        try {
            // Looks for InfoEventService among the package's declared services; failures are
            // logged and treated as undeclared.
            final ServiceInfo[] services = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            // Throws NullPointerException inside the try when the package declares no services, so
            // that case also yields false.
            for (ServiceInfo service : services) {
                if (service.name.equals(InfoEventService.class.getName())) {
                    return true;
                }
            }
        } catch (Throwable t) {
            log(Log.ERROR, StringDecoder.decryptString(""), StringDecoder.decryptString(""), t);
        }
        return false;
    }

    private static boolean isServiceEnabled() {
        return instance.serviceDeclared;
    }

    /**
     * Removes the high bit that marks periodic job ids.
     */
    private static int stripCancelFlag(final int id) {
        // Clears bit 31, so 0x80000005 becomes 5 and a plain id is unchanged.
        return id & 0x7fffffff;
    }

    /**
     * Sets the high bit on periodic job ids, so they differ from one-shot jobs with the same id.
     */
    private static int applyCancelFlag(final int id, final boolean isPeriodic) {
        // Sets bit 31, so id 5 becomes 0x80000005, which is negative as an int.
        return isPeriodic ? id | 0x80000000 : id;
    }
}
