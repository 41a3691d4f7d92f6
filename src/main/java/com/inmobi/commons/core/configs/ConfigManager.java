package com.inmobi.commons.core.configs;

import static unnamed.StringDecoder.decryptString;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.inmobi.commons.core.events.EventManager;
import com.inmobi.commons.core.utilities.Logger;
import com.inmobi.commons.core.utilities.device.ConfigState;
import com.inmobi.commons.core.utilities.uid.IdentityTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * This singleton manages all the configs that are stored and fetched from the
 * server
 */

public class ConfigManager {
	public interface ConfigListener {
		void onConfigChanged(BaseConfig config);
	}

	private static Map<BaseConfig, ArrayList<WeakReference<ConfigListener>>> listeners;
	private static RemoteConfig config;
	private ConfigHandler handler;
	private boolean started = false;
	private HandlerThread handlerThread;

	private static final String TAG = "";

	static final class SingletonHolder {
		private static final ConfigManager INSTANCE = new ConfigManager();
	}

	public static ConfigManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private ConfigManager() {
		listeners = new HashMap<BaseConfig, ArrayList<WeakReference<ConfigListener>>>();
		handlerThread = new HandlerThread(decryptString(""));
		handlerThread.start();
		handler = new ConfigHandler(handlerThread.getLooper());
		config = new RemoteConfig();
	}

	static final class DefaultConfigListener implements
			ConfigManager.ConfigListener {
		@Override
		public final void onConfigChanged(BaseConfig config) {
			ConfigManager.config = (RemoteConfig) config;
		}
	}

	static final class ConfigHandler extends Handler implements
			ConfigFetchTask.FetchListener {

		private List<BaseConfig> pending = new ArrayList<BaseConfig>();
		private Map<String, Map<String, BaseConfig>> pendingByType = new HashMap<String, Map<String, BaseConfig>>();
		private Map<String, BaseConfig> currentBatch = new HashMap<String, BaseConfig>();

		private ExecutorService executor;

		ConfigHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {

			// Add config request to pending
			case 1:

				BaseConfig reqConfig = (BaseConfig) msg.obj;

				if (!hasPending(reqConfig.getKey())) {
					pending.add(reqConfig);
					if (!hasMessages(2)) {
						sendEmptyMessage(2);
					}
				}
				break;

			// Because a batch could have more than one config,
			// wait some time for more configs to come in
			case 2:
				sendEmptyMessageDelayed(3, config.maxFailures * 1000);
				break;

			// Index pending config requests
			case 3:
				indexPending(pending);
				pending.clear();
				if (executor == null || executor.isShutdown()) {
					executor = Executors.newFixedThreadPool(1);
					sendEmptyMessage(4);
				}
				break;

			// Create a fetch for one batch
			case 4:
				if (!pendingByType.isEmpty()) {
					Iterator<Entry<String, Map<String, BaseConfig>>> entries = pendingByType
							.entrySet().iterator();
					Entry<String, Map<String, BaseConfig>> batch = entries
							.next();
					currentBatch = batch.getValue();
					pendingByType.remove(batch.getKey());

					String type = batch.getKey();
					Map<String, BaseConfig> batchMap = currentBatch;
					int interval = config.intervalSeconds;
					int maxAttempts = config.maxAttempts;
					IdentityTracker tracker = new IdentityTracker(
							config.flags.values);
					int carrierState = ConfigState.getState();

					if (carrierState == 0
							&& batchMap
									.containsKey(decryptString(""))) {
						batchMap = new HashMap<String, BaseConfig>(1);
						batchMap.put(
								decryptString(""),
								currentBatch
										.get(decryptString("")));
						carrierState = 1;
					}

					ConfigRequest request = new ConfigRequest(batchMap, tracker,
							type, maxAttempts, interval, carrierState);
					ConfigRequest carrierRequest = null;

					if (batchMap
							.containsKey(decryptString(""))) {
						Map<String, BaseConfig> rootMap = new HashMap<String, BaseConfig>(1);
						rootMap.put(
								decryptString(""),
								batchMap
										.get(decryptString("")));
						carrierRequest = new ConfigRequest(rootMap, tracker,
								config.getExtra(), maxAttempts, interval, true,
								carrierState);
					}
					ConfigFetchTask task = new ConfigFetchTask(this, request,
							carrierRequest);
					executor.execute(task);
				} else {
					sendEmptyMessage(5);
				}
				break;

			// Kill the executor and stop fetch process
			case 5:
				if (executor == null || executor.isShutdown()) {
					return;
				}

				currentBatch = null;
				pendingByType.clear();
				removeMessages(3);
				executor.shutdownNow();
				break;
			}
		}

