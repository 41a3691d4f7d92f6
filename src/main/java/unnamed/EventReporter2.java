/*
 * Static helpers that fill analytics Bundles and send them through one lazily created EventBus.
 * Each method checks its own policy first. Debug reports need the debug switch at 1 and
 * ReportPolicy's debug permission. Usage stats need collection permission except for one exempt
 * type. Device info needs report permission. Each then sends under a fixed numeric event id.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public class EventReporter2 {

    /**
     * Double-checked lazy creation; every sender in this class shares this bus.
     */
    public static EventBus getTracker(){
        if(analytics == null)
            synchronized (EventReporter2.class){
                if(analytics == null)
                    analytics = EventBus.create(StringDecoder.decryptString(""));
            }
        return analytics;
    }


    public static void sendBundle(Bundle bundle){
        if(AnalyticsCore.getLongValue(ConfigLimits.debugReportSwitch) == 1L && ReportPolicy.isDebugReportAllowed(AnalyticsCore.getContext())){
            // Writes code 5 into the caller's own bundle before sending, so the caller sees the
            // extra key afterwards.
            bundle.putInt(StringDecoder.decryptString(""), 5);
            getTracker().getChannel().getSender().send(67253109, bundle);
        }
    }

    /**
     * 上报状态码
     */
    public static void reportCode(int statusCode)
    {
        if(AnalyticsCore.getLongValue(ConfigLimits.debugReportSwitch) == 1L && ReportPolicy.isDebugReportAllowed(AnalyticsCore.getContext()))
        {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decryptString(""), statusCode);
            // Uses the same event id 67253109 as sendBundle, then also passes the bundle to
            // AnalyticsBridge.flushWithExtras.
            getTracker().getChannel().getSender().send(67253109, bundle);
            StringDecoder.decryptString("");
            AnalyticsBridge.flushWithExtras(bundle);
        }
    }

    public static void reportUsageStats(String type, String name, long bgStartTime, long bgEndTime,
                                        String process,String versionName, long always, long activity,
                                        long crash, long activity_lm, long activity_lm_u,long always_u,
                                        int device_info,long event_total,String lock_screen)
    {
        // One type value skips the collection check; any other type returns without sending when
        // collection is not allowed.
        if(!StringDecoder.decryptString("").equals(type)){
            if(!ReportPolicy.isCollectionAllowed(AnalyticsCore.getContext())){
                return;
            }
        }
        DurationFlagHolder durationFlagHolder = new DurationFlagHolder();
        StringBuffer stringBuffer = new StringBuffer();
        // Each duration above one hour (3600000 ms) appends its own marker. For example,
        // always=4000000 with every other duration small appends only the always marker.
        if(always > 3600000L){
            stringBuffer.append(StringDecoder.decryptString(""));
        }
        if(activity > 3600000L){
            stringBuffer.append(StringDecoder.decryptString(""));
        }
        if(crash > 3600000L){
            stringBuffer.append(StringDecoder.decryptString(""));
        }
        if(activity_lm > 3600000L){
            stringBuffer.append(StringDecoder.decryptString(""));
        }
        if(activity_lm_u > 3600000L){
            stringBuffer.append(StringDecoder.decryptString(""));
        }
        if(always_u > 3600000L){
            stringBuffer.append(StringDecoder.decryptString(""));
        }
        // The flag is 0 when no marker was appended and 1 otherwise; text keeps the joined
        // markers.
        if(TextUtils.isEmpty(stringBuffer)){
            durationFlagHolder.flag = 0;
        } else {
            durationFlagHolder.flag = 1;
        }
        durationFlagHolder.text = stringBuffer.toString();

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decryptString(""), type);
        bundle.putString(StringDecoder.decryptString(""), name);
        bundle.putLong(StringDecoder.decryptString(""), bgStartTime);
        bundle.putLong(StringDecoder.decryptString(""), bgEndTime);
        bundle.putString(StringDecoder.decryptString(""), process);
        bundle.putString(StringDecoder.decryptString(""), versionName);
        bundle.putLong(StringDecoder.decryptString(""), activity);
        bundle.putLong(StringDecoder.decryptString(""), crash);
        bundle.putLong(StringDecoder.decryptString(""), always_u);
        bundle.putLong(StringDecoder.decryptString(""), always);
        bundle.putLong(StringDecoder.decryptString(""), activity_lm);
        bundle.putLong(StringDecoder.decryptString(""), activity_lm_u);
        // The int flag is stored widened to a long.
        bundle.putLong(StringDecoder.decryptString(""), durationFlagHolder.flag);
        bundle.putString(StringDecoder.decryptString(""), durationFlagHolder.text);
        bundle.putInt(StringDecoder.decryptString(""), device_info);
        bundle.putLong(StringDecoder.decryptString(""), event_total);
        bundle.putString(StringDecoder.decryptString(""), lock_screen);
        // All fields, including the flag and markers, go out as event 67283317.
        getTracker().getChannel().getSender().send(67283317, bundle);

    }

    public static void reportDeviceInfo(String cpu, String manufacturer, String uptime, String bootTime, String resolution)
    {
        // When reporting is not allowed, nothing is built or sent.
        if(!ReportPolicy.isReportAllowed(AnalyticsCore.getContext()))
            return;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decryptString(""), cpu);
        bundle.putString(StringDecoder.decryptString(""), manufacturer);
        bundle.putString(StringDecoder.decryptString(""), uptime);
        bundle.putString(StringDecoder.decryptString(""), bootTime);
        bundle.putString(StringDecoder.decryptString(""), resolution);
        getTracker().getChannel().getSender().send(67276405, bundle);
    }
    private static EventBus analytics;
}
