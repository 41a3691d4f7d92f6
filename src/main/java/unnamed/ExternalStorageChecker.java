/*
 * As a Callable, returns Boolean true only when Environment.getExternalStorageState() equals a
 * decoded state string.
 */
package unnamed;

import android.os.Environment;

import java.util.concurrent.Callable;

public final class ExternalStorageChecker implements Callable {
  @Override
  public final Object call() throws Exception {
    return Boolean.valueOf(StringDecoder.decryptString("AA4NGB0BAQ==").equals(Environment.getExternalStorageState()));
  }
}
