/*
 * Collects verification tracker URLs from a parsed VAST document into the ad container.
 * parseTrackers finds nodes by one decoded tag name and hands each to walkNode. walkNode matches a
 * node's name against four decoded names: two move to a named first child and keep looping, one
 * fans out recursively over all children, and one reads the node text as a URL and adds it as an
 * IAS-type NativeTracker. A node with an unmatched name, no children or no matching child ends its
 * walk.
 */
package com.inmobi.ads;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

class IasTrackerParser {
    private static final String EMPTY_STRING = "";

    static void parseTrackers(Document vastDocument,
                              CacheAdContainer adContainer) {

        // A null result adds nothing; an empty list runs no walks.
        List<Node> verificationNodes = NativeResponseParser.getNodesByTagName(vastDocument, StringDecoder.decode(""));

        if (verificationNodes != null) {
            for (Node verificationNode : verificationNodes) {
                walkNode(verificationNode, adContainer);
            }
        }

    }

    /**
     * Loops only while the current node has children; an element holding text still counts, since
     * its text node is a child.
     */
    private static void walkNode(Node verificationNode,
                                 CacheAdContainer adContainer) {

        while (verificationNode.hasChildNodes()) {

            String nodeName = verificationNode.getNodeName();

            // Resolve the node name to a case index, matching the hash first.
            int nodeType = -1;
            // An unmatched name leaves nodeType at -1, which matches no case and reaches the final
            // break, ending the walk.
            switch (nodeName.hashCode()) {
                case 2021392:
                    if (nodeName.equals(StringDecoder.decode(""))) {
                        nodeType = 0;
                    }
                    break;
                case -2077435339:
                    if (nodeName.equals(StringDecoder.decode(""))) {
                        nodeType = 1;
                    }
                    break;
                case -1320080837:
                    if (nodeName.equals(StringDecoder.decode(""))) {
                        nodeType = 2;
                    }
                    break;
                case 1561251035:
                    if (nodeName.equals(StringDecoder.decode(""))) {
                        nodeType = 3;
                    }
                    break;
            }

            switch (nodeType) {
                case 0:

                    // Moves down to the named first child and loops on it; a missing child falls
                    // to the break and ends the walk.
                    verificationNode = NativeResponseParser.getFirstChild(verificationNode, StringDecoder.decode(""));

                    if (verificationNode != null) {
                        continue;
                    }

                    break;
                case 1: {

                    if (verificationNode.hasChildNodes()) {

                        NodeList children = verificationNode.getChildNodes();
                        int childrenCount = children.getLength();

                        // Every child is walked, including text nodes between elements; those have
                        // no children and end at once.
                        for (int i = 0; i < childrenCount; ++i) {

                            walkNode(children.item(i), adContainer);

                        }

                        // Return rather than break, since each child was already walked on its
                        // own.
                        return;

                    }

                    break;
                }
                case 2: {

                    verificationNode = NativeResponseParser.getFirstChild(verificationNode, StringDecoder.decode(""));

                    if (verificationNode != null) {
                        continue;
                    }

                    break;
                }
                case 3: {

                    // A null text adds nothing; the tracker is added with value 0 and a null final
                    // argument.
                    String url = NativeResponseParser.getNodeText(verificationNode);

                    if (url != null) {
                        adContainer.addTracker(
                                new NativeTracker(
                                        url, 0,
                                        NativeTracker.TrackerEventType.TRACKER_EVENT_TYPE_IAS, null));
                    }

                    break;
                }

            }
            // Reached by every case that does not continue, so each loop pass either descends or
            // stops.
            break;

        }

    }
}
