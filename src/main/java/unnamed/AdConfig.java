/*
 * Reads per-slot ad limits from ConfigReader, using the integer slot index joined to a decoded
 * suffix as the key, and clamps each value to something usable. Enabled flags, daily caps, fixed
 * intervals and delays come straight from getIntValue with slot-specific defaults. The rule-based
 * interval and delay parse a JSON array of threshold/seconds pairs fetched through
 * getUnitIdConfig, and pick the first rule whose threshold covers today's count. One instance,
 * bound to the application context, is shared by the ad loaders, which call these getters before
 * each load or show.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belsarex.ad.BaseV5AdContents;

import java.util.ArrayList;
import java.util.List;

public class AdConfig extends ConfigReader {
    private static final String cacheKey = StringDecoder.decode("");
    private static final String cacheKeyAlt = StringDecoder.decode("");
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdConfig instance;

    private AdConfig(Context context) {
        // The prefix passed to ConfigReader decides which declared fields of the contents class
        // become lookup keys.
        super(context, BaseV5AdContents.class, StringDecoder.decode(""));
    }

    public static AdConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfig.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so the singleton
                    // does not hold on to a short-lived component.
                    instance = new AdConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final boolean isEnabled(int index) {
        // A missing key falls back to 1, so a slot is on unless the stored value is something
        // other than 1.
        return getIntValue(index + StringDecoder.decode(""), 1) == 1;
    }

    public final long getIntervalMillis(int index) {
        long sec = (long) getIntValue(index + StringDecoder.decode(""), 0);
        // Negative values are clamped to 0: a stored -5 gives 0 ms and a stored 30 gives 30000 ms.
        if (sec < 0) {
            sec = 0;
        }
        return sec * 1000;
    }

    /**
     * Maps today's show count to a wait time through a rule list. When parsing throws or yields
     * null, the wait is 120000 ms. Example: rules [{threshold 3, seconds 60}, {threshold 10,
     * seconds 300}] with todayCount 5 give 300000 ms.
     */
    public final long getRuleIntervalMillis(int index, int todayCount) {
        String json = getUnitIdConfig(index);
        JSONArray rules = null;
        try {
            rules = JSON.parseArray(json);
        } catch (Exception e) {
        }
        if (rules != null) {
            List<IntervalRule> ruleList = new ArrayList<>();
            for (int i = 0; i < rules.size(); i++) {
                IntervalRule rule = new IntervalRule();
                JSONObject obj = rules.getJSONObject(i);
                // Fastjson's getIntValue reads a missing field as 0, so an incomplete rule gets
                // threshold or seconds 0.
                rule.threshold = obj.getIntValue(StringDecoder.decode(""));
                rule.seconds = obj.getIntValue(StringDecoder.decode(""));
                ruleList.add(rule);
            }
            // Widens to long before multiplying, so a large seconds value cannot overflow int.
            return ((long) findRuleSeconds(ruleList, todayCount)) * 1000;
        }
        return 120000;
    }

    /**
     * Returns the first rule, in array order, whose threshold is at least todayCount, so
     * thresholds must be listed in ascending order. An empty list, or a count above every
     * threshold, yields 120 seconds.
     */
    private static int findRuleSeconds(List<IntervalRule> rules, int todayCount) {
        for (int i = 0; i < rules.size(); i++) {
            if (todayCount <= rules.get(i).threshold) {
                return rules.get(i).seconds;
            }
        }
        return 120;
    }

    /**
     * Default caps are 30 for slot 4, 100 for slot 5 and 999 otherwise. A negative stored value
     * restores the default, while 0 passes through and callers treat it as disabled.
     */
    public final int getCountLimit(int index) {
        int defaultValue;
        switch (index) {
            case 4:
                defaultValue = 30;
                break;
            case 5:
                defaultValue = 100;
                break;
            default:
                defaultValue = 999;
                break;
        }
        int cap = getIntValue(index + StringDecoder.decode(""), defaultValue);
        return cap < 0 ? defaultValue : cap;
    }

    /**
     * Default delays are 15 s for slot 8, 25 s for slot 10, and 0 for slot 9 and every other slot.
     * A negative stored value falls back to that default.
     */
    public final long getDelayMillis(int index) {
        int d;
        switch (index) {
            case 8:
                d = 15;
                break;
            case 9:
            default:
                d = 0;
                break;
            case 10:
                d = 25;
                break;
        }
        long sec = (long) getIntValue(index + StringDecoder.decode(""), d);
        if (sec < 0) {
            sec = (long) d;
        }
        return sec * 1000;
    }

    /**
     * Parses the same rule format as getRuleIntervalMillis, but an unmatched count gives 180 s
     * instead of 120 s. Unparseable JSON still gives 120000 ms.
     */
    public final long getRuleDelayMillis(int index, int todayCount) {
        String json = getUnitIdConfig(index);
        JSONArray rules = null;
        try {
            rules = JSON.parseArray(json);
        } catch (Exception e) {
        }
        if (rules != null) {
            List<IntervalRule> ruleList = new ArrayList<>();
            for (int i = 0; i < rules.size(); i++) {
                IntervalRule rule = new IntervalRule();
                JSONObject obj = rules.getJSONObject(i);
                rule.threshold = obj.getIntValue(StringDecoder.decode(""));
                rule.seconds = obj.getIntValue(StringDecoder.decode(""));
                ruleList.add(rule);
            }
            return ((long) findRuleSecondsDefault(ruleList, todayCount)) * 1000;
        }
        return 120000;
    }

    private static int findRuleSecondsDefault(List<IntervalRule> rules, int todayCount) {
        for (int i = 0; i < rules.size(); i++) {
            if (todayCount <= rules.get(i).threshold) {
                return rules.get(i).seconds;
            }
        }
        return 180;
    }

    /**
     * Only slot 7 has its own default, 20. Negative stored values restore the default.
     */
    public final int getMaxCount(int index) {
        int defaultValue;
        switch (index) {
            case 7:
                defaultValue = 20;
                break;
            default:
                defaultValue = 999;
                break;
        }
        int cap = getIntValue(index + StringDecoder.decode(""), defaultValue);
        return cap < 0 ? defaultValue : cap;
    }

    public final int getRetryLimit() {
        // The key has no slot index, so one retry limit applies to all slots. The default is 2,
        // and negatives also become 2.
        int retry = getIntValue("" + StringDecoder.decode(""), 2);
        return retry < 0 ? 2 : retry;
    }

    /**
     * Returns the rule JSON string stored for a slot. Slots 4, 5 and 7 have their own fallbacks,
     * and every other slot shares one.
     */
    private String getUnitIdConfig(int index) {
        String defaultUnitId;
        switch (index) {
            case 4:
                defaultUnitId = StringDecoder.decode("");
                break;
            case 5:
                defaultUnitId = StringDecoder.decode("");
                break;
            case 7:
                defaultUnitId = StringDecoder.decode("");
                break;
            default:
                defaultUnitId = StringDecoder.decode("");
                break;
        }
        return getStringValue(index + StringDecoder.decode(""), defaultUnitId);
    }
}
