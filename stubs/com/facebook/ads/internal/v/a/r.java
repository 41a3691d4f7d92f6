// Stand-in for the Facebook Audience Network SDK's HTTP logger contract (implemented in the project by g).
package com.facebook.ads.internal.v.a;

import java.net.HttpURLConnection;

public interface r {
    void a(n response);

    void a(String logString);

    void a(HttpURLConnection connection, Object body);

    boolean a();
}
