/*
 * Wraps a SAX ContentHandler and passes every event straight through to it, except that
 * startElement drops attributes whose qualified name starts with "xmlns:". JellyHelper puts this
 * wrapper in front of the handler of each XMLOutput it creates.
 */
package com.miredex.cis.support.jelly;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class NamespaceAwareContentHandler implements ContentHandler {
    /**
     * The delegate that receives every event; it is set once by the constructor and never checked
     * for null, so a null handler fails on the first event.
     */
    protected ContentHandler m_contentHandler = null;
    public NamespaceAwareContentHandler(ContentHandler handler) {
        super();
        m_contentHandler = handler;
    }

    public void setDocumentLocator(Locator locator) {
        m_contentHandler.setDocumentLocator(locator);
    }

    public void startDocument() throws SAXException {
        m_contentHandler.startDocument();
    }

    public void endDocument() throws SAXException {
        m_contentHandler.endDocument();
    }

    public void startPrefixMapping(String prefix, String uri)
            throws SAXException {
        m_contentHandler.startPrefixMapping(prefix, uri);
    }

    public void endPrefixMapping(String prefix) throws SAXException {
        m_contentHandler.endPrefixMapping(prefix);
    }

    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        // newAtts stays null when atts is null, and isModified records whether any attribute was
        // dropped.
        AttributesImpl newAtts = null;
        boolean isModified = false;
        // Make a copy of the atts and omit any that are xmlns: prefixed,
        // becuase otherwise it doubles up.
        if (atts != null) {
            newAtts = new AttributesImpl();
            int len = atts.getLength();
            for (int i = 0; i < len; i++) {
                String nQName = atts.getQName(i);
                // Prefixed declarations such as xmlns:cis are dropped, but a default declaration
                // named just "xmlns" has no colon and is kept. The prefix mappings themselves
                // still reach the delegate through startPrefixMapping, which is forwarded
                // unchanged.
                if (!nQName.startsWith("xmlns:")) {
                    String nUri, nLocalName, nqName, nType, nValue;
                    nUri = atts.getURI(i);
                    nLocalName = atts.getLocalName(i);
                    nqName = atts.getQName(i);
                    nType = atts.getType(i);
                    nValue = atts.getValue(i);
                    newAtts.addAttribute(nUri, nLocalName, nqName, nType, nValue);
                } else {
                    isModified = true;
                }
            }
        }
        // The copy is passed only when something was dropped. For example, attributes xmlns:cis
        // and id give a copy holding id alone, while attributes id and name pass the original
        // object through unchanged.
        m_contentHandler.startElement(namespaceURI, localName, qName,
                isModified ? newAtts : atts);
    }

    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        m_contentHandler.endElement(namespaceURI, localName, qName);
    }

    public void characters(char[] ch, int start, int length)
            throws SAXException {
        m_contentHandler.characters(ch, start, length);
    }

    public void ignorableWhitespace(char[] ch, int start, int length)
            throws SAXException {
        m_contentHandler.ignorableWhitespace(ch, start, length);
    }

    public void processingInstruction(String target, String data)
            throws SAXException {
        m_contentHandler.processingInstruction(target, data);
    }

    public void skippedEntity(String name) throws SAXException {
        m_contentHandler.skippedEntity(name);
    }

}
