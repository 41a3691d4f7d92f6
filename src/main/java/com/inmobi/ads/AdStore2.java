/*
 * Stores ads in a database table through DatabaseManager and serves them back by placement,
 * impression id, monetization context and placement type. A lazily created singleton runs a setup
 * statement and rewrites a column on matching rows when it is first built. Callers then save ads
 * with saveAds, read them with getAds, getAdsByKey or getAdsIncludingExpired, and remove them with
 * consumeAd, markAdsShown, the delete methods, getExpiredAds or clearAll. Rows become a_2 objects
 * on the way out and ContentValues from a_2.a() on the way in. The instance methods synchronize on
 * the singleton, while the static helpers take no lock.
 */
package com.inmobi.ads;

import android.content.ContentValues;
import android.text.TextUtils;

import com.inmobi.commons.core.events.EventManager;
import com.inmobi.commons.core.storage.DatabaseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public class AdStore2 {

    private static AdStore2 instance;
    private static final Object instanceLock = new Object();

    /**
     * The check is repeated under instanceLock, so the constructor and its database setup run at
     * most once even if several threads arrive here first at the same time.
     */
    public static AdStore2 getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AdStore2();
                }
            }
        }

        return instance;
    }

    private static final String EMPTY_STRING = "";

    /**
     * The column list passed to every full-row query, so each row handed to a_2.a.a carries these
     * same columns.
     */
    private static final String[] columns = new String[]{
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
            StringDecoder.decryptString(""),
    };

    /**
     * private constructor
     */
    private AdStore2() {
        final DatabaseManager dbm = DatabaseManager.getInstance();

        dbm.execSql(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        // This runs inside the constructor, so the row rewrite happens once, before getInstance
        // returns the first instance.
        clearPendingFlags();

        dbm.release();
    }

    /**
     * Reads every row for the container type and returns only the ads whose time is up, deleting
     * each of them by ad.g as it goes. When ad.c() is -1 the remaining time is ad.e plus
     * defaultAdExpiry seconds minus now; otherwise it is ad.c() minus now. With ad.e = 1,000,000
     * ms, defaultAdExpiry = 3600 and now = 4,700,000 ms, the result is 4,600,000 - 4,700,000 =
     * -100,000, which is below zero, so that ad is deleted and returned.
     */
    static List<a_2> getExpiredAds(final String containerType, long defaultAdExpiry) {
        long expiresAt;
        int numDeleted = 0;
        final List<a_2> ads = new ArrayList<>();
        final DatabaseManager dbm = DatabaseManager.getInstance();
        final List<ContentValues> results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""), new String[]{containerType}, null, null, null, null);
        // With no rows, the database is released and the empty list comes back at once.
        if (results.size() == 0) {
            dbm.release();
            return ads;
        } else {
            for (final ContentValues row : results) {
                final a_2 ad = a_2.a.a(row);

                if (ad.c() == -1) {
                    expiresAt = (ad.e + TimeUnit.SECONDS.toMillis(defaultAdExpiry))
                            - System.currentTimeMillis();
                } else {
                    expiresAt = ad.c() - System.currentTimeMillis();
                }
                if (expiresAt < 0) {
                    int deleted = deleteAdById(ad.g);
                    numDeleted += deleted;
                    ads.add(ad);
                }
            }
            new StringBuilder(StringDecoder.decryptString("")).append(numDeleted).append(StringDecoder.decryptString(""))
                    .append(containerType);
            dbm.release();
            return ads;
        }
    }

    /**
     * Applies no filter, so rows of every placement and container type come back, including rows
     * other methods treat as expired.
     */
    static List<a_2> getAllAds() {
        final List<a_2> ads = new ArrayList<>();
        final DatabaseManager dbm = DatabaseManager.getInstance();
        final List<ContentValues> results = dbm.query(StringDecoder.decryptString(""), columns, null, null, null, null, null, null);
        for (final ContentValues row : results) {
            a_2 ad = a_2.a.a(row);
            ads.add(ad);
        }

        return ads;
    }

    /**
     * Selects the rows matching a fixed filter, overwrites one column in each, and writes each row
     * back keyed by a value read from that same row.
     */
    private static void clearPendingFlags() {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        final List<ContentValues> results = dbm.query(StringDecoder.decryptString(""), columns,
                StringDecoder.decryptString(""), new String[]{
                        StringDecoder.decryptString("")}, null, null, null, null);
        for (final ContentValues row : results) {
            row.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            dbm.insertOrUpdate(StringDecoder.decryptString(""), row, StringDecoder.decryptString(""), new String[]{row.getAsString(StringDecoder.decryptString(""))});
        }
        dbm.release();
    }

    /**
     * Only counts matching rows through queryCountWithArgs and removes nothing; saveAds uses this
     * count to size its eviction. A null, empty or whitespace-only impression id drops the id from
     * the filter, so every ad of the placement, context and type is counted.
     */
    static int deleteAds(long placementId, String impressionId, InMobiAdRequest.MonetizationContext monetizationContext, final String placementType) {
        int numDeleted;
        final DatabaseManager dbm = DatabaseManager.getInstance();
        if (impressionId == null || impressionId.trim().length() == 0) {
            numDeleted = dbm.queryCountWithArgs(StringDecoder.decryptString(""), StringDecoder.decryptString(""), buildArgs(placementId, monetizationContext, placementType));
        } else {
            numDeleted = dbm.queryCountWithArgs(StringDecoder.decryptString(""), StringDecoder.decryptString(""), buildArgsWithKey(placementId, impressionId, monetizationContext, placementType));
        }

        dbm.release();
        return numDeleted;
    }

    /**
     * Finds the first matching ad and deletes its row by ad.a_3, so the returned ad is gone from
     * the store. When nothing matches, it returns null and deletes nothing.
     */
    final synchronized a_2 consumeAd(long placementId, String impressionId,
                                          InMobiAdRequest.MonetizationContext monetizationContext, final String placementType) {
        final a_2 ad = findAd(placementId, impressionId, monetizationContext, placementType);
        if (ad != null) {
            final DatabaseManager dbm = DatabaseManager.getInstance();
            dbm.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                    new String[]{String.valueOf(ad.a_3)});
        }
        return ad;
    }

    /**
     * Uses the same two filters as queryAds but passes ordering and limit arguments and keeps only
     * the first row; the impression id joins the filter only when it has non-blank text.
     */
    private synchronized a_2 findAd(long placementId, String impressionId,
                                         InMobiAdRequest.MonetizationContext monetizationContext, final String placementType) {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        List<ContentValues> results;
        if (impressionId == null || impressionId.trim().length() == 0) {
            results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""),
                    buildArgs(placementId, monetizationContext, placementType), null, null, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        } else {
            results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""),
                    buildArgsWithKey(placementId, impressionId, monetizationContext, placementType), null, null, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        if (results.size() == 0) {
            return null;
        } else {
            return a_2.a.a(results.get(0));
        }
    }

    /**
     * The order of the arguments must match the placeholders of the selection they are used with:
     * placement id, context value, placement type, then a fixed value. monetizationContext must be
     * non-null, since its value field is read directly.
     */
    private static String[] buildArgs(long placementId, InMobiAdRequest.MonetizationContext monetizationContext, final String placementType) {
        return new String[]{String.valueOf(placementId), monetizationContext.value,
                placementType, StringDecoder.decryptString("")};
    }

    /**
     * Same as buildArgs with impressionId inserted second, giving five arguments for the selection
     * that also filters by impression id.
     */
    private static String[] buildArgsWithKey(long placementId, String impressionId,
                                             InMobiAdRequest.MonetizationContext monetizationContext, final String placementType) {
        return new String[]{String.valueOf(placementId), impressionId, monetizationContext.value, placementType,
                StringDecoder.decryptString("")};
    }

    /**
     * getAds and getAdsIncludingExpired differ only in the includeExpired flag they pass to
     * queryAds.
     */
    public final synchronized List<a_2> getAds(long placementId, String impressionId,
                                                    InMobiAdRequest.MonetizationContext monetizationContext, final String placementType) {
        return queryAds(placementId, impressionId, monetizationContext, placementType, false);
    }

    /**
     * Looks ads up by placement key, adding impressionId to the filter only when it has non-blank
     * text; unlike markAdsShown, it leaves the rows stored.
     */
    final List<a_2> getAdsByKey(final String placementKey, final String impressionId) {
        synchronized (this) {
            final List<a_2> ads = new ArrayList<>();
            final DatabaseManager dbm = DatabaseManager.getInstance();
            List<ContentValues> results;
            if (impressionId == null || impressionId.trim().length() == 0) {
                results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""), new String[]{placementKey}, null, null, StringDecoder.decryptString(""), null);
            } else {
                results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""), new String[]{placementKey, impressionId}, null, null, StringDecoder.decryptString(""), null);
            }
            for (final ContentValues row : results) {
                ads.add(a_2.a.a(row));
            }
            return ads;
        }
    }

    public final synchronized List<a_2> getAdsIncludingExpired(long placementId,
                                                                    String impressionId, InMobiAdRequest.MonetizationContext monetizationContext,
                                                                    final String placementType) {
        return queryAds(placementId, impressionId, monetizationContext, placementType, true);
    }

    /**
     * includeExpired only switches one string argument of the query between two choices, so which
     * rows come back is decided by the database rather than by any filtering here.
     */
    private static List<a_2> queryAds(long placementId, String impressionId,
                                           InMobiAdRequest.MonetizationContext monetizationContext,
                                           final String placementType, boolean includeExpired) {
        final List<a_2> ads = new ArrayList<>();
        final DatabaseManager dbm = DatabaseManager.getInstance();
        List<ContentValues> results;
        if (impressionId == null || impressionId.trim().length() == 0) {
            results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""),
                    buildArgs(placementId, monetizationContext, placementType), null, null,
                    StringDecoder.decryptString(includeExpired ? "" : ""), null);
        } else {
            results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""),
                    buildArgsWithKey(placementId, impressionId, monetizationContext, placementType), null, null, StringDecoder.decryptString(includeExpired ? "" : ""), null);
        }
        for (final ContentValues row : results) {
            ads.add(a_2.a.a(row));
        }
        return ads;
    }

    /**
     * Runs the same lookups as getAdsByKey, but deletes each matching row by its integer id before
     * adding it to the result, so every returned ad is no longer stored once this method finishes.
     */
    final List<a_2> markAdsShown(final String placementKey, final String impressionId) {
        synchronized (this) {
            final List<a_2> ads = new ArrayList<>();
            final DatabaseManager dbm = DatabaseManager.getInstance();
            List<ContentValues> results;
            if (impressionId == null || impressionId.trim().length() == 0) {
                results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""), new String[]{placementKey}, null, null, StringDecoder.decryptString(""), null);
            } else {
                results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""), new String[]{placementKey, impressionId}, null, null, StringDecoder.decryptString(""), null);
            }
            for (final ContentValues row : results) {
                int id = row.getAsInteger(StringDecoder.decryptString(""));
                dbm.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""),
                        new String[]{String.valueOf(id)});
                ads.add(a_2.a.a(row));
            }
            return ads;
        }
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     */
    public static int deleteAd(a_2 ad) {
        return deleteAdById(ad.g);
    }

    public static int deleteAdById(String adId) {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        int rowsAffected = dbm.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(adId)});
        dbm.release();
        return rowsAffected;
    }

    /**
     * Rewrites one column in the ad's full ContentValues and updates the row with that id; an id
     * with no stored row leaves the table unchanged.
     */
    public static void markAdExpired(String adId) {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        a_2 ad = getAdById(adId);
        if (ad != null) {
            ContentValues contentValues = ad.a();
            contentValues.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            dbm.update(StringDecoder.decryptString(""), contentValues, StringDecoder.decryptString(""), new String[]{adId});
        }
    }

    /**
     * Returns only the first matching row as an a_2, or null when none match.
     */
    public static a_2 getAdById(String adId) {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        List<ContentValues> results = dbm.query(StringDecoder.decryptString(""), columns, StringDecoder.decryptString(""), new String[]{adId}, null, null, null, StringDecoder.decryptString(""));
        if (results.size() == 0) {
            return null;
        } else {
            return a_2.a.a(results.get(0));
        }
    }

    /**
     * Stamps ad.e with the current time before each ad is converted and inserted, which is the
     * base getExpiredAds uses when ad.c() is -1. After inserting, the ad named by replaceId is
     * marked through markAdExpired. The count of stored ads for this placement, context and type
     * is then compared with maxRetries, and the surplus is removed. An empty ads list stores and
     * evicts nothing.
     */
    public final void saveAds(final List<a_2> ads, long placementId, int maxRetries, final String targeting,
                              InMobiAdRequest.MonetizationContext monetizationContext, final String placementType, final String replaceId) {
        synchronized (this) {
            // nothing is stored when replaceId is empty and maxRetries is 0
            boolean success = TextUtils.isEmpty(replaceId) && maxRetries == 0;
            if (!success && ads.size() != 0) {
                final DatabaseManager dbm = DatabaseManager.getInstance();
                for (final a_2 ad : ads) {
                    ad.e = System.currentTimeMillis();
                    final ContentValues contentValues = ad.a();
                    contentValues.put(StringDecoder.decryptString(""), placementType);
                    dbm.insert(StringDecoder.decryptString(""), contentValues);
                }
                if (!TextUtils.isEmpty(replaceId)) {
                    markAdExpired(replaceId);
                }
                // evict surplus ads
                int adsToEvict = deleteAds(placementId, null, monetizationContext, placementType);
                // For example, with 5 matching ads stored and maxRetries 3, adsToEvict is 2, so an
                // event carrying targeting and 2 is logged and up to 2 ids are selected for
                // deletion; at 3 or fewer stored ads, nothing is evicted.
                adsToEvict -= maxRetries;
                if (adsToEvict > 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decryptString(""), targeting);
                    map.put(StringDecoder.decryptString(""), adsToEvict);
                    EventManager.getInstance();
                    EventManager.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""), map);
                    // Only the id column is fetched, and the last argument limits the result to
                    // adsToEvict rows, so at most that many rows are deleted below.
                    final List<ContentValues> results = dbm.query(StringDecoder.decryptString(""),
                            new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString(""),
                            buildArgs(placementId, monetizationContext, placementType), null, null,
                            StringDecoder.decryptString(""), String.valueOf(adsToEvict));
                    String[] ids = new String[results.size()];
                    for (int i = 0; i < results.size(); i++) {
                        ContentValues contentValues = results.get(i);
                        int id = contentValues.getAsInteger(StringDecoder.decryptString(""));
                        ids[i] = String.valueOf(id);
                    }
                    // Arrays.toString gives text such as "[4, 9]", and the two replacements
                    // reshape it so the id list can be appended to the delete's where clause.
                    String where = Arrays.toString(ids).replace(StringDecoder.decryptString(""), StringDecoder.decryptString(""))
                            .replace(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    dbm.delete(StringDecoder.decryptString(""), StringDecoder.decryptString("") +
                            where, null);
                }
                dbm.release();
            }
        }
    }

    /**
     * Passes no where clause, so every ad row of the table is deleted whatever its placement or
     * state.
     */
    public static void clearAll() {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        dbm.delete(StringDecoder.decryptString(""), null, null);
        dbm.release();
    }
}
