/*
 * Relays screen broadcasts to registered ScreenListeners through one shared receiver created by
 * InstanceHolder. register subscribes it to three actions and addListener fills its listener list;
 * onReceive maps each action to a ScreenEvent and dispatch calls the listeners.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听系统锁屏以及点亮屏幕事件的广播接收者
 */
public final class ScreenReceiver extends BroadcastReceiver {

    static final class InstanceHolder {

        private static final ScreenReceiver instance = new ScreenReceiver();
    }

    private List<ScreenListener> listeners = new ArrayList<ScreenListener>();

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Each of three decoded actions maps to one ScreenEvent; other actions are ignored.
        if (StringDecoder.decryptString("").equals(action)) {
            dispatch(ScreenEvent.SCREEN_OFF);

        } else if (StringDecoder.decryptString("").equals(action)) {
            dispatch(ScreenEvent.SCREEN_ON);

        } else if (StringDecoder.decryptString("").equals(action)) {
            dispatch(ScreenEvent.UNLOCKED);
        }
    }

    /**
     * 注册事件
     */
    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decryptString(""));
        intentFilter.addAction(StringDecoder.decryptString(""));
        intentFilter.addAction(StringDecoder.decryptString(""));
        // A failing registration is swallowed, leaving the receiver silent without any error.
        try {
            context.registerReceiver(InstanceHolder.instance, intentFilter);
        } catch (Exception e) {
        }
    }

    /**
     * 添加监听
     */
    public static void addListener(ScreenListener screenListener) {
        // A listener equal to one already present is skipped.
        if (!InstanceHolder.instance.listeners.contains(screenListener)) {
            InstanceHolder.instance.listeners.add(screenListener);
        }
    }

    /**
     * 通知屏幕事件
     */
    private void dispatch(ScreenEvent e) {
        // Only SCREEN_ON and SCREEN_OFF reach listeners; UNLOCKED matches neither branch and
        // notifies no one.
        if (e == ScreenEvent.SCREEN_ON) {
            for (ScreenListener listener : listeners) {
                listener.onScreenOn();
            }
        } else if (e == ScreenEvent.SCREEN_OFF) {
            for (ScreenListener listener : listeners) {
                listener.onScreenOff();
            }
        }
    }
}
