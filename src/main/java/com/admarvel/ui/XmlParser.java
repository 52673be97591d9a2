/*
 * SAX handler that turns an XML string into a tree of XmlElement nodes. parse() resets a stack of
 * open elements. startElement attaches each element to the top of the stack and pushes it,
 * characters appends text to the top, and endElement pops it. The first element becomes the root
 * returned by getRoot(), and because this state lives in fields, one instance handles one parse at
 * a time.
 */
package com.admarvel.ui;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser extends DefaultHandler {
    private XmlElement root = null;
    private Stack stack = null;
    
    /**
     * Replaces every occurrence of search, resuming one character after the start of each
     * replacement. For example, "a&b&" with "&" to "&amp;" gives "a&amp;b&amp;". A null text is
     * treated as empty, and on an exception the partly replaced text is returned.
     */
    private static String replaceAll(String text, String search, 
    	String replace) {
        StringBuffer buf = null;
        try {
            if (text != null) {
                buf = new StringBuffer(text);
            } else {
                buf = new StringBuffer("");
            }
            int ind = 0;
            
            while ((ind = buf.toString().indexOf(search, ind)) != -1) {
                buf.replace(ind, ind + search.length(), replace);
                ind++;
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return buf == null ? null : buf.toString();
    }
    
    /**
     * & must be replaced first, or the & of &quot;, &lt; and &gt; would be escaped again. For
     * example, a<"b" becomes a&lt;&quot;b&quot;. Single quotes are left as they are.
     */
    static String escapeXml(String text) {                                   
    	String stage1 = replaceAll(text, "&", "&amp;");
    	String stage2 = replaceAll(stage1, "\"", "&quot;");
    	String stage3 = replaceAll(stage2, "<", "&lt;");
    	String stage4 = replaceAll(stage3, ">", "&gt;");
        // A null input still passes through the stages as an empty buffer, but null is what comes
        // back.
        return text != null ? stage4 : null;
    }  
    
    public XmlElement getRoot() {
        return root;
    }
    
    public void parse(String xml) throws IOException,
        ParserConfigurationException, SAXException {
        stack = new Stack();
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true);
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();
        try {
            // Turning off external entities keeps the reader from fetching outside files or URLs
            // named in the document.
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // The parser does not support these features; keep its defaults
        }
        xr.setContentHandler(this); 
        xr.parse(new InputSource(new StringReader(xml)));
    }
    
    public void characters(char[] buf, int offset, int len) {
        // A run of text can arrive in several calls, including whitespace between child tags, and
        // every piece is appended to the open element.
        String s = new String(buf).substring(offset, offset + len);
        XmlElement e = (XmlElement) stack.peek();
        e.appendText(s);
    }
    
    public void endElement(String uri, String localName, String qName) {
        stack.pop();
    }
    
    public void startElement(String uri, String localName, String qName, Attributes attrs) {   
        LinkedHashMap attributes = new LinkedHashMap();
        
        if (attrs != null) {
        	int len = attrs.getLength();
            for (int i = 0; i < len; i++) {
                attributes.put(attrs.getLocalName(i), attrs.getValue(i));
            }
        }
        
        XmlElement e = new XmlElement(localName, attributes);
        if (stack.empty()) {
            root = e;
        } else {
            XmlElement parent = (XmlElement) stack.peek();
            // Siblings with the same tag share one list, so <ad><img/><img/></ad> gives the ad
            // element {"img": [first, second]}.
            ArrayList list = (ArrayList)parent.getChildren().get(localName);
            if (list == null) {
            	list = new ArrayList();
            	parent.getChildren().put(localName, list);
            }
            list.add(e);
        }
        stack.push(e);
    }                    
}
