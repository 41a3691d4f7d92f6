package com.startapp.android.publish.adsCommon.analytics;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;

import com.startapp.android.publish.adsCommon.BaseRequest;
import com.startapp.android.publish.adsCommon.NetworkIdentifiers;
import com.startapp.android.publish.adsCommon.Utils.JsonNameValueSerializer;
import com.startapp.android.publish.adsCommon.Utils.NameValueSerializer;
import com.startapp.common.NetworkException;
import com.startapp.common.device.IdentifierUtils;
import com.startapp.common.device.SystemUtils;
import com.startapp.common.device.Logger2;

import java.util.List;

import org.json.JSONArray;

import unnamed.StringDecoder;

/**
 * A class that describes the request sent to the server to send analytics events 
 */
public class AnalyticsRequest extends BaseRequest{

	private Placement placement;
	private String adTag;
	private String sourceId;
	private String targetId;
	private String networkId;
	private String usedMemory;
	private String availableMemory;
	private Long totalMemory;
	private String connectionType;
	private JSONArray sensorData;
	private String cellInfo;
	
	public AnalyticsRequest(Placement placement){
		this(placement,"","");
	}
	
	public AnalyticsRequest(Placement placement, String sourceId, String targetId) {
		super();
		this.placement = placement;
		this.sourceId  = sourceId;
		this.targetId  = targetId;
	}
	
	/* (non-Javadoc)
	 * @see com.startapp.android.publish.adsCommon.BaseRequest#getNameValueJson()
	 */
	@Override
	public NameValueSerializer getNameValueJson() throws NetworkException {
		NameValueSerializer json = super.getNameValueJson();
		if(json == null){
			json = new JsonNameValueSerializer();
		}
		populateJson(json);
		return json;
	}
	
	/**
	 * This function populates the given json with the request parameters
	 * @param json
	 * @throws NetworkException 
	 */
	private void populateJson(NameValueSerializer json) throws NetworkException {
		// set nhid
		String nhid = IdentifierUtils.getId();
		json.add(IdentifierUtils.getIdParamName(), nhid, true);
		
		// set encrypted nhid
		json.add(IdentifierUtils.getEncryptedIdParamName(), IdentifierUtils.encryptId(nhid), true);
        
		json.add(StringDecoder.decryptString(""), this.getPlacement().getValue(),true);
		
		json.add(StringDecoder.decryptString(""), this.getSourceId(), false);
        json.add(StringDecoder.decryptString(""), this.getAdTag(), false);
		json.add(StringDecoder.decryptString(""), this.getNetworkId(), false);
		json.add(StringDecoder.decryptString(""), this.getUsedMemory(), false);
		json.add(StringDecoder.decryptString(""), this.getAvailableMemory(), false);
		json.add(StringDecoder.decryptString(""), this.getTotalMemory(), false);
		json.add(StringDecoder.decryptString(""), this.getConnectionType(), false);
		json.add(StringDecoder.decryptString(""), this.getTargetId(), false);
		json.add(StringDecoder.decryptString(""), this.getSensorData(), false);
		json.add(StringDecoder.decryptString(""), this.getCellInfo(), false);
		
		Pair g = NetworkIdentifiers.getFirstIdentifier();
		Pair u = NetworkIdentifiers.getSecondIdentifier();
		
		// set g
		json.add((String) g.first, g.second, false);
		// set u
		json.add((String) u.first, u.second, false);
	}

	public Placement getPlacement() {
		return placement;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getAdTag() {
		return adTag;
	}

	public void setAdTag(String adTag) {
		this.adTag = adTag;
	}

	public String getNetworkId() {
		return networkId;
	}

	public void setNetworkId(String networkId) {
		this.networkId = networkId;
	}

	public String getUsedMemory() {
		return usedMemory;
	}

	public void setUsedMemory(String usedMemory) {
		this.usedMemory = usedMemory;
	}

	public String getAvailableMemory() {
		return availableMemory;
	}

	public void setAvailableMemory(String availableMemory) {
		this.availableMemory = availableMemory;
	}

	public Long getTotalMemory() {
		return totalMemory;
	}

	public String getConnectionType() {
		return connectionType;
	}

	public JSONArray getSensorData() {
		return sensorData;
	}

	public void setSensorData(JSONArray sensorData) {
		this.sensorData = sensorData;
	}
	

	public String getCellInfo() {
		return cellInfo;
	}

	public void setCellInfo(String cellInfo) {
		this.cellInfo = cellInfo;
	}

	void fillCellInfo(Context context){
		
		//set the cell info details
		try{
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decryptString(""));
			
			if (telephonyManager != null){
				List<CellInfo> list = SystemUtils.getAllCellInfos(context,telephonyManager);
				 if (list != null && list.size() > 0){
					 this.setCellInfo(IdentifierUtils.encode(list.toString()));
				 }
			}
		} catch(Exception e){
			Logger2.log(Log.ERROR, StringDecoder.decryptString("") + e.getMessage());
		}
	}
	
	@Override
	public String toString() {
		return StringDecoder.decryptString("") + placement.getValue() +
				StringDecoder.decryptString("") + sourceId +
				StringDecoder.decryptString("") + targetId + 
				StringDecoder.decryptString("") + adTag +
				StringDecoder.decryptString("") + networkId +
				StringDecoder.decryptString("") + usedMemory +
				StringDecoder.decryptString("") + availableMemory +
				StringDecoder.decryptString("") + totalMemory + 
				StringDecoder.decryptString("") + connectionType + 
				StringDecoder.decryptString("") + sensorData + 
				StringDecoder.decryptString("") + cellInfo +
				StringDecoder.decryptString("");
	}



}
