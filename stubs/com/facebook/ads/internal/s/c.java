// Stand-in for the Facebook Audience Network SDK's event logger interface (implemented in the project by s.d).
package com.facebook.ads.internal.s;

import java.util.Map;

public interface c {
    void a(String url);

    void a(String event, Map<String, String> params);

    void a(String eventType, Map<String, String> params, String category, f type);

    void b(String eventType);

    void b(String event, Map<String, String> params);

    void c(String event, Map<String, String> params);

    void d(String event, Map<String, String> params);

    void e(String event, Map<String, String> params);

    void f(String event, Map<String, String> params);

    void g(String event, Map<String, String> params);

    void h(String event, Map<String, String> params);

    void i(String event, Map<String, String> params);

    void j(String event, Map<String, String> params);

    void k(String event, Map<String, String> params);

    void l(String event, Map<String, String> params);

    void m(String event, Map<String, String> params);

    void n(String event, Map<String, String> params);

    void o(String event, Map<String, String> params);

    void p(String event, Map<String, String> params);

    void q(String event, Map<String, String> params);

    void r(String event, Map<String, String> params);
}
