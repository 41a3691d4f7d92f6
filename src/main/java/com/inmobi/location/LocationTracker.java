/*
 * Ties the location configuration to the components that act on it and runs the location session
 * lifecycle. A single lazily created instance registers itself with ConfigManager. On construction
 * and on every onConfigChanged call it pushes two derived flags to LocationUpdater and
 * SessionInfo2 and the extras object to EventManager. start and stop are guarded by the running
 * flag: start opens a session when sessions are enabled and requests location updates, while stop
 * logs the session end, pauses the heartbeat and releases location listeners. sendBeacon acts only
 * between start and stop.
 */
package com.inmobi.location;

import android.content.Context;
import android.location.Criteria;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.configs.BaseConfig;
import com.inmobi.commons.core.configs.ConfigManager;
import com.inmobi.commons.core.events.EventManager;
import com.inmobi.commons.core.utilities.PermissionUtils;
import com.inmobi.commons.core.utilities.device.SessionInfo2;
import com.inmobi.commons.core.utilities.uid.IdentityTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.StringDecoder;

public class LocationTracker implements ConfigManager.ConfigListener {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile LocationTracker instance;
    private static final Object instanceLock = new Object();
    private final static String emptyString = "";
    private HeartbeatHandler heartbeatHandler;
    private BeaconSender beaconSender;
    private boolean running = false;
    public LocationConfig config = new LocationConfig();

    /**
     * Reads the field once without locking and takes instanceLock only when it is null. It checks
     * again inside the lock, so two racing callers create only one instance.
     */
    public static LocationTracker getInstance() {
        LocationTracker result = instance;
        if (result == null) {
            synchronized (instanceLock) {
                result = instance;
                if (result == null) {
                    instance = result = new LocationTracker();
                }
            }
        }
        return result;
    }


    /**
     * Registers with the default config and applies that config's flags at once, so the components
     * are configured before any change arrives.
     */
    private LocationTracker() {
        ConfigManager.getInstance().addListener(this.config, this);
        SessionInfo2.getInstance().setActive(this.config.sessionSettings.isBackgroundAllowed());
        // The result is discarded; setActive on the next line is static.
        LocationUpdater.getInstance();
        LocationUpdater.setActive(this.config.sessionSettings.isActive());
        EventManager.getInstance().loadConfig(StringDecoder.decryptString(emptyString), this.config.extras);
    }

    /**
     * Replaces the config and reapplies the same three settings as the constructor. The cast
     * throws ClassCastException if baseConfig is not a LocationConfig.
     */
    @Override
    public final void onConfigChanged(BaseConfig baseConfig) {
        this.config = (LocationConfig) baseConfig;
        LocationUpdater.getInstance();
        LocationUpdater.setActive(this.config.sessionSettings.isActive());
        SessionInfo2.getInstance().setActive(this.config.sessionSettings.isBackgroundAllowed());
        EventManager.getInstance().loadConfig(StringDecoder.decryptString(emptyString), this.config.extras);
    }

