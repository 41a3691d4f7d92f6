/*
 * Keeps a list of DownloadInfo records saved to one file in app storage, and runs each download on
 * a pooled worker thread that streams the HTTP body to disk. enqueue, pauseDownload and
 * resumeDownload steer a download through status codes (190 waiting, 192 receiving, 193 paused,
 * 200 done, error codes such as 495) and an mControl flag that the worker checks after every
 * block. Changes made by enqueue, delete, pause and the worker are reported through dispatch,
 * which posts to the main thread to update the notification and call the listeners; finish and
 * fail also broadcast the record. The running set keeps at most one worker per id, and save
 * rewrites the whole list.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;

import com.okdownload.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads files over HTTP into the app's storage; a paused download resumes with a Range request. */
public class DownloadManager {
    /**
     * Built from the package name in the constructor; it is static, so it holds a value only after
     * getInstance has run once.
     */
    static String authority;
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_STATUS = "status";
    private static DownloadManager instance;

    public ApolloConfig config = new ApolloConfig();
    public ActivityConfig activityConfig;
    public NotificationFactory notificationFactory;
    public final ContentResolver contentResolver;
    public final Uri contentUri;

    private final Context context;
    private final File store;
    /**
     * Copy-on-write lists let the main thread and the worker threads loop over downloads and
     * listeners while other threads add or remove entries.
     */
    private final List<DownloadInfo> infos = new CopyOnWriteArrayList<>();
    private final List<DownloadListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Ids that have a worker queued or running, guarded by synchronizing on the set itself; an id
     * leaves the set only when its worker ends.
     */
    private final Set<Long> running = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first start, so its thread count comes from config.maxDownloads at that
     * moment; later changes to the config do not resize it.
     */
    private ExecutorService executor;
    private boolean showNotification;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no caller's activity.
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public static DownloadManager getManager(Context context) {
        return getInstance(context);
    }

    private DownloadManager(Context context) {
        this.context = context;
        authority = context.getPackageName() + ".downloads";
        contentResolver = context.getContentResolver();
        contentUri = DownloadDatabase.DownloadsContract.getContentUri(null);
        store = new File(context.getFilesDir(), "downloads");
        // Saved downloads are loaded before any listener or request can reach the instance.
        load();
    }

    /** The engine shows its own notices (the app's notice factory, when it is set, shows them anyway). */
    public void setShowNotification(boolean show) {
        showNotification = show;
    }

