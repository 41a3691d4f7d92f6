// Stand-in for the Facebook Audience Network SDK's display-controller listener: every event ignored unless overridden.
package com.facebook.ads.internal.adapters;

import android.view.View;

public class a_2 {
    public void a() {
    }

    public void a(AdAdapter adapter) {
    }

    public void a(i adapter) {
    }

    public void a(View view) {
    }

    public void a(com.facebook.ads.internal.protocol.a error) {
    }

    public void b() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public void h() {
    }

    public void i() {
    }

    public void j() {
    }

    public void k() {
    }
}
