/*
 * Decides whether ads should be dropped according to which apps are on the device. shouldSkipAd
 * sends multi-details ads through parseTrackingList and checkPresence, and single-details ads
 * through filterInstalled; filterDetails is filterInstalled with reporting turned on. In both
 * paths an entry counts as skipped when its package is installed at the minimum version, or, for a
 * package name carrying the marker prefix, when it is not installed. Skipped packages can be added
 * to the caller's refreshIgnorePackages set. NetworkIdentifiers is invalidated after any skip, and
 * filterInstalled can hand the collected PresenceEntry list to NonImpressionReporter.
 */
package com.startapp.android.publish.adsCommon.apppresence;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.AdsConfig;
import com.startapp.android.publish.adsCommon.DetailsAd;
import com.startapp.android.publish.adsCommon.MultiDetailsAd;
import com.startapp.android.publish.adsCommon.NetworkIdentifiers;
import com.startapp.android.publish.adsCommon.Utils.DeviceUtils;
import com.startapp.android.publish.common.model.AdDetails;
import com.startapp.common.device.Logger2;
import com.startapp.common.device.SystemUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.StringDecoder;

/**
 * Manage app presence checks.<br/>
 */
public class AppPresenceFilter {
    /**
     * Returns true when the ad should not be shown. For a MultiDetailsAd the answer comes from
     * checkPresence at rank 0. For a DetailsAd it comes from filterInstalled with reporting off. A
     * null ad or any other type returns false. The ignore set built here is local and is discarded
     * afterwards.
     */
    public static boolean shouldSkipAd(Context context, Ad ad) {
        if(ad != null) {
            Set<String> nestedAppPresencePackage = new HashSet<String>();
            if (ad instanceof MultiDetailsAd) {
                MultiDetailsAd multiDetailsAd = ((MultiDetailsAd) ad);
                // The details list is parsed as a delimited string into entries of rank 0, so a
                // skip in checkPresence blocks the ad.
                List<PresenceEntry> appPresenceList = AppPresenceFilter.parseTrackingList(
                        multiDetailsAd.getDetailsList(), 0);
                Boolean shouldSkip = AppPresenceFilter.checkPresence(context,
                        appPresenceList,
                        0,
                        nestedAppPresencePackage,
                        new ArrayList<PresenceEntry>());

                return shouldSkip;
            } else if (ad instanceof DetailsAd) {
                DetailsAd detailsAd = ((DetailsAd) ad);
                List<AdDetails> details = AppPresenceFilter.filterInstalled(
                        context,
                        detailsAd.getDetails(),
                        0,
                        nestedAppPresencePackage,
                        false);
                // Example: a single ad whose package is installed leaves the result empty. The
                // fill-up step stays off because details.size() is 1 and debugRank is 0, so true
                // is returned.
                return details == null || details.size() == 0;
            }
        }
        return false;
    }

    /**
     * Filter out installed app presence ads.<br/>
     * @param context
     * @param details: original list of ads
     * @param debugRank
     * @param refreshIgnorePackages
     * @return list of NOT installed apps
     */
    public static List<AdDetails> filterDetails(Context context,
            List<AdDetails> details, int debugRank, Set<String> refreshIgnorePackages) {
        return AppPresenceFilter.filterInstalled(context, details, debugRank, refreshIgnorePackages, true);
    }

