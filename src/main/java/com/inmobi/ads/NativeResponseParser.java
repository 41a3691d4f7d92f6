/*
 * Parses an XML ad response into the CacheAdContainer created at construction, filling its ad id,
 * click URL, media resources, event sets and trackers. parseResponse builds a DOM and walks the
 * root and a parent element. It then takes one of two branches. The inline branch records
 * trackers, reads a source URL, fetches it and parses the fetched body recursively. The wrapper
 * branch reads creatives, media files and extension event sets. Small helpers find direct child
 * elements by name and read trimmed text, and fireTracker turns a node's URL into a NativeTracker
 * stored on the container. Most failures go through reportError, which stores a numeric code and
 * pings the error trackers collected so far, so an error reaches only the trackers parsed before
 * it.
 */
package com.inmobi.ads;

import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.inmobi.ads.AdConfig.ThrottleConfig;
import com.inmobi.ads.AdConfig.ResourceConfig;
import com.inmobi.ads.NativeEventSet.EventAction;
import com.inmobi.ads.NativeTracker.TrackerEventType;
import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.network.NetworkRequest;
import com.inmobi.commons.core.network.NetworkResponse;
import com.inmobi.commons.core.network.NetworkTask;
import com.inmobi.commons.core.utilities.NetworkAvailability;
import com.inmobi.location.SessionStats;
import com.inmobi.rendering.store.RenderManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

/**
 * One instance serves one parse chain: the container and parseCount are never reset, so recursive
 * parses on the same instance add to the same result.
 */
public class NativeResponseParser {

	private static final String EMPTY_STRING = "";
	/**
	 * Maps a tracking-event attribute value to its TrackerEventType; values not in the map produce
	 * no tracker. It is filled once at class load and only read afterwards.
	 */
	private static final Map<String, TrackerEventType> trackerEventTypes;
	/**
	 * The single result object: every return path of parseResponse hands back this same container,
	 * partly filled when parsing stops early.
	 */
	private CacheAdContainer response;
	private ResourceConfig config;
	/**
	 * Compared, trimmed and ignoring case, with each media file's content-type attribute.
	 */
	private final String expectedType = StringDecoder.decryptString("");
	/**
	 * Counts inline nodes met across recursive parses on this instance and is checked against
	 * config.maxConcurrent. For example, with maxConcurrent 3, the fourth nested inline level
	 * fails with code 302.
	 */
	private int parseCount = 0;