		/**
		 * Check to see if a config for that key already exists in the pending
		 * config list
		 */
		private boolean hasPending(String key) {
			boolean pend = false;

			if (pendingByType.get(config.getEntryValue(key)) != null) {
				if (pendingByType.get(ConfigManager.config.getEntryValue(key))
						.containsKey(key)) {
					pend = true;
				}
			}

			if (currentBatch != null && currentBatch.containsKey(key)) {
				pend = true;
			}

			return pend;
		}

		/**
		 * Index every pending config request by its type
		 */
		private void indexPending(List<BaseConfig> pendingList) {
			for (int i = 0; i < pendingList.size(); i++) {
				BaseConfig pendingConfig = pendingList.get(i);
				Map<String, BaseConfig> curMap = pendingByType.get(config
						.getEntryValue(pendingConfig.getKey()));
				if (curMap == null) {
					curMap = new HashMap<String, BaseConfig>();
					pendingByType
							.put(config
									.getEntryValue(pendingConfig.getKey()),
									curMap);
				}
				curMap.put(pendingConfig.getKey(), pendingConfig);
			}
		}

		/**
		 * Receive and handle response from the fetch task
		 */
		@Override
		public final void onResponse(ConfigNetworkResponse.ConfigResponse response) {
			ConfigStore configStore = new ConfigStore();

			if (response.isError()) {
				new StringBuilder(decryptString("")).append(
						response.config.getKey()).append(decryptString("")).append(
						response.error.code);
				return;
			}

			if (response.status == ConfigNetworkResponse.ConfigResponse.ConfigResponseStatus.NOT_MODIFIED) {
				new StringBuilder(decryptString("")).append(
						response.config.getKey());
				configStore.saveTimestamp(response.config.getKey(), System.currentTimeMillis());
				return;
			}

			BaseConfig config = response.config;
			try {
				configStore.store.putString(
						config.getKey()
								+ decryptString(""),
						config.toJson().toString());
				configStore.saveTimestamp(config.getKey(), System.currentTimeMillis());
			} catch (JSONException e) {
			}

			try {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put(decryptString(""), response.config
						.getKey());
				params.put(decryptString(""),
						decryptString(""));

				EventManager.getInstance();
				EventManager.logEvent(decryptString(""),
						decryptString(""), params);
			} catch (Exception e) {
				new StringBuilder(decryptString(""))
						.append(e.getMessage()).append(decryptString(""));
			}

			try {
				new StringBuilder(decryptString("")).append(
						response.config.getKey());
				new StringBuilder(decryptString("")).append(
						response.config.toJson().toString());
				notifyListeners(response.config);
			} catch (JSONException je) {
			}
		}

