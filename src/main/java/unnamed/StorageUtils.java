/*
 * Picks a directory for stored files and maps a name to a file inside that directory.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;

public final class StorageUtils {
  public static File getStorageDir(Context context) {
    File noBackup = ContextCompat.getNoBackupFilesDir(context);
    // Falls back to the ordinary files dir, with a warning, when there is no no-backup dir or it
    // is not a directory.
    if (noBackup == null || !noBackup.isDirectory()) {
      Log.w(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
      return context.getFilesDir();
    }
    return noBackup;
  }

  public static File getFileForName(Context context, String fileName) {
    String escapedName;
    // TextUtils.isEmpty is true for null as well as for an empty string, so both map to one fixed
    // name.
    if (TextUtils.isEmpty(fileName)) {
      escapedName = StringDecoder.decryptString("");
    } else {
      try {
        byte[] bytes = fileName.getBytes(StringDecoder.decryptString(""));
        // URL_SAFE uses - and _ instead of + and /, NO_PADDING drops the trailing =, and NO_WRAP
        // drops line breaks. A 5-byte name therefore encodes to 7 characters with no path
        // separators.
        String encoded = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        escapedName = new StringBuilder(33 + String.valueOf(encoded).length())
                .append(StringDecoder.decryptString("")).append(encoded)
                .append(StringDecoder.decryptString("")).toString();
      } catch (UnsupportedEncodingException e) {
        // An unsupported charset surfaces as an unchecked AssertionError, so callers need no
        // checked exception handling.
        throw new AssertionError(e);
      }
    }
    return new File(getStorageDir(context), escapedName);
  }
}
