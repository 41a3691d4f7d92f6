package com.inmobi.location;

import android.os.SystemClock;

import com.inmobi.commons.core.events.b;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

final class i$1 implements Runnable {
   final i val$a;

   i$1(i owner) {
      this.val$a = owner;
   }

   @Override
   public final void run() {
      int attempt = 0;
      while (attempt <= this.val$a.b_3.a) {
         String tag = i.a;
         long startTime = SystemClock.elapsedRealtime();
         com.inmobi.commons.core.network.d response = new com.inmobi.commons.core.network.e(this.val$a.b_3).a();
         try {
            n.a().a(this.val$a.b_3.g());
            n.a().b(response.c());
            n.a().c(SystemClock.elapsedRealtime() - startTime);
         } catch (Exception exception) {
            String logTag = i.a;
            new StringBuilder(StringDecoder.decode(""))
                  .append(exception.getMessage());
         }

         // A failed request is retried after a delay until the retry limit is passed
         if (response.a()) {
            String logTag = i.a;
            attempt++;
            if (attempt > this.val$a.b_3.a) {
               try {
                  b.a().a(new com.inmobi.commons.core.e.f(StringDecoder.decode(""),
                        StringDecoder.decode("")));
                  return;
               } catch (Exception exception) {
                  String errorTag = i.a;
                  new StringBuilder(StringDecoder.decode(""))
                        .append(exception.getMessage()).append(StringDecoder.decode(""));
                  return;
               }
            }

            try {
               Thread.sleep(this.val$a.b_3.b * 1000);
               continue;
            } catch (InterruptedException exception) {
               String errorTag = i.a;
               continue;
            }
         }

         String logTag = i.a;
         try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put(StringDecoder.decode(""), this.val$a.b_3.q);
            eventData.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - 0L);
            long totalSize = this.val$a.b_3.g() + response.c();
            eventData.put(StringDecoder.decode(""), totalSize);
            b.a();
            b.a(StringDecoder.decode(""), StringDecoder.decode(""), eventData);
            Map<String, Object> sessionData = new HashMap<>();
            sessionData.put(StringDecoder.decode(""), com.inmobi.commons.core.utilities.b.h.a().a);
            n stats = n.a();
            sessionData.put(StringDecoder.decode(""), stats.a);
            sessionData.put(StringDecoder.decode(""), stats.b_3);
            sessionData.put(StringDecoder.decode(""), stats.c);
            sessionData.put(StringDecoder.decode(""), stats.d);
            sessionData.put(StringDecoder.decode(""), stats.e);
            b.a();
            b.a(StringDecoder.decode(""), StringDecoder.decode(""), sessionData);
            return;
         } catch (Exception exception) {
            String errorTag = i.a;
            new StringBuilder(StringDecoder.decode("")).append(exception.getMessage())
                  .append(StringDecoder.decode(""));
            return;
         }
      }
   }
}
