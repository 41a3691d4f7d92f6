// Stand-in for the InMobi SDK's tracker pinger: it makes no network call, so a fired URL or ping is dropped.
package com.inmobi.rendering.store;

import java.util.Map;

public final class RenderManager {
    private static final RenderManager INSTANCE = new RenderManager();
    static final String a_3 = "";
    static final RetryConfig j = new RetryConfig();

    static final class RetryConfig {
        int a;
    }

    static void access$3200(RenderManager manager, a request) {
    }

    public static RenderManager getInstance() {
        return INSTANCE;
    }

    public void fire(String url, Map<String, String> headers) {
    }

    public void pingUrl(String url, Map<String, String> headers) {
        fire(url, headers);
    }
}
