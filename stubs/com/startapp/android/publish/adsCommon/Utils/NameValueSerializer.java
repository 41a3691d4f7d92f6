// Stand-in for the StartApp SDK's request body builder.
package com.startapp.android.publish.adsCommon.Utils;

public interface NameValueSerializer {
    void add(String name, Object value, boolean required);
}
