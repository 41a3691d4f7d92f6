// Stand-in for the StartApp SDK's ad rule check result.
package com.startapp.android.publish.adsCommon.adrules;

public class CheckResult {
    private final boolean passed;
    private final String reason;

    public CheckResult(boolean passed) {
        this(passed, "");
    }

    public CheckResult(boolean passed, String reason) {
        this.passed = passed;
        this.reason = reason;
    }

    public boolean isPassed() {
        return passed;
    }

    public String getReason() {
        return reason;
    }
}
