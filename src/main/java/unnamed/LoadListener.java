/*
 * Callback for a load: onSuccess receives the loaded task and onError receives the failure;
 * LoadTask calls at most one of them, once.
 */
package unnamed;

public interface LoadListener extends AdCallback2<LoadTask> {
    
    void onSuccess(LoadTask task);
    
    @Override
    void onError(AdError2 error);
    
}
