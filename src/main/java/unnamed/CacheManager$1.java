package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.io.File;
import java.io.FileOutputStream;

public final class CacheManager$1 implements Runnable {
   final CacheManager manager;
   final Bundle bundle;

   public CacheManager$1(CacheManager manager, Bundle bundle) {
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
