/*
 * Builds a JSON batch of stored events and handles the per-event replies that come back for it.
 * a() picks a batch capped at x(b) rows through a(int) when that setting is positive, and
 * otherwise the uncapped batch through e(). Both turn database rows into entry objects and, when
 * r.a.p(b) is true, merge them by score with events held in ReportStore. a(JSONArray) and
 * b(JSONArray) route each failed id either to ReportStore or to c_3. b(), c() and d() act on both
 * stores together.
 */
package com.facebook.ads.internal.s;

import android.content.Context;
import android.database.Cursor;

import com.facebook.ads.internal.util.v;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class i implements b.a {

	private static final String a_3 = "";
	private Context b;
	private com.facebook.ads.internal.j.d c_3;

	public i(Context context, com.facebook.ads.internal.j.d database) {
		this.b = context;
		this.c_3 = database;
	}

	/**
	 * Merges two arrays into one ordered by each object's score field, lowest first, and stops
	 * after limit objects. A null input returns the other array as is, with no limit applied. Each
	 * side holds at most one pending object. An object whose read or score read throws is dropped,
	 * and its index still advances. Example with limit 10: scores [1,4] and [2,3] give 1, 2 and 3
	 * inside the loop, then the pending 4 is appended, giving [1,2,3,4].
	 */
	private static JSONArray a(JSONArray array1, JSONArray array2, int limit) {
		if (array1 == null) {
			return array2;
		} else if (array2 == null) {
			return array1;
		}
		int size1 = array1.length();
		int size2 = array2.length();
		JSONArray merged = new JSONArray();
		JSONObject el1 = null;
		double score1 = Double.MAX_VALUE;
		JSONObject el2 = null;
		double score2 = Double.MAX_VALUE;

		int index1 = 0;
		int index2 = 0;
		while ((index1 < size1 || index2 < size2) && (limit > 0)) {
			if (index1 < size1 && el1 == null) {
				score1 = Double.MAX_VALUE;
				try {
					el1 = array1.getJSONObject(index1);
					score1 = el1.getDouble(StringDecoder.decryptString(""));
				} catch (JSONException ignored) {
					el1 = null;
				}
				index1++;
			}

			if (index2 < size2 && el2 == null) {
				score2 = Double.MAX_VALUE;
				try {
					el2 = array2.getJSONObject(index2);
					score2 = el2.getDouble(StringDecoder.decryptString(""));
				} catch (JSONException ignored) {
					el2 = null;
				}
				index2++;
			}

			// both elements are null
			if (el1 == null && el2 == null) {
				// This happens only when both reads on this pass failed; the indexes have already
				// moved, so the loop still advances.
				continue;
			}

			// take the element with the lower score first
			if (el1 != null && !(score2 < score1)) {
				merged.put(el1);
				el1 = null;
				score1 = Double.MAX_VALUE;
			} else {
				merged.put(el2);
				el2 = null;
				score2 = Double.MAX_VALUE;
			}

			// one element has been inserted
			limit--;
		}

		// At most one object can be pending here, because each pass empties one slot. It is
		// appended only if the limit is not spent and is dropped otherwise.
		if (limit > 0) {
			if (el1 != null) {
				merged.put(el1);
			} else if (el2 != null) {
				merged.put(el2);
			}
		}

		return merged;
	}

	/**
	 * Builds the batch capped at count from the c_3.a(count) rows. The first pass forms data from
	 * columns 0 and 1, and the second pass forms one entry per row. Returns null when there are no
	 * rows and nothing comes from ReportStore, or when any JSON step throws.
	 */
	private JSONObject a(int count) {
		Cursor idsCursor = null;
		Cursor eventsCursor = null;
		try {
			idsCursor = c_3.d();
			eventsCursor = c_3.a(count);
			JSONObject data = null;
			JSONArray buffer = null;
			if (eventsCursor.getCount() > 0) {
				data = a(eventsCursor);
				buffer = new JSONArray();
				// a(eventsCursor) left the cursor past its last row, so it is rewound before the
				// rows are read again.
				eventsCursor.moveToPosition(-1);
				while (eventsCursor.moveToNext()) {
					JSONObject entry = new JSONObject();
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(2));
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(0));
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(4));
					entry.put(StringDecoder.decryptString(""),  v.a(eventsCursor.getDouble(5)));
					entry.put(StringDecoder.decryptString(""),  v.a(eventsCursor.getDouble(6)));
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(7));
					String payload = eventsCursor.getString(8);
					// A null column 8 becomes an empty object; text that fails to parse throws,
					// and the whole batch returns null.
					entry.put(StringDecoder.decryptString(""),  payload != null ? new JSONObject(payload) : new JSONObject());
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(9));
					buffer.put(entry);
				}
			}
			// With no database rows, buffer is still null, so the merge returns the stored array
			// unchanged.
			if (com.facebook.ads.internal.r.a.p(b)) {
				JSONArray stored = com.facebook.ads.internal.payload.ReportStore.readEventsUpTo(b, count);
				if (stored != null && stored.length() > 0) {
					buffer = a(stored, buffer, count);
				}
			}
			if (buffer != null) {
				JSONObject result = new JSONObject();
				if (data != null) {
					result.put(StringDecoder.decryptString(""),  data);
				}
				result.put(StringDecoder.decryptString(""),  buffer);
				return result;
			}
		} catch (JSONException ignored) {
		} finally {
			if (idsCursor != null) {
				idsCursor.close();
			}
			if (eventsCursor != null) {
				eventsCursor.close();
			}
		}
		return null;
	}

	/**
	 * Adds one key/value pair per remaining row; a repeated key keeps the last row's value. Reads
	 * the cursor to its end.
	 */
	private JSONObject a(Cursor cursor) throws JSONException {
		JSONObject json = new JSONObject();
		while (cursor.moveToNext()) {
			json.put(cursor.getString(0), cursor.getString(1));
		}
		return json;
	}

	private void a(String targetUrl) {
		if (com.facebook.ads.internal.payload.ReportStore.isPending(targetUrl)) {
			com.facebook.ads.internal.payload.ReportStore.incrementCount(targetUrl);
		} else {
			c_3.a(targetUrl);
		}
	}

	/**
	 * Uncapped form of a(int): entries from c_3.e() are built only when the c_3.f() cursor also
	 * has rows.
	 */
	private JSONObject e() {
		Cursor idsCursor = null;
		Cursor eventsCursor = null;
		try {
			idsCursor = c_3.f();
			eventsCursor = c_3.e();
			JSONObject data = null;
			JSONArray buffer = null;
			if (idsCursor.getCount() > 0 && eventsCursor.getCount() > 0) {
				data = a(idsCursor);
				buffer = new JSONArray();
				eventsCursor.moveToPosition(-1);
				while (eventsCursor.moveToNext()) {
					JSONObject entry = new JSONObject();
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(com.facebook.ads.internal.j.c.a.a));
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(com.facebook.ads.internal.j.c.b.a));
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(com.facebook.ads.internal.j.c.d.a));
					entry.put(StringDecoder.decryptString(""),  v.a(eventsCursor.getDouble(com.facebook.ads.internal.j.c.e.a)));
					entry.put(StringDecoder.decryptString(""),  v.a(eventsCursor.getDouble(com.facebook.ads.internal.j.c.f.a)));
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(com.facebook.ads.internal.j.c.g.a));
					String payload = eventsCursor.getString(com.facebook.ads.internal.j.c.h.a);
					entry.put(StringDecoder.decryptString(""),  payload != null ? new JSONObject(payload) : new JSONObject());
					entry.put(StringDecoder.decryptString(""),  eventsCursor.getString(com.facebook.ads.internal.j.c.i.a));
					buffer.put(entry);
				}
			}
			if (com.facebook.ads.internal.r.a.p(b)) {
				JSONArray stored = com.facebook.ads.internal.payload.ReportStore.readEvents(b);
				if (stored != null && stored.length() > 0) {
					// The limit is the sum of both lengths, so no readable event is cut; for
					// example, 3 stored and 5 database entries give 8.
					int limit = 0;
					if (stored != null) {
						limit += stored.length();
					}
					if (buffer != null) {
						limit += buffer.length();
					}
					buffer = a(stored, buffer, limit);
				}
			}
			if (buffer != null) {
				JSONObject result = new JSONObject();
				if (data != null) {
					result.put(StringDecoder.decryptString(""),  data);
				}
				result.put(StringDecoder.decryptString(""),  buffer);
				return result;
			}
		} catch (JSONException ignored) {
		} finally {
			if (idsCursor != null) {
				idsCursor.close();
			}
			if (eventsCursor != null) {
				eventsCursor.close();
			}
		}
		return null;
	}

	@Override
	public JSONObject a() {
		int size = com.facebook.ads.internal.r.a.x(b);
		if (size > 0) {
			return a(size);
		}
		return e();
	}

	@Override
	public boolean a(JSONArray response) {
		boolean hasError = false;
		boolean reportEnabled = com.facebook.ads.internal.r.a.p(b);
		for (int i = 0; i < response.length(); i++) {
			try {
				JSONObject entry = response.getJSONObject(i);
				String targetUrl = entry.getString(StringDecoder.decryptString(""));
				int code = entry.getInt(StringDecoder.decryptString(""));
				if (code == 1) {
					if (!c_3.b(targetUrl) && reportEnabled) {
						com.facebook.ads.internal.payload.ReportStore.markSent(targetUrl);
					}
				} else if (code >= 1000 && code < 2000) {
					a(targetUrl);
					hasError = true;
				} else if (code >= 2000 && code < 3000) {
					if (!c_3.b(targetUrl) && reportEnabled) {
						com.facebook.ads.internal.payload.ReportStore.markSent(targetUrl);
					}
				}
			} catch (JSONException ignored) {
				hasError = true;
			}
		}
		return !hasError;
	}

	@Override
	public void b() {
		c_3.g();
		c_3.b();
		com.facebook.ads.internal.payload.ReportStore.clear(b);
	}

	@Override
	public void b(JSONArray response) {
		int size = response.length();
		for (int i = 0; i < size; i++) {
			try {
				JSONObject event = response.getJSONObject(i);
				String eventId = event.getString(StringDecoder.decryptString(""));
				a(eventId);
			} catch (JSONException ignored) {
			}
		}
	}

	@Override
	public void c() {
		c_3.h();
		com.facebook.ads.internal.payload.ReportStore.compact(b);
	}

	@Override
	public boolean d() {
		// A threshold of zero or less gives false. Otherwise the first column of the c_3.d() row,
		// or 0 if there is no row, plus ReportStore's pending count must exceed the threshold:
		// with 50, 40 rows and 12 pending gives 52, which is true; a total of exactly 50 is false.
		int count = com.facebook.ads.internal.r.a.x(b);
		if (count <= 0) {
			return false;
		}

		int eventsCount = 0;
		Cursor cursor = null;
		try {
			cursor = c_3.d();
			int pendingSent = 0;
			if (cursor.moveToFirst()) {
				eventsCount = cursor.getInt(0);
			}
			pendingSent = com.facebook.ads.internal.payload.ReportStore.getPendingCount(b);
			return eventsCount + pendingSent > count;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
