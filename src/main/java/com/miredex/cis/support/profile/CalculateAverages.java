/*
 * Reads a profile XML file, groups the ElapsedTime values of its elements by element name, and
 * writes each name's integer average to a second XML file. The constructor does the whole run in
 * order: read the arguments, parse the input, walk the tree recursively with a running
 * TimerAverage per name, then publish the table. Nesting only affects the order in which values
 * are added, not which name they count toward.
 */
package com.miredex.cis.support.profile;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Computes the average elapsed time per profiled section from a profile XML file.
 */
public class CalculateAverages {
    
    /**
     * Defaults used when -in or -out is not given on the command line.
     */
    private String m_filePath  = "out.xml";
    private String m_outPath   = "averages.xml";
    private Document m_doc;
    /**
     * Maps each element name to the TimerAverage holding that name's running total and count.
     */
    private Hashtable m_resultTable;

    public CalculateAverages(String[] args) {
        parseCommandLineArgs(args);
        m_resultTable = new Hashtable();
        m_doc = buildDocument(m_filePath);
        calculateAverages(m_doc.getDocumentElement());
        try{
            PrintWriter out = new PrintWriter(new FileOutputStream(m_outPath));
            publish(out);
            out.close();
        }catch(Exception err)
        {
            err.printStackTrace();
        }
    }
    /**
     * Main.
     */
    public static void main(String args[]) {
        new CalculateAverages(args);
    }
    /**
     * Adds the elapsed time of every element below the given one to its section average.
     */
    private void calculateAverages(Element elem) {
       // The element passed in is never counted itself, so the document root contributes no entry;
       // only its descendants do.
       List elements = getChildren(elem);
       if(!elements.isEmpty()) {
           Iterator iter = elements.iterator();
           while(iter.hasNext())
           {
               Element tmpElement = (Element)iter.next();
               List secondaryList = getChildren(tmpElement);
               if(!secondaryList.isEmpty()) {
                   // Descendants are added before the element itself. For example, <A
                   // ElapsedTime="10"><B ElapsedTime="4"/></A><A ElapsedTime="20"/> adds B=4, then
                   // A=10, then A=20, so A averages 15 and B averages 4.
                   calculateAverages(tmpElement);
               }
               String elementName = tmpElement.getNodeName();
               if(m_resultTable.containsKey(elementName)) {
                   TimerAverage avg = (TimerAverage)m_resultTable.get(elementName);
                   // Every counted element needs an ElapsedTime attribute that Integer.parseInt
                   // accepts; otherwise it throws NumberFormatException.
                   avg.addEntry(Integer.parseInt(tmpElement.getAttribute("ElapsedTime")));
               }                  
               else {
                   TimerAverage avg = new TimerAverage();
                   avg.addEntry(Integer.parseInt(tmpElement.getAttribute("ElapsedTime")));
                   m_resultTable.put(elementName, avg);
               }
           }
       }
    }
    /**
     * Writes the averages as XML.
     */
    private void publish(PrintWriter out) {
        // Hashtable enumeration order is unspecified, so the output order of the names can differ
        // between runs.
        Enumeration keys = m_resultTable.keys();
        out.println("<ProfileAverages>");
        while(keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            TimerAverage avg = (TimerAverage)m_resultTable.get(key);
            // The element name is reused as the output tag name, and the average is written
            // without escaping.
            out.println("<"+key+" average=\""+avg.getAverage()+"\" />");
        }
        out.println("</ProfileAverages>");
    }
    /**
     * Parses the given XML file.
     * @param filePath
     */
    private Document buildDocument(String filePath)
    {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            OutputStreamWriter out = new OutputStreamWriter(System.err);

            return db.parse(filePath);
        }
        catch (ParserConfigurationException parserErr) {
            System.err.println("ERROR: " + parserErr.getMessage());
        }
        catch (SAXException saxErr) {
            System.err.println("ERROR: " + saxErr.getMessage());
        }
        catch (IOException ioErr) {
            System.err.println("ERROR: " + ioErr.getMessage());
        }
        return null;
    }
    /**
     * Reads the -in and -out options.
     * @param args
     */
    private void parseCommandLineArgs(String[] args)
    {
        // Each -in or -out consumes the following argument as its path. Any other token stops the
        // JVM with status 1.
        int i = 0;
        for (i = 0; i < args.length; i++) {
            if (args[i].equals("-in")) { // input file path
                i++;
                // If the flag is the last argument, the path becomes null and the check below
                // exits with status 1. For example, "-in a.xml -out" fails that way.
                m_filePath = i < args.length ? args[i] : null;
            } else if(args[i].equals("-out")) { // output file path
                i++;
                m_outPath = i < args.length ? args[i] : null;
            }else {
                System.out.println("ERROR: Unrecognized option! - " + args[i]);
                System.exit(1);
            }
            // Both paths are required.
            if (m_filePath == null || m_outPath == null) {
                System.out.println(
                    "ERROR: You must specify 'in' and 'out' paths!");
                System.exit(1);
            }
        }
    }
    /** returns a list of children for the given element */
    public List getChildren(Element elem) {
        // Capacity is sized to every child node, but only ELEMENT_NODE entries are kept. Text,
        // whitespace and comment nodes are skipped.
        NodeList nodes = elem.getChildNodes();
        Vector list = null;
        if((nodes == null) || (nodes.getLength() == 0)) {
            list = new Vector(0);
        }
        else {
            list = new Vector(nodes.getLength());
            for(int listIdx = 0; listIdx < nodes.getLength(); listIdx++)
            {
                if(nodes.item(listIdx).getNodeType() == Node.ELEMENT_NODE) {
                    list.add((Element)(nodes.item(listIdx))); 
                } 
            } 
        }
        return list;
    } 
    
/**
 * Never holds zero entries, because it is only created together with its first addEntry call.
 */
private class TimerAverage {
    private int m_totalTime = 0;
    private int m_totalEntries = 0;

    public void addEntry(int timeElapsed) {
        m_totalTime += timeElapsed;
        m_totalEntries ++;
    }

    public int getAverage() {
        // Integer division truncates, so entries 10 and 15 give 12.
        return m_totalTime / m_totalEntries; 
    }
}
  
}
