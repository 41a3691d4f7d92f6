// Stand-in for the Facebook Audience Network SDK's ReportItem: one choice in the ad-reporting flow, with its sub-choices.
package com.facebook.ads.internal.report;

import java.util.ArrayList;
import java.util.List;

public class ReportItem {
    private final String id;
    private final ReportItem parent;
    private final List<ReportItem> children = new ArrayList<>();

    public ReportItem(String id, ReportItem parent) {
        this.id = id;
        this.parent = parent;
        if (parent != null) parent.children.add(this);
    }

    public String getId() {
        return id;
    }

    public ReportItem getParent() {
        return parent;
    }

    public List<ReportItem> getChildren() {
        return children;
    }
}
