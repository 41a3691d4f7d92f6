/*
 * Keeps the list of download records in memory and mirrors it to a JSON cache file in the storage
 * directory, with every change run on one background HandlerThread. refreshLocalFiles reads the
 * cache, keeps entries whose path matches a video or audio file that still exists, and posts
 * message 1005. That message replaces both in-memory lists and notifies the listener on the
 * activity's UI thread. addDownload (1007) and removeDownloads (1008) edit the lists and rewrite
 * the whole cache file. Static helpers classify files by suffix and build or decode Base64-based
 * file names.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.belsarex.bean.PrivacySpaceFile;
import com.okdownload.DownloadInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于管理OkDownload相关数据
 */

public class DownloadListManager {
    /**
     * Created once by getInstance.
     */
    static DownloadListManager instance;
    /**
     * Holds the application context that getInstance passes in.
     */
    private Context context;
    /**
     * Raw cache entries as JSON objects. Only the worker thread's handler changes it, apart from
     * its creation.
     */
    public JSONArray fileList;
    public static String TAG = StringDecoder.decode("");
    /**
     * Gates every Log.d call in this class.
     */
    public static boolean DEBUG_LOG = false;

    /**
     * Compared against upper-cased names in isVideoFile and isAudioFile, so a suffix can match
     * only if it has no lower-case letters. buildFileName appends the same suffixes.
     */
    public static String VIDEO_SUFFIX = StringDecoder.decode("");
    public static String AUDIO_SUFFIX = StringDecoder.decode("");
    public static String CACHE_FILE_NAME = StringDecoder.decode("");

    /**
     * Bound to the worker thread's looper, so messages 1005 to 1008 run one at a time in the order
     * they were sent. This ordering is what keeps fileList and downloadInfos consistent without
     * locks.
     */
    public Handler handler = null;
    /**
     * Called only from 1005 and only when activity is set, always on that activity's UI thread.
     */
    public OnListChangedListener listener;
    public List<DownloadInfo> downloadInfos;
    public Activity activity;