		/**
		 * When a new batch is being fetched
		 */
		@Override
		public final void onFetchStart() {
			sendEmptyMessage(4);
		}
	}

	/**
	 * Starts listening to config changes
	 */
	public final void start() {
		synchronized (this) {
			if (!this.started) {
				this.started = true;
			} else {
				return;
			}

			EventManager.getInstance().loadConfig(decryptString(""),
					config.extras);

			if (defaultListener == null) {
				defaultListener = new DefaultConfigListener();
				addListener(config, defaultListener);
			}

			// Refresh and notify every existing config
			for (Map.Entry<BaseConfig, ArrayList<WeakReference<ConfigListener>>> entry : listeners
					.entrySet()) {
				final BaseConfig refreshedConfig = entry.getKey();
				refreshConfig(refreshedConfig);
				notifyListeners(refreshedConfig);
			}
		}
	}

	/**
	 * Stops fetching configs
	 */
	public final synchronized void stop() {
		if (started) {
			started = false;
		} else {
			return;
		}
		handler.sendEmptyMessage(5);
	}

	/**
	 * Notify the listeners for a given config about changes
	 */
	private static void notifyListeners(BaseConfig config) {
		ArrayList<WeakReference<ConfigListener>> availableListeners = listeners
				.get(config);
		if (availableListeners != null) {
			for (int i = 0; i < availableListeners.size(); i++) {
				if (availableListeners.get(i) != null
						&& availableListeners.get(i).get() != null) {
					availableListeners.get(i).get().onConfigChanged(config);
				}
			}
		}
	}

	private static DefaultConfigListener defaultListener;

	/**
	 * Add a listener for a config
	 */
	public final synchronized void addListener(
			BaseConfig config, ConfigListener listener) {
		if (!this.started) {
			new StringBuilder(decryptString("")).append(config.getKey());
			return;
		}

		WeakReference<ConfigListener> configListener;
		ArrayList<WeakReference<ConfigListener>> arr = listeners.get(config);

		if (arr == null) {
			arr = new ArrayList<WeakReference<ConfigListener>>();
		}

		configListener = (listener == null) ? null
				: new WeakReference<ConfigListener>(listener);

		arr.add(configListener);
		listeners.put(config, arr);

		refreshConfig(config);
	}

	public static void logConfigVersion() {
		String newVersion = config.endpoints.primaryUrl;
		String currentVersion = config.endpoints.secondaryUrl;
		if (newVersion.trim().length() == 0) {
			return;
		}
		if (isOlderVersion(decryptString(""), newVersion.trim())) {
			Logger.log(Logger.InternalLogLevel.DEBUG,
					TAG,
					new StringBuilder(decryptString(""))
							.append(newVersion)
							.append(decryptString(""))
							.append(currentVersion)
							.toString());
		}
	}

	/**
	 * Called when the listeners are initialized Refreshes the requested config
	 * if it is expired. And if the main config is expired, it will auto-fetch
	 * that
	 */
	private synchronized void refreshConfig(BaseConfig reqConfig) {
		ConfigStore configStore = new ConfigStore();

		// Fetch the main config.
		// If it doesn't exist, do that first. Then come back.
		// If it does exist but is expired, then also fetch and store this.
		// If it exists and is valid, do nothing.
		if (!configStore.hasKey(decryptString(""))) {
			new StringBuilder(decryptString("")).append(
					reqConfig.getKey());
			postConfigUpdate(new RemoteConfig());
			return;
		}
		configStore.loadConfig(config);
		long configTimestamp = configStore.getLastUpdated(decryptString(""));
		long configTtl = config.getTtl(decryptString(""));
		if (isExpired(configTimestamp, configTtl)) {
			postConfigUpdate(new RemoteConfig());
		}

		// Fetch the requested config.
		// If it doesn't exist, do that first. Then come back.
		// If it does exist but is expired, then also fetch and store this.
		// If it exists and is valid, do nothing.
		if (!configStore.hasKey(reqConfig.getKey())) {
			new StringBuilder(decryptString(""))
					.append(reqConfig.getKey());
			postConfigUpdate(reqConfig.getFallback());
			return;
		}
		configStore.loadConfig(reqConfig);
		long reqConfigTimestamp = configStore.getLastUpdated(reqConfig.getKey());
		long reqConfigTtl = config.getTtl(reqConfig.getKey());
		if (isExpired(reqConfigTimestamp, reqConfigTtl)) {
			new StringBuilder(decryptString(""))
					.append(reqConfig.getKey());
			postConfigUpdate(reqConfig.getFallback());
			return;
		}

		new StringBuilder(decryptString("")).append(
				reqConfig.getKey());
		return;

	}

	/**
	 * Returns true if the current time is more than the timestamp + ttl
	 */
	private static boolean isExpired(long timestamp, long ttlSeconds) {
		long currentTimestamp = System.currentTimeMillis();
		return currentTimestamp - timestamp > ttlSeconds * 1000;
	}

	/**
	 * Post a message to the handler to fetch a config request
	 */
	private void postConfigUpdate(BaseConfig reqConfig) {
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = reqConfig;
		handler.sendMessage(msg);
	}

	/**
	 * Compare two versions of the config. Returns true if repVersion is
	 * older than curVersion
	 */
	private static boolean isOlderVersion(String repVersion, String curVersion) {
		String[] repPieces = repVersion.split(decryptString(""));
		String[] curPieces = curVersion.split(decryptString(""));

		try {
			for (String piece : repPieces) {
				if (Integer.valueOf(piece) < 0) {
					return false;
				}
			}
			for (String curPiece : curPieces) {
				if (Integer.valueOf(curPiece) < 0) {
					return false;
				}
			}
		} catch (NumberFormatException nfe) {
			return false;
		}

		int lengthToCompare = (repPieces.length < curPieces.length) ? repPieces.length
				: curPieces.length;
		for (int i = 0; i < lengthToCompare; i++) {
			if (!repPieces[i].equals(curPieces[i])) {
				return (Integer.valueOf(repPieces[i]) < Integer
						.valueOf(curPieces[i]));
			}
		}

		return repPieces.length < curPieces.length;
	}
}
