/*
 * Stand-in for the commerce server's XML utilities: an XML element read into nested Hashtables,
 * and path lookups in them.
 */
package com.ibm.commerce.tools.xml;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtil {

    /**
     * Reads an element into a Hashtable: each attribute as a String, each child element under its
     * name, as a String when it holds only text and as a Hashtable otherwise; a name that repeats
     * holds a Vector of them in document order.
     */
    public static Hashtable processNode(Node node) {
        if (node instanceof Document) {
            node = ((Document) node).getDocumentElement();
        }
        Hashtable table = new Hashtable();
        NamedNodeMap attributes = node.getAttributes();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
            table.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element)) {
                continue;
            }
            Element child = (Element) children.item(i);
            Object value = isText(child) ? (Object) child.getTextContent().trim() : processNode(child);
            Object present = table.get(child.getNodeName());
            if (present == null) {
                table.put(child.getNodeName(), value);
            } else {
                Vector v;
                if (present instanceof Vector) {
                    v = (Vector) present;
                } else {
                    v = new Vector();
                    v.addElement(present);
                    table.put(child.getNodeName(), v);
                }
                v.addElement(value);
            }
        }
        return table;
    }

    /** The value at a dot-separated path of keys, or null where a step is missing. */
    public static Object get(Hashtable table, String path) {
        Object value = table;
        for (StringTokenizer st = new StringTokenizer(path, "."); st.hasMoreTokens();) {
            if (!(value instanceof Hashtable)) {
                return null;
            }
            value = ((Hashtable) value).get(st.nextToken());
        }
        return value;
    }

    private static boolean isText(Element element) {
        if (element.getAttributes().getLength() > 0) {
            return false;
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                return false;
            }
        }
        return true;
    }
}
