package com.startapp.android.publish.adsCommon.analytics;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.timeout.AbstractTimeoutTask;
import com.startapp.android.publish.adsCommon.timeout.BluetoothScanTask;
import com.startapp.android.publish.adsCommon.timeout.SensorScanTask;
import com.startapp.android.publish.common.metaData.MetaData;
import com.startapp.common.CompletionListener;
import com.startapp.common.device.Logger2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

public class SignalCollector {
	
	static AtomicBoolean running = new AtomicBoolean(false);

	public SignalCollector(Context context, boolean trackingEnabled) {
		this(context, trackingEnabled, null);
	}
	
	public SignalCollector(Context context, boolean trackingEnabled,
			CompletionListener listener) {
		super();
		this.context = context;
		this.listener = listener;
		this.collectors = new ArrayList<AbstractTimeoutTask>();
		extendedRequest = new ExtendedAnalyticsRequest(Placement.SIGNALS);
		extendedRequest.setTrackingEnabled(trackingEnabled);
		
		if (MetaData.getInstance().getSensorsConfig().isEnabled()) {
			collectors.add(new SensorScanTask(context, completionCallback,
					extendedRequest));
			
		}

		if (MetaData.getInstance().getBluetoothConfig().isEnabled()) {
			collectors.add(new BluetoothScanTask(context, completionCallback,
					extendedRequest));
		}

		
		pendingCount = collectors.size();
		
	}

	Runnable completionCallback = new Runnable() {
		public void run() {
			synchronized (this) {
				pendingCount--;
				if (pendingCount == 0) {
					Logger2.logWithTag(StringDecoder.decryptString(""), Log.DEBUG, StringDecoder.decryptString(""));
					// send the analytics event
					String adTag = "";
					AnalyticsSender.sendRequest(context, extendedRequest, adTag);
					
					// mark that data collection is no longer running
					running.set(false);
					
					//notify listener
					notifyFinished();
				}
			}
			
		}
	};
	
	Context context;
	CompletionListener listener;
	ArrayList<AbstractTimeoutTask> collectors;
	int pendingCount;
	ExtendedAnalyticsRequest extendedRequest;
	
	public void start() {
		if (this.pendingCount <= 0 || !running.compareAndSet(false, true)) {
			// either there are not tasks to run, or it is already running
			notifyFinished();
		} else {
			// run the collectors
			for (int i = 0; i < collectors.size(); i++) {
				collectors.get(i).execute();
			}
		}
	}
	
	void notifyFinished() {
		if (this.listener != null) {
			this.listener.onComplete(null);
		}
	}

	public ExtendedAnalyticsRequest getExtendedRequest() {
		return extendedRequest;
	}

}
