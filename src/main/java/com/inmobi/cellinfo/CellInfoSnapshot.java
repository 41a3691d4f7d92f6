/*
 * Holds one cell's signal in dBm, its network type and an identity key, and renders them as a
 * small JSON object. The fields are filled either from a platform CellInfo or set directly by
 * CellInfoCollector. The key joins identity numbers with one decoded separator, with one field
 * order for CDMA cells and another for all other types. A signalDbm of Integer.MAX_VALUE marks an
 * unknown signal and is left out of the JSON.
 */
package com.inmobi.cellinfo;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class CellInfoSnapshot {

	private static final String TAG = "b";
	/**
	 * These fields are package-private so CellInfoCollector can fill them directly when it builds
	 * a snapshot from a cell location or a neighbour entry.
	 */
	int signalDbm;
	int networkType;
	String cellKey;

	public CellInfoSnapshot() {
		super();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public CellInfoSnapshot(CellInfo cellInfo, String mcc, String mnc, int networkType) {
		super();
		if (cellInfo instanceof CellInfoGsm) {
			CellInfoGsm cigsm = (CellInfoGsm) cellInfo;
			this.networkType = networkType;
			signalDbm = cigsm.getCellSignalStrength().getDbm();
			CellIdentityGsm identityGsm = cigsm.getCellIdentity();
			cellKey = buildCellKey(mcc, mnc, identityGsm.getLac(), identityGsm.getCid(), -1, Integer.MAX_VALUE);
		} else if (cellInfo instanceof CellInfoCdma) {
			CellInfoCdma cicdma = (CellInfoCdma) cellInfo;
			this.networkType = networkType;
			signalDbm = cicdma.getCellSignalStrength().getDbm();
			CellIdentityCdma identityCdma = cicdma.getCellIdentity();
			cellKey = buildCdmaKey(mcc, identityCdma.getSystemId(), identityCdma.getNetworkId(), identityCdma.getBasestationId());
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && cellInfo instanceof CellInfoWcdma) {
			CellInfoWcdma ciWcdma = (CellInfoWcdma) cellInfo;
			this.networkType = networkType;
			signalDbm = ciWcdma.getCellSignalStrength().getDbm();
			CellIdentityWcdma identityWcdma = ciWcdma.getCellIdentity();
			cellKey = buildCellKey(mcc, mnc, identityWcdma.getLac(), identityWcdma.getCid(), identityWcdma.getPsc(), Integer.MAX_VALUE);
		} else if (cellInfo instanceof CellInfoLte){
			CellInfoLte cilte = (CellInfoLte) cellInfo;
			this.networkType = networkType;
			signalDbm = cilte.getCellSignalStrength().getDbm();
			CellIdentityLte identityLte = cilte.getCellIdentity();
			cellKey = buildCellKey(mcc, mnc, identityLte.getTac(), identityLte.getCi(), -1, identityLte.getPci());
		}
	}

	/**
	 * Joins the MCC with the system, network and base-station IDs. CDMA keys have no MNC.
	 */
	public static String buildCdmaKey(String mcc, int sid, int nid, int bid) {
		StringBuilder sb = new StringBuilder();
		sb.append(mcc).append(StringDecoder.decryptString("Tg==")).append(sid).append(StringDecoder.decryptString("Tg==")).append(nid).append(StringDecoder.decryptString("Tg==")).append(bid);
		return sb.toString();
	}

	/**
	 * Joins six fields in this order: MCC, MNC, LAC, CID, PSC, PCI. A PSC of -1 and a PCI of
	 * Integer.MAX_VALUE become empty fields, so 310, 260, 100, 200, -1, MAX_VALUE ends in two
	 * empty fields.
	 */
	public static String buildCellKey(String mcc, String mnc, int lac, int cid, int psc, int pci) {
		return String.valueOf(mcc) + StringDecoder.decryptString("Tg==") + mnc + StringDecoder.decryptString("Tg==") + lac + StringDecoder.decryptString("Tg==") + cid + StringDecoder.decryptString("Tg==") + (psc == -1 ? "" : psc) + StringDecoder.decryptString("Tg==") + (pci == Integer.MAX_VALUE ? "" : pci);
	}

	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		// A JSONException is swallowed, and whatever was put before it stays in the returned
		// object.
		try {
			json.put(StringDecoder.decryptString("BAU="), cellKey);
			if (signalDbm != Integer.MAX_VALUE) {
				json.put(StringDecoder.decryptString("HhI="), signalDbm);
			}
			json.put(StringDecoder.decryptString("AxU="), networkType);
		} catch (JSONException e) {

		}
		return json;
	}
}