    /**
     * Filter out installed app presence ads.<br/>
     * @param context
     * @param details: original list of ads
     * @param debugRank
     * @param refreshIgnorePackages
     * @param sendReport
     * @return list of NOT installed apps
     */
    public static List<AdDetails> filterInstalled(
            Context context,
            List<AdDetails> details,
            int debugRank,
            Set<String> refreshIgnorePackages,
            boolean sendReport) {
        List<AdDetails> result = new ArrayList<AdDetails>(); //return
        List<PresenceEntry> nonAppPresenceAds = new ArrayList<PresenceEntry>(); //auxiliary to present ads
        List<PresenceEntry> presenceInfo = new ArrayList<PresenceEntry>();  //report at the end for all presence
        List<AdDetails> nonAppPresenceDetails = new ArrayList<AdDetails>(); //auxiliary to present ads
        // Turns true on the first skipped entry. It then controls both the NetworkIdentifiers
        // invalidation and the report after the loop.
        boolean needToInvalidate = false;
        for (AdDetails elementInfo : details) {
            // Every ad gets a PresenceEntry, skipped or not, and every entry goes into
            // presenceInfo for the report.
            PresenceEntry entry = new PresenceEntry(elementInfo.getTrackingUrl(),
                    elementInfo.getAppPresencePackage(), debugRank,
                    elementInfo.getMinAppVersion());
            boolean isBlockedApp = false;
            if(elementInfo.getAppPresencePackage() != null){
               // A package name with the marker prefix inverts the check: such an ad is kept only
               // while that app is present.
               isBlockedApp = elementInfo.getAppPresencePackage().startsWith(StringDecoder.decryptString(""));
            }
            //check min version
            String appPresencePackage = elementInfo.getAppPresencePackage();
            if(isBlockedApp){
                // The marker is removed by dropping the first character before the installed
                // version is looked up.
                appPresencePackage = appPresencePackage.substring(1);
            }
            boolean foundIt = SystemUtils.isPackageVersionAtLeast(context, appPresencePackage, elementInfo.getMinAppVersion());
            boolean enableAppPresenceChecks = AdsConfig.getInstance().isAppPresenceEnabled();
            //add checks
            boolean skip = (foundIt && !isBlockedApp) || (!foundIt && isBlockedApp);
            skip &= enableAppPresenceChecks;
            presenceInfo.add(entry);
            if(skip) {
                entry.setInstalled(foundIt);
                entry.setForced(false);
                // Only unmarked skipped ads become candidates for the fill-up step below; marked
                // ones are never re-added.
                if(!isBlockedApp){
                    nonAppPresenceAds.add(entry);
                    nonAppPresenceDetails.add(elementInfo);
                }
                // The ad's own package name, not the presence package, goes into the caller's set.
                refreshIgnorePackages.add(elementInfo.getPackageName());
                needToInvalidate = true;
                Logger2.logWithTag(StringDecoder.decryptString(""), 3,
                        StringDecoder.decryptString("") + elementInfo.getPackageName() + StringDecoder.decryptString(""));
            } else {
                result.add(elementInfo);
            }
            Logger2.logWithTag(StringDecoder.decryptString(""), 3,
                    StringDecoder.decryptString("") + elementInfo.getPackageName() + StringDecoder.decryptString(""));
        }
        // When fewer than 5 ads survive, unmarked skipped ads are re-added in their original
        // order, unless this is a single ad at debugRank 0. Example: 7 ads with 4 unmarked skips
        // leave 3, enough is min(2, 4) = 2, so the first two skipped ads return and the result
        // holds 5.
        if(result.size() < 5 && (details.size() != 1 || debugRank > 0)) {
            //Fill up to 5 ads with skipped ads that are not blocked-app entries
            int enough = Math.min(5 - result.size(), (nonAppPresenceAds.size()));
            result.addAll(nonAppPresenceDetails.subList(0, enough));
            // These are the same entry objects held in presenceInfo, so marking them forced is
            // visible in the report.
            List<PresenceEntry> overrideList = nonAppPresenceAds.subList(0, enough);
            //Mark the entries of these ads as forced
            for (PresenceEntry element : overrideList) {
                element.setForced(true);
            }
        }
        if(needToInvalidate){
            // Runs once per call, after the loop, and only if at least one entry was skipped.
            NetworkIdentifiers.invalidate(context);
            if (sendReport) {
                //Call report to send the rest of ads
                NonImpressionReporter nonImpressionReporter = new NonImpressionReporter(context, presenceInfo);
                nonImpressionReporter.start();
            }
        }
        return result;
    }

