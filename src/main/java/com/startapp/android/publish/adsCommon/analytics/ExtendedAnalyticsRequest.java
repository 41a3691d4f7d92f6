package com.startapp.android.publish.adsCommon.analytics;

import com.startapp.android.publish.adsCommon.Utils.JsonNameValueSerializer;
import com.startapp.android.publish.adsCommon.Utils.NameValueSerializer;
import com.startapp.common.NetworkException;
import com.startapp.common.device.IdentifierUtils;

import unnamed.StringDecoder;

public class ExtendedAnalyticsRequest extends AnalyticsRequest {

	public ExtendedAnalyticsRequest(Placement placement) {
		super(placement);
	}
	
	private String userAgent;
	private String referrer;
	private boolean trackingEnabled;
	private String sessionId;
	
	@Override
	public NameValueSerializer getNameValueJson() throws NetworkException{
		NameValueSerializer json = super.getNameValueJson();
		if (json == null){
			json = new JsonNameValueSerializer();
		}
		boolean logDevID = false;
		json.add(StringDecoder.decryptString(""), this.getUserAgent(), logDevID);
		json.add(StringDecoder.decryptString(""), this.getReferrer(), logDevID);
		json.add(StringDecoder.decryptString(""), this.isTrackingEnabled(), logDevID);
		json.add(StringDecoder.decryptString(""), this.getSessionId(), logDevID);
		return json;
	}


	public String getUserAgent() {
		return userAgent;
	}
	public String getReferrer() {
		return referrer;
	}


	public void setUserAgent(String userAgent) {
		if (userAgent != null){
			this.userAgent = IdentifierUtils.encode(userAgent);
		}
	}


	public void setReferrer(String referrer) {
		if (referrer != null){
			this.referrer = IdentifierUtils.encode(referrer);
		}
	}
	public boolean isTrackingEnabled() {
		return trackingEnabled;
	}


	public void setTrackingEnabled(boolean trackingEnabled) {
		this.trackingEnabled = trackingEnabled;
	}


	public String getSessionId() {
		return sessionId;
	}


	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public String toString() {
		return super.toString() +
			StringDecoder.decryptString("") + StringDecoder.decryptString("") + userAgent +
			StringDecoder.decryptString("") + referrer +
			StringDecoder.decryptString("") + trackingEnabled +
			StringDecoder.decryptString("") + sessionId + 
			StringDecoder.decryptString("");
	}

}
