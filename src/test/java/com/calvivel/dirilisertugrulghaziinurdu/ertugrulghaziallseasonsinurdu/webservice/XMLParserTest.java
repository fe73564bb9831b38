/*
 * Checks that XMLParser turns an XML string into a DOM whose category elements can be read by tag
 * name. It also expects JSON text to give a document with no category elements, not a failure.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.webservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {

    @Test
    public void readsCategoriesAndGivesAnEmptyDocumentForJson() {
        XMLParser parser = new XMLParser();
        Document dom = parser.getDomElement("<root><category><isActive>1</isActive>"
                + "<sortOrder>3</sortOrder></category></root>");
        NodeList categories = dom.getElementsByTagName("category");
        assertEquals(1, categories.getLength());
        assertEquals("3", parser.getValue((Element) categories.item(0), "sortOrder"));
        // A tag the element lacks reads as an empty string.
        assertEquals("", parser.getValue((Element) categories.item(0), "isPlaylist"));

        assertEquals(0, parser.getDomElement("{\"items\":[]}").getElementsByTagName("category").getLength());
    }
}
