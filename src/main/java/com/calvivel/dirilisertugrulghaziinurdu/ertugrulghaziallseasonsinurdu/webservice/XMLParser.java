package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.webservice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads an XML answer into a DOM and the text of its elements.
 */
public class XMLParser {

    /**
     * Text that is not XML (a JSON answer, say) gives an empty Document, so the caller finds no
     * elements in it.
     */
    public Document getDomElement(String xml) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            try {
                // Malformed XML and read errors both give an empty Document instead of an
                // exception.
                return builder.parse(new InputSource(new StringReader(xml)));
            } catch (SAXException | IOException e) {
                return builder.newDocument();
            }
        } catch (ParserConfigurationException e) {
            // Only a broken parser setup gets here, never bad input, and it is raised unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text of the first element named tag under item, or "" when there is none.
     */
    public String getValue(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        // getElementsByTagName searches all descendants, not only direct children, in document
        // order.
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
    }
}
