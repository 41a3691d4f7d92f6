// Stand-in for the Facebook Audience Network SDK's database task: computes a result and may record an error.
package com.facebook.ads.internal.j;

public abstract class f<T> {
    /** Database errors with a code and message. */
    public enum a {
        a(1, "Unknown database error"), b(2, "Database read error"), c(3, "Database write error");

        private final int code;
        private final String message;

        a(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int a() {
            return code;
        }

        public String b() {
            return message;
        }
    }

    private a error;

    public abstract T b();

    public a c() {
        return error;
    }

    protected void a(a error) {
        this.error = error;
    }
}
