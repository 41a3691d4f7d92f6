// Stand-in for the Facebook Audience Network SDK's ReportFlowState: what the user chose in the ad-reporting flow.
package com.facebook.ads.internal.report;

import java.util.HashMap;
import java.util.Map;

public class ReportFlowState {
    public enum FlowType {
        NONE, REPORT, HIDE
    }

    private final Map<String, String> data = new HashMap<>();
    private final StringBuilder items = new StringBuilder();

    public void setStep(FlowType type, int step) {
        data.put("flow", type.name());
        data.put("step", String.valueOf(step));
    }

    public void addItem(String id) {
        if (items.length() > 0) items.append(',');
        items.append(id);
        data.put("items", items.toString());
    }

    public void setFinished(FlowType type) {
        data.put("flow", type.name());
        data.put("finished", "1");
    }

    public void onFooterClicked() {
        data.put("footer", "1");
    }

    public void onManageClicked() {
        data.put("manage", "1");
    }

    public void reset() {
        items.setLength(0);
        data.remove("items");
        data.remove("step");
    }

    public boolean hasData() {
        return !data.isEmpty();
    }

    public Map<String, String> getData() {
        return new HashMap<>(data);
    }

    public void clear() {
        data.clear();
        items.setLength(0);
    }
}