    private DownloadListManager(Context context) {
        this.context = context;
        this.fileList = new JSONArray();
        this.downloadInfos = new ArrayList<>();
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that has not started.
        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
        thread.start();

        this.handler = new Handler(thread.getLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1005:
                        // r is null when refreshLocalFiles could not load the cache or found no
                        // usable storage directory. Both lists then end up empty, and the listener
                        // receives an empty list.
                        JSONArray r = (JSONArray)msg.obj;
                        fileList.clear();
                        downloadInfos.clear();
                        if ((r != null) && (r.size() > 0)) {
                            if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + r.size());
                            fileList.addAll(r);
                            for (int i = 0; i < r.size(); i++) {
                                JSONObject item = r.getJSONObject(i);
                                // An entry whose info string is empty stays in fileList but gets
                                // no DownloadInfo, so the two lists can differ in length.
                                String jsonStr = item.getString(StringDecoder.decode(""));
                                if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + jsonStr);
                                if (!TextUtils.isEmpty(jsonStr)) {
                                    DownloadInfo j = JSONObject.parseObject(jsonStr, new TypeReference<DownloadInfo>() {
                                    }, new Feature[0]);
                                    downloadInfos.add(j);
                                }
                            }
                        }
                        if (activity != null) {
                            // Passes a copy so the listener's list is not changed by messages
                            // handled later on the worker thread.
                            final List<DownloadInfo> infos = new ArrayList<>(downloadInfos);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null)
                                        listener.onListChanged(infos);
                                }
                            });
                        }
                        break;
                    case 1006:
                        refreshLocalFiles();
                        break;
                    case 1007:
                        DownloadInfo downloadInfo = (DownloadInfo)msg.obj;
                        String cacheFilePath1 = FileUtils2.getStoragePath() + File.separator + CACHE_FILE_NAME;
                        Boolean s = false;
                        // Finds an existing entry with the same file name. An empty mFileName
                        // never matches, so such an info is always appended.
                        for (int i = 0; i < fileList.size(); i++) {
                            JSONObject item = fileList.getJSONObject(i);
                            String fileName = item.getString(StringDecoder.decode(""));
                            if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileName);
                            if (!TextUtils.isEmpty(downloadInfo.mFileName)) {
                                if (downloadInfo.mFileName.equals(fileName)){
                                    s = true;
                                    if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileName);
                                    break;
                                }
                            }
                        }
                        if (s) {
                            break;
                        }

                        // Appends to both lists and rewrites the whole cache. An exception is
                        // ignored, so the file may not reflect the lists. No listener call happens
                        // here; only message 1005 notifies it.
                        try {
                            JSONObject objectNew = new JSONObject();
                            if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + downloadInfo.mFileName);
                            if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileList.size());
                            String infoJson = JSON.toJSONString(downloadInfo);
                            objectNew.put(StringDecoder.decode(""), downloadInfo.mFileName);
                            objectNew.put(StringDecoder.decode(""), infoJson);
                            fileList.add(objectNew);
                            downloadInfos.add(downloadInfo);
                            writeToFile(fileList.toString(), cacheFilePath1);
                        } catch (Exception ignored) {
                        }
                        break;
                    case 1008:
                        // For each requested info, removes the first fileList entry with the same
                        // file name and the first downloadInfos element with that name. Removing
                        // inside the loops works only because each loop breaks right after its
                        // removal.
                        List<DownloadInfo> dSet = (List<DownloadInfo>)msg.obj;
                        String cacheFilePath2 = FileUtils2.getStoragePath() + File.separator + CACHE_FILE_NAME;
                        Boolean shouldHandle = false;
                        try {
                            if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileList.size());
                            for (int i = 0; i < dSet.size(); i++) {
                                DownloadInfo downloadInfo1 = dSet.get(i);
                                if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + downloadInfo1.mFileName);
                                for (int j = 0; j < fileList.size(); j++) {
                                    JSONObject item = fileList.getJSONObject(j);
                                    String fileName = item.getString(StringDecoder.decode(""));
                                    if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileName);
                                    if (!TextUtils.isEmpty(downloadInfo1.mFileName)) {
                                        if (downloadInfo1.mFileName.equals(fileName)) {
                                            fileList.remove(item);

                                            for (int k = 0; k < downloadInfos.size(); k++) {
                                                DownloadInfo downloadInfo2 = downloadInfos.get(k);
                                                if (!TextUtils.isEmpty(downloadInfo2.mFileName)) {
                                                    if (downloadInfo2.mFileName.equals(fileName)) {
                                                        downloadInfos.remove(downloadInfo2);
                                                        break;
                                                    }
                                                }
                                            }

                                            shouldHandle = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // The cache is rewritten only if at least one entry was removed.
                            if (shouldHandle) {
                                writeToFile(fileList.toString(), cacheFilePath2);
                            }
                        } catch (Exception ignored) {
                        }
                        break;
                }

            }
        };
    }

    /**
     * Stores the application context rather than the caller's context, so an activity passed in is
     * not held by the singleton.
     */
    public static synchronized DownloadListManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadListManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Posts null when the cache cannot be loaded or the storage directory is missing, is not a
     * directory, or is empty. Otherwise it posts the cache entries whose path field equals a
     * present video or audio file. For example, if the cache lists two paths and only one still
     * exists as a matching file, the posted array holds one entry. A cache entry is added once for
     * each file whose path it matches.
     */
    public final void refreshLocalFiles() {
        JSONArray cachefileList = loadCacheFile();
        // Local variable that shadows the field; the field is replaced only when message 1005 is
        // handled.
        JSONArray fileList = null;
        if (cachefileList != null) {
            String filePath = FileUtils2.getStoragePath();
            if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + filePath);
            List<PrivacySpaceFile> psFiles = new ArrayList<>();
            File root = new File(filePath);
            if (!root.exists()) {
                if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode(""));
                psFiles = null;
            } else if (!root.isDirectory()) {
                if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode(""));
                psFiles = null;
            } else {
                // listFiles returns null on an I/O error, which is handled here the same way as an
                // empty directory.
                File[] files = root.listFiles();
                if (files == null || files.length == 0) {
                    if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode(""));
                    psFiles = null;
                } else {
                    for (File file : files) {
                        // Subdirectories and other non-regular files are skipped.
                        if (!file.isFile()) {
                            continue;
                        }
                        String fileName = file.getName();
                        String absolutePath = file.getAbsolutePath();
                        long lastModifiedTime = file.lastModified();
                        long length = file.length();
                        if (isVideoFile(fileName)) {
                            PrivacySpaceFile psFile = new PrivacySpaceFile();
                            psFile.setName(fileName);
                            psFile.setPath(absolutePath);
                            // Type 0 marks video and 1 marks audio, the same values buildFileName
                            // takes as mediaType.
                            psFile.setFileType(0);
                            psFile.setLastModifiedTime(lastModifiedTime);
                            psFile.setFileSize(length);
                            psFiles.add(psFile);
                        } else if (isAudioFile(fileName)) {
                            PrivacySpaceFile psFile = new PrivacySpaceFile();
                            psFile.setName(fileName);
                            psFile.setPath(absolutePath);
                            psFile.setFileType(1);
                            psFile.setLastModifiedTime(lastModifiedTime);
                            psFile.setFileSize(length);
                            psFiles.add(psFile);
                        }
                    }
                }
            }
            if (psFiles != null) {
                if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + psFiles.size());
                fileList = new JSONArray();
                for (PrivacySpaceFile psFile : psFiles) {
                    if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + psFile.getPath());
                    if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + psFile.getName());
                    for (int i = 0; i < cachefileList.size(); i++) {
                        JSONObject item = cachefileList.getJSONObject(i);
                        String filePathCache = item.getString(StringDecoder.decode(""));
                        String fileNameCache = item.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(filePathCache)) {
                            if (filePathCache.equals(psFile.getPath())) {
                                fileList.add(item);
                            }
                        }
                    }
                }
                if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileList.size());
            }
        }

        // Always posts through the handler, even when called from another thread, so the list
        // replacement happens on the worker thread. When run from message 1006, the 1005 message
        // is queued behind any messages already waiting.
        handler.sendMessage(handler.obtainMessage(1005, fileList));
    }

    /**
     * Matching ignores the case of fileName. A null name throws from toUpperCase.
     */
    public static boolean isVideoFile(String fileName) {
        boolean ret = false;
        String fileNameUp = fileName.toUpperCase();
        if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileName);
        if (fileNameUp.endsWith(VIDEO_SUFFIX)) {
            ret = true;
        }
        return ret;
    }

    public static boolean isAudioFile(String fileName) {
        boolean ret = false;
        String fileNameUp = fileName.toUpperCase();
        if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileName);
        if (fileNameUp.endsWith(AUDIO_SUFFIX)) {
            ret = true;
        }
        return ret;
    }

    /**
     * mediaType 0 gives the video suffix, and any other value gives the audio suffix.
     */
    public static String buildFileName(String fileName, int mediaType) {
        String ret;
        if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileName);
        if (mediaType == 0) {
            ret = Base64Utils.encodeBase64(fileName, StringDecoder.decode("")) + VIDEO_SUFFIX;
        } else {
            ret = Base64Utils.encodeBase64(fileName, StringDecoder.decode("")) + AUDIO_SUFFIX;
        }
        if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + ret);
        return ret;
    }

    /**
     * Takes the text between the last '/' and the last '.' and Base64-decodes it; for "/d/abc.X"
     * the start is 3, the end is 6 and the base is "abc". If the last '.' comes before the last
     * '/', as in "/a.b/c", the base runs to the end ("c"). A name with no '/' has start 0, so the
     * base stays empty and the fallback applies.
     */
    public static String decodeFileName(String fileName) {
        String ret = "";
        if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + fileName);
        int startIndex = fileName.lastIndexOf('/') + 1;
        int endIndex = fileName.lastIndexOf('.');
        if (endIndex < startIndex) {
            endIndex = fileName.length();
        }
        if (startIndex > 0) {
            ret = fileName.substring(startIndex, endIndex);
        }

        String decodeName = "";
        try {
            if (TextUtils.isEmpty(ret)) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }

            if (TextUtils.isEmpty(ret)) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            // Invalid Base64 throws IllegalArgumentException, which is caught so that the fallback
            // below runs. The decoded bytes are read with the platform default charset.
            byte[] bytes = Base64.decode(ret, Base64.NO_WRAP);
            decodeName = new String(bytes);
        } catch (Exception ignored) {
        } finally {
            // Falls back to the encoded name plus its suffix when decoding gives nothing
            if (TextUtils.isEmpty(decodeName)) {
                if (fileName.endsWith(VIDEO_SUFFIX)) {
                    ret += StringDecoder.decode("");
                } else if (fileName.endsWith(AUDIO_SUFFIX)) {
                    ret += StringDecoder.decode("");
                }
            } else {
                ret = decodeName;
            }
            if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + ret);
        }
        return ret;
    }

    /**
     * Returns at once; the duplicate check and the cache write happen later on the worker thread.
     */
    public final void addDownload(DownloadInfo downloadInfo) {
        if (DEBUG_LOG) Log.d(TAG, StringDecoder.decode("") + downloadInfo.mFileName);
        handler.sendMessage(handler.obtainMessage(1007, downloadInfo));

    }

    /**
     * The list is read later on the worker thread, so the caller should not change it after this
     * call.
     */
    public final void removeDownloads(List<DownloadInfo> dSet) {
        handler.sendMessage(handler.obtainMessage(1008, dSet));
    }

    /**
     * createNewFile does nothing if the file exists, and FileWriter truncates it, so content
     * replaces the whole file. Errors are ignored and the writer is always closed.
     */
    public static void writeToFile(String content, String filePath) {
        File file = new File(filePath);
        BufferedWriter writer = null;

        try {
            file.createNewFile();
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(content);
        } catch (Exception ignored) {
        } finally {
            CursorUtils.closeQuietly(writer);
        }
    }

    /**
     * Returns null when the file did not exist (an empty one is created, so the next call finds
     * it) or when reading or parsing fails. It returns an empty array for an empty file, and
     * otherwise the parsed array.
     */
    private static JSONArray loadCacheFile() {
        File cacheFile = new File(FileUtils2.getStoragePath(), CACHE_FILE_NAME);
        InputStreamReader isr = null;
        BufferedReader br = null;
        JSONArray cacheArray = null;
        StringBuffer buffer = new StringBuffer();
        try {
            if (!cacheFile.exists()) {// 判断文件或者文件夹是否存在
                cacheFile.createNewFile();
            } else {
                isr = new InputStreamReader(new FileInputStream(cacheFile), StringDecoder.decode(""));
                br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    // Lines are joined without separators before the JSON is parsed.
                    buffer.append(line);
                }
                // Malformed JSON throws here and is caught below, which leaves cacheArray null.
                cacheArray = TextUtils.isEmpty(buffer.toString()) ? new JSONArray() : JSONArray.parseArray(buffer.toString());
            }
        } catch (Throwable e) {
        } finally {
            CursorUtils.closeQuietly(isr);
            CursorUtils.closeQuietly(br);
        }
        return cacheArray;
    }
}
