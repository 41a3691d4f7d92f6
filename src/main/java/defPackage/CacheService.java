/*
 * Runs a long-lived started service that hosts a PushReceiver and reacts to a few start actions.
 * On SDK levels below JELLY_BEAN_MR2, onCreate tries to enter the foreground with a bare
 * Notification and ignores any failure. It then registers the receiver twice through the
 * receiver's context: once with a filter for three actions, and once with a filter for two actions
 * limited to a data scheme. onStartCommand dispatches on the intent's action and returns
 * START_STICKY. onDestroy unregisters the receiver and removes its pending message 4.
 */
package defPackage;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import unnamed.Analytics;
import unnamed.PushReceiver;
import unnamed.StringDecoder;

public class CacheService extends Service
{
    private static final String NAME = StringDecoder.decryptString("");
    
    /**
     * Public action names checked by onStartCommand; of these, only ACTION_1 and ACTION_3 lead to
     * any work there.
     */
    public static final String ACTION_0 = StringDecoder.decryptString("");
    public static final String ACTION_1 = StringDecoder.decryptString("");
    public static final String ACTION_2 = StringDecoder.decryptString("");
    public static final String ACTION_3 = StringDecoder.decryptString("");
    public static final String ACTION_4 = StringDecoder.decryptString("");
    public static final String ACTION_5 = StringDecoder.decryptString("");
    public static final String ACTION_6 = StringDecoder.decryptString("");
    public static final String ACTION_7 = StringDecoder.decryptString("");
    public static final String ACTION_8 = StringDecoder.decryptString("");
    public static final String ACTION_9 = StringDecoder.decryptString("");
    public static final String ACTION_10 = StringDecoder.decryptString("");
    
    private Context appContext;
    private PushReceiver receiver;

    public CacheService() {
    }
    
    @SuppressLint("NewApi")
	@Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
	        try {  
	            Notification notification = new Notification();
	            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
	            notification.priority = Notification.PRIORITY_MAX;
	            startForeground(10888, notification);  
	        } catch (Exception e) {
	        }        
        }
        
        receiver = new PushReceiver(appContext);
        
        IntentFilter filter = new IntentFilter(StringDecoder.decryptString(""));
        filter.addAction(StringDecoder.decryptString(""));
        filter.addAction(StringDecoder.decryptString(""));
        // Registered through receiver.context, the same context onDestroy uses to unregister it.
        receiver.context.registerReceiver(receiver, filter);
        
        IntentFilter schemeFilter = new IntentFilter(StringDecoder.decryptString(""));
        schemeFilter.addAction(StringDecoder.decryptString(""));
        // Because this filter names a scheme, an intent matches it only if it carries data with
        // that scheme.
        schemeFilter.addDataScheme(StringDecoder.decryptString(""));
        receiver.context.registerReceiver(receiver, schemeFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered on a sticky restart, or an empty action does nothing.
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if(ACTION_1.equals(action)) {
                    // Builds a two-entry bundle and reports it through Analytics.reportEvent.
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decryptString(""),
                    		        StringDecoder.decryptString(""));
                    if(ACTION_1.equals(action)) {
                        bundle.putString(StringDecoder.decryptString(""),
                        		        StringDecoder.decryptString(""));
                    } else {
                        bundle.putString(StringDecoder.decryptString(""),
                        		        StringDecoder.decryptString(""));
                    }
                    Analytics.reportEvent(67262581, bundle);
                } else if(ACTION_2.equals(action)) {
                } else if(ACTION_3.equals(action)) {
                    // Asks the receiver's handler for message 4 after 100 ms; skipped when the
                    // receiver or its handler is missing.
                    if(receiver != null && receiver.handler != null) {
                       receiver.handler.sendEmptyMessageDelayed(4, 100);
                    }
                } else if(ACTION_4.equals(action)) {
                } else if(ACTION_5.equals(action)) {
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(receiver != null) {
        	// A single unregisterReceiver call removes both registrations made in onCreate.
        	receiver.context.unregisterReceiver(receiver);
        	if(receiver.handler != null) {
        		receiver.handler.removeMessages(4);
            }
        }
    }

    /**
     * Returns null, so clients cannot bind; the service is only ever started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Left empty, so a dump request for this service prints nothing.
     */
    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}
