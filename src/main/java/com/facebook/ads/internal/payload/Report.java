package com.facebook.ads.internal.payload;

import java.util.Map;

import unnamed.StringDecoder;

public class Report {
    private double duration;
    private String action;
    private Map<String, String> params;
    private double timestamp;

    public Report(double duration, String action, Map<String, String> params) {
        this.duration = duration;
        this.action = action;
        this.params = params;
        // Converts milliseconds to seconds and keeps the fraction, e.g. 1500 ms gives 1.5.
        this.timestamp = (double)System.currentTimeMillis() / 1000.0;
    }

    public String getType() {
        return StringDecoder.decryptString("");
    }

    public double getTimestamp() {
        return this.timestamp;
    }

    public double getDuration() {
        return this.duration;
    }

    public String getAction() {
        return this.action;
    }

    public Map<String, String> getParams() {
        return this.params;
    }
}
