/*
 * Converts a flat profile log of timer elements into a nested XML report of elapsed times per
 * thread. The constructor reads the -in and -out options and wraps the raw input in a <Profile>
 * root, written to a temp file. It parses that file into a DOM and walks its top-level elements in
 * document order. Each Begin element adds an open Timer to its thread's list in m_resultTable;
 * each End element stamps the latest still-open Timer of that section and appends a closing
 * marker. publish then writes every thread's list back out as nested elements.
 */
package com.miredex.cis.support.profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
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

public class TransformProfile {
	
	private String		m_filePath	= "profile.xml";
	private String		m_outPath	= "out.xml";
	/**
	 * Always this fixed name, resolved against the working directory.
	 */
	private String m_tmpFile = "tmp.xml";
	private Document m_doc;
	/**
	 * Maps a thread name to a Vector of Timers in the order begins and end markers were seen; that
	 * order is what lets publish nest them.
	 */
	private Hashtable m_resultTable;
	
	/**
	 * All work runs in the constructor, so creating an instance performs the whole conversion.
	 */
	public TransformProfile(String[] args) {
		parseCommandLineArgs(args);
		// Must exist before transform runs, because the begin and end handlers fill it.
		m_resultTable = new Hashtable();
		transform();
	}
	
	// Wraps the raw profile output in a root element so that it
	// can be parsed as a single XML document.
	private void prepareDocument() throws IOException {
		FileReader in = null;
		PrintWriter out = null;
		try {
			File file = new File(m_filePath);
			// The input is read into a buffer sized from the file length.
			char[] buffer = new char[(int) file.length()];
			in = new FileReader(file);
			out = new PrintWriter(new FileOutputStream(m_tmpFile));
			out.println("<Profile>");
			int count;
			// Copies the input unchanged between the wrapper tags; an empty file gives a
			// zero-length buffer, read returns 0 and only the two tags are written.
			while ((count = in.read(buffer, 0, buffer.length)) > 0) {
				out.write(buffer, 0, count);
			}
			out.println("</Profile>");
		} catch (Exception e) {
			// Any failure, such as a missing input file, is rethrown as IOException so transform
			// can print it and stop before parsing.
			throw new IOException(e.toString());
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}
	
	private void transform() {
		// build the xml file, then parse it into memory
		try {
			prepareDocument();
		} catch(IOException ioErr) {
			ioErr.printStackTrace();
			return;
		}
		
		// The temp file is parsed rather than the raw input, because the raw log can hold many
		// top-level elements and XML allows only one root.
		m_doc = buildDocument(m_tmpFile);
		List timers = getChildren();
		
		Iterator iter = timers.iterator();
		while(iter.hasNext()) {
		  Element tmpElement = (Element) iter.next();
		  // Begin is checked first, so an element carrying both attributes counts only as a begin.
		  if(tmpElement.hasAttribute("Begin")) {
		    onBeginTimer(tmpElement);
		  } else if(tmpElement.hasAttribute("End")) {
		    onEndTimer(tmpElement);
		  }
		}
		
		try {
			PrintWriter out = new PrintWriter(
					new FileOutputStream(m_outPath));
			publish(out);
			out.close();
		} catch (Exception err){
			err.printStackTrace();
		}
	}
	
	/**
	 * Example for one thread T: Begin A at 100, Begin B at 120, End B at 150, End A at 200 give
	 * the list [A, B, /B, /A]. The output is then <A ElapsedTime="100" ...><B ElapsedTime="30"
	 * ...></B></A>. Threads come out in Hashtable key order, which is unspecified.
	 */
	private void publish(PrintWriter out) {
	  Enumeration enum2 = m_resultTable.keys();
	  
	  out.println("<Profile>");
	  while(enum2.hasMoreElements()) {
	    String key = (String) enum2.nextElement();
	    List list = (List) m_resultTable.get(key);
	    
	    Iterator iter = list.iterator();
	    while(iter.hasNext()) {
	      Timer timer = (Timer) iter.next();
	      // A begin timer that never got an end prints ElapsedTime="-1".
	      if(!timer.isEnding()) {
	        out.println(	"<" + timer.getSectionName() 
	                		+ " ElapsedTime=\"" + timer.elapsedTime()
	                		+ "\" ThreadName=\"" + key
	                		+ "\" Desc=\"" + (timer.getDesc() == null ? "\"" : timer.getDesc() + "\"")
	                		+ " >");
	      } else {
	        out.println("</" + timer.getSectionName() + ">");
	      }
	    }
	  }
	  out.println("</Profile>");
	}
	
	private void onBeginTimer(Element elem) {
	  String sectionName = elem.getAttribute("SectionName");
	  String threadName = elem.getAttribute("ThreadName");
	  String desc = elem.getAttribute("Desc");
	  List list;
	  
	  if(m_resultTable.containsKey(threadName)) {
	    list = (List) m_resultTable.get(threadName);
	  } else {
	    list = new Vector();
	    m_resultTable.put(threadName, list);
	  }

	  list.add(new Timer(
	    sectionName,
	    Long.parseLong(elem.getAttribute("Begin")),
	    false,
	    desc));
	}
	
	private void onEndTimer(Element elem) {
	  List list = null;
	  String sectionName = elem.getAttribute("SectionName");
	  String threadName = elem.getAttribute("ThreadName");
		  
	  if(m_resultTable.containsKey(threadName)) {
	    list = (List) m_resultTable.get(threadName);
	  } else {
	    System.out.println("Error: No list for thread! - " + threadName);
	    // Halts the JVM with status 1 when an end arrives for a thread that has seen no begin.
	    System.exit(1);
	  }
	  
	  // Taking the last open timer of this name makes nested sections with the same name close
	  // innermost first.
	  Timer timer = findLastByName(sectionName, list);
	  
	  if(timer == null) {
	    System.out.println("Error: Ending tag has no beginning! - " + sectionName);
	    System.exit(1);
	  }
	  timer.setEndTime(Long.parseLong(elem.getAttribute("End")));
	  
	  // The marker is appended after the stamped timer and records where publish closes the
	  // element.
	  list.add(new Timer(sectionName, 0, true, null));
	}
	
	/**
	 * Scans the entire list and keeps the last begin timer whose name matches and that has no
	 * end time yet. Closing markers are never returned. Returns null when nothing
	 * matches.
	 */
	private Timer findLastByName(String sectionName, List list) {
	  Iterator iter = list.iterator();
	  Timer result = null;
	  while(iter.hasNext()) {
		Timer timer = (Timer) iter.next();
	    if(	timer.getSectionName().equals(sectionName)
	      && !timer.isEnding() && timer.m_end == -1) {result = timer;}
	  }
	  return result;
	}

	// Parses the wrapped profile file into a DOM document.
	private Document buildDocument(String filePath) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Namespace awareness is on and external entities and external DTD loading are off, so
			// parsing reads only the temp file itself.
			dbf.setNamespaceAware(true);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			
			// Errors are reported to stderr
			OutputStreamWriter error = new OutputStreamWriter(System.err);
			return db.parse(filePath);

		} catch (ParserConfigurationException parserErr) {
			System.err.println("ERROR: " + parserErr.getMessage());
		} catch (SAXException saxErr) {
			System.err.println("ERROR: " + saxErr.getMessage());
		} catch (IOException ioErr) {
			System.err.println("ERROR: " + ioErr.getMessage());
		}

