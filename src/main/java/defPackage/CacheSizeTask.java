/*
 * A Runnable that CacheCleanActivity.onCreate hands to TaskExecutor. It formats the cache size and
 * formats two ServiceHandler counts with the same string resource. It stores all three texts in
 * the activity's fields, then posts message 3 so the UI thread applies them.
 */
package defPackage;

import unnamed.FileUtils2;
import unnamed.ServiceHandler;
import unnamed.SizeFormatter;

final class CacheSizeTask implements Runnable
{
    final CacheCleanActivity activity;

    CacheSizeTask(CacheCleanActivity activity) {
        this.activity = activity;
    }
	@Override
	public final void run() {
		activity.totalSizeText = SizeFormatter.formatBytes(FileUtils2.getCacheSize(activity.appContext));
		
		int firstCount = ServiceHandler.getInstance().getFirstCount();
		int secondCount = ServiceHandler.getInstance().getSecondCount();
		activity.firstCountText = activity.appContext.getString(2131558654, 
				                                                String.valueOf(firstCount));
		activity.secondCountText = activity.appContext.getString(2131558654, 
				                                                 String.valueOf(secondCount));
		// Posted only after all three fields are assigned.
		if (activity.uiHandler != null) {
            activity.uiHandler.sendEmptyMessage(3);
        }
	}
}
