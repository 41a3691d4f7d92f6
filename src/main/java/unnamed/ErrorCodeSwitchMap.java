/*
 * Fills switch lookup tables that map AdRequest enum ordinals to small case numbers.
 */
package unnamed;

import com.google.ads.AdRequest;

// Ordinal lookup tables for switches over the AdRequest enums.
public final class ErrorCodeSwitchMap {
    /**
     * Sized to the enum's current constant count; slots for constants not assigned below stay 0.
     */
    public static final int[] $SwitchMap$com$google$ads$AdRequest$ErrorCode = new int[AdRequest.ErrorCode.values().length];
    private static final int[] $SwitchMap$com$google$ads$AdRequest$Gender;

    static {
        // Each try block sets one slot. The case number comes from the list here and not from the
        // ordinal: INVALID_REQUEST gets 2 whatever its ordinal is. A NoSuchFieldError, raised when
        // a constant is missing from the enum at run time, is caught so the class still loads and
        // only that slot stays 0.
        try {
            $SwitchMap$com$google$ads$AdRequest$ErrorCode[AdRequest.ErrorCode.INTERNAL_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$ads$AdRequest$ErrorCode[AdRequest.ErrorCode.INVALID_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$google$ads$AdRequest$ErrorCode[AdRequest.ErrorCode.NETWORK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$google$ads$AdRequest$ErrorCode[AdRequest.ErrorCode.NO_FILL.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        // The gender table gets cases 1 to 3 for FEMALE, MALE and UNKNOWN.
        $SwitchMap$com$google$ads$AdRequest$Gender = new int[AdRequest.Gender.values().length];
        try {
            $SwitchMap$com$google$ads$AdRequest$Gender[AdRequest.Gender.FEMALE.ordinal()] = 1;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$google$ads$AdRequest$Gender[AdRequest.Gender.MALE.ordinal()] = 2;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$google$ads$AdRequest$Gender[AdRequest.Gender.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e7) {
        }
    }
}
