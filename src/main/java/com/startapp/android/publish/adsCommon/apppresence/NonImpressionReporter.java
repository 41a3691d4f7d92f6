/*
 * Sends non-impression reports for a list of PresenceEntry objects on a background pool thread.
 * start schedules runSend, which calls sendNonImpressions. That method first has collectPackages
 * turn the entries into joined report strings in pendingPackages, then sends each non-empty string
 * through NonImpressionUtils. An exception along the way is reported through AnalyticsSender
 * instead of propagating.
 */
package com.startapp.android.publish.adsCommon.apppresence;

import android.content.Context;

import com.startapp.android.publish.adsCommon.NonImpressionUtils;
import com.startapp.android.publish.adsCommon.analytics.AnalyticsSender;
import com.startapp.android.publish.adsCommon.analytics.Placement;
import com.startapp.android.publish.adsCommon.tracking.NonImpressionBuilder;
import com.startapp.common.ThreadLogger;
import com.startapp.common.device.Logger2;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

/**
 * Report info from received presence checks.<br/>
 */
public class NonImpressionReporter{

	/**
	 * Holds the joined report strings; collectPackages fills it and sendNonImpressions then reads
	 * it.
	 */
	private List<String> pendingPackages;
	private List<PresenceEntry> adList;
	private Context context;

	public NonImpressionReporter(Context context, List<PresenceEntry> adList) {
		this.pendingPackages = new ArrayList<String>();
		this.adList = adList;
		this.context = context;
	}

	public void start() {
		ThreadLogger.execute(ThreadLogger.Pool.DEFAULT, new Runnable() {
			@Override
			public void run() {
				runSend();
			}
		});
	}

	/**
	 * Returns false when sending threw; when this runs from start, the return value is dropped.
	 */
	protected Boolean runSend(){
		Logger2.log(3, StringDecoder.decryptString(""));
		boolean res = true;
		try {
			this.sendNonImpressions();
		} catch (Exception e) {
			AnalyticsSender.sendAnalytics(this.context, 
					Placement.EXCEPTION, StringDecoder.decryptString(""), 
					e.getMessage(), "");
			res = false;
		}
		return res;
	}

	/**
	 * Send reports for all presence ads received.
	 */
	private void sendNonImpressions() {
		//Join ads to reports
		this.collectPackages(this.adList, this.pendingPackages);
		//Send pending reports
		for (int pos = 0; pos < this.pendingPackages.size(); pos++) {
			String pendingReport = this.pendingPackages.get(pos);
			// Empty joined strings are skipped rather than sent.
			if (pendingReport.length() != 0) {
				NonImpressionUtils.sendNonImpression(this.context, pendingReport,
						new NonImpressionBuilder().setNonImpressionReason(StringDecoder.decryptString("")));
			}
		}
	}

	/**
	 * Split the pending report list to disabled reports and non disabled reports.
	 * @param allAds: list of ad pending reports
	 * @param collectedPackages: list of non empty reports
	 */
	private void collectPackages(List<PresenceEntry> allAds, List<String> collectedPackages) {
		Logger2.log(3, StringDecoder.decryptString(""));
		List<String> pendingPackages = new ArrayList<String>();
		List<String> disabledPackages = new ArrayList<String>();
		// Disabled entries are left out. Of the rest, pending and non-pending entries are gathered
		// apart, each with the package piece taken from its tracking url. Each non-empty group is
		// then joined by NonImpressionUtils.joinList into the shared list.
		for (PresenceEntry element : allAds) {
			if (!element.isDisabled()) {
				String pz = this.extractPackage(element.getTrackingUrl());
				if (element.isPending()) {
					pendingPackages.add(StringDecoder.decryptString("") + pz);
				} else {
					disabledPackages.add(StringDecoder.decryptString("") + pz);					
				}
			}
		}
		//Send two reports:
		Logger2.log(3, StringDecoder.decryptString("") + pendingPackages.size() + StringDecoder.decryptString("") + disabledPackages.size());
		if (!pendingPackages.isEmpty()) {
			collectedPackages.addAll(NonImpressionUtils.joinList(
					pendingPackages,StringDecoder.decryptString(""), 
					StringDecoder.decryptString("")));
		}
		if (!disabledPackages.isEmpty()) {
			collectedPackages.addAll(NonImpressionUtils.joinList(
					disabledPackages,StringDecoder.decryptString(""), 
					StringDecoder.decryptString("")));
		}
	}
	
	private String extractPackage(String tUrl) {
		// Takes the second piece of the tracking url after splitting it by the decoded separator.
		return tUrl.split(StringDecoder.decryptString(""))[1];
	}
}