		// Reached after any parse error has been printed; the caller receives null.
		return null;
	}
	
	public static void main(String[] args) {
		TransformProfile trans = new TransformProfile(args);
	}
	
	/**
	 * Keeps only element children of the root, in document order, dropping the whitespace text
	 * nodes between log entries.
	 */
	public List getChildren() {
		NodeList nodes = m_doc.getDocumentElement().getChildNodes();
		List list;
		if ((nodes == null) || nodes.getLength() == 0) {
			list = new Vector(0);
		} else {
			list = new Vector(nodes.getLength());
			for (int listIdx = 0; listIdx < nodes.getLength(); listIdx++) {
				if (nodes.item(listIdx).getNodeType() == Node.ELEMENT_NODE) {
					list.add((Element) nodes.item(listIdx));
				}
			}
		}
		
		return list;
	}

	private void parseCommandLineArgs(String []args)
	{
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-in")) {
				// Each option consumes the following argument as its value; any other token halts
				// with status 1.
				m_filePath = args[++i];
			} else if (args[i].equals("-out")) {
				m_outPath = args[++i];
			} else {
				System.out.println("ERROR: Unrecognized option! - " + args[i]);
				System.exit(1);
			}
			
			if (m_filePath == null || m_outPath == null) {
				System.out.println("ERROR: You must specify 'in' and 'out' paths!");
				System.exit(1);
			}
		}
	}
	/**
	 * One entry in a thread's list: either a begin timer with start time, description and end
	 * time, or, when m_isEnding is true, a marker that only records where a section closes.
	 */
	class Timer {
	  private long m_begin;
	  private long m_end;
	  private String m_sectionName;
	  private boolean m_isEnding;
	  private String m_desc;
	  
	  public Timer(	String sectionName, 
	              	long begin, 
	              	boolean isEnding,
	              	String desc) {
	    m_sectionName = sectionName;
	    m_begin = begin;
	    // -1 means not yet ended; findLastByName relies on it to skip timers already closed.
	    m_end = -1;
	    m_isEnding = isEnding;
	    m_desc = desc;
	  }
	  
	  public String getSectionName() {
	    return m_sectionName;
	  }
	  
	  public long elapsedTime() {
	    if(m_end == -1) {return -1;}
	    // Example: begin 100 and end 250 give 150.
	    return (m_end - m_begin);
	  }
	  
	  public boolean isEnding() {return m_isEnding;}
	  
	  public String getDesc() {return m_desc;}
	  
	  public void setEndTime(long end) {m_end = end;}
	}
}
