// Stand-in for the Facebook Audience Network SDK's runtime description: the Java VM's version.
package com.facebook.ads.internal.w.b;

public class b {
    public static String b() {
        String version = System.getProperty("java.vm.version");
        return version != null ? version : "";
    }
}
