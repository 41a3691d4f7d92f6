// Stand-in for the Facebook Audience Network SDK's controller message sink for an in-process session's events.
package com.facebook.ads.internal.c.a;

import android.os.Bundle;

public interface c {
    void a(int what, String sessionId, Bundle data);
}
