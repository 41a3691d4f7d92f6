// Stand-in for the Facebook Audience Network SDK's settings keys; a_2 names the kinds of in-app browser launch.
package com.facebook.ads.internal.settings;

public class a {
    public enum a_2 {
        k
    }
}
