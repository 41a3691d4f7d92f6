/*
 * Finishes a load whose extras fetch was started by BaseLoader.onResponse. On success it attaches
 * each returned Extra whose URL matches the image or target URL to the presenter, queues a request
 * event with OK and delivers the presenter. An empty list or a failed fetch reports FAILED and
 * calls the listener's onError.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public final class ExtrasCallback implements ExtrasFetcher.Callback {

    final unnamed.BaseLoader loader;
    final String imageUrl;
    final unnamed.BasePresenter presenter;
    final String targetUrl;
    final unnamed.DownloadTaskImpl downloadTask;
    /**
     * In onResponse both presenter fields are the same result object.
     */
    final unnamed.BasePresenter resultPresenter;


    @Override
    public final void onExtrasLoaded(ArrayList<Extra> arrayList) {
        if (BaseLoader.isDebug()) {
            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        // Cleared first, so the loader is no longer marked as waiting, whichever branch runs.
        BaseLoader.clearAwaiting(loader);
        // A null or empty list counts as a failed fetch.
        if (arrayList == null || arrayList.isEmpty()) {
            onExtrasFailed();
        } else {
            int size = arrayList.size();
            if (BaseLoader.isDebug()) {
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + size);
            }
            for (int i = 0; i < size; i++) {
                Object obj = arrayList.get(i);
                Preconditions2.checkExpressionNotNull(obj, StringDecoder.decryptString(""));
                Extra extra = (Extra) obj;
                String url = extra != null ? extra.getUrl() : null;
                if (BaseLoader.isDebug()) {
                    Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + url);
                }
                CharSequence charSequence = (CharSequence) url;
                // An extra matching the image URL becomes the clickTracker and one matching the
                // target URL the impressionTracker; if both URLs are equal, the image branch wins.
                // Unmatched extras are ignored and later matches overwrite earlier ones.
                if (!TextUtils.isEmpty(charSequence) && Preconditions2.areEqual((Object) url, (Object) imageUrl)) {
                    presenter.clickTracker = extra;
                } else if (!TextUtils.isEmpty(charSequence) && Preconditions2.areEqual((Object) url, (Object) targetUrl)) {
                    presenter.impressionTracker = extra;
                }
            }
            if (BaseLoader.isDebug()) {
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }
            BaseLoader.reportFailure(loader, downloadTask, AdError2.OK);
            BaseLoader.notifyResult(loader, resultPresenter, presenter);
        }
    }

    @Override
    public final void onExtrasFailed() {
        BaseLoader.clearAwaiting(loader);
        if (BaseLoader.isDebug()) {
            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        // Logs the fetch as FAILED, then calls onError, without a status event.
        BaseLoader.reportFailure(loader, downloadTask, AdError2.FAILED);
        BaseLoader.finishWithStatus(loader, AdError2.FAILED);
    }

    ExtrasCallback(BaseLoader loader, String url, BasePresenter presenter, String targetUrl, DownloadTaskImpl downloadTask, BasePresenter resultPresenter) {
        this.loader = loader;
        this.imageUrl = url;
        this.presenter = presenter;
        this.targetUrl = targetUrl;
        this.downloadTask = downloadTask;
        this.resultPresenter = resultPresenter;
    }
}
