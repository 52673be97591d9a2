/*
 * Node of the tree XmlParser builds, holding a tag, attributes in document order, text gathered
 * from every character chunk, and children grouped by tag. toString writes the node and its
 * subtree back out as XML, with attribute values and text escaped.
 */
package com.admarvel.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class XmlElement { 
    private String tag = null;                                               
    private LinkedHashMap attributes = null;  
    private StringBuilder text = new StringBuilder();                                                 
    /**
     * Maps each child tag name to an ArrayList of XmlElement in arrival order; keys keep the order
     * in which each tag first appeared.
     */
    private LinkedHashMap children = new LinkedHashMap();   
    
    XmlElement(String tag, LinkedHashMap attributes) {
        this.tag = tag;
        this.attributes = attributes;
    }
    
    public String getTag() {
        return tag;
    }
    
    public void appendText(String pText) {
        text.append(pText);
    }
    
    public LinkedHashMap getAttributes() {
        return attributes;
    }
    
    public String getText() {
    	return text == null ? null : text.toString();
    }
    
    /**
     * Returns the live map, which the parser fills in directly.
     */
    public LinkedHashMap getChildren() {
        return children;
    }
    
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("<"); 
        buf.append(tag);
        
        if (attributes != null) {
        	Iterator it = attributes.keySet().iterator();
        	while (it.hasNext()) {
        		String key = (String) it.next();
        		buf.append(" ");
        		buf.append(key);
        		buf.append("=");
        		buf.append("\"");
        		buf.append(XmlParser.escapeXml((String)attributes.get(key)));
        		buf.append("\"");
        	}
        }
        buf.append(">");
        
        // Children are written grouped by tag and before the element's text, so
        // <a><b/>x<c/><b/></a> comes out as <a><b></b><b></b><c></c>x</a>.
        Iterator iter = children.values().iterator();
        while (iter.hasNext()) {
        	ArrayList list = (ArrayList)iter.next();
        	for (int i = 0; i < list.size(); i++) {
        	    XmlElement e = (XmlElement) list.get(i);
        	    buf.append(e.toString());
        	}
        }
        buf.append(XmlParser.escapeXml(text.toString()));
        buf.append("</"); 
        buf.append(tag); 
        buf.append(">");                                                  
        return buf.toString();
    }       
}
