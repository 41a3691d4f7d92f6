/*
 * Process-wide singleton that owns a main-thread Handler and turns two message codes into
 * background work. Message 1 runs whatever LoadListener is currently registered; WordFilter
 * registers one to build its index. Message 2 hashes Config.primaryName with the secret key and
 * validates the result. On success it loads WordFilter and stores the version code in preferences;
 * otherwise it only logs an event. The handler is built on the main thread, so off-main-thread
 * construction leaves it null until the posted task runs, and callers null-check it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class IndexLoader {

     /**
      * Stays null between construction off the main thread and the moment the posted runnable
      * runs.
      */
     public Handler handler ;

    public Context context;
    private Config config;
    private Validator validator;
    private static final String tag = StringDecoder.decode("");

    LoadListener listener;

    private static IndexLoader instance = null;

    private IndexLoader(Context context) {
        // The application context is kept, so the singleton never holds on to the caller's
        // Activity or Service.
        this.context = context.getApplicationContext();
        this.config = new Config();
        this.validator = new Validator(context);
        // A Handler built without a Looper binds to the current thread's Looper, so it is created
        // here only when already on the main thread, and otherwise posted there.
        if (DialogManager.isMainThread()) {
            handler = new LoaderHandler(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler = new LoaderHandler(IndexLoader.this);
                }
            });
        }
    }

    /**
     * Synchronized, so concurrent first calls build one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized IndexLoader getInstance(Context ctx) {
        if (instance == null) {
            instance = new IndexLoader(ctx);
        }
        return instance;
    }

    /**
     * Handler whose message codes select background jobs; it reaches the loader only through a
     * weak reference.
     */
    static final class LoaderHandler extends Handler {

        /**
         * Weak, so a pending message does not keep the loader alive; messages arriving after it is
         * collected are dropped.
         */
        private WeakReference<IndexLoader> loader;

        LoaderHandler(IndexLoader indexLoader) {
            loader = new WeakReference(indexLoader);
        }

        @Override
        public final void handleMessage(Message msg) {
            final IndexLoader indexLoader = loader.get();
            super.handleMessage(msg);
            if (indexLoader != null) {
                switch (msg.what) {
                    case 1:
                        // The listener is read when the task runs, not when the message arrived,
                        // so the latest registration wins.
                        BackgroundExecutor.getInstance().executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                LoadListener x = indexLoader.listener ;
                                if(x != null){
                                    x.onLoaded();
                                }
                            }});
                        break;
                    case 2:
                        BackgroundExecutor.getInstance().executor.execute( new Runnable() { public void run() {

                            // Work runs on the executor. The persisted version code and rule
                            // loading both depend on validate() accepting the hash; both branches
                            // log an analytics event.
                            String command = Hasher.hash(Config.primaryName, Config.getSecretKey());
                            if (indexLoader.validator.validate(command)) {
                                WordFilter.getInstance().load();
                                Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                                Preferences.putString(indexLoader.context, StringDecoder.decode(""), Config.getVersionCode());
                            } else {
                                Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                        }});
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Callback run on the background executor each time message 1 is handled.
     */
    public interface LoadListener {
         void onLoaded();
    }

}
