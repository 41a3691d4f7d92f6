/*
 * Saves a Bundle of browser state to a file in the app's files directory and restores it into the
 * owning BrowserController's tabs. BundleWriter marshals the Bundle through a Parcel into a
 * temporary file and renames that file over the cache file. BundleLoader reads the file back
 * through loadBundle, stores the result in savedState and sends message 4 to CacheHandler. The
 * handler picks a current entry, rebuilds PageItems when the controller is in a suitable state,
 * advances Playlist.nextId and marks the load as pending. The writer, loadBundle and clearAsync
 * all lock the manager, so their reads, writes and deletes never overlap.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.util.LongSparseArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public final class CacheManager {
    private static final String tempFileName = StringDecoder.decryptString("");
    static final String cacheFileName = StringDecoder.decryptString("");

    /**
     * Handler bound to the thread that built the manager; release sets it to null, after which
     * BundleLoader skips sending its completion message.
     */
    CacheHandler handler;


    Context context;
    public BrowserController owner;
    /**
     * Result of the last BundleLoader run; null when the file was missing, unreadable or held an
     * empty Bundle.
     */
    Bundle savedState = null;


    public CacheManager(BrowserController owner) {
        this.owner = owner;
        context = this.owner.activity.getApplicationContext();
        handler = new CacheHandler(this);
    }

    /**
     * Removes any queued restore message, then drops the owner, so a message already delivered
     * finds no controller and does nothing.
     */
    public final void release() {
        CacheHandler cacheHandler = this.handler;
        if (cacheHandler != null) {
            cacheHandler.removeMessages(4);
            this.handler = null;
        }

        this.owner = null;
    }

    /**
     * Deletes the cache file on the shared executor; holding the manager's lock keeps the delete
     * from interleaving with a write or load in progress.
     */
    public final void clearAsync() {
        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                synchronized(CacheManager.this) {
                    File tmp = new File(context.getFilesDir(), cacheFileName);
                    if (tmp.exists()) {
                        tmp.delete();
                    }

                }
            }
        });
    }
    /**
     * Checks only that the file exists, not that it parses, so loadBundle may still return null
     * after this returns true.
     */
    public final boolean hasSavedState() {
        return (new File(context.getFilesDir(), cacheFileName)).exists();
    }
    /**
     * Reads the whole file into memory, unmarshals it into a Parcel and reads one Bundle. It
     * returns null for a missing file, any thrown error or an empty Bundle. The parcel is always
     * recycled and the stream always closed.
     */
    final Bundle loadBundle() {
        synchronized(this) {
            Parcel parcel = Parcel.obtain();
            FileInputStream stream = null;
            try {
                File tmp = new File(context.getFilesDir(), cacheFileName);
                stream = new FileInputStream(tmp);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];

                while(true) {
                    int size = stream.read(buf);
                    // read returns -1 at end of stream; a result of 0 is also taken as the end.
                    if (size <= 0) {
                        break;
                    }

                    output.write(buf, 0, size);
                }

                byte[] tmpByte = output.toByteArray();
                parcel.unmarshall(tmpByte, 0, tmpByte.length);
                // unmarshall leaves the position at the end of the data, so it is rewound here for
                // readBundle to start at the first byte.
                parcel.setDataPosition(0);
                Bundle ret = parcel.readBundle();
                if (ret != null && !ret.isEmpty()) {
                    return ret;
                }
            } catch (Throwable e) {
            } finally {
                parcel.recycle();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
            return null;
        }
    }
    /**
     * Holds the manager weakly so a queued message does not keep it alive; if the manager has been
     * collected, the message is ignored.
     */
    static final class CacheHandler extends Handler {
        private WeakReference<CacheManager> ownerRef;

        CacheHandler(CacheManager manager) {
            this.ownerRef = new WeakReference<>(manager);
        }

        @Override
        public final void handleMessage(Message message) {
            CacheManager manager = this.ownerRef.get();
            super.handleMessage(message);
            if (manager != null && message.what == 4) {
                BrowserController controller = manager.owner;
                if (controller != null) {
                    Bundle state = manager.savedState;
                    long[] ids;
                    if (state == null) {
                        ids = null;
                    } else {
                        ids = state.getLongArray(Playlist.idsKey);
                    }

                    long currentId;
                    if (ids == null) {
                        currentId = -1L;
                    } else {
                        currentId = state.getLong(Playlist.currentKey);
                        // Example: the saved current id is 7 but unavailable, and ids are [3, 5,
                        // 9] with 3 skipped and 5 available. The loop settles on 5. If no entry
                        // qualifies, currentId becomes -1.
                        if (!Playlist.isAvailable(currentId, state) || Playlist.isSkipped(currentId, state)) {
                            int count = ids.length;
                            int index = 0;

                            // fall back to the first available entry that is not skipped
                            while (true) {
                                if (index >= count) {
                                    currentId = -1L;
                                    break;
                                }
                                currentId = ids[index];
                                if (Playlist.isAvailable(currentId, state) && !Playlist.isSkipped(currentId, state)) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }

                    // Restores only when an entry was chosen and either urlHandled is already set,
                    // or the callback is loading with exactly one tab open.
                    if (currentId != -1L && (controller.callback != null && controller.callback.isLoading() && controller.tabManager.getTabCount() == 1 || controller.urlHandled)) {
                        Playlist playlist = controller.tabManager;
                        boolean urlHandled = controller.urlHandled;
                        if (state != null && state.containsKey(Playlist.idsKey)) {
                            long[] savedIds = state.getLongArray(Playlist.idsKey);
                            if (savedIds != null) {
                                LongSparseArray<PageItem> items = new LongSparseArray<>();
                                // Running maximum of the saved ids; it sets Playlist.nextId so new
                                // ids do not collide with restored ones.
                                long maxId = -9223372036854775807L;

                                for (long id : savedIds) {
                                    maxId = id > maxId ? id : maxId;
                                    Bundle itemState = state.getBundle(Long.toString(id));
                                    // Skips entries whose Bundle is missing or empty or whose
                                    // boolean flag is set; a null result from createItem is
                                    // skipped too.
                                    if (itemState != null && !itemState.isEmpty() && !itemState.getBoolean(StringDecoder.decryptString(""))) {
                                        PageItem item = playlist.createItem(itemState, itemState.getString(StringDecoder.decryptString("")), false, true,
                                                itemState.getBoolean(StringDecoder.decryptString("")), false);
                                        if (item != null) {
                                            items.put(id, item);
                                        }
                                    }
                                }

                                // Only when the URL has not already been handled does it switch to
                                // the restored current item and add back a copy of the tab that
                                // was current before.
                                if (currentId != -1L && !urlHandled) {
                                    PageItem current = playlist.currentTab;
                                    playlist.switchToTab(items.get(currentId), false, null);
                                    if (current != null) {
                                        playlist.addItem(playlist.copyItem(current));
                                    }
                                }

                                // Example: saved ids [2, 9, 4] make nextId 10.
                                Playlist.nextId = maxId + 1L;
                            }
                        }
                    }

                    // Set whether or not any items were restored, so every message that finds an
                    // owner ends the restore step.
                    controller.pendingLoad = true;
                    if (controller.shortcutHelper != null) {
                        controller.shortcutHelper.clearAsync();
                    }
                }
            }

        }
    }

    /**
     * Runs on a worker thread. Writing a temp file and then renaming it means a reader holding the
     * same lock sees either the old cache file or the complete new one.
     */
    public static final class BundleWriter implements Runnable {
        final CacheManager manager;
        final Bundle bundle;

        public BundleWriter(CacheManager manager, Bundle bundle) {
            this.manager = manager;
            this.bundle = bundle;
        }

        @Override
        public final void run() {
            synchronized(this.manager) {
                Parcel parcel = Parcel.obtain();
                try {
                    this.bundle.writeToParcel(parcel, 0);
                    File tempFile = new File(this.manager.context.getFilesDir(), StringDecoder.decryptString(""));
                    FileOutputStream stream = new FileOutputStream(tempFile);
                    stream.write(parcel.marshall());
                    stream.close();
                    File cacheFile = new File(this.manager.context.getFilesDir(), CacheManager.cacheFileName);
                    // If the rename fails, the old cache file is deleted and the rename is tried
                    // once more.
                    if (!tempFile.renameTo(cacheFile)) {
                        cacheFile.delete();
                        tempFile.renameTo(cacheFile);
                    }
                } catch (Throwable e) {
                } finally {
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * Runs off the main thread: it loads the file, then hands the result to CacheHandler through
     * message 4.
     */
    static final class BundleLoader implements Runnable {
        final CacheManager manager;

        BundleLoader(CacheManager manager) {
            this.manager = manager;
        }

        @Override
        public final void run() {
            // Assigned before the message is sent, so the handler reads the freshly loaded Bundle.
            this.manager.savedState = this.manager.loadBundle();
            if (this.manager.handler != null) {
                this.manager.handler.sendEmptyMessage(4);
            }

        }
    }
}
