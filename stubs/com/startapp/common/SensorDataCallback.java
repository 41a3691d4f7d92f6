// Stand-in for the StartApp SDK's sensor data callback.
package com.startapp.common;

import org.json.JSONArray;

public interface SensorDataCallback {
    void onSensorData(JSONArray data);
}
