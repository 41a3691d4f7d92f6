/*
 * Background thread that builds a request of type a from a URL and a parameter map, with one more
 * than RenderManager.j.a as the last argument, and passes it to RenderManager.access$3200. Before
 * that it registers a fresh config h with ConfigManager and skips the submission when that
 * config's g field is true.
 */
package com.inmobi.rendering.store;

import com.inmobi.commons.core.configs.h;

import java.util.Map;

import unnamed.StringDecoder;

final class c$2 extends Thread {
    final RenderManager this$0;
    final String val$a;
    final Map val$b;
    final boolean val$c;

    c$2(RenderManager renderManager_, String url_, Map params_) {
        super();
        this.this$0 = renderManager_;
        this.val$a = url_;
        this.val$b = params_;
        // Fixed to true here; the constructor gives callers no way to choose it.
        this.val$c = true;
    }

    @Override
    public final void run() {
        try {
            h remoteConfig = new h();
            com.inmobi.commons.core.configs.ConfigManager.getInstance().addListener(remoteConfig, null);
            if (!remoteConfig.g) {
                a request = new a(
                        this.val$a,
                        this.val$b,
                        this.val$c,
                        RenderManager.j.a + 1);
                String s = RenderManager.a_3;
                StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                sb.append(request.b).append(StringDecoder.decryptString(""));
                RenderManager.access$3200(this.this$0, request);
            }
        } catch (Exception e) {
            String s = RenderManager.a_3;
            StringBuilder sb1 = new StringBuilder(StringDecoder.decryptString(""));
            sb1.append(e.getMessage());
            // Besides being caught, the failure is handed to the diagnostics EventManager as an
            // ExceptionReport and flushed.
            com.inmobi.commons.core.diagnostics.EventManager.getInstance()
                    .storeAndFlush(new com.inmobi.commons.core.events.ExceptionReport(e));
        }
    }
}
