/*
 * Persists ad records in a local table through DatabaseManager. saveAndTrim writes a batch and
 * then deletes rows beyond a size cap, deleteOlderThan removes rows for one site by age, and
 * loadAds reads a site's rows back as AdRecord objects. Each operation gets the DatabaseManager
 * instance and releases it when done.
 */
package com.inmobi.ads;

import android.content.ContentValues;

import com.inmobi.commons.core.storage.DatabaseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.StringDecoder;

public class AdStore {
  private final static String EMPTY = "";
  public static final String[] columns =
      {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
          StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
  private static AdStore instance;
  private static final Object lock = new Object();

  /**
   * Double-checked lazy creation: the unlocked read skips the lock once the instance exists, and
   * the second read inside the lock stops two threads from each building one.
   */
  public static AdStore getInstance() {
    AdStore st = instance;
    if (st == null) {
      synchronized (lock) {
        st = instance;
        if (st == null) {
          instance = st = new AdStore();
        }
      }
    }
    return st;
  }

  /**
   * Runs one SQL statement once, when the singleton is first built.
   */
  private AdStore() {
    DatabaseManager db = DatabaseManager.getInstance();
    db.execSql(StringDecoder.decode(""), StringDecoder.decode(""));
    db.release();
  }

  public static int deleteOlderThan(long ttl, String siteID) {
    DatabaseManager db = DatabaseManager.getInstance();
    // Cutoff in epoch milliseconds: ttl 3600 gives the current time minus 3,600,000 ms, and it is
    // passed with siteID as the delete's two arguments.
    long now = System.currentTimeMillis() - (ttl * 1000L);
    int count = db.delete(StringDecoder.decode(""), StringDecoder.decode(""),
        new String[] {siteID, String.valueOf(now)});
    new StringBuilder(StringDecoder.decode("")).append(count).append(StringDecoder.decode(""));
    db.release();
    return count;
  }

  public final int saveAndTrim(List<AdRecord> ads, int maxAdsInStore) {
    // Locks on this store so that concurrent batches cannot interleave their writes with the count
    // and trim.
    synchronized (this) {
      // An empty batch returns 0 without touching the database.
      if (ads.size() == 0) {
        return 0;
      }
      DatabaseManager db = DatabaseManager.getInstance();
      ContentValues cv;
      for (int i = 0; i < ads.size(); i++) {
        String identity = StringDecoder.decode("");
        AdRecord ad = ads.get(i);
        // Id, context and content form the identity arguments that insertOrUpdate gets with each
        // row.
        String[] identityArgs = new String[] {String.valueOf(ad.adId), ad.monetizationContext.toString(), ad.content};

        cv = new ContentValues();
        cv.put(StringDecoder.decode(""), ad.adId);
        cv.put(StringDecoder.decode(""), System.currentTimeMillis());
        cv.put(StringDecoder.decode(""), ad.content);
        cv.put(StringDecoder.decode(""), ad.token);
        cv.put(StringDecoder.decode(""), ad.monetizationContext.toString());

        db.insertOrUpdate(StringDecoder.decode(""), cv, identity, identityArgs);
      }

      // trim
      int count = db.queryCount(StringDecoder.decode(""));
      // Zero or negative when the cap is not exceeded, and returned as it is: 8 rows with a cap of
      // 10 gives -2.
      int extra = count - maxAdsInStore;
      // trim only if count limit is exceeded
      if (extra > 0) {
        // first fetch ROWIDs of items to be deleted
        List<ContentValues> results = db.query(StringDecoder.decode(""),
            new String[] {StringDecoder.decode("")}, null, null, null, null,
            StringDecoder.decode(""), String.valueOf(extra));

        String[] rowids = new String[results.size()];
        for (int i = 0; i < results.size(); i++) {
          rowids[i] = String.valueOf(results.get(i).getAsInteger(StringDecoder.decode("")));
        }

        // now delete them all
        String ranges = Arrays.toString(rowids);
        // Arrays.toString yields text such as [4, 7, 9]; the two replace calls rewrite it before
        // it is appended to the delete clause.
        ranges = ranges.replace(StringDecoder.decode(""), StringDecoder.decode(""))
            .replace(StringDecoder.decode(""), StringDecoder.decode(""));
        db.delete(StringDecoder.decode(""), StringDecoder.decode("") + ranges, null);
      }
      // Released once, on both the trim and the no-trim paths.
      db.release();
      return extra;
    }
  }

  /**
   * Reads the columns array for rows matching siteId; the manager is released before the rows
   * become records, each through the ContentValues constructor.
   */
  public static List<AdRecord> loadAds(String siteId) {
    List<AdRecord> items = new ArrayList<>();
    DatabaseManager db = DatabaseManager.getInstance();
    List<ContentValues> results = db.query(
        StringDecoder.decode(""),
        columns,
        StringDecoder.decode(""),
        new String[]{siteId},
        null, null, null, null);

    db.release();

    for (ContentValues data : results) {
      AdRecord item = new AdRecord(data);
      items.add(item);
    }
    return items;
  }
}
