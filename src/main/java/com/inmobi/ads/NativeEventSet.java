/*
 * Holds one native ad event: its type, priority, optional url and label, plus the actions and
 * trackers attached to it. fromJson builds an instance from a JSON object whose tracker and action
 * entries are JSON arrays of object texts, parsing each entry through NativeTracker.fromJson or
 * EventAction.fromJson. toString writes the same fields back as JSON text. Parse errors are
 * reported to EventManager; a failure on a required field gives null, while a bad tracker or
 * action array only cuts that list short.
 */
package com.inmobi.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;

import unnamed.StringDecoder;

/**
 * Class used to parse the Events and their associated trackers
 *
 */
public class NativeEventSet {
	int priority;
	String url;
	int type;
	/**
	 * Both lists keep insertion order and accept duplicates; they grow only through addAction and
	 * addTracker, and toString writes them in that order.
	 */
	List<EventAction> actions;
	List<NativeTracker> trackers;
	boolean dirty;
	static final ArrayList<String> validKeys = new ArrayList<String>(
			Arrays.asList(new String[] {
					StringDecoder.decryptString(""),
					StringDecoder.decryptString("") }));
	private String label;
	private static final String EMPTY_STRING = "";

	public NativeEventSet(int type, int priority, String url,
			String label) {
		this.label = label;
		this.type = type;
		this.priority = priority;
		this.url = url;
		this.actions = new ArrayList<NativeEventSet.EventAction>();
		this.trackers = new ArrayList<NativeTracker>();
	}

	/**
	 * Linear scan that returns a new list of the actions whose type equals actionType, in stored
	 * order; it is empty when none match, and changing it does not touch this set.
	 */
	final List<EventAction> getActionsByType(int actionType) {
		ArrayList<EventAction> result = new ArrayList<EventAction>();
		Iterator<EventAction> iterator = this.actions.iterator();
		EventAction eventAction;
		while (iterator.hasNext()) {
			eventAction = iterator.next();
			if (eventAction.type == actionType)
				result.add(eventAction);
		}
		return result;
	}

	final void addAction(EventAction eventAction) {
		this.actions.add(eventAction);
	}

	/**
	 * Same scan as getActionsByType but matched with equals on each tracker's eventType; the
	 * result is a fresh list, possibly empty.
	 */
	final List<NativeTracker> getTrackersByType(
			NativeTracker.TrackerEventType trackerEventType) {
		ArrayList<NativeTracker> result = new ArrayList<NativeTracker>();
		Iterator<NativeTracker> iterator = this.trackers.iterator();
		while (iterator.hasNext()) {
			final NativeTracker nativeTracker = iterator.next();
			if (nativeTracker.eventType.equals(trackerEventType))
				result.add(nativeTracker);
		}
		return result;
	}

	public final void addTracker(NativeTracker nativeTracker) {
		this.trackers.add(nativeTracker);
	}

	/**
	 * Type and priority are required: if getInt throws, control jumps to the outer catch and the
	 * method returns null instead of a partial object.
	 */
	static NativeEventSet fromJson(JSONObject json) {
		try {
			final int eventType = json
					.getInt(StringDecoder.decryptString(""));
			final int eventPriority = json
					.getInt(StringDecoder.decryptString(""));

			String eventUrl = null;
			// The url is read only when its key exists, so an event without one keeps a null url.
			if (json.has(StringDecoder.decryptString(""))) {
				final String urlValue = json
						.getString(StringDecoder.decryptString(""));
				eventUrl = urlValue;
			}
			// optString with a null fallback leaves the label null when absent, which later makes
			// toString omit it.
			final String eventLabel = json.optString(
					StringDecoder.decryptString(""), null);
			NativeEventSet eventSet = new NativeEventSet(eventType, eventPriority, eventUrl, eventLabel);
			// This read sits outside the inner try, so a missing tracker field fails the whole
			// parse, while a malformed array only logs and keeps the trackers added before the
			// error.
			String trackersJson = json.getString(StringDecoder
					.decryptString(""));
			try {
				final JSONArray trackerArray = new JSONArray(trackersJson);
				for (int i = 0; i < trackerArray.length(); i++) {
					// Each array element is read as a string and parsed again as a JSON object;
					// entries for which NativeTracker.fromJson returns null are skipped.
					final NativeTracker tracker = NativeTracker
							.fromJson(new JSONObject(trackerArray.getString(i)));
					if (tracker != null) {
						eventSet.addTracker(tracker);
					}
				}
			} catch (JSONException e) {
				EventManager.getInstance().storeAndFlush(
						new ExceptionReport(e));
			}
			// Actions follow the tracker pattern: a missing field returns null from the method, a
			// bad element stops the loop but still returns the set.
			String actionsJson = json.getString(StringDecoder
					.decryptString(""));
			try {
				final JSONArray actionArray = new JSONArray(actionsJson);
				for (int i = 0; i < actionArray.length(); i++) {
					final EventAction action = EventAction.fromJson(new JSONObject(
							actionArray.getString(i)));
					if (action != null) {
						eventSet.addAction(action);
					}
				}
			} catch (JSONException e) {
				EventManager.getInstance().storeAndFlush(
						new ExceptionReport(e));
			}
			return eventSet;
		} catch (JSONException jsonException) {
			new StringBuilder(StringDecoder.decryptString(""))
					.append(jsonException.getMessage());
			EventManager.getInstance().storeAndFlush(
					new ExceptionReport(jsonException));
			return null;
		}
	}

