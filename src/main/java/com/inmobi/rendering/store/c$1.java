/*
 * Background thread that builds a request of type a from a URL and a flag, with false as the third
 * constructor argument and one more than RenderManager.j.a as the fourth (3 gives 4). It then
 * hands the request to RenderManager.access$3200. It first registers a fresh config h with
 * ConfigManager and submits nothing when that config's g field is true. Any exception is caught,
 * and the thread ends without reporting it.
 */
package com.inmobi.rendering.store;

import com.inmobi.commons.core.configs.h;

import unnamed.StringDecoder;

public final class c$1 extends Thread {
    final RenderManager val$c;
    final String val$a;
    final boolean val$b;

    public c$1(RenderManager renderManager_, String url_, boolean persistent_) {
        super();
        this.val$c = renderManager_;
        this.val$a = url_;
        this.val$b = persistent_;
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
                        false,
                        RenderManager.j.a + 1);
                String s = RenderManager.a_3;
                StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                sb.append(request.b).append(StringDecoder.decryptString(""));
                RenderManager.access$3200(this.val$c, request);
            }
        } catch (Exception e) {
            String s = RenderManager.a_3;
            StringBuilder sb1 = new StringBuilder(StringDecoder.decryptString(""));
            sb1.append(e.getMessage());
        }
    }
}
