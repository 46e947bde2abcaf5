package com.miredex.cis.support.xml.qdxml;

import java.util.Map;

/**
 * Receives the events of a {@link QDParser} parse, in document order.
 */
public interface DocHandler
{
    /**
     * Called once, before anything else.
     */
    public void startDocument() throws QDParserException;

    /**
     * Called once, after the root element has ended.
     */
    public void endDocument() throws QDParserException;

    /**
     * Called for each start tag, and for each empty element tag.
     *
     * @param tag The element name
     * @param attrs The attributes, name to value (both String), entities decoded
     */
    public void startElement(String tag, Map attrs) throws QDParserException;

    /**
     * Called for each end tag, and right after startElement for an empty
     * element tag.
     *
     * @param tag The element name
     */
    public void endElement(String tag) throws QDParserException;

    /**
     * Called with the character data found inside an element, entities decoded.
     *
     * @param str The text
     */
    public void text(String str) throws QDParserException;
}
