// Stand-in for the InMobi SDK's session holder: the current session id while one is active.
package com.inmobi.commons.core.utilities.device;

public final class SessionInfo2 {
    private static final SessionInfo2 INSTANCE = new SessionInfo2();
    public boolean active;
    public String sessionId;
    public long startTime;
    public long endTime;

    public void setActive(boolean active) {
        this.active = active;
    }

    public static SessionInfo2 getInstance() {
        return INSTANCE;
    }
}
