/*
 * Collects tracker markup from a parsed XML response into one NativeTracker on an ad container.
 * sendMoatTrackers walks the matching nodes, serializes selected child nodes with nodeToString and
 * joins them, adding a single TRACKER_EVENT_TYPE_MOAT tracker only when something was found.
 */
package com.inmobi.ads;

import android.text.TextUtils;

import com.inmobi.commons.core.utilities.Logger;

import java.io.StringWriter;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

class NativeVideoParser {
    private static final String logTag = "";

    static void sendMoatTrackers(Document responseJson, CacheAdContainer adContainer) {
        List<Node> moatTrackerList = NativeResponseParser.getNodesByTagName(responseJson, StringDecoder.decode(""));
        if (null == moatTrackerList) {
            return;
        }
        StringBuilder trackerString = new StringBuilder();
        // Each node is cast to Element, so the list must hold elements only. A node counts only if
        // its attribute matches and it has children; among those children only ones with the
        // matching name are serialized, and empty results are skipped.
        for (Node trackerNode : moatTrackerList) {
            Element trackerElement = (Element) trackerNode;
            NodeList eventObjs = trackerElement.getChildNodes();
            if (StringDecoder.decode("").equals(trackerElement.getAttribute(StringDecoder.decode("")))
                    && eventObjs.getLength() > 0) {

                for (int i = 0; i < eventObjs.getLength(); i++) {
                    Node eventObj = eventObjs.item(i);
                    if (StringDecoder.decode("").equals(eventObj.getNodeName())) {
                        String url = nodeToString(eventObj);
                        if (!TextUtils.isEmpty(url)) {
                            trackerString.append(url);
                            trackerString.append(StringDecoder.decode(""));
                            Logger.log(Logger.InternalLogLevel.INTERNAL, logTag, StringDecoder.decode("") + url);
                        }
                    }
                }
            }
        }
        // All pieces share one tracker: the joined string becomes its url, with 0 and a null last
        // argument, so a response with two matching children yields one tracker, not two.
        if (trackerString.length() != 0) {

            Logger.log(Logger.InternalLogLevel.INTERNAL, logTag, StringDecoder.decode("") + trackerString.toString());
            NativeTracker tracker =
                    new NativeTracker(trackerString.toString(), 0, NativeTracker.TrackerEventType.TRACKER_EVENT_TYPE_MOAT, null);
            adContainer.addTracker(tracker);
        }
    }

    /**
     * Serializes the node with an identity Transformer; on TransformerException the error is
     * logged and whatever was written, possibly nothing, is returned, which sendMoatTrackers then
     * drops as empty.
     */
    private static String nodeToString(Node node) {
        StringWriter sw = new StringWriter();
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            t.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException te) {
            Logger.log(Logger.InternalLogLevel.INTERNAL, logTag, StringDecoder.decode("") + te.getMessage());
        }
        return sw.toString();
    }
}