    /**
     * Does nothing when already running. running is set before startSession because startSession
     * returns at once unless it is true. Every path returns, and exceptions from the location
     * requests are caught, so running stays true even when no updates could be requested.
     */
    public final synchronized void start() {
        if (!this.running) {
            this.running = true;
            startSession();
            LocationUpdater locationUpdater = LocationUpdater.getInstance();
            try {
                if (LocationUpdater.enabled && LocationUpdater.hasPermission() && locationUpdater.canRequestUpdates()) {
                    // getBestProvider with true considers only enabled providers and returns null
                    // when none matches. In that case no single update is requested.
                    if (locationUpdater.locationManager != null) {
                        // Ask the best enabled provider for a single location fix
                        Criteria criteria = new Criteria();
                        criteria.setBearingAccuracy(2);
                        criteria.setPowerRequirement(2);
                        criteria.setCostAllowed(false);
                        String bestProvider = locationUpdater.locationManager.getBestProvider(criteria, true);
                        if (bestProvider != null) {
                            // The fix is delivered on the looper of locationUpdater.handler, not
                            // on the calling thread.
                            locationUpdater.locationManager.requestSingleUpdate(bestProvider, locationUpdater, locationUpdater.handler.getLooper());
                        }
                    }
                    // Skipped when the client reports itself connected or the permission is
                    // missing.
                    if (!LocationUpdater.isClientConnected() && PermissionUtils.hasPermission(StringDecoder.decryptString(emptyString))) {
                        Context context = SdkContext.getContext();
                        try {
                            // The client is built once and reused. stop sets apiClient to null, so
                            // the next start builds a new one.
                            if (locationUpdater.apiClient == null) {
                                locationUpdater.apiClient = new GoogleApiClient.Builder(context).a(new LocationUpdater.ClientConnectionCallbacks(locationUpdater)).a(new LocationUpdater.ClientFailureListener(locationUpdater))
                                        .a(LocationServices.a).b();
                                locationUpdater.apiClient.e();
                                return;
                            }
                            locationUpdater.apiClient.e();
                            return;
                        } catch (Exception e) {
                            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decryptString(emptyString));
                            stringBuilder.append(e.getMessage()).append(StringDecoder.decryptString(emptyString));
                            return;
                        }
                    }
                }
                return;
            } catch (Exception e) {
                StringBuilder stringBuilder = new StringBuilder(StringDecoder.decryptString(emptyString));
                stringBuilder.append(e.getMessage());
                return;
            }
        }
    }

    /**
     * Does nothing unless running. It logs the session end only when isBackgroundAllowed holds,
     * the same condition under which startSession logged the start.
     */
    public final synchronized void stop() {
        if (this.running) {
            this.running = false;
            SessionStats sessionStats = SessionStats.getInstance();
            if (getInstance().config.sessionSettings.isBackgroundAllowed()) {
                SessionInfo2.getInstance().endTime = System.currentTimeMillis();
                try {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put(StringDecoder.decryptString(emptyString), SessionInfo2.getInstance().sessionId);
                    hashMap.put(StringDecoder.decryptString(emptyString), sessionStats.eventCount);
                    // Session duration in milliseconds, measured from the elapsedRealtime stored
                    // by startSession. That clock is unaffected by wall-clock changes.
                    hashMap.put(StringDecoder.decryptString(emptyString), SystemClock.elapsedRealtime() - sessionStats.startElapsedTime);
                    EventManager.getInstance();
                    EventManager.logEvent(StringDecoder.decryptString(emptyString), StringDecoder.decryptString(emptyString), hashMap);
                } catch (Exception e) {
                    StringBuilder stringBuilder = new StringBuilder(StringDecoder.decryptString(emptyString));
                    stringBuilder.append(e.getMessage()).append(StringDecoder.decryptString(emptyString));
                }
            }
            // The handler is kept rather than cleared, so the next startSession calls start on the
            // same instance.
            if (this.heartbeatHandler != null) {
                HeartbeatHandler heartbeatHandler = this.heartbeatHandler;
                heartbeatHandler.messageHandler.paused = true;
                // The delay is fallbackUrl converted from seconds to milliseconds. With the
                // default 3, message code 2 is sent after 3000 ms.
                heartbeatHandler.messageHandler.sendEmptyMessageDelayed(2, getInstance().config.sessionSettings.fallbackUrl * 1000);
            }
            LocationUpdater locationUpdater = LocationUpdater.getInstance();
            // Listeners and the client are released only when LocationUpdater is enabled and the
            // permission is held.
            if (LocationUpdater.enabled && LocationUpdater.hasPermission()) {
                if (locationUpdater.locationManager != null) {
                    locationUpdater.locationManager.removeUpdates(locationUpdater);
                }
                if (locationUpdater.apiClient != null) {
                    locationUpdater.apiClient.g();
                }
            }
            // Cleared even when g() was not called, so the next start always finds null and builds
            // a fresh client.
            locationUpdater.apiClient = null;
        }
    }

    /**
     * Creates a new IdentityTracker from the current config's flags on each call.
     */
    final IdentityTracker newUidTracker() {
        return new IdentityTracker(this.config.flags.values);
    }

    // Begins a new session and starts the heartbeat
    private synchronized void startSession() {
        if (!this.running) {
            return;
        }
        // Sessions open only when session settings are enabled; otherwise no heartbeat is started
        // either.
        if (this.config.sessionSettings.enabled) {
            Map<String, Object> hashMap;
            SessionStats sessionStats = SessionStats.getInstance();
            // When isBackgroundAllowed holds, a random UUID becomes the session id, the timestamps
            // are reset and every SessionStats counter is zeroed before the start event carrying
            // that id is logged.
            if (getInstance().config.sessionSettings.isBackgroundAllowed()) {
                String uuid = UUID.randomUUID().toString();
                SessionInfo2.getInstance().sessionId = uuid;
                SessionInfo2.getInstance().startTime = System.currentTimeMillis();
                SessionInfo2.getInstance().endTime = 0;
                sessionStats.startElapsedTime = SystemClock.elapsedRealtime();
                sessionStats.requestCount = 0;
                sessionStats.successCount = 0;
                sessionStats.failureCount = 0;
                sessionStats.timeoutCount = 0;
                sessionStats.eventCount = 0;
                hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decryptString(emptyString), uuid);
                try {
                    EventManager.getInstance();
                    EventManager.logEvent(StringDecoder.decryptString(emptyString), StringDecoder.decryptString(emptyString), hashMap);
                } catch (Exception e) {
                    StringBuilder stringBuilder = new StringBuilder(StringDecoder.decryptString(emptyString));
                    stringBuilder.append(e.getMessage()).append(StringDecoder.decryptString(emptyString));
                }
            }
            // Created on the first session and kept across stop, which only pauses it.
            if (this.heartbeatHandler == null) {
                this.heartbeatHandler = new HeartbeatHandler();
            }
            this.heartbeatHandler.start();
        }
    }

    /**
     * Unlike start and stop, this is not synchronized. It does nothing unless running is set and
     * cache settings are enabled. The sender is created on first use and then reused.
     */
    public final void sendBeacon() {
        if (!this.running) {
            return;
        }
        if (this.config.cacheSettings.enabled) {
            if (this.beaconSender == null) {
                this.beaconSender = new BeaconSender();
            }
            this.beaconSender.send(this.config.cacheSettings);
        }
    }
}
