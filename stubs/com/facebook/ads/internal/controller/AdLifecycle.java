// Stand-in for the Facebook Audience Network SDK's ad lifecycle tracker: records the state; every transition is allowed.
package com.facebook.ads.internal.controller;

public class AdLifecycle {
    public enum State {
        REQUESTING, COMPLETED, SHOWING, ERROR, DESTROYED, RELEASED
    }

    public State state;

    public void transition(State state) {
        this.state = state;
    }

    /** Returns true when the transition is refused (never, here). */
    public boolean transition(State state, String action) {
        this.state = state;
        return false;
    }
}
