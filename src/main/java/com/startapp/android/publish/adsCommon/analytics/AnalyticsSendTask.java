package com.startapp.android.publish.adsCommon.analytics;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.NetworkIdentifiers;
import com.startapp.android.publish.adsCommon.Utils.DeviceUtils;
import com.startapp.android.publish.adsCommon.net.HttpRequester;
import com.startapp.android.publish.common.metaData.MetaData;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.common.NetworkException;
import com.startapp.common.ThreadLogger;
import com.startapp.common.device.Logger2;

import unnamed.StringDecoder;

/**
 * This class is responsible to send analytics request using HttpRequester and update
 * its callback according to its success or failure.
 * 
 *
 */
public class AnalyticsSendTask {
	private final Context context;
	private final AdPreferences adPreferences;
	private final AnalyticsRequest request;

	/**
	 * listener can be null
	 */
	private final ResultListener listener;

	public AnalyticsSendTask(Context context, AdPreferences adPreferences, AnalyticsRequest request, ResultListener listener){
		this.context = context;
		this.adPreferences = adPreferences;
		this.request = request;
		this.listener = listener;
	}
	
	public void execute (){
		ThreadLogger.execute(ThreadLogger.Pool.DEFAULT, new Runnable() {
			@Override
			public void run() {
				boolean success = performSend();
				if (listener != null){
					listener.onResult(success);
				}
			}
		});
	}
	
	/**
	 * This function send the analytics request, it returns boolean value
	 * that indicates if the request sent successfully 
	 * 
	 * @return    true - if the analytics sent succesfully
	 * 			  false- otherwise.
	 */
	protected boolean performSend(){
		
		Logger2.log(Log.DEBUG, StringDecoder.decryptString("") + request);
		try{
			DeviceUtils.prepare(context,adPreferences);
		} catch(Exception e){
			Logger2.logWithThrowable(Log.ERROR, StringDecoder.decryptString(""), e);
			return false;
		}

		try{
			// initialize the network identifiers
			NetworkIdentifiers.initialize(context);
			
			// fill the device location details
			request.fillLocationDetails(adPreferences, context);
			request.fillApplicationDetails(context, adPreferences);
		} 
		// ads sdk does not fail because of those exceptions
		catch (Exception e){
		}
		
		try{
			Logger2.log(Log.DEBUG, StringDecoder.decryptString(""));
			
			String url = MetaData.getInstance().getAnalyticsConfig().getUrl();
			
			if (Placement.SIGNALS.equals(this.request.getPlacement())){
				url = MetaData.getInstance().getAnalyticsConfig().getSignalsUrl();
			}
			
			HttpRequester.sendWithRetries(context,url, request, null,
					MetaData.getInstance().getAnalyticsConfig().getRetryCount(), MetaData.getInstance().getAnalyticsConfig().getRetryDelay());	
		} catch (NetworkException e){
			Logger2.logWithThrowable(Log.ERROR, StringDecoder.decryptString(""), e);
			return false;
		}
		return true;
	}
	
	public interface ResultListener {
		public void onResult (boolean success);
	}
}
