// Stand-in for the Facebook Audience Network SDK's controller message sink: events of an in-process session come
// back to the controller as the same messages the ads service would send.
package com.facebook.ads.internal.c.a;

import android.os.Bundle;

public interface c {
    void a(int what, String sessionId, Bundle data);
}
