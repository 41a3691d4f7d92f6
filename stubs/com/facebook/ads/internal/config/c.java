// Stand-in for the Facebook Audience Network SDK's feedback event source: the last logged event, if any.
package com.facebook.ads.internal.config;

public interface c {
    String f();
}
