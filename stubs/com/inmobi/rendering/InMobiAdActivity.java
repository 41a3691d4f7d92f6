// Stand-in for the InMobi SDK's full-screen ad activity: keeps the ad containers handed to it; opened, it closes.
package com.inmobi.rendering;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;

import com.inmobi.ads.AdContainer;

public class InMobiAdActivity extends Activity {
    private static final SparseArray<AdContainer> containers = new SparseArray<>();

    public static int storeAdContainer(AdContainer container) {
        int key = container.hashCode();
        containers.put(key, container);
        return key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
