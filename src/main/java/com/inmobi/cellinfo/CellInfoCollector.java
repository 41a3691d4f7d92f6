/*
 * Reads mobile operator and cell data from the platform telephony service and returns each result
 * as a string map. Every public method first checks the session settings held in the shared
 * location tracker config. The two cell methods also check a location permission and, on API 28
 * and later, whether location services are on. Operator strings go through parseOperator, and cell
 * data are wrapped in CellInfoSnapshot objects whose JSON becomes the map value. When a check
 * fails or nothing is found, an empty map is returned rather than null.
 */
package com.inmobi.cellinfo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.utilities.ContextChecks;
import com.inmobi.location.LocationConfig;
import com.inmobi.location.LocationTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import unnamed.StringDecoder;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CellInfoCollector {

	private static final String EMPTY = "";

	/**
	 * Returns the SIM and network MCC-MNC pairs and the network country code, and returns an empty
	 * map when there is no context or the log or enabled setting is off.
	 */
	public static  Map<String, String> getOperatorInfo() {
		Map<String, String> operatorInfo = new HashMap<>();
		Context context = SdkContext.getContext();
		if (null == context) {
			return operatorInfo;
		}
		LocationConfig.SessionSettings sessionSettings = LocationTracker.getInstance().config.sessionSettings;
		if (!sessionSettings.logEnabled || !sessionSettings.enabled) {
			return operatorInfo;
		}
		// sampleRate is used as a bit mask: bit value 2 skips the network reads and bit value 1
		// skips the SIM reads, so a value of 3 skips both.
		int sampleRate = LocationTracker.getInstance().config.sessionSettings.sampleRate;
		boolean disableNetwork = isFlagSet(sampleRate, 2);
		boolean disableSim = isFlagSet(sampleRate, 1);

		OperatorInfo obj = new OperatorInfo();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decryptString(""));

		if (!disableNetwork) {
			int[] networkMccMnc = parseOperator(tm.getNetworkOperator());
			obj.networkMcc = networkMccMnc[0];
			obj.networkMnc = networkMccMnc[1];
			String networkCountry = tm.getNetworkCountryIso();
			if (networkCountry != null) {
				// The country code is lower-cased with a fixed English locale, so the result does
				// not depend on the device language.
				obj.networkCountryIso = networkCountry.toLowerCase(Locale.ENGLISH);
			}
		}
		if (!disableSim) {
			int[] simMccMnc = parseOperator(tm.getSimOperator());
			obj.simMcc = simMccMnc[0];
			obj.simMnc = simMccMnc[1];
		}

		// A pair is stored as null only when both parts are -1. Otherwise the two numbers are
		// joined with the decoded separator.
		operatorInfo.put(StringDecoder.decryptString(""), (obj.simMcc == -1 && obj.simMnc == -1) ? null : obj.simMcc + StringDecoder.decryptString("") + obj.simMnc);

		operatorInfo.put(StringDecoder.decryptString(""), (obj.networkMcc == -1 && obj.networkMnc == -1) ? null : obj.networkMcc + StringDecoder.decryptString("") + obj.networkMnc);

		operatorInfo.put(StringDecoder.decryptString(""), obj.networkCountryIso);

		return operatorInfo;
	}

	/**
	 * Parses both values before storing either, so any failure returns {-1, -1}. For example,
	 * "310260" gives {310, 260}, and "310026" gives {310, 26} because leading zeros are lost. "31"
	 * throws IndexOutOfBoundsException, and "310" fails on the empty MNC part.
	 */
	private static int[] parseOperator(String networkOperator) {
		// the first three digits are the MCC, the rest the MNC; -1 when unknown
		int[] customOperatorInfo = { -1, -1 };
		if (networkOperator != null && !networkOperator.equals(EMPTY)) {
			try {
				int mcc = Integer.parseInt(networkOperator.substring(0, 3));
				int mnc = Integer.parseInt(networkOperator.substring(3));
				customOperatorInfo[0] = mcc;
				customOperatorInfo[1] = mnc;
			} catch (IndexOutOfBoundsException e) {
			} catch (NumberFormatException e) {
			}
		}
		return customOperatorInfo;
	}

 /**
  * Returns the serving cell as one JSON string. This needs the trace and enabled settings, a
  * context, either of two permission checks, and location turned on.
  */
 public static Map<String, String> getCurrentCellInfo() {
		LocationConfig.SessionSettings sessionSettings = LocationTracker.getInstance().config.sessionSettings;
		boolean traceEnabled = sessionSettings.traceEnabled && sessionSettings.enabled;
		CellInfoSnapshot currentCellInfo = null;

		if (traceEnabled) {
			Context context = SdkContext.getContext();

			boolean isAccessFineLocationPermitted = null != context && (ContextChecks.hasPermission(context, StringDecoder.decryptString(""), StringDecoder.decryptString("")) || ContextChecks.hasPermission(context, StringDecoder.decryptString(""), StringDecoder.decryptString("")));

			if (isAccessFineLocationPermitted) {
				if (isLocationEnabled()) {
					Context localContext = SdkContext.getContext();
					if (null != localContext) {
						TelephonyManager tm = (TelephonyManager) localContext.getSystemService(StringDecoder.decryptString(""));
						int[] networkMccMnc = parseOperator(tm.getNetworkOperator());
						String mcc = String.valueOf(networkMccMnc[0]);
						String mnc = String.valueOf(networkMccMnc[1]);

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							List<CellInfo> allCellInfo = tm.getAllCellInfo();
							if (null != allCellInfo) {
								// Stops at the first registered cell. If none is registered, ci
								// ends as the last list entry, and an empty list leaves it null.
								CellInfo ci = null;
								for (int i = 0; i < allCellInfo.size(); i++) {
									ci = allCellInfo.get(i);
									if (ci.isRegistered()) {
										break;
									}
								}
								if (null != ci) {
									currentCellInfo = new CellInfoSnapshot(ci, mcc, mnc, tm.getNetworkType());
								}
							}
						}
						
						if (null == currentCellInfo) {
							// fall back to the cell location when no cell info is available
							CellLocation cellLocation = tm.getCellLocation();
							// The fallback runs only when the network MCC parsed. Any cell
							// location that is not CDMA is cast to GSM.
							if (cellLocation != null && networkMccMnc[0] != -1) {
								currentCellInfo = new CellInfoSnapshot();
								if (cellLocation instanceof CdmaCellLocation) {
									CdmaCellLocation cl = (CdmaCellLocation) cellLocation;
									currentCellInfo.signalDbm = Integer.MAX_VALUE;// signal strength unknown
									currentCellInfo.networkType = tm.getNetworkType();
									currentCellInfo.cellKey = CellInfoSnapshot.buildCdmaKey(mcc, cl.getSystemId(), cl.getNetworkId(), cl.getBaseStationId());
								} else {
									GsmCellLocation cl = (GsmCellLocation) cellLocation;
									currentCellInfo.signalDbm = Integer.MAX_VALUE; // signal strength unknown
									currentCellInfo.networkType = tm.getNetworkType();
									// The PCI slot is passed as Integer.MAX_VALUE, so it is left
									// empty in the key.
									currentCellInfo.cellKey = CellInfoSnapshot.buildCellKey(mcc, mnc, cl.getLac(), cl.getCid(), cl.getPsc(),Integer.MAX_VALUE);
								}
							}
						}
					}
				}
			}
		}
		Map<String, String> jsonRow = new HashMap<>();
		if (null != currentCellInfo) {
			jsonRow.put(StringDecoder.decryptString(""), currentCellInfo.toJson().toString());
		}
		return jsonRow;
	}

	/**
	 * Below API 28 no check is made and location is assumed on. From 28 on, a missing
	 * LocationManager counts as off.
	 */
	@SuppressLint("NewApi")
	private static boolean isLocationEnabled() {
		// For API level 28 and beyond, use LocationManager.isLocationEnabled()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			LocationManager locationManager = (LocationManager) SdkContext.getContext().getSystemService(StringDecoder.decryptString(""));
			if (null != locationManager) {
				return locationManager.isLocationEnabled();
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns every cell that is not registered as a JSON array string. This needs a context, the
	 * permission, location turned on, and the debug and enabled settings.
	 */
	public static Map<String, String> getNeighbourCells() {
		List<CellInfoSnapshot> neighborCellInfo = new ArrayList<>();
		boolean isAccessFineLocationPermitted = SdkContext.isContextSet() && ContextChecks.hasPermission(SdkContext.getContext(), StringDecoder.decryptString(""), StringDecoder.decryptString(""));
		if (isAccessFineLocationPermitted && isLocationEnabled()) {
			LocationConfig.SessionSettings sessionSettings = LocationTracker.getInstance().config.sessionSettings;
			boolean debugEnabled = sessionSettings.debugEnabled && sessionSettings.enabled;
			if (debugEnabled) {
				Context context = SdkContext.getContext();
				if (null != context) {
					TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decryptString(""));
					int[] networkMccMnc = parseOperator(tm.getNetworkOperator());
					String mcc = String.valueOf(networkMccMnc[0]);
					String mnc = String.valueOf(networkMccMnc[1]);
					List<CellInfo> inMemoryCellInfo;
					// The deprecated neighbouring-cell list is used only when the API level is too
					// low or getAllCellInfo returns null. An empty non-null list does not fall
					// back.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (inMemoryCellInfo = tm.getAllCellInfo()) != null) {
						// skip the one we are connected to
						for (CellInfo cell : inMemoryCellInfo) {
							if (!cell.isRegistered()) {
								CellInfoSnapshot neighbor = new CellInfoSnapshot(cell, mcc, mnc, tm.getNetworkType());
								neighborCellInfo.add(neighbor);
							}
						}
					} else {
						// deprecated
						List<NeighboringCellInfo> neighboringCellInfoNc = tm.getNeighboringCellInfo();
						if (neighboringCellInfoNc != null && !neighboringCellInfoNc.isEmpty()) {
							Iterator<NeighboringCellInfo> iterator = neighboringCellInfoNc.iterator();
							while (iterator.hasNext()) {
								NeighboringCellInfo next = iterator.next();
								boolean isUmts = false;
								CellInfoSnapshot neighbor = new CellInfoSnapshot();
								int networkType = next.getNetworkType();
								neighbor.networkType = networkType;
								// An RSSI of 99 is treated as unknown. It is stored as
								// Integer.MAX_VALUE so that toJson leaves the signal out.
								if (next.getRssi() == 99) {
									neighbor.signalDbm = Integer.MAX_VALUE;
								} else {
									// UMTS-family types use dBm = -116 + rssi, so an RSSI of 20
									// gives -96. All other types use -113 + 2 * rssi, so an RSSI
									// of 15 gives -83.
									switch (networkType) {
									case TelephonyManager.NETWORK_TYPE_HSDPA:
									case TelephonyManager.NETWORK_TYPE_HSUPA:
									case TelephonyManager.NETWORK_TYPE_HSPA:
									case TelephonyManager.NETWORK_TYPE_UMTS:
									case TelephonyManager.NETWORK_TYPE_HSPAP: {
										isUmts = true;
									}
										break;
									}
									if (isUmts) {
										neighbor.signalDbm = -116 + next.getRssi();
									} else {
										// for GSM
										neighbor.signalDbm = -113 + (next.getRssi() * 2);
									}
								}

								// Neighbours from this list have no PSC or PCI, so the last two
								// key fields are empty.
								neighbor.cellKey = CellInfoSnapshot.buildCellKey(mcc, mnc, next.getLac(), next.getCid(), -1,
										Integer.MAX_VALUE);
								neighborCellInfo.add(neighbor);
							}
						}
					}
				}
			}
		}
		Map<String, String> jsonRow = new HashMap<>();
		// When no neighbours were collected, the map stays empty instead of holding an empty
		// array.
		if (!neighborCellInfo.isEmpty()) {
			JSONArray json = new JSONArray();
			for (CellInfoSnapshot cs : neighborCellInfo) {
				json.put(cs.toJson());
			}
			jsonRow.put(StringDecoder.decryptString(""), json.toString());
		}
		return jsonRow;
	}

	/**
	 * True only when every bit of opt is also set in options. For example, options 6 with opt 2 is
	 * true, and with opt 1 is false.
	 */
	private static boolean isFlagSet(int options, int opt) {
		return (options & opt) == opt;
	}
}
