/*
 * Holds back requests whose key matches one already outstanding and releases them when that first
 * request ends. enqueue returns false for a first request and true for a duplicate it parks.
 * deliverResponse either gives the same response to every parked duplicate or, through sendNext,
 * sends the next one into zzd.a(requestQueue).
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaf;
import com.google.android.gms.internal.ads.zzd;
import com.google.android.gms.internal.ads.zzr;
import com.google.android.gms.internal.ads.zzx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PendingRequestQueue implements RequestListener {
	// a key mapped to null marks a request in flight with no waiting duplicates yet
	private final Map<String, List<zzr<?>>> waitingRequests = new HashMap<>();
	private final zzd requestQueue;

	public PendingRequestQueue(zzd requestQueue) {
		this.requestQueue = requestQueue;
	}

	@Override
	public final void deliverResponse(zzr<?> request, zzx<?> response) {
		List<zzr<?>> queue;

		// When response.b is null or its a() is true, the parked duplicates do not get this
		// response; the next one is sent instead.
		if (response.b == null || response.b.a()) {
			this.sendNext(request);
		} else {
			String key = request.b;
			
			synchronized (this) {
				queue = this.waitingRequests.remove(key);
			}
			
			if (queue != null) {
				if (zzaf.a) {
					zzaf.a(StringDecoder.decryptString(""), 
						Integer.valueOf(queue.size()), key);
				}

				final Iterator<zzr<?>> iterator = queue.iterator();
				while (iterator.hasNext()) {
					// Delivery runs outside the lock on a list already removed from the map, so a
					// new enqueue for the key is treated as a first request.
					zzd.b(this.requestQueue).a(iterator.next(), response);
				}
			}
		}
	}

	@Override
	public final synchronized void sendNext(zzr<?> request) {
		final String key = request.b;
		final List<zzr<?>> queue = this.waitingRequests.remove(key);
		
		if (queue != null && !queue.isEmpty()) {
			if (zzaf.a) {
				zzaf.a(StringDecoder.decryptString(""), 
					Integer.valueOf(queue.size()), key);
			}

			final zzr<?> toSend = queue.remove(0);
			// Putting the rest back keeps the key marked. Example: with [B, C] parked, B is sent
			// and [C] stays; after C is sent an empty list remains, and the next sendNext removes
			// it and frees the key.
			this.waitingRequests.put(key, queue);
			
			toSend.a(this);
			
			try {
				zzd.a(this.requestQueue).put(toSend);
			} catch (InterruptedException e) {
				zzaf.c(StringDecoder.decryptString(""), e.toString());
				// The interrupt flag is restored before requestQueue.a() runs, and toSend is no
				// longer in the map.
				Thread.currentThread().interrupt();
				this.requestQueue.a();
			}
		}
	}

	public final synchronized boolean enqueue(zzr<?> request) {
		final String key = request.b;
		
		if (this.waitingRequests.containsKey(key)) {
			List<zzr<?>> queue = this.waitingRequests.get(key);
			
			if (queue == null) {
				queue = new ArrayList<>();
			}
			
			request.b(StringDecoder.decryptString(""));
			queue.add(request);
			this.waitingRequests.put(key, queue);
			
			if (zzaf.a) {
				zzaf.b(StringDecoder.decryptString(""), key);
			}
			
			return true;
		}
		
		this.waitingRequests.put(key, null);
		request.a(this);
		
		if (zzaf.a) {
			zzaf.b(StringDecoder.decryptString(""), key);
		}
		
		return false;
	}
	
}
