// Stand-in for the Facebook Audience Network SDK's RewardData: the user and currency of a server-side reward.
package com.facebook.ads;

import java.io.Serializable;

public class RewardData implements Serializable {
    private final String userID;
    private final String currency;

    public RewardData(String userID, String currency) {
        this.userID = userID;
        this.currency = currency;
    }
}
