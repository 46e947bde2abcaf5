package com.miredex.cis.support.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Properties;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Static helpers for working with dom4j documents.
 */
public class Dom4jHelper
{
    /**
     * Returns the attributes of an element as properties, attribute name to
     * value.
     *
     * @param element The element
     * @return Never null
     */
    public static Properties getAttributes(Element element)
    {
        Properties attributes = new Properties();
        for (Iterator it = element.attributeIterator(); it.hasNext();)
        {
            Attribute attribute = (Attribute) it.next();
            // Keys are the attributes' local names; attributes differing only by namespace share a
            // key and the last one wins.
            attributes.setProperty(attribute.getName(), attribute.getValue());
        }
        return attributes;
    }

    /**
     * Writes a document to a file, replacing its contents, in UTF-8.
     *
     * @param file The file to write
     * @param document The document to write
     * @param pretty If true, the XML is indented; otherwise it is written as it is
     * @throws IOException If the file cannot be written
     */
    public static void writeXmlToFile(File file, Document document, boolean pretty)
        throws IOException
    {
        // A plain OutputFormat keeps the document's whitespace and layout; createPrettyPrint
        // indents and trims text.
        OutputFormat format = pretty ? OutputFormat.createPrettyPrint() : new OutputFormat();
        // Sets both the encoding named in the XML declaration and the bytes written, since
        // XMLWriter is given the raw stream.
        format.setEncoding("UTF-8");

        // Opening the stream truncates an existing file before any XML is written.
        OutputStream out = new FileOutputStream(file);
        try
        {
            XMLWriter writer = new XMLWriter(out, format);
            writer.write(document);
            // Pushes the writer's buffered output into the stream before the finally block closes
            // it.
            writer.flush();
        }
        finally
        {
            out.close();
        }
    }
}
