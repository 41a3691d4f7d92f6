/*
 * Prepares registered ad objects for a context after an optional callback has run. It reads a map
 * of zzwy entries from shared settings and does nothing when that map is null or empty. Otherwise
 * it runs the callback, groups item keys by string keys across every zzwx, and hands each group to
 * the matching registry entry. The callback must succeed: if it throws, the grouping and the
 * hand-off are both skipped.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzay;
import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzagr;
import com.google.android.gms.internal.ads.zzaib;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzwx;
import com.google.android.gms.internal.ads.zzwy;
import com.google.android.gms.internal.ads.zzxq;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ManagerInitializer implements Runnable {
   private final zzay manager;
   private final Runnable callback;

   /**
    * The manager is only used for its context; the callback and the registry lookups decide what
    * happens.
    */
   public final void run() {
      zzay manager = this.manager;
      Runnable callback = this.callback;
      Context context = manager.a;
      Preconditions.b(StringDecoder.decryptString(""));
      // The map is read once, so later changes to the settings are not seen during this run.
      Map<String, zzwy> adMap = zzbv.zzeo().f().i().b;
      if(adMap != null && !adMap.isEmpty()) {
         if(callback != null) {
            try {
               callback.run();
            } catch (Throwable e) {
               zzakb.c(StringDecoder.decryptString(""), e);
               return;
            }
         }

         // A null registry ends the run after the callback has already executed.
         zzagr registry = zzagr.i();
         if(registry != null) {
            Collection<zzwy> collection = adMap.values();
            Map map = new HashMap();
            // One wrapper of the manager's context is shared by every ad in this pass.
            IObjectWrapper objectWrapper = ObjectWrapper.a(context);
            Iterator iterator = collection.iterator();

            // Group the collected values by their keys
            while(iterator.hasNext()) {
               Iterator iterator1 = ((zzwy)iterator.next()).a.iterator();

               while(iterator1.hasNext()) {
                  zzwx entryConfig = (zzwx)iterator1.next();
                  String itemKey = entryConfig.k;
                  Iterator iterator2 = entryConfig.c.iterator();

                  while(iterator2.hasNext()) {
                     String key = (String)iterator2.next();
                     if(!map.containsKey(key)) {
                        // A key gets a list even when its item key is null. Example: a zzwx with k
                        // "x" and c ["p","q"], plus one with k null and c ["r"], give p:[x],
                        // q:[x], r:[].
                        map.put(key, new ArrayList());
                     }

                     // Lists allow duplicates, so two configs with the same k that share a key add
                     // it twice.
                     if(itemKey != null) {
                        ((Collection)map.get(key)).add(itemKey);
                     }
                  }
               }
            }

            Iterator iterator3 = map.entrySet().iterator();

            while(iterator3.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator3.next();
               String key = (String)entry.getKey();

               try {
                  // Keys the registry does not know give null and are skipped.
                  zzaib adEntry = registry.l.a(key);
                  if(adEntry == null) {
                     continue;
                  }

                  zzxq ad = adEntry.a;
                  // Only ads that pass both checks receive the context wrapper, their entry's b
                  // value and the key's list; the others are left as they are.
                  if(!ad.g() && ad.m()) {
                     ad.a(objectWrapper, adEntry.b, (List)entry.getValue());
                     String prefix = StringDecoder.decryptString("");
                     String keyText = String.valueOf(key);
                     // The length check avoids concat on an empty key text; both branches produce
                     // the same text.
                     zzakb.b(keyText.length() != 0?prefix.concat(keyText):new String(prefix));
                  }
               } catch (Throwable e) {
                  // 56 is only the starting size of the builder, and String.valueOf makes a null
                  // key count as four characters.
                  int capacity = String.valueOf(key).length() + 56;
                  zzakb.c((new StringBuilder(capacity)).append(StringDecoder.decryptString("")).append(key).append(StringDecoder.decryptString("")).toString(), e);
               }
            }

         }
      }
   }

   ManagerInitializer(zzay manager, Runnable callback) {
      this.manager = manager;
      this.callback = callback;
   }
}
