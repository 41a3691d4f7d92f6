// Stand-in for Google Mobile Ads internal type zzaqw: only the members the project uses.
package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * In this stub every method is empty; getView() and t() return null.
 */
public class zzaqw {
    public void a(Object p0) {  }
    public void a(String p0, Object p1) {  }
    public void b(String p0, Object p1) {  }
    public void destroy() {  }
    public View getView() { return null; }
    public void l() {  }
    public void loadData(String p0, String p1, String p2) {  }
    public void loadDataWithBaseURL(String p0, String p1, String p2, String p3, Object p4) {  }
    public void loadUrl(String p0) {  }
    public void m() {  }
    public void setOnClickListener(Object p0) {  }
    public void setOnTouchListener(Object p0) {  }
    public void setWebChromeClient(zzaqo p0) {  }
    public void setWebViewClient(Object p0) {  }
    public zzasc t() { return null; }
}
