package com.startapp.android.publish.adsCommon.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * SensorEventStore class handles the storing of {@link SensorEvent}s received. the overwrite
 * policy of previous events received with same sensor type is: keep the stored event as long as
 * its accuracy is higher than the new one's, otherwise- overwrite.
 *
 */
public class SensorEventStore {

    private HashMap<Integer, SensorEvent> events = new HashMap<Integer, SensorEvent>();

    /**
     * Records a given {@link SensorEvent}.
     *
     * @param event
     *            The event.
     * @return The number of sensor types stored by this object.
     */
    public int recordEvent(SensorEvent event) {
        synchronized (this) {

            int eventType = event.sensor.getType();
            // retrieving existing information
            SensorEvent existingEvent = events.get(eventType);

            // we want to keep only the events with the highest accuracy
            if ((existingEvent == null) || (existingEvent.accuracy <= event.accuracy)) {
                events.put(eventType, event);
            }
            return events.size();
        }
    }

    /**
     * @return A JSON array representing the data stored in this object, or null if nothing is stored.
     * the format is as follows:
     * [{ "type number" : {sensor parameters...} } ]
     * @throws JSONException if a sensor value is not a finite number
     */
    public JSONArray toJsonArray() throws JSONException {
        JSONArray jaEvents = new JSONArray();

        // storing each event
        for (SensorEvent event : events.values()) {
            JSONObject jEvent = new JSONObject();

            JSONObject jValues = new JSONObject();
            Sensor sensor = event.sensor;
            jValues.put(
                    StringDecoder.decryptString(""), sensor.getName());
            jValues.put(StringDecoder.decryptString(""), sensor.getVendor());
            jValues.put(StringDecoder.decryptString(""), sensor.getVersion());
            jValues.put(
                    StringDecoder.decryptString(""), sensor.getMaximumRange());
            jValues.put(
                    StringDecoder.decryptString(""), sensor.getPower());
            jValues.put(
                    StringDecoder.decryptString(""),
                    sensor.getResolution());
            jValues.put(StringDecoder.decryptString(""), event.accuracy);
            jValues.put(StringDecoder.decryptString(""), event.timestamp);

            JSONArray jaValues = new JSONArray();
            for (float value : event.values) {
                jaValues.put(value);
            }
            jValues.put(
                    StringDecoder.decryptString(""), jaValues);

            jEvent.put(String.valueOf(sensor.getType()), jValues);

            jaEvents.put(jEvent);
        }

        if (jaEvents.length() > 0) {
            return jaEvents;
        }

        return null;
    }
}
