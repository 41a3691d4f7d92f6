/*
 * Loads a list of DMTSInfo entries from a file opened through ChannelUtils. The constructor opens
 * the stream and, only when it is non-null, hands it to parseStream. Each line is Base64-decoded,
 * decrypted by CipherUtil, turned into a string, passed through four replace steps and parsed into
 * a DMTSInfo. An entry is added to the public sites list only if it passes validation. An
 * exception stops parsing, but entries already added stay in the list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bean.DMTSInfo;

/**
 * The Class DmtsInfoLoader.
 */
public final class DmtsInfoLoader {
    private static final String tag = StringDecoder.decryptString("");

    /** The sites. */
    public List<DMTSInfo> sites;

    /** The app context. */
    private Context appContext;
    
    /**
	 * Instantiates a new dmts info loader.
	 * 
	 * @param context
	 *            the context
	 */
    public DmtsInfoLoader(Context context){
        // Keeps the application context, which lives as long as the process, rather than the
        // caller's context.
        appContext = context.getApplicationContext();
        // Created before any parsing, so sites is empty rather than null when the file cannot be
        // opened or holds no valid line.
        sites = new ArrayList<DMTSInfo>();

        String str = StringDecoder.decryptString("");
        InputStream localInputStream = ChannelUtils.openInputFile(appContext, str);
        if(localInputStream != null) {
            parseStream(localInputStream);
        }
    }

    /**
	 * Parses the stream.
	 * 
	 * @param inputStream
	 *            the input stream
	 */
    private final void parseStream(InputStream inputStream) {
        InputStreamReader reader = null;
        BufferedReader r = null;
        try {
            reader = new InputStreamReader(inputStream);
            r = new BufferedReader(reader);
            String s = null;
            // One encrypted record per line; readLine drops the line terminator before decoding.
            while ((s = r.readLine()) != null) {
                byte[] bytesStr = Base64.decode(s, Base64.NO_WRAP);
                bytesStr = CipherUtil.decrypt(bytesStr, ChannelUtils.createEmptyString());

                // The charset name is itself decoded at run time.
                s = new String(bytesStr, StringDecoder.decryptString(""));
                s = s.replace(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                s = s.replace(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                s = s.replace(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                s = s.replace(StringDecoder.decryptString(""), StringDecoder.decryptString(""));

                DMTSInfo info = new DMTSInfo().parse(s);
                // A record is kept only with status 0, non-empty name, value and target, and order
                // of at least 0; for example, status 0 with order -1 is skipped.
                if (info.status != 0
                        || TextUtils.isEmpty(info.name)
                        || TextUtils.isEmpty(info.value)
                        || TextUtils.isEmpty(info.target) || info.order < 0)
                    continue;
                sites.add(info);
            }
        }catch (Exception e){
        }finally {
            // Both readers are closed on every path, and closing them also closes the underlying
            // input stream.
            CursorUtils.closeQuietly(reader);
            CursorUtils.closeQuietly(r);
        }
    }
}
