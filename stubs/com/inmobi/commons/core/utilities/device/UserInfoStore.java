// Stand-in for the InMobi SDK's store of user details the publisher sets: none are set here.
package com.inmobi.commons.core.utilities.device;

import java.util.HashMap;
import java.util.Map;

public final class UserInfoStore {
    public static Map<String, String> toMap() {
        return new HashMap<>();
    }
}
