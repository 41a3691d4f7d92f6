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
    
     ConcurrentHashMap<String, RetryEntry> caches;
    
     HandlerThread workerThread;
    
     Handler handler;
    
    private SessionHub(Context appContext) {
        this.appContext = appContext;
        this.caches = new ConcurrentHashMap<>();
        String name = StringDecoder.decryptString("");
        HandlerThread handlerThread = new HandlerThread(name);
        this.workerThread = handlerThread;
    }
    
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
        
        public static SessionHub obtain(Context context) {
            cue.b(context, StringDecoder.decryptString(""));
            if (SessionHub.getInstance() == null) {
                synchronized (cug.a(SessionHub.class)) {
                    if (SessionHub.getInstance() == null) {
                        context = context.getApplicationContext();
                        cue.a(context, StringDecoder.decryptString(""));
                        SessionHub.setInstance(new SessionHub(context, (byte) 0));
                    }
                    ctk unit = ctk.a;
                }
            }
            SessionHub hub = SessionHub.getInstance();
            if (hub == null) {
                cue.a();
            }
            return hub;
        }
        
        private InstanceProvider() {
            
        }
        
        public InstanceProvider(byte marker) {
            this();
        }
    }
}
