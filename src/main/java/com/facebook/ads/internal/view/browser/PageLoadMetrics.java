/*
 * Holds a page load's url and seven timing values in final fields, built through Builder and
 * turned into string pairs by toMap. Builder starts every timing at -1, so any value that is never
 * set reaches both the object and the map as -1. Each call to build creates a separate object from
 * the Builder's current values, so one Builder can produce several records.
 */
package com.facebook.ads.internal.view.browser;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class PageLoadMetrics {
    public final String url;
    public final long startTime;
    public final long firstPaintTime;
    public final long contentTime;
    public final long domReadyTime;
    public final long loadTime;
    public final long finishTime;
    public final long durationTime;

    private PageLoadMetrics(
            String url,
            long startTime,
            long firstPaintTime,
            long contentTime,
            long domReadyTime,
            long loadTime,
            long finishTime,
            long durationTime) {
        this.url = url;
        this.startTime = startTime;
        this.firstPaintTime = firstPaintTime;
        this.contentTime = contentTime;
        this.domReadyTime = domReadyTime;
        this.loadTime = loadTime;
        this.finishTime = finishTime;
        this.durationTime = durationTime;
    }

    public Map<String, String> toMap() {
        // The 7 is only an initial capacity hint. HashMap grows as needed for the eight entries
        // put below.
        Map<String, String> result = new HashMap<>(7);
        // The url goes in unchanged and may be null, which HashMap accepts as a value.
        result.put(StringDecoder.decryptString(""), url);
        // String.valueOf writes the long in decimal, so an unset timing appears as "-1".
        result.put(StringDecoder.decryptString(""), String.valueOf(startTime));
        result.put(StringDecoder.decryptString(""), String.valueOf(firstPaintTime));
        result.put(StringDecoder.decryptString(""), String.valueOf(contentTime));
        result.put(StringDecoder.decryptString(""), String.valueOf(domReadyTime));
        result.put(StringDecoder.decryptString(""), String.valueOf(loadTime));
        result.put(StringDecoder.decryptString(""), String.valueOf(finishTime));
        result.put(StringDecoder.decryptString(""), String.valueOf(durationTime));
        return result;
    }

    /**
     * Each setter overwrites its field and returns this, so calls can be chained in any order
     * before build.
     */
    public static class Builder {
        private final String url;
        private long startTime = -1;
        private long firstPaintTime = -1;
        private long contentTime = -1;
        private long domReadyTime = -1;
        private long loadTime = -1;
        private long finishTime = -1;
        private long durationTime = -1;

        /**
         * The url is fixed here, so a Builder cannot be reused for another page.
         */
        public Builder(String url) {
            this.url = url;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setFirstPaintTime(long firstPaintTime) {
            this.firstPaintTime = firstPaintTime;
            return this;
        }

        public Builder setContentTime(long contentTime) {
            this.contentTime = contentTime;
            return this;
        }

        public Builder setDomReadyTime(long domReadyTime) {
            this.domReadyTime = domReadyTime;
            return this;
        }

        public Builder setLoadTime(long loadTime) {
            this.loadTime = loadTime;
            return this;
        }

        public Builder setFinishTime(long finishTime) {
            this.finishTime = finishTime;
            return this;
        }

        public Builder setDurationTime(long durationTime) {
            this.durationTime = durationTime;
            return this;
        }

        public PageLoadMetrics build() {
            return new PageLoadMetrics(
                    url,
                    startTime,
                    firstPaintTime,
                    contentTime,
                    domReadyTime,
                    loadTime,
                    finishTime,
                    durationTime);
        }
    }
}
