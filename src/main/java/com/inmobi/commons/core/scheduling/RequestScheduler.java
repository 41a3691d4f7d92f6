/*
 * Sends stored events in batches per key. schedule starts one fixed-rate task per key on a lazily
 * created single thread, delayed until one interval after the last send. Each run calls
 * sendPendingBatch, which passes a batch to RetrySender when enough entries exist or a send is
 * due. The send callbacks clear inFlight, and stop tears everything down; this class never resets
 * stopped.
 */
package com.inmobi.commons.core.scheduling;

import static unnamed.StringDecoder.decryptString;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.inmobi.commons.core.retry.ResponseCallback;
import com.inmobi.commons.core.retry.RetrySender;
import com.inmobi.commons.core.utilities.device.DeviceInfo;
import com.inmobi.commons.core.utilities.uid.IdentityTracker;

public class RequestScheduler implements ResponseCallback {
	AbstractStorage storage;
	ResponseSource responseSource;
	/**
	 * Set when a batch goes to RetrySender and cleared by the callbacks or stop; while it is true,
	 * sendPendingBatch does nothing, so sends never overlap.
	 */
	AtomicBoolean inFlight;
	AtomicBoolean stopped;
	private static final String TAG = "";
	private List<String> pendingKeys;
	/**
	 * registerConfig and schedule both replace a null key with a fixed default before using this
	 * map.
	 */
	private HashMap<String, AdConfig> configsByKey;
	private ScheduledExecutorService scheduler;

	public RequestScheduler(AbstractStorage storage, ResponseSource responseSource,
			AdConfig config) {
		this.storage = storage;
		this.responseSource = responseSource;
		this.inFlight = new AtomicBoolean(false);
		this.stopped = new AtomicBoolean(false);
		this.pendingKeys = new LinkedList<String>();
		this.configsByKey = new HashMap<String, AdConfig>(1);
		registerConfig(config);
	}

	public final void stop() {
		if (scheduler != null) {
			scheduler.shutdownNow();
			scheduler = null;
		}
		inFlight.set(false);
		stopped.set(true);
		pendingKeys.clear();
		configsByKey.clear();
	}

	public final void registerConfig(AdConfig config) {
		String key = config.key;
		if (key == null)
			key = decryptString("");
		configsByKey.put(key, config);
	}

	final AdConfig getConfig(String key) {
		return configsByKey.get(key);
	}

	@Override
	public final void onSuccess(SendBatch batch) {
		// The key comes from the first id, so batch.ids must not be empty.
		String key = storage.keyFor(batch.ids.get(0).intValue());
		storage.removeIds(batch.ids);
		if (key == null) {
			return;
		}
		storage.setTimestamp(System.currentTimeMillis(), key);
		inFlight.set(false);
	}

	@Override
	public final void onResponse(SendBatch batch, boolean success) {
		String key = storage.keyFor(batch.ids.get(0).intValue());
		// Stored entries are dropped only when the batch allows discarding and retries ran out; an
		// offline report (false) keeps them for a later run.
		if (batch.discardOnFailure && success) {
			storage.removeIds(batch.ids);
		}
		if (key == null) {
			return;
		}
		storage.setTimestamp(System.currentTimeMillis(), key);
		inFlight.set(false);
	}

	public final void schedule(String keyToSchedule) {
		if (stopped.get()) {
			return;
		}
		if (keyToSchedule == null) {
			keyToSchedule = decryptString("");
		}
		// Looked up before the duplicate check, so scheduling a key with no registered config
		// throws NullPointerException.
		long scheduleInterval = getConfig(keyToSchedule).interval;
		// Each key gets at most one repeating task until stop clears this list.
		if (pendingKeys.contains(keyToSchedule)) {
			return;
		}
		pendingKeys.add(keyToSchedule);
		if (scheduler == null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
		}
		scheduler.scheduleAtFixedRate(new ScheduledRequestSender(this, keyToSchedule),
				getDelay(keyToSchedule), scheduleInterval, TimeUnit.SECONDS);
	}

	private long getDelay(String keyForScheduling) {
		AdConfig config = getConfig(keyForScheduling);
		long lastCall = storage.getTimestamp(keyForScheduling);
		// -1 means never sent. Now is recorded for later, but this call still computes with -1:
		// toSeconds(-1) is 0, which gives a delay of 0, so the first run is immediate.
		if (lastCall == -1) {
			storage.setTimestamp(System.currentTimeMillis(), keyForScheduling);
		}
		// Example: last send 100 seconds ago with an interval of 300 gives a delay of 200 seconds.
		long nextCallTimeInSec = TimeUnit.MILLISECONDS.toSeconds(lastCall)
				+ config.interval;
		long diff = nextCallTimeInSec
				- TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
		return diff > 0 ? diff : 0;
	}

	// Sends the next batch for the key when enough entries are stored or a send is due
	final void sendPendingBatch(String key, IdentityTracker tracker) {
		if (stopped.get() || inFlight.get()) {
			return;
		}
		// The stored count is updated on every run before it is read for the size check.
		storage.incrementCount(getConfig(key).eventTtl, key);
		int count = storage.getCount(key);
		int networkType = DeviceInfo.getConnectionType();
		// Connection type 1 selects the wifi batch size and retry interval; any other type selects
		// the mobile ones.
		int batchSize = networkType != 1 ? getConfig(key).mobileBatchSize
				: getConfig(key).wifiBatchSize;
		long retryInterval = networkType != 1 ? getConfig(key).mobileRetryInterval
				: getConfig(key).wifiRetryInterval;
		// A batch is sent when enough entries are stored, when the storage reports a recent entry,
		// or when a send is due.
		if (batchSize <= count
				|| storage.hasRecentEntry(getConfig(key).maxDelay, key)
				|| storage.isDue(getConfig(key).interval, getConfig(key).maxDelay, key)) {
			SendBatch batch = responseSource.getBatch(key);
			// A null batch means nothing to send, and inFlight stays false for the next run.
			if (batch != null) {
				inFlight.set(true);
				AdConfig config = getConfig(key);
				// maxRetries counts only the retries, so 2 gives 3 attempts, passed as both the
				// total and the remaining count.
				int attempts = config.maxRetries + 1;
				RetrySender.getInstance().sendWithRetry(batch, config.url, attempts,
						attempts, retryInterval, tracker, this);
			}
		}
	}
}
