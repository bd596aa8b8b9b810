/*
 * Stand-in for the commerce server's configuration: a component's configuration, such as
 * CommerceAccelerator, is the XML file <name>.xml on the class path.
 */
package com.ibm.commerce.server;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

public class ServerConfiguration {

    private static final ServerConfiguration SINGLETON = new ServerConfiguration();

    public static ServerConfiguration singleton() {
        return SINGLETON;
    }

    /** The root element of the component's configuration. */
    public Node getConfigCache(String name) throws Exception {
        try (InputStream in = ServerConfiguration.class.getClassLoader().getResourceAsStream(name + ".xml")) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
    }
}