    /**
     * Pulls three delimited sections out of the string for urls, packages and minimum versions,
     * and splits each one. It then zips them by index into entries of the given rank. A missing
     * section gives an empty array.
     */
    public static List<PresenceEntry> parseTrackingList(String splitter, int prescenceRank) {
        List<PresenceEntry> result = new ArrayList<PresenceEntry>();

        String[] urls = new String[0];
        String aux = DeviceUtils.extractBetween(splitter, 
                StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        if(aux != null) {
            urls = aux.split(StringDecoder.decryptString(""));
        }
        String[] packages = new String[0];
        aux = DeviceUtils.extractBetween(splitter,
                StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        if(aux != null) {
            packages = aux.split(StringDecoder.decryptString(""));
        }
        String[] minVersions = new String[0];
        aux = DeviceUtils.extractBetween(splitter,
                StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        if(aux != null) {
            minVersions = aux.split(StringDecoder.decryptString(""));
        }

        int inx = 0;
        // The package list drives this loop, and a missing url or version becomes null or 0.
        // Example: 2 packages, 3 urls and 1 version give (u0,p0,v0) and (u1,p1,0), then the next
        // loop adds (u2,"",0).
        for (; inx < packages.length; inx++) {
            result.add(new PresenceEntry(
                    (urls.length > inx) ? urls[inx] : null,
                    packages[inx],
                    prescenceRank,
                    (minVersions.length > inx) ? Integer.valueOf(minVersions[inx]) : 0));
        }
        //remaining urls without a package
        for (; inx < urls.length; inx++) {
            result.add(new PresenceEntry(
                    urls[inx],
                    "",
                    prescenceRank,
                    (minVersions.length > inx) ? Integer.valueOf(minVersions[inx]) : 0));
        }
        return result;
    }

    /**
     * Returns true only if some entry is skipped and presenceRank is 0. Every entry is appended to
     * completeElementInfo, skipped or not.
     */
    public static Boolean checkPresence(Context context, List<PresenceEntry> appPresenceList,
                                        int presenceRank, Set<String> refreshIgnorePackages,
                                        List<PresenceEntry> completeElementInfo) {
        boolean needToInvalidate = false;
        for (PresenceEntry element : appPresenceList) {
            //check app presence
            boolean isBlockedApp = element.getPackageName().startsWith(StringDecoder.decryptString(""));
            String appPresencePackage = element.getPackageName();
            if(isBlockedApp){
                appPresencePackage = appPresencePackage.substring(1);
            }
            //check min version
            boolean foundIt = SystemUtils.isPackageVersionAtLeast(context, appPresencePackage, element.getMinVersion());

            boolean skip = (!isBlockedApp && foundIt) || (isBlockedApp && !foundIt);
            if(skip) {
                Logger2.logWithTag(StringDecoder.decryptString(""), 3, StringDecoder.decryptString(""));
                //Mark report with the apps installed
                element.setInstalled(foundIt);
                // At rank 0, unmarked skipped packages go into the ignore set. At other ranks, the
                // entry's disabled and pending flags are appended to its tracking url instead.
                // Marked packages at rank 0 get neither.
                if(presenceRank == 0 && !isBlockedApp){
                    refreshIgnorePackages.add(element.getPackageName());
                } else if (presenceRank != 0 && element.getTrackingUrl() != null) {
                    //Append the entry state to the tracking url
                    element.setTrackingUrl(element.getTrackingUrl()
                            + StringDecoder.decryptString("") + element.isDisabled()
                            + StringDecoder.decryptString("") + element.isPending());
                }
                needToInvalidate = true;
            }
            completeElementInfo.add(element);
        }
        Boolean regularBlock = false;
        if (needToInvalidate) {
            //Only a skip at rank 0 blocks the ad
            if (presenceRank == 0) {
                regularBlock = true;
                // Every entry in completeElementInfo is cleared of forced, including entries the
                // caller put there before this call.
                for (int pos =0; pos < completeElementInfo.size();pos++) {
                    completeElementInfo.get(pos).setForced(false);
                }
            }
        }
        return regularBlock;
    }
}
