// Stand-in for the InMobi SDK's NativeTracker: a tracking URL of one event type with its macros; kept as JSON.
package com.inmobi.ads;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeTracker {
    public enum TrackerEventType {
        TRACKER_EVENT_TYPE_UNKNOWN, TRACKER_EVENT_TYPE_LOAD, TRACKER_EVENT_TYPE_CLIENT_FILL, TRACKER_EVENT_TYPE_RENDER,
        TRACKER_EVENT_TYPE_PAGE_VIEW, TRACKER_EVENT_TYPE_CLICK, TRACKER_EVENT_TYPE_VIDEO_RENDER, TRACKER_EVENT_TYPE_IAS,
        TRACKER_EVENT_TYPE_MOAT, TRACKER_EVENT_TYPE_FALLBACK_URL, TRACKER_EVENT_TYPE_DOWNLOADER_INIT,
        TRACKER_EVENT_TYPE_DOWNLOADER_DOWNLOADING, TRACKER_EVENT_TYPE_DOWNLOADER_DOWNLOADED,
        TRACKER_EVENT_TYPE_DOWNLOADER_ERROR, TRACKER_EVENT_TYPE_CREATIVE_VIEW, TRACKER_EVENT_TYPE_ERROR,
        TRACKER_EVENT_TYPE_PLAY, TRACKER_EVENT_TYPE_Q1, TRACKER_EVENT_TYPE_Q2, TRACKER_EVENT_TYPE_Q3,
        TRACKER_EVENT_TYPE_Q4, TRACKER_EVENT_TYPE_MUTE, TRACKER_EVENT_TYPE_UNMUTE, TRACKER_EVENT_TYPE_PAUSE,
        TRACKER_EVENT_TYPE_RESUME, TRACKER_EVENT_TYPE_FULLSCREEN, TRACKER_EVENT_TYPE_EXIT_FULLSCREEN,
        TRACKER_EVENT_TYPE_END_CARD_CLOSE
    }

    public final String url;
    public final int index;
    public final TrackerEventType eventType;
    public final TrackerEventType type;
    public Map<String, String> params;
    public final Map<String, String> extras;
    public Map<String, Object> eventParams = new HashMap<>();

    public NativeTracker(String url, int index, TrackerEventType eventType, Map<String, String> params) {
        this.url = url;
        this.index = index;
        this.eventType = eventType;
        this.params = params == null ? new HashMap<String, String>() : params;
        this.type = eventType;
        this.extras = this.params;
    }

    // The type whose name ends with the given event name (e.g. "click"); unknown otherwise
    public static TrackerEventType parseEventType(String name) {
        if (name != null) {
            String suffix = "_" + name.trim().toUpperCase(Locale.US);
            for (TrackerEventType type : TrackerEventType.values()) {
                if (type.name().endsWith(suffix)) {
                    return type;
                }
            }
        }
        return TrackerEventType.TRACKER_EVENT_TYPE_UNKNOWN;
    }

    public static NativeTracker fromJson(JSONObject json) {
        try {
            Map<String, String> params = new HashMap<>();
            JSONObject macros = json.optJSONObject("params");
            if (macros != null) {
                for (Iterator<String> keys = macros.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, macros.getString(key));
                }
            }
            return new NativeTracker(json.getString("url"), json.optInt("index"),
                    TrackerEventType.valueOf(json.getString("eventType")), params);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("url", url).put("index", index).put("eventType", eventType.name())
                    .put("params", new JSONObject(params)).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
