package com.dralenia.sdk.common;

import org.w3c.dom.Node;

/**
 * The Interface FromXMLable.
 * 
 * This interface should be implemented by all classes that should initializable
 * from XML fragment (Node).
 */
public interface FromXMLable {

    /**
     * Fills all fields according to node.
     * 
     * @param node
     *            the node
     */
    public void fromXML(Node node);
}
