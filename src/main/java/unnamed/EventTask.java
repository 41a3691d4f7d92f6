/*
 * Base for ad tasks with a start step and a complete step. start and complete each run their
 * subclass hook only on the first call, guarded by the started and completed flags, but they
 * notify the listener on every call. Repeated ad events therefore reach the listener more than
 * once. notifyProgress only forwards to the listener's show. A null listener leaves just the hooks
 * running.
 */
package unnamed;

public abstract class EventTask<EventListener extends AdLifecycle, Parmeter> extends BaseAdTask {
    
    protected EventListener listener;
    
    private boolean started;
    
    private boolean completed;
    
    public final void setListener(EventListener eventListener) {
        this.listener = eventListener;
    }
    
    public boolean isStarted() {
        return this.started;
    }
    
    
    public final void complete() {
        if (!this.completed) {
            this.completed = true;
            this.onComplete();
        }
        
        AdLifecycle eventListener = this.listener;
        if (eventListener != null) {
            eventListener.onCompleted();
        }
        
    }
    
    public final void start() {
        if (!this.started) {
            this.started = true;
            this.onStart();
        }
        
        AdLifecycle eventListener = this.listener;
        if (eventListener != null) {
            eventListener.onStarted();
        }
        
    }
    
    public void notifyProgress() {
        AdLifecycle eventListener = this.listener;
        if (eventListener != null) {
            eventListener.show();
        }
        
    }
    
    public abstract boolean canRun();
    
    public abstract void prepare();
    
    public abstract void onStart();
    
    public abstract void onComplete();
}
