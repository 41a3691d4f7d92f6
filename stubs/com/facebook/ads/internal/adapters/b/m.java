// Stand-in for the Facebook Audience Network SDK's ad texts: title, subtitle, body and call to action.
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

public class m implements Serializable {
    private final String title;
    private final String subtitle;
    private final String body;
    private final String callToAction;

    m(String title, String subtitle, String body, String callToAction) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String a() {
        return title;
    }

    public String b() {
        return subtitle;
    }

    public String c() {
        return body;
    }

    public String d() {
        return callToAction;
    }

    public static class a {
        private String title;
        private String subtitle;
        private String body;
        private String callToAction;

        public a a(String title) {
            this.title = title;
            return this;
        }

        public a b(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public a c(String body) {
            this.body = body;
            return this;
        }

        public a d(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public m a() {
            return new m(title, subtitle, body, callToAction);
        }
    }
}
