package com.miredex.cis.support.io;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes an indented XML document node by node: {@link #startNode(String)},
 * then any {@link #addAttribute(String, String)} calls, then child nodes or a
 * {@link #setValue(String)}, then {@link #endNode()}. Text and attribute values
 * are escaped. Output goes straight to the writer; nothing is buffered.
 */
public class PrettyXMLDomWriter
{
    /**
     * Destination of the XML
     */
    protected Writer m_writer = null;

    /**
     * Names of the elements opened and not yet closed, outermost first
     */
    protected List m_elements = new ArrayList();

    /**
     * True while the start tag of the current element is still open, so that
     * attributes can be added
     */
    protected boolean m_tagOpen = false;

    /**
     * True if the current element has text content
     */
    protected boolean m_hasValue = false;

    /**
     * True if the current element has child elements
     */
    protected boolean m_hasChildren = false;

    /**
     * String written once per nesting level
     */
    protected String m_indent = "  ";

    /**
     * @param writer Where the XML is written
     */
    public PrettyXMLDomWriter(Writer writer)
    {
        m_writer = writer;
    }

    /**
     * Starts a new element, nested in the current one.
     *
     * @param name The element name
     */
    public void startNode(String name) throws IOException
    {
        // A child ends the parent's open start tag, so the parent can take no more attributes
        // after this.
        closeStartTag();
        // No newline before the root, so the output starts with the root's '<'.
        if (!m_elements.isEmpty())
        {
            m_writer.write('\n');
        }
        // Depth is the number of open ancestors, taken before this name is pushed.
        writeIndent(m_elements.size());
        m_writer.write('<');
        m_writer.write(name);
        m_elements.add(name);
        m_tagOpen = true;
        m_hasValue = false;
        m_hasChildren = false;
    }

    /**
     * Adds an attribute to the element just started. Null values are written as
     * empty strings.
     *
     * @param name The attribute name
     * @param value The attribute value
     */
    public void addAttribute(String name, String value) throws IOException
    {
        // Writes into the still-open start tag, so it must come after startNode and before any
        // setValue or child node.
        m_writer.write(' ');
        m_writer.write(name);
        m_writer.write("=\"");
        writeEscaped(value, true);
        m_writer.write('"');
    }

    /**
     * Sets the text content of the current element.
     *
     * @param text The text; null writes nothing
     */
    public void setValue(String text) throws IOException
    {
        // Text follows the '>' directly; no newline or indent is added around it.
        closeStartTag();
        writeEscaped(text, false);
        m_hasValue = true;
    }

    /**
     * Ends the current element. An element with neither children nor text is
     * written as an empty element tag.
     */
    public void endNode() throws IOException
    {
        // Every call has to match an earlier startNode; the popped name closes the innermost open
        // element.
        String name = (String) m_elements.remove(m_elements.size() - 1);
        // A still-open start tag means no text and no children, so "<a/>" is written.
        if (m_tagOpen)
        {
            m_writer.write("/>");
            m_tagOpen = false;
        }
        else
        {
            // Only elements with children and no text get the end tag on its own indented line,
            // e.g. "<a>\n  <b/>\n</a>"; with text it stays inline so the text is not changed.
            if (m_hasChildren && !m_hasValue)
            {
                m_writer.write('\n');
                writeIndent(m_elements.size());
            }
            m_writer.write("</");
            m_writer.write(name);
            m_writer.write('>');
        }
        // the parent element now has (at least) this child
        m_hasValue = false;
        m_hasChildren = true;
        // The stack is empty only after the root closes, so the writer is flushed once per
        // document.
        if (m_elements.isEmpty())
        {
            m_writer.flush();
        }
    }

    /**
     * Finishes the start tag of the current element if it is still open.
     */
    protected void closeStartTag() throws IOException
    {
        if (m_tagOpen)
        {
            m_writer.write('>');
            m_tagOpen = false;
        }
    }

    /**
     * Writes the indentation for the given depth.
     */
    protected void writeIndent(int depth) throws IOException
    {
        for (int i = 0; i < depth; i++)
        {
            m_writer.write(m_indent);
        }
    }

    /**
     * Writes text with the XML special characters replaced by entities. In
     * attribute values quotes and line breaks are escaped as well.
     */
    protected void writeEscaped(String text, boolean attribute) throws IOException
    {
        if (text == null)
        {
            return;
        }
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&':
                    m_writer.write("&amp;");
                    break;
                case '<':
                    m_writer.write("&lt;");
                    break;
                case '>':
                    m_writer.write("&gt;");
                    break;
                case '"':
                    // Quotes need entities only inside the double-quoted attribute value; in text
                    // they are written as they are.
                    m_writer.write(attribute ? "&quot;" : "\"");
                    break;
                case '\'':
                    m_writer.write(attribute ? "&apos;" : "'");
                    break;
                // Line breaks and tabs in attributes become character references because XML
                // parsers normalize literal ones in attribute values to spaces.
                case '\r':
                    m_writer.write(attribute ? "&#xD;" : "\r");
                    break;
                case '\n':
                    m_writer.write(attribute ? "&#xA;" : "\n");
                    break;
                case '\t':
                    m_writer.write(attribute ? "&#x9;" : "\t");
                    break;
                default:
                    m_writer.write(c);
            }
        }
    }
}