	@Override
	public String toString() {
		// Any JSONException while building the object turns the whole result into an empty string
		// rather than a partial JSON text.
		JSONObject jsonObject = new JSONObject();
		try {
			if (this.label != null)
				jsonObject.put(StringDecoder.decryptString(""),
						this.label);
			jsonObject.put(StringDecoder.decryptString(""), this.type);
			jsonObject
					.put(StringDecoder.decryptString(""), this.priority);
			// org.json drops a key whose value is null, so a null url is left out of the output.
			jsonObject.put(StringDecoder.decryptString(""), this.url);
			JSONArray jsonArray = new JSONArray();
			Iterator<EventAction> actionIterator = this.actions.iterator();
			EventAction eventAction;
			while (actionIterator.hasNext()) {
				eventAction = actionIterator.next();
				// Each action and tracker is stored as its own JSON text string, the form fromJson
				// reads back one element at a time.
				jsonArray.put(eventAction.toString());
			}
			jsonObject.put(StringDecoder.decryptString(""), jsonArray);
			jsonArray = new JSONArray();
			Iterator<NativeTracker> trackerIterator = this.trackers.iterator();
			while (trackerIterator.hasNext()) {
				final NativeTracker nativeTracker = trackerIterator.next();
				jsonArray.put(nativeTracker.toString());
			}
			jsonObject.put(StringDecoder.decryptString(""),
					jsonArray);
		} catch (JSONException jsonException) {
			new StringBuilder(StringDecoder.decryptString("")).append(EMPTY_STRING)
					.append(StringDecoder.decryptString(""))
					.append(jsonException.getMessage());
			EventManager.getInstance().storeAndFlush(
					new ExceptionReport(jsonException));
			return EMPTY_STRING;
		}
		return jsonObject.toString();
	}

	/**
	 * One action of an event: a small integer type (0 to 3 as parsed) and a string value.
	 */
	static final class EventAction {
		int type;
		String value;

		EventAction(int type, String value) {
			this.type = type;
			this.value = value;
		}

		static EventAction fromJson(JSONObject jobj) {
			try {
				String typeName = jobj.getString(StringDecoder.decryptString(""));
				int actionType = 0;
				
				// A null or blank type name skips both switches and leaves actionType at 0.
				if (typeName != null && typeName.trim().length() != 0) {
					// Lowercasing with Locale.US keeps the match independent of the device locale.
					String lowerName = typeName.toLowerCase(Locale.US);
					final int hash = lowerName.hashCode();
					int typeIndex = -1;
					// The hash switch only picks a candidate; equals confirms the name, so a hash
					// collision cannot select the wrong case.
					switch (hash) {
					case -1191214428:
						if (lowerName.equals(StringDecoder.decryptString(""))) {
						typeIndex = 4;
						}
						break;
						
						case -892481938: {
						if (lowerName.equals(StringDecoder.decryptString(""))) {
							typeIndex = 2;
						}
						break;
					}
					case -284840886: {
						if (lowerName.equals(StringDecoder.decryptString(""))) {
							typeIndex = 1;
						}
						break;
					}
					case 3213227: {
						if (lowerName.equals(StringDecoder.decryptString(""))) {
							typeIndex = 3;
						}
						break;
					}
				}
				// typeIndex 2, 3 and 4 map to action types 1, 2 and 3; typeIndex 1 has no case
				// here, so that name and any unmatched name give type 0.
				switch (typeIndex) {
					case 2: {
						actionType = 1;
						break;
					}
					case 3: {
						actionType = 2;
						break;
					}
					case 4: {
						actionType = 3;
						break;
					}
				}
			}
			// The value field is required; if it is missing, the catch logs the error and the
			// method returns null.
			final String actionValue = jobj.getString(StringDecoder.decryptString(""));
			return new EventAction(actionType, actionValue);
			} catch (JSONException e) {
				String tag = NativeEventSet.EMPTY_STRING;
				new StringBuilder(
						StringDecoder.decryptString("")).append(e.getMessage());
				EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
			}
			return null;
		}

		@Override
		public final String toString() {
			JSONObject obj = new JSONObject();
			try {
				String key = StringDecoder.decryptString("");
				String val;
				// Types 1 to 3 each write their own name; any other type, 0 included, falls to the
				// default name.
				switch (this.type) {
				default:
					val = StringDecoder.decryptString("");
					break;
				case 1:
					val = StringDecoder.decryptString("");
					break;
				case 2:
					val = StringDecoder.decryptString("");
					break;
				case 3:
					val = StringDecoder.decryptString("");
				}
				obj.put(key, val);
				obj.put(StringDecoder.decryptString(""), this.value);
			} catch (JSONException e1) {
				String tag = NativeEventSet.EMPTY_STRING;
				new StringBuilder(StringDecoder.decryptString(""))
						.append(e1.getMessage());
				EventManager.getInstance().storeAndFlush(
						new ExceptionReport(e1));
				return NativeEventSet.EMPTY_STRING;
			}
			return obj.toString();
		}
	}
}