	static {
		trackerEventTypes = new HashMap<String, TrackerEventType>();
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_ERROR);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_RENDER);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_CLICK);

		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_CREATIVE_VIEW);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_PLAY);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_Q1);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_Q2);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_Q3);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_Q4);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_MUTE);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_UNMUTE);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_PAUSE);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_RESUME);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_FULLSCREEN);
		trackerEventTypes.put(StringDecoder.decryptString(""), TrackerEventType.TRACKER_EVENT_TYPE_EXIT_FULLSCREEN);
	}

	/**
	 * The config also supplies the throttle, the allowed MIME types and maxConcurrent used during
	 * parsing; the container is built from the same config.
	 */
	public NativeResponseParser(ResourceConfig config) {
		this.config = config;
		response = new CacheAdContainer(this.config);
	}

	/**
	 * Runs the request synchronously, with common params and encryption off and redirects
	 * followed, then records request size, response size and elapsed milliseconds in session
	 * stats. If the stats step throws, the exception is reported and the response is still
	 * returned.
	 */
	private static NetworkResponse executeRequest(String contentUrl) {
		NetworkResponse networkResponse;
		NetworkRequest nr = new NetworkRequest(StringDecoder.decryptString(""), contentUrl);
		nr.shouldAppendCommonParams = false;
		nr.shouldEncrypt = false;
		nr.followRedirects = true;
		// elapsedRealtime is monotonic, so the latency is not skewed by wall-clock changes.
		long startTime = SystemClock.elapsedRealtime();
		networkResponse = new NetworkTask(nr).execute();
		try {
			SessionStats.getInstance().addRequestSize(nr.getRequestSize());
			SessionStats.getInstance().addResponseSize(networkResponse.getResponseSize());
			SessionStats.getInstance().addLatency(SystemClock.elapsedRealtime() - startTime);
		} catch (Exception e) {
			new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
			EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
		}
		return networkResponse;
	}

	/**
	 * Returns 0 for any text Integer.parseInt rejects, including null and the empty string a
	 * missing attribute yields; callers treat 0 as absent. For example, "640" gives 640, while ""
	 * or "12a" gives 0.
	 */
	private static int parseIntOrZero(String intStr) {
		int num = 0;
		try {
			num = Integer.parseInt(intStr);
		} catch (NumberFormatException e) {
			EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
		}
		return num;
	}

	/**
	 * Matches direct element children only, not deeper descendants; returns null when none match.
	 */
	static Node getFirstChild(Node node, String childName) {
		List<Node> childs = getChildrenByName(node, childName);
		if (childs.size() > 0) {
			return childs.get(0);
		}
		return null;
	}

	/**
	 * A null node or name gives an empty list rather than null, so lookups can chain off a missing
	 * parent. Text and comment nodes are skipped, and matches keep document order.
	 */
	private static List<Node> getChildrenByName(Node node, String name) {
		List<Node> childs = new ArrayList<Node>();
		if (node == null || name == null) {
			return childs;
		}
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
				childs.add(child);
			}
		}
		return childs;
	}

	/**
	 * Returns null when the child is missing or its text is empty.
	 */
	private static String getChildText(Node parentNode, String childName) {
		return getNodeText(getFirstChild(parentNode, childName));
	}

	/**
	 * Scans nodes in order and returns the first tag child found; a null list, an empty list or no
	 * match gives null.
	 */
	private static Node findFirstNode(List<Node> nodes, String tag) {
		if (nodes == null) {
			return null;
		}
		Node node = null;
		for (int i = 0; i < nodes.size(); i++) {
			node = getFirstChild(nodes.get(i), tag);
			if (node != null) {
				break;
			}
		}
		return node;
	}

	/**
	 * Unlike getChildrenByName, this searches the whole document at any depth and returns null,
	 * not an empty list, for a null document or no match, so callers must null-check.
	 */
	static List<Node> getNodesByTagName(Document doc, String tagName) {
		if (doc == null) {
			return null;
		}

		List<Node> nodes = new ArrayList<Node>();
		NodeList nl = doc.getElementsByTagName(tagName);
		for (int i = 0; i < nl.getLength(); i++) {
			nodes.add(nl.item(i));
		}
		if (nl.getLength() == 0) {
			return null;
		}
		return nodes;
	}

	/**
	 * getTextContent joins the text of the node and all its descendants. The result is null for a
	 * null node, a DOM error or empty text. Whitespace-only text is not empty, so it comes back as
	 * "" after trimming, and URLUtil.isValidUrl later rejects it.
	 */
	static String getNodeText(Node node) {
		if (node == null) {
			return null;
		}
		String text = null;
		try {
			text = node.getTextContent();
		} catch (DOMException e) {
			new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
			EventManager.getInstance().storeAndFlush(new ExceptionReport(e));
		}
		if (!TextUtils.isEmpty(text)) {
			text = text.trim();
		} else {
			return null;
		}
		return text;
	}

	/**
	 * Returns the filled container. On failure it sets errorCode and returns early, and the inline
	 * branch may return the result of parsing a fetched body, which is the same container object.
	 */
	public final CacheAdContainer parseResponse(String adContent) {
		// Null or empty input is rejected with code 303 before any parsing.
		if (adContent == null || adContent.isEmpty()) {
			reportError(303);
			return response;
		}
		Document doc;
		try {
			StringReader in = new StringReader(adContent);
			InputSource is = new InputSource(in);
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Turning off external entities stops the parser from loading outside content
			// referenced in the response; a parser that lacks these features is still used.
			try {
				dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// not every platform parser supports these features
			}
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			doc = dBuilder.parse(is);
		} catch (ParserConfigurationException |SAXException |IOException |DOMException exception) {
			reportError(100);
			EventManager.getInstance().storeAndFlush(new ExceptionReport(exception));
			return response;
		}

		// On a Document this matches only the document element, and only if its name matches.
		Node rootNode = getFirstChild(doc, StringDecoder.decryptString(""));
		if (rootNode == null) {
			reportError(101);
			return response;
		}

		Node parentNode = getFirstChild(rootNode, StringDecoder.decryptString(""));
		if (parentNode == null) {
			reportError(303);
			return response;
		}

		// The presence of this child selects the inline branch; otherwise the wrapper child
		// becomes required.
		Node inlineNode = getFirstChild(parentNode, StringDecoder.decryptString(""));

		if (inlineNode != null) {
			// The counter is incremented before the check, so it includes the current level.
			parseCount++;
			if (parseCount > config.maxConcurrent) {
				reportError(302);
				return response;
			}
			// Impression trackers are required here: no impression node, or one with an invalid
			// URL, fails with code 101.
			if (!handleRenderTrackers(inlineNode)) {
				reportError(101);
				return response;
			}
			// Only the first matching element anywhere in the document is used.
			List<Node> videoIASNodes = getNodesByTagName(doc, StringDecoder.decryptString(""));
			if (videoIASNodes != null) {
				Node videoIASNode = videoIASNodes.get(0);
				List<Node> IASNodes = getChildrenByName(videoIASNode, StringDecoder.decryptString(""));
				dispatchTrackers(IASNodes);
			}

			// Both tracker parsers read the whole document and write into the same container.
			IasTrackerParser.parseTrackers(doc, response);
			NativeVideoParser.sendMoatTrackers(doc, response);

			List<Node> iconClickNodes = getNodesByTagName(doc, StringDecoder.decryptString(""));
			fireTrackers(TrackerEventType.TRACKER_EVENT_TYPE_CLICK, iconClickNodes);

			String adSource = getChildText(inlineNode, StringDecoder.decryptString(""));
			if (adSource == null) {
				reportError(101);
				return response;
			}
			// Whitespace-only source text arrives here as "" and gets code 300 rather than 101.
			if (adSource == null || adSource.isEmpty()) {
				reportError(300);
			} else {
				// A successful body is parsed by this same instance, so trackers accumulate,
				// parseCount grows, and the nested call's result is returned.
				NetworkResponse networkResponse = executeRequest(adSource);
				if (networkResponse.isError()) {
					reportError(301);
				} else {
					return parseResponse(networkResponse.getBody());
				}
			}
		} else {

			Node wrapperNode = getFirstChild(parentNode, StringDecoder.decryptString(""));
			if (wrapperNode == null) {
				reportError(101);
				return response;
			}
			if (!handleRenderTrackers(wrapperNode)) {
				reportError(101);
				return response;
			}

			Node creativesNode = getFirstChild(wrapperNode, StringDecoder.decryptString(""));
			if (creativesNode == null) {
				reportError(101);
				return response;
			}
			List<Node> creativeNodes = getChildrenByName(creativesNode, StringDecoder.decryptString(""));
			if (creativeNodes.isEmpty()) {
				reportError(101);
				return response;
			}

			// Picks the first creative that has the named child; creatives lacking it are passed
			// over, and if none has it the code is 201.
			Node creativeNode = findFirstNode(creativeNodes, StringDecoder.decryptString(""));

			if (creativeNode == null) {
				reportError(201);
				return response;
			}

			List<Node> adIdNodes = getChildrenByName(creativeNode, StringDecoder.decryptString(""));
			if (adIdNodes.isEmpty()) {
				reportError(101);
				return response;
			}

			String adId = getNodeText(adIdNodes.get(0));
			// String.matches requires the whole id to match the pattern, not just a substring.
			if (adId == null || adId.isEmpty() || !adId.matches(StringDecoder.decryptString(""))) {
				reportError(101);
				return response;
			}
			response.adId = adId;
			Node videoNode = getFirstChild(creativeNode, StringDecoder.decryptString(""));
			if (videoNode == null) {
				reportError(101);
				return response;
			}
			// iconNode may be null; then clickUrl is null and the tracker list is empty, because
			// the helpers accept a null parent.
			Node iconNode = getFirstChild(creativeNode, StringDecoder.decryptString(""));
			String clickUrl = getChildText(iconNode, StringDecoder.decryptString(""));
			response.clickUrl = clickUrl;
			List<Node> iconClickTrackingNodes = getChildrenByName(iconNode, StringDecoder.decryptString(""));
			fireTrackers(TrackerEventType.TRACKER_EVENT_TYPE_CLICK, iconClickTrackingNodes);
			// A missing video-clicks node likewise yields an empty list, so nothing is dispatched.
			Node videoClicksNode = getFirstChild(creativeNode, StringDecoder.decryptString(""));
			List<Node> clickTrackingNodes = getChildrenByName(videoClicksNode, StringDecoder.decryptString(""));
			dispatchTrackers(clickTrackingNodes);

			IasTrackerParser.parseTrackers(doc, response);
			NativeVideoParser.sendMoatTrackers(doc, response);

			List<Node> mediaFileNodes = getChildrenByName(videoNode, StringDecoder.decryptString(""));
			if (mediaFileNodes.isEmpty()) {
				reportError(401);
				return response;
			}

			ThrottleConfig throttle = null;
			int maxMediaBytes = 0;
			String contentType;
			String uri;
			throttle = config.throttle;
			// A media file is kept only if all of these hold: its text is a valid URL; the
			// throttle is off or its size attribute is positive; its content type matches
			// expectedType; and its MIME type is in allowedTypes, ignoring case. For example, with
			// the throttle on, a file missing the size attribute parses to 0 and is skipped.
			for (int i = 0; i < mediaFileNodes.size(); i++) {
				// The cast holds because getChildrenByName returns element nodes only.
				Element mediaFile = (Element) mediaFileNodes.get(i);
				uri = getNodeText(mediaFile);
				if (URLUtil.isValidUrl(uri)) {
					// Per the DOM Element contract, getAttribute yields an empty string, not null,
					// when the attribute is absent.
					contentType = mediaFile.getAttribute(StringDecoder.decryptString(""));
					String mimeType = mediaFile.getAttribute(StringDecoder.decryptString(""));
					maxMediaBytes = parseIntOrZero(mediaFile.getAttribute(StringDecoder.decryptString("")));
					if (!throttle.enabled || maxMediaBytes > 0) {
						if (contentType != null
								&& contentType.trim().equalsIgnoreCase(expectedType)) {
							List<String> allowedTypes = config.allowedTypes;
							boolean isMimeTypeFound = false;
							if (mimeType != null) {

								for (int j = 0; j < allowedTypes.size(); j++) {
									if (mimeType.equalsIgnoreCase(allowedTypes.get(j))) {
										isMimeTypeFound = true;
										break;
									}
								}

								if (isMimeTypeFound) {
									response.resources.add(
											new NativeResource(uri, contentType, mimeType,
													maxMediaBytes));
								}
							}
						}
					}
				}
			}

			// Code 403 is recorded, but parsing continues on to the extensions.
			if (response.resources.isEmpty()) {
				reportError(403);
			}

			List<Node> extensionss = getChildrenByName(creativesNode, StringDecoder.decryptString(""));
			if (extensionss.isEmpty()) {
				reportError(101);
				return response;
			}
			// A missing named child ends parsing without setting any error code.
			Node extensions = findFirstNode(extensionss, StringDecoder.decryptString(""));
			if (extensions == null) {
				return response;
			}

			// end card close trackers, keyed by the id attribute of their parent node
			List<Node> EndCardCloseButtonAll = getNodesByTagName(doc, StringDecoder.decryptString(""));
			// Keyed by the id attribute. A later tracker for the same id replaces an earlier one,
			// so each id keeps at most one close tracker.
			Map<String, NativeTracker> endcardCloseHashMap = new HashMap<String, NativeTracker>();
			if (EndCardCloseButtonAll != null) {
				for (Node EndCardCloseButtont : EndCardCloseButtonAll) {
					List<Node> EndCardCloseButtons = getChildrenByName(EndCardCloseButtont, StringDecoder.decryptString(""));

					for (Node EndCardCloseButtonNode : EndCardCloseButtons) {
						NamedNodeMap extensionAttributesContainer = EndCardCloseButtonNode.getAttributes();
						Node extensionIdAttribute = null;
						String extensionId = null;
						// The id attribute is looked up only when the node carries attributes.
						if (extensionAttributesContainer != null && extensionAttributesContainer.getLength() > 0) {
							extensionIdAttribute = extensionAttributesContainer.getNamedItem(StringDecoder.decryptString(""));
						}

						if (extensionIdAttribute != null) {
							extensionId = extensionIdAttribute.getNodeValue();
							List<Node> trackingEventNodes;
							trackingEventNodes = getChildrenByName(EndCardCloseButtonNode, StringDecoder.decryptString(""));

							for (Node trackingEventNodeo : trackingEventNodes) {
								Element trackingEventNode = (Element) trackingEventNodeo;
								String eventType = trackingEventNode.getAttribute(StringDecoder.decryptString(""));
								// Only tracking events whose attribute equals this one value are
								// kept, and those with invalid URLs are skipped.
								if (StringDecoder.decryptString("").equals(eventType)) {
									String eventUrl = getNodeText(trackingEventNodeo);
									if (!URLUtil.isValidUrl(eventUrl)) {
										new StringBuilder(StringDecoder.decryptString("")).append(eventUrl)
												.append(StringDecoder.decryptString(""));
										continue;
									}

									endcardCloseHashMap.put(extensionId, new NativeTracker(eventUrl, 0,
											TrackerEventType.TRACKER_EVENT_TYPE_END_CARD_CLOSE, null));
								}
							}
						}
					}

				}
			}

			List<Node> eventSetNodes = getChildrenByName(extensions, StringDecoder.decryptString(""));
			boolean disabledEventsExist = false;

			for (int i = 0; i < eventSetNodes.size(); i++) {
				Element eventSetNode = (Element) eventSetNodes.get(i);
				int width = parseIntOrZero(eventSetNode.getAttribute(StringDecoder.decryptString("")));
				int height = parseIntOrZero(eventSetNode.getAttribute(StringDecoder.decryptString("")));

				// Both width and height must parse to nonzero values; a missing, non-numeric or
				// zero value skips the set.
				if (width == 0 || height == 0) {
					continue;
				}
				contentType = getChildText(eventSetNode, StringDecoder.decryptString(""));

				String extensionId = null;
				if (eventSetNode.hasAttribute(StringDecoder.decryptString(""))) {
					extensionId = eventSetNode.getAttribute(StringDecoder.decryptString(""));
				}

				// An invalid content URL is stored as null rather than dropping the whole event
				// set.
				if (!URLUtil.isValidUrl(contentType)) {
					contentType = null;
				}
				NativeEventSet eventSet = new NativeEventSet(width, height, contentType, extensionId);

				// The first option needs a nonblank type attribute. An allowed type adds action 1,
				// any other type only flags disabledEventsExist, and a blank type adds nothing.
				Node optionNode = getFirstChild(eventSetNode, StringDecoder.decryptString(""));
				if (optionNode != null) {
					uri = getNodeText(optionNode);
					String type = ((Element) optionNode).getAttribute(StringDecoder.decryptString(""));
					if (type != null && !type.trim().isEmpty()) {
						if (isAllowedType(type)) {
							eventSet.addAction(new EventAction(1, uri));
						} else {
							disabledEventsExist = true;
						}
					}
				}
				// The second and third options add actions 2 and 3 with whatever text they hold,
				// which may be null.
				optionNode = getFirstChild(eventSetNode, StringDecoder.decryptString(""));
				if (optionNode != null) {
					uri = getNodeText(optionNode);

					eventSet.addAction(new EventAction(2, uri));

				}

				optionNode = getFirstChild(eventSetNode, StringDecoder.decryptString(""));
				if (optionNode != null) {
					uri = getNodeText(optionNode);

					eventSet.addAction(new EventAction(3, uri));

				}

				// A set with no actions is dropped before any trackers are attached to it.
				if (eventSet.actions == null || eventSet.actions.size() == 0) {
					continue;
				}
				List<Node> eventSetClickTrackers = getChildrenByName(eventSetNode, StringDecoder.decryptString(""));
				addClickTrackers(eventSetClickTrackers, eventSet);

				// When this node is missing, the lookup below gets a null parent and returns an
				// empty list.
				Node eventSetTrackingEvents = getFirstChild(eventSetNode, StringDecoder.decryptString(""));

				List<Node> eventSetTracks = getChildrenByName(eventSetTrackingEvents, StringDecoder.decryptString(""));
				for (Node eventSetTrackNode : eventSetTracks) {

					String itemType = ((Element) eventSetTrackNode).getAttribute(StringDecoder.decryptString(""));
					// Event types absent from trackerEventTypes are ignored.
					if (trackerEventTypes.containsKey(itemType)) {
						String itemNodeUrl = getNodeText(eventSetTrackNode);
						if (!URLUtil.isValidUrl(itemNodeUrl)) {
							new StringBuilder(StringDecoder.decryptString("")).append(itemNodeUrl)
									.append(StringDecoder.decryptString(""));
							continue;
						}
						eventSet.addTracker(new NativeTracker(itemNodeUrl, 0, trackerEventTypes.get(itemType), null));
					}
				}
				// Attaches the end card close tracker collected earlier whose id matches this
				// set's id.
				if (extensionId != null) {
					if (endcardCloseHashMap.containsKey(extensionId)) {
						eventSet.addTracker(endcardCloseHashMap.get(extensionId));
					}
				}

				response.eventSets.add(eventSet);
			}

			// Code 604 means no set was kept and a disallowed type was seen; code 600 means sets
			// existed but none was kept. For example, two sets that both have width 0 give 600.
			// These codes ping trackers directly and leave errorCode unchanged.
			int eventSetCount = response.eventSets.size();
			if (eventSetCount == 0 && disabledEventsExist) {
				fireErrorTrackers(604);
			} else if (eventSetNodes.size() > 0 && eventSetCount == 0) {
				fireErrorTrackers(600);
			}
		}
		return response;
	}

	/**
	 * Case-insensitive linear search of NativeEventSet.validKeys.
	 */
	private static boolean isAllowedType(String type) {
		int size = NativeEventSet.validKeys.size();
		for (int i = 0; i < size; i++) {
			if (type.equalsIgnoreCase(NativeEventSet.validKeys.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds click trackers to the event set, not to the container, skipping invalid URLs and
	 * non-element nodes.
	 */
	private static void addClickTrackers(List<Node> clickTrackerNodes, NativeEventSet eventSet) {
		if (clickTrackerNodes != null) {
			for (int i = 0; i < clickTrackerNodes.size(); i++) {
				Node node = clickTrackerNodes.get(i);
				if (Node.ELEMENT_NODE == node.getNodeType()) {
					String nodeUrl = getNodeText(node);
					if (!URLUtil.isValidUrl(nodeUrl)) {
						new StringBuilder(StringDecoder.decryptString("")).append(nodeUrl)
								.append(StringDecoder.decryptString(""));
						continue;
					}
					eventSet.addTracker(new NativeTracker(nodeUrl, 0, TrackerEventType.TRACKER_EVENT_TYPE_CLICK, null));
				}
			}
		}
	}

	/**
	 * Error trackers are recorded first, so that a following reportError in the same parse, for
	 * example when impressions are missing, can ping them.
	 */
	private boolean handleRenderTrackers(Node inlineNode) {
		if (inlineNode == null) {
			return false;
		}
		List<Node> errorNodes = getChildrenByName(inlineNode, StringDecoder.decryptString(""));
		fireTrackers(TrackerEventType.TRACKER_EVENT_TYPE_ERROR, errorNodes);

		List<Node> impressionNodes = getChildrenByName(inlineNode, StringDecoder.decryptString(""));
		if (impressionNodes.isEmpty()) {
			return false;
		}
		return fireTrackers(TrackerEventType.TRACKER_EVENT_TYPE_RENDER, impressionNodes);
	}

	/**
	 * The type comes from an attribute, and unmapped types are skipped. The cast assumes element
	 * nodes, which getChildrenByName lists guarantee.
	 */
	private void dispatchTrackers(List<Node> creatives) {
		if (creatives == null || creatives.size() == 0) {
			return;
		}
		for (Node creative : creatives) {
			Element element = (Element) creative;
			String creativeType = element.getAttribute(StringDecoder.decryptString(""));
			if (trackerEventTypes.containsKey(creativeType)) {
				TrackerEventType trackerEventType = trackerEventTypes.get(creativeType);
				fireTracker(trackerEventType, creative);
			}

		}
	}

	/**
	 * Stops at the first tracker that fails, and trackers before it stay added; only render
	 * trackers can fail.
	 */
	private boolean fireTrackers(TrackerEventType trackerEventType, List<Node> trackers) {
		if (trackers != null) {
			for (int i = 0; i < trackers.size(); i++) {
				Node element = trackers.get(i);
				if (element.getNodeType() == Node.ELEMENT_NODE) {
					if (!fireTracker(trackerEventType, element)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * A null element gives null text, which isValidUrl rejects, so a missing node is handled like
	 * an invalid URL.
	 */
	private boolean fireTracker(TrackerEventType trackerEventType, Node element) {
		// If element is null then the tracker is not present.
		String nodeUrl = getNodeText(element);
		if (!URLUtil.isValidUrl(nodeUrl)) {
			new StringBuilder(StringDecoder.decryptString("")).append(nodeUrl).append(StringDecoder.decryptString(""));
			// an invalid URL only fails the parse for render trackers
			if (trackerEventType != TrackerEventType.TRACKER_EVENT_TYPE_RENDER) {
				return true;
			} else {
				return false;
			}
		}
		NativeTracker tracker = new NativeTracker(nodeUrl, 0, trackerEventType, null);
		// Stored on the container, where fireErrorTrackers can find it later.
		response.addTracker(tracker);
		return true;
	}

	/**
	 * Each call overwrites errorCode, so the last reported error wins.
	 */
	private void reportError(int error) {
		response.errorCode = error;
		fireErrorTrackers(error);
	}

	/**
	 * Pings only the error-type trackers already on the container, with the macro replaced by the
	 * code; for example, error 101 substitutes "101".
	 */
	private void fireErrorTrackers(int error) {
		RenderManager rendermanager = RenderManager.getInstance();
		HashMap<String, String> macros = new HashMap<String, String>();
		macros.put(StringDecoder.decryptString(""), String.valueOf(error));
		for (NativeTracker t : response.trackers) {
			if (t.type == TrackerEventType.TRACKER_EVENT_TYPE_ERROR) {
				rendermanager.pingUrl(NetworkAvailability.replaceMacros(t.url, macros), t.extras);
			}
		}
	}

}
