// Stand-in for the Facebook Audience Network SDK's HTTP methods: a() reads input, b() writes output, c() the name.
package com.facebook.ads.internal.v.a;

public enum j {
    a("GET", true, false), b("POST", true, true);

    private final String name;
    private final boolean input;
    private final boolean output;

    j(String name, boolean input, boolean output) {
        this.name = name;
        this.input = input;
        this.output = output;
    }

    public boolean a() {
        return input;
    }

    public boolean b() {
        return output;
    }

    public String c() {
        return name;
    }
}
