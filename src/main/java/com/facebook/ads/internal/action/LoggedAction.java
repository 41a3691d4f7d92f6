/*
 * Base for actions that are reported and optionally tracked. a() starts the tracker with the
 * placement id and then calls the subclass's run; each subclass here then calls report once with
 * its params and status. report logs through one of two calls, passes the status to the tracker
 * (or, without a tracker, sends a -1 timing event), and always ends with
 * com.facebook.ads.internal.w.b.c.a.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public abstract class LoggedAction extends b {

    protected final ActivityTracker tracker;

    public LoggedAction(
            Context context, com.facebook.ads.internal.s.c session,
            String placementId,
            ActivityTracker tracker) {
        super(context, session, placementId);
        this.tracker = tracker;
    }

    @Override
    public final void a() {
        if (this.tracker != null) {
            this.tracker.start(this.c_3);
        }
        this.run();
    }

    protected final void report(Map<String, String> params, a status) {
        // With an empty placement id nothing is logged or tracked, but the final call at the end
        // still runs.
        if (!TextUtils.isEmpty(this.c_3)) {
            // IntentAction is logged through a different call.
            if (this instanceof IntentAction) {
                b.h(this.c_3, params);
            } else {
                b.c(this.c_3, params);
            }

            // When a.a(status) is true, the tracker is stopped immediately instead of waiting for
            // the activity to resume.
            boolean shouldStop = a.a(status);

            if (this.tracker != null) {
                this.tracker.setStatus(status);
                if (shouldStop) {
                    this.tracker.stop();
                }
            } else {
                // With no tracker there is no timing, so an event matching ActivityTracker's
                // failure report (-1 start, -1 stop, status a.b) is sent directly.
                Map<String, String> params1 = new HashMap<>();
                params1.put(StringDecoder.decode(""), Long.toString(-1));
                params1.put(StringDecoder.decode(""), Long.toString(-1));
                params1.put(StringDecoder.decode(""), a.b.name());
                b.m(this.c_3, params1);
            }
        }

        com.facebook.ads.internal.w.b.c.a(a_3, StringDecoder.decode(""));
    }

    abstract void run();
}
