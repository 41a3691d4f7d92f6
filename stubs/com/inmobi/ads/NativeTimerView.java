// Stand-in for the InMobi SDK's timer view of a native ad: a plain view holding the listener told when its time is up.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

class NativeTimerView extends View {
    AdTimerEventsListener timerEventsListener;

    NativeTimerView(Context context) {
        super(context);
    }

    void setTimerEventsListener(AdTimerEventsListener listener) {
        this.timerEventsListener = listener;
    }
}
