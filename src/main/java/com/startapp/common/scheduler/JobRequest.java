/*
 * Holds the settings of one job through a builder: the id, string extras, interval, initial delay,
 * periodic flag and network requirement. EventScheduler turns a request into a JobScheduler job,
 * an alarm or an executor task, and rebuilds it from the stored extras when the job fires.
 */
package com.startapp.common.scheduler;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * Encapsulates the request for a specific job.
 */
public class JobRequest {
    /**
     * The request keeps a reference to its builder, so calling the builder's setters after build()
     * also changes the request.
     */
    private final JobRequestBuilder settings;

    private JobRequest(final JobRequestBuilder settings) {
        this.settings = settings;
    }

    public int getId() {
        return settings.id;
    }

    public Map<String, String> getExtras() {
        // Returns the builder's own map, so changes made through it reach the request.
        return settings.extras;
    }

    public long getInterval() {
        // Serves as the period for periodic requests and as the delay for one-shot requests.
        return settings.interval;
    }

    public long getInitialDelay() {
        // Only the AlarmManager and in-process periodic paths use it.
        return settings.initialDelay;
    }

    public boolean isPeriodic() {
        return settings.periodic;
    }

    public boolean isNetworkRequired() {
        return settings.networkRequired;
    }

    @Override
    public String toString() {
        return StringDecoder.decryptString("") + settings.id + ' ' + settings.interval + ' ' + settings.periodic + ' ' + settings.initialDelay + ' ' + settings.extras;
    }

    public static class JobRequestBuilder {
        /**
         * Starts empty, so getExtras never returns null.
         */
        private Map<String, String> extras = new HashMap<>();
        private long interval;
        private int id;
        /**
         * Defaults to 100 ms and has no setter, so every request uses that delay.
         */
        private long initialDelay = 100;
        private boolean periodic = false;
        /**
         * The only value that can change it is setNetworkRequired; only the JobScheduler path
         * reads it.
         */
        private boolean networkRequired = false;

        public JobRequestBuilder(final int id) {
            this.id = id;
        }

        public JobRequestBuilder putExtras(final Map<String, String> extras) {
            // Null is ignored, which lets parseIntent pass null when an intent has no extras.
            if (extras != null) {
                this.extras.putAll(extras);
            }
            return this;
        }

        public JobRequestBuilder putExtra(final String key, final String value) {
            extras.put(key, value);
            return this;
        }

        public JobRequestBuilder setInterval(final long interval) {
            this.interval = interval;
            return this;
        }

        public JobRequestBuilder setPeriodic(final boolean periodic) {
            this.periodic = periodic;
            return this;
        }

        public JobRequestBuilder setNetworkRequired(final boolean networkRequired) {
            this.networkRequired = networkRequired;
            return this;
        }

        public JobRequest build() {
            return new JobRequest(this);
        }
    }
}
