/*
 * Holds one process-wide SessionHub built from the application context, with a cache of RetryEntry
 * values by string key and a worker HandlerThread. InstanceProvider.obtain creates it on first use
 * under a lock on SessionHub.class and returns the same instance to every later caller. The
 * constructor creates the HandlerThread without starting it and leaves handler unset. The
 * StaticFieldLeak warning is suppressed because the static instance holds a Context, which obtain
 * makes the application context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ConcurrentHashMap;

@SuppressLint({"StaticFieldLeak"})
public final class SessionHub {
    
    public static final InstanceProvider provider = new InstanceProvider((byte) 0);
    
    private  static  SessionHub  instance;
    
    private     Context                           appContext;
    
     // ConcurrentHashMap lets several threads read and write entries without outside locking; it
     // rejects null keys and values.
     ConcurrentHashMap<String, RetryEntry> responseCache;
    
     HandlerThread handlerThread;
    
     Handler handler;
    
    private SessionHub(Context appContext) {
        this.appContext = appContext;
        this.responseCache = new ConcurrentHashMap<>();
        String name = StringDecoder.decryptString("");
        HandlerThread handlerThread = new HandlerThread(name);
        this.handlerThread = handlerThread;
    }
    
    // The byte marker is ignored; this constructor only gives obtain a non-private route to the
    // private one.
    public SessionHub(Context appContext, byte marker) {
        this(appContext);
    }
    
    public static final SessionHub getInstance() {
        return instance;
    }
    
    public static final void setInstance(SessionHub hub) {
        instance = hub;
    }
    
    
    public static final class InstanceProvider {
        
        /**
         * Rejects a null context up front, then creates the hub at most once even across threads;
         * the second check inside the lock stops a racing thread from replacing the first
         * instance.
         */
        public static SessionHub obtain(Context context) {
            Preconditions2.checkParameterNotNull(context, StringDecoder.decryptString(""));
            if (SessionHub.getInstance() == null) {
                synchronized (SessionHub.class) {
                    if (SessionHub.getInstance() == null) {
                        // Stores the application context rather than the caller's, so an Activity
                        // passed in is not kept alive by the static instance.
                        context = context.getApplicationContext();
                        Preconditions2.checkValueNotNull(context, StringDecoder.decryptString(""));
                        SessionHub.setInstance(new SessionHub(context, (byte) 0));
                    }
                }
            }
            SessionHub hub = SessionHub.getInstance();
            // If the instance is still null here, Preconditions2.throwNpe is called instead of
            // returning null.
            if (hub == null) {
                Preconditions2.throwNpe();
            }
            return hub;
        }
        
        private InstanceProvider() {
            
        }
        
        public InstanceProvider(byte marker) {
            this();
        }
    }

    /** Runs the retries of tracking calls on the hub's worker thread. */
    static final class WorkHandler extends Handler {
        WorkHandler(SessionHub hub, android.os.Looper looper) {
            super(looper);
        }
    }
}
