package com.belsarex.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** The layout manager of the tab pages row. */
public class TabLinearLayoutManager extends LinearLayoutManager {
    public TabLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