    public void addListener(DownloadListener2 listener) {
        // Duplicates are ignored, so a listener added twice is still called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }

    /** Adds the download and starts it when a slot is free; returns its id. */
    public long enqueue(DownloadRequest request) {
        DownloadInfo info = new DownloadInfo();
        // Ids start at the current time in ms and are raised past every existing id: with the
        // clock at 1000 and a download 1000 in the list, the new id is 1001.
        long id = System.currentTimeMillis();
        // The lock keeps two enqueues from taking the same id or the same free path, since both
        // are checked against the list before the add.
        synchronized (infos) {
            for (DownloadInfo i : infos) {
                id = Math.max(id, i.mId + 1);
            }
            info.mId = id;
            info.mUri = request.uri.toString();
            info.mFileName = freePath(request.destination);
            // With no name given, the title is the file name actually used, e.g. song-1.mp3 when
            // song.mp3 was already taken.
            info.mTitle = TextUtils.isEmpty(request.fileName) && info.mFileName != null
                    ? new File(info.mFileName).getName() : request.fileName;
            info.mMimeType = request.mimeType;
            info.mReferer = request.extra;
            info.mDownloadType = request.sourceType;
            info.mSupportNetWork = request.networkPolicy;
            // -1 marks an unknown size, which makes the notification's progress bar indeterminate.
            info.mTotalByte = request.totalBytes > 0 ? request.totalBytes : -1;
            info.mTime = System.currentTimeMillis();
            info.mHeaders.addAll(request.headers);
            infos.add(info);
        }
        // Saved before the worker starts, so the record is on disk even if the app dies before the
        // download begins.
        save();
        dispatch(info, 0);
        start(info);
        return info.mId;
    }

    public List<DownloadInfo> getAllDownloads() {
        return new ArrayList<>(infos);
    }

    public List<DownloadInfo> getDownloadingTasks() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : infos) {
            // Every download that is not done, so paused and failed ones are included too.
            if (info.mStatus != 200) {
                list.add(info);
            }
        }
        return list;
    }

    /** Takes the downloads off the list (stopping those that run); with deleteFile their files go too. */
    public void deleteDownloads(boolean deleteFile, long[] ids) {
        for (long id : ids) {
            DownloadInfo info = find(id);
            if (info == null) {
                continue;
            }
            // Removing it from the list is what stops a running worker: download checks list
            // membership after each block, and fail ignores downloads that are no longer listed.
            infos.remove(info);
            if (deleteFile && info.mFileName != null) {
                new File(info.mFileName).delete();
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // The id is cast to int the same way postNotification casts it for show, so this
                // cancels that same notice.
                nm.cancel((int) info.mId);
            }
            // Only unfinished downloads report a cancel; listeners get it as onCancel through
            // dispatch's default branch.
            if (info.mStatus != 200) {
                dispatch(info, 8);
            }
        }
        // One save after the loop covers all the removed ids.
        save();
    }

    public void removeDownload(boolean deleteFile, long id) {
        deleteDownloads(deleteFile, new long[]{id});
    }

    public void removeDownloads(long[] ids) {
        deleteDownloads(true, ids);
    }

    /** Stops the download at the next block; the bytes written stay for resuming. */
    public void pauseDownload(long id) {
        DownloadInfo info = find(id);
        if (info != null && info.mStatus != 200) {
            // Set before the running check, so that a worker, whether queued or busy, sees the
            // flag and records the pause itself.
            info.mControl = 1;
            synchronized (running) {
                if (running.contains(id)) {
                    // The worker dispatches the pause when it stops, so nothing more is done here.
                    return;
                }
            }
            info.mStatus = 193;
            save();
            dispatch(info, 4);
        }
    }

    /** Goes on with a paused or failed download from the bytes already on disk. */
    public void resumeDownload(long id) {
        DownloadInfo info = find(id);
        if (info != null && info.mStatus != 200) {
            // The flag is cleared before start: if the old worker is still stopping, start returns
            // early, and that worker's finally sees status 193 with the flag clear and starts it
            // again.
            info.mControl = 0;
            start(info);
        }
    }

    /** Drops what was downloaded, so that the next start begins at byte 0. */
    public void resetDownload(long id) {
        DownloadInfo info = find(id);
        // A running worker is still writing the file, so a reset is refused until it has stopped.
        if (info == null || isRunning(id)) {
            return;
        }
        if (info.mFileName != null) {
            new File(info.mFileName).delete();
        }
        // With mCurrentByte at 0, the next download sends no Range header.
        info.mCurrentByte = 0;
        info.mStatus = 190;
        save();
    }

    public static String getWhereClauseForIds(long[] ids) {
        // Ids {3, 7} give "(_id = ? OR _id = ?)" with arguments {"3", "7"}; an empty array gives
        // "()".
        StringBuilder where = new StringBuilder("(");
        for (int i = 0; i < ids.length; i++) {
            where.append(i > 0 ? " OR _id = ?" : "_id = ?");
        }
        return where.append(')').toString();
    }

    public static String[] getWhereArgsForIds(long[] ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = Long.toString(ids[i]);
        }
        return args;
    }

    DownloadInfo find(long id) {
        for (DownloadInfo info : infos) {
            if (info.mId == id) {
                return info;
            }
        }
        return null;
    }

    /** The download with this id, or else with this file path. */
    DownloadInfo find(String idOrPath) {
        for (DownloadInfo info : infos) {
            // A string matches either the decimal id or the exact stored path; the first download
            // in list order that matches is returned.
            if (Long.toString(info.mId).equals(idOrPath) || TextUtils.equals(info.mFileName, idOrPath)) {
                return info;
            }
        }
        return null;
    }

    /** The path when neither a file nor another download has it, else the first free "name-N.ext" beside it. */
    private String freePath(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        String name = file.getName();
        // The last dot splits off the extension, so a.tar.gz tries a.tar-1.gz, a.tar-2.gz and so
        // on; a name whose only dot is at the start, like .nomedia, has no extension.
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        // Each candidate is rebuilt from the original base, so numbers do not pile up; both the
        // disk and the paths of the other downloads are checked.
        for (int n = 1; file.exists() || find(file.getPath()) != null; n++) {
            file = new File(file.getParentFile(), base + "-" + n + extension);
        }
        return file.getPath();
    }

    private boolean isRunning(long id) {
        synchronized (running) {
            return running.contains(id);
        }
    }

    private void start(final DownloadInfo info) {
        synchronized (running) {
            // add returns false when a worker for this id is already queued or running, so a
            // second start does nothing.
            if (!running.add(info.mId)) {
                return;
            }
            if (executor == null) {
                executor = Executors.newFixedThreadPool(Math.max(1, config.maxDownloads));
            }
        }
        // Marked waiting and reported as pending before the worker runs; while all pool threads
        // are busy, it stays like this in the executor's queue.
        info.mStatus = 190;
        dispatch(info, 1);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(info);
                } finally {
                    synchronized (running) {
                        running.remove(info.mId);
                    }
                    // Saved after every run, however it ended, so the list file holds the last
                    // status and byte count.
                    save();
                    if (info.mStatus == 193 && info.mControl == 0) {
                        // Resumed while the pause was still stopping this run.
                        start(info);
                    }
                }
            }
        });
    }

    private void download(DownloadInfo info) {
        // A download deleted while it was queued never connects.
        if (!infos.contains(info)) {
            return;
        }
        if (info.mControl == 1) {
            info.mStatus = 193;
            dispatch(info, 4);
            return;
        }
        HttpURLConnection conn = null;
        try {
            File file = new File(info.mFileName);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // only the bytes that this download wrote are taken up again
            long have = file.exists() ? Math.min(file.length(), info.mCurrentByte) : 0;
            URL url = new URL(info.mUri);
            int code;
            // Redirects are followed by hand, so the custom headers and the Range header go to
            // each new URL too; after five redirects, the 3xx response itself falls through to the
            // status checks below.
            for (int redirects = 0; ; redirects++) {
                conn = (HttpURLConnection) url.openConnection();
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(NetConfig.connectTimeout(context));
                conn.setReadTimeout(NetConfig.readTimeout(context));
                // Headers are stored as name, value pairs in one list; a pair with an empty name
                // or value is skipped, and an odd last entry is ignored.
                for (int i = 0; i + 1 < info.mHeaders.size(); i += 2) {
                    if (!TextUtils.isEmpty(info.mHeaders.get(i)) && !TextUtils.isEmpty(info.mHeaders.get(i + 1))) {
                        conn.addRequestProperty(info.mHeaders.get(i), info.mHeaders.get(i + 1));
                    }
                }
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                code = conn.getResponseCode();
                String location = conn.getHeaderField("Location");
                if (code < 300 || code >= 400 || location == null || redirects >= 5) {
                    break;
                }
                conn.disconnect();
                // A relative Location is resolved against the current URL.
                url = new URL(url, location);
            }
            // A 416 with the whole known size already on disk means an earlier run had got every
            // byte, so the download completes without a body.
            if (code == 416 && have > 0 && have == info.mTotalByte) {
                finish(info);
                return;
            }
            if (code != 200 && code != 206) {
                DownloadException.create(code, conn.getResponseMessage());
            }
            // A 200 reply to a Range request carries the whole file, so writing restarts at byte
            // 0.
            if (code == 200) {
                have = 0;
            }
            long length = conn.getContentLengthLong();
            // The total adds what is already on disk: 4000 bytes held plus a 206 body of 6000
            // gives 10000; with no length, it stays unknown at -1.
            info.mTotalByte = length < 0 ? -1 : have + length;
            if (TextUtils.isEmpty(info.mMimeType) && conn.getContentType() != null) {
                info.mMimeType = DownloadTask3.parseContentType(conn.getContentType());
            }
            info.mCurrentByte = have;
            info.mStatus = 192;
            dispatch(info, 2);
            long lastReport = 0;
            // A 206 appends and anything else opens the file afresh; truncate(have) cuts the bytes
            // on disk beyond the resume point, so the appended body lines up.
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file, code == 206)) {
                out.getChannel().truncate(have);
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.mCurrentByte += n;
                    // Deleted mid-transfer: the worker stops quietly, since deleteDownloads has
                    // already told the listeners.
                    if (!infos.contains(info)) {
                        return;
                    }
                    if (info.mControl == 1) {
                        info.mStatus = 193;
                        dispatch(info, 4);
                        return;
                    }
                    long now = SystemClock.uptimeMillis();
                    // lastReport starts at 0, so the first block always reports; after that,
                    // progress is sent at most once per config.progressInterval ms of uptime.
                    if (now - lastReport >= config.progressInterval) {
                        lastReport = now;
                        dispatch(info, 3);
                    }
                }
            }
            // A body shorter than the announced length fails with 495, and the written bytes stay
            // for a resume to continue from.
            if (info.mTotalByte >= 0 && info.mCurrentByte < info.mTotalByte) {
                throw new DownloadException(495, "closed early");
            }
            finish(info);
        } catch (DownloadException e) {
            fail(info, e.code);
        } catch (IOException e) {
            fail(info, 495);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    void finish(DownloadInfo info) {
        // Makes the size exact, which also fills it in when the server sent no length.
        info.mTotalByte = info.mCurrentByte;
        info.mStatus = 200;
        dispatch(info, 6);
        broadcast(info);
    }

    void fail(DownloadInfo info, int status) {
        // A download deleted during its run reports no failure.
        if (!infos.contains(info)) {
            return;
        }
        info.mStatus = status;
        dispatch(info, 7);
        broadcast(info);
    }

    /** The download finished or failed: sent to the app's receivers with the DownloadInfo. */
    private void broadcast(DownloadInfo info) {
        Intent intent = new Intent(DownloadReceiver.downloadAction);
        // Restricted to this app's package, so only its own receivers get the record.
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecoder.decryptString(""), info);
        context.sendBroadcast(intent);
    }

    /** Updates the notification and tells the listeners on the main thread (0 created, 1 pending, 2 started, 3 progress, 4 paused, 6 done, 7 failed, 8 cancelled). */
    void dispatch(final DownloadInfo info, final int event) {
        // Listeners run later on the main thread and read the live DownloadInfo, so they see its
        // state at that time, which may be newer than the event; posts keep their order.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // No notice is posted for cancels or for downloads no longer listed, so a late
                // event cannot bring back a deleted download's cancelled notice.
                if ((showNotification || notificationFactory != null) && event != 8 && infos.contains(info)) {
                    postNotification(info);
                }
                for (DownloadListener2 l : listeners) {
                    switch (event) {
                        case 0: l.onCreate(info.mId); break;
                        case 1: l.onPending(info.mId); break;
                        case 2: l.onStart(info.mId); break;
                        case 3: l.onProgress(info); break;
                        case 4: l.onPause(info); break;
                        case 6: l.onCompleted(info); break;
                        case 7: l.onFailed(info); break;
                        // Event 8, and any code not listed above, reaches onCancel.
                        default: l.onCancel(info); break;
                    }
                }
            }
        });
    }

    /** The app's notice for the download, or the engine's own where the app's factory gives none. */
    private void postNotification(DownloadInfo info) {
        // The app's factory comes first; when it returns null, the default notice is built below.
        DownloadNotification.Builder builder = null;
        if (notificationFactory != null) {
            builder = notificationFactory.onChanged(info);
        }
        if (builder == null) {
            boolean done = info.mStatus == 200;
            builder = new DownloadNotification.Builder(context, "downloads")
                    .setTitle(info.mTitle)
                    .setSmallIcon(done ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                    .setWhen(info.mTime)
                    .setOnlyAlertOnce()
                    .setOngoing(!done && !DownloadDatabase.DownloadsContract.isStatusError(info.mStatus))
                    .setAutoCancel(done);
            if (!done) {
                // Percent of the known size: 2500 of 10000 bytes gives 25; a size of 0 or -1 shows
                // an indeterminate bar.
                builder.setProgress(100, info.mTotalByte > 0 ? (int) (info.mCurrentByte * 100 / info.mTotalByte) : 0,
                        info.mTotalByte <= 0);
            }
            if (activityConfig != null) {
                Intent intent = new Intent(context, activityConfig.activityClass);
                intent.setAction(StringDecoder.decryptString(""));
                intent.putExtra(StringDecoder.decryptString(""), info);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The download's id is the request code, so each download keeps its own
                // PendingIntent rather than FLAG_UPDATE_CURRENT overwriting another download's
                // extras.
                builder.setContentIntent(PendingIntent.getActivity(context, (int) info.mId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        }
        // The notice id is the same int cast that deleteDownloads cancels.
        builder.build().show((int) info.mId);
    }

    private void load() {
        Parcel parcel = Parcel.obtain();
        // A missing or unreadable file leaves the list empty, because any exception here is
        // swallowed.
        try (FileInputStream in = new FileInputStream(store)) {
            byte[] data = new byte[(int) store.length()];
            int read = 0;
            // Reads until the buffer is full or the stream ends, since one read may return fewer
            // bytes.
            for (int n; read < data.length && (n = in.read(data, read, data.length - read)) > 0; ) {
                read += n;
            }
            parcel.unmarshall(data, 0, read);
            parcel.setDataPosition(0);
            for (DownloadInfo info : parcel.createTypedArrayList(DownloadInfo.CREATOR)) {
                // No worker survives a restart, so downloads saved as waiting or receiving come
                // back paused and need resumeDownload.
                if (info.mStatus == 190 || info.mStatus == 192) {
                    info.mStatus = 193;
                }
                infos.add(info);
            }
        } catch (Exception ignored) {
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Synchronized because worker threads and callers save at the same time, and each save
     * rewrites the whole file from a snapshot of the list.
     */
    synchronized void save() {
        Parcel parcel = Parcel.obtain();
        try (FileOutputStream out = new FileOutputStream(store)) {
            parcel.writeTypedList(new ArrayList<>(infos));
            out.write(parcel.marshall());
        } catch (IOException ignored) {
        } finally {
            parcel.recycle();
        }
    }

    /** The screen the download notification opens. */
    public static class ActivityConfig {
        public final Class<?> activityClass;

        public ActivityConfig(Class<?> activityClass) {
            this.activityClass = activityClass;
        }
    }

    /** What to download and where to. */
    public static class DownloadRequest {
        final Uri uri;
        /**
         * Flat name, value pairs, added two at a time by addHeader and read the same way by
         * download.
         */
        final List<String> headers = new ArrayList<>();
        String destination;
        /** The name shown for the download. */
        public String fileName;
        public String mimeType;
        /** The page the download came from. */
        public String extra;
        public String host;
        /** 1: a private download. */
        public int sourceType;
        public int networkPolicy;
        public int status;
        public int downloadMode;
        public long totalBytes;
        public boolean visible;
        public boolean enabled;
        public boolean checked;

        public DownloadRequest(Uri uri) {
            // A null uri, or any scheme other than http or https, is rejected before the request
            // is built.
            String scheme = uri == null ? null : uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
            }
            this.uri = uri;
        }

        public void setDestination(String directory, String name) {
            // Stored as an absolute path; enqueue still moves it to a free name if the file exists
            // or another download has it.
            destination = new File(directory, name).getAbsolutePath();
        }

        public void addHeader(String name, String value) {
            headers.add(name);
            headers.add(value);
        }
    }
}
