// Stand-in for the Facebook Audience Network SDK's database column: its index, name and SQL type.
package com.facebook.ads.internal.j;

public class b {
    public final int a;
    public final String b;
    public final String c;

    public b(int index, String name, String type) {
        this.a = index;
        this.b = name;
        this.c = type;
    }

    /** The column's definition for CREATE TABLE. */
    public String a() {
        return b + " " + c;
    }
}
