package com.startapp.android.publish.adsCommon.analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.Utils.DeviceUtils;
import com.startapp.android.publish.common.metaData.MetaData;
import com.startapp.android.publish.common.model.AdPreferences;
import com.startapp.common.device.Logger2;
import com.startapp.common.device.SystemUtils;

import unnamed.StringDecoder;

/**
 * This class is responsible to send analytics request
 * on background;
 * 
 */
public class AnalyticsSender {

	/**
	 * The function creates an AnalyticsRequest for the given placement
	 * and sends it on background.
	 *   	
 	 * @param context
	 * @param placement
	 * @param sourceId
	 * @param target
	 * @param adTag
	 */
	public static void sendAnalytics(Context context, Placement placement, String sourceId,
			String target, String adTag) {

		AnalyticsRequest request = new AnalyticsRequest(placement, sourceId, target);
		sendRequestWithListener(context, request, adTag, null);
	}

	/**
	 * The function creates an AnalyticsRequest for the given placement
	 * and sends it on background.
	 * After the task sends the request it notifies the listener about the success
	 *   	
 	 * @param context
	 * @param placement
	 * @param sourceId
	 * @param target
	 * @param adTag
	 * @param listener
	 */
	public static void sendAnalyticsWithListener(Context context, Placement placement, String sourceId,
			String target, String adTag, AnalyticsSendTask.ResultListener listener) {

		AnalyticsRequest request = new AnalyticsRequest(placement, sourceId, target);
		sendRequestWithListener(context, request, adTag, listener);
	}
	
	/**
	 * The function accepts an AnalyticsRequest and sends it on background.
	 *   	
 	 * @param context
	 * @param request
	 * @param adTag
	 */
	public static void sendRequest(Context context, AnalyticsRequest request, String adTag) {
		sendRequestWithListener(context, request, adTag, null);
	}

	/**
	 * The function accepts an AnalyticsRequest, fills the device details,
	 * and sends it on background using AnalyticsSendTask.
	 * After the task sends the request it notifies the listener about the success
	 *   	
 	 * @param context
	 * @param request
	 * @param adTag
	 * @param listener
	 */
	public static void sendRequestWithListener(Context context, AnalyticsRequest request, String adTag, AnalyticsSendTask.ResultListener listener) {
		if (MetaData.getInstance().getAnalyticsConfig().isDisabled()){
			return; 
		}
		
		request.setAdTag(adTag);
		
		request.fillCellInfo(context);

		try{
			request.setNetworkId(DeviceUtils.getNetworkId(context));
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			String s =  StringDecoder.decryptString(""); 
			ActivityManager activityManager = (ActivityManager)context.getSystemService(s);
			activityManager.getMemoryInfo(mi);
			request.setAvailableMemory(Long.toString(mi.availMem / 0x100000L));
			
			Long lTotalMem = SystemUtils.getTotalMemory(mi);
			if (lTotalMem != null){
				request.setUsedMemory(Long.toString((lTotalMem - mi.availMem) / 0x100000L));
			} 
		} catch(Throwable e){
			Logger2.logMessage(StringDecoder.decryptString(""), Log.ERROR,
					StringDecoder.decryptString(""), e);
		}
		
		Logger2.logWithTag(StringDecoder.decryptString(""), Log.DEBUG,
				StringDecoder.decryptString("") + request);
		new AnalyticsSendTask(context, new AdPreferences(), request, listener).execute();
		
	}
}
