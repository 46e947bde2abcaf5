package com.miredex.cis.server.api.scs.protocol.impl;

import com.miredex.cis.server.api.scs.data.IDataAPI;
import com.miredex.cis.server.api.scs.protocol.ICISProtocol;
import com.miredex.cis.server.api.scs.protocol.ICISProtocolObserver;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.support.spring.ResourceHelper;
import com.miredex.cis.support.version.VersionHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class implementation of the protocol interface that 
 * deals with HDA reading and writing of the given data.
 *
 */
public abstract class BaseHDAProtocol implements ICISProtocol {

    /**
     * Evaluated once, when the class loads, from the build number VersionHelper reports for "cis".
     */
    public static final String USER_AGENT = "Java; Miredex CIS " + VersionHelper.getBuildNumber("cis");
    
    /** Get a logger for this class **/
    protected Log m_log = LogFactory.getLog(getClass());
	
    /**
     * String constants.
     */
    public static final String END_HEADERS = "$$$$\n";
    public static final String HEADER_LINE = "\r\n";
    /**
     * Server headers end with a blank line, that is, two CRLFs in a row.
     */
    public static final String END_SERVER_HEADERS = "\r\n\r\n";
    public static final String END_MESSAGE = "$$\r\n";
    public static final String END_HEADER_LINE = "\r\n";

    /**
     * determineFormat compares the first BEGIN_HDA-length bytes against both markers.
     * BEGIN_HDA_NO_HEADER can only match while it has that same length (five characters).
     */
    public static final String BEGIN_HDA = "<?hda";
    public static final String BEGIN_HDA_NO_HEADER = "@Prop";
    public static final String END_HDA = "@end";


    // The connection driver this protocol communicates through
    protected IConnectionDriver m_connectionDriver = null;
	
    // the registered observers and a flag to indicate whether the protocol
    // (via read and write operators) is being observed
    protected Map m_observers = null;
    /**
     * Kept in step with m_observers so notifyObservers can skip the map entirely. It is true only
     * while at least one observer is registered.
     */
    protected boolean m_beingObserved = false;

	// set this variable when we use an HDA as a data source
	protected IDataAPI m_dataAPI = null;
	
    //===========================================================================
    //              		 CONSTRUCTORS
    //===========================================================================

    /**
     * Default constructor.
     */
    public BaseHDAProtocol() {
    }

    //===========================================================================
    //              		 IProtocol Method  Implementation
    //===========================================================================
    /**
     * Since our protocols are observed... we need to add/remove observers as required.
     * 
     * @see com.miredex.cis.server.api.scs.protocol.IProtocol#addObserver(java.lang.String, java.lang.Object)
     */
    public void addObserver(String name, Object observer) {
        // NOTE - not synchronized because we want to keep the overhead low
        if (m_observers == null) {
			// The map is created when the first observer is added.
			m_observers = new HashMap();
        } 
		
		// An existing name is overwritten, so only one observer is kept per name.
		m_observers.put(name, observer);
		// set the flag so that we know the protocol is being observed
		m_beingObserved = true;
    }

    public void removeObserver(String name) {
        // NOTE - not synchronized because we want to keep the overhead low
        if (m_observers == null) { return; }
		m_observers.remove(name);
		if (m_observers.isEmpty()) { m_beingObserved = false; }
    }

    /**
     * Set the connection driver that will be using this protocol
     */
    public void setConnectionDriver(IConnectionDriver cDriver) {
        m_connectionDriver = cDriver;
    }

    public IConnectionDriver getConnectionDriver() {
        return m_connectionDriver;
    }

    /**
     * Getter for a flag that indicates whether this is being observed or not.
     */
    public boolean isBeingObserved() {
		return m_beingObserved; 
	}
	
	/**
	 * Retrieve the observers
	 */
	public Map getObservers() { return m_observers; }

    /**
     * Getter for the <code>dataAPI</code> value.
     * @return _dataAPI
     */
    public IDataAPI getDataAPI() {
    	return m_dataAPI;
    }

    /**
     * Setter for the <code>dataAPI</code> value.
     * @param dataAPI The dataAPI to set.
     */
    public void setDataAPI(IDataAPI dataAPI) {
    	m_dataAPI = dataAPI;
    }
	
    /**
     * Notify any observers of messages being sent or received
     */
    protected void notifyObservers(byte[] message, boolean messageFromServer) {
		if(isBeingObserved()) {
			// Each value must be an ICISProtocolObserver. An observer that throws is logged and
			// removed, so later messages skip it.
			Iterator iter = m_observers.values().iterator();
			while(iter.hasNext()) {
			ICISProtocolObserver obs = ((ICISProtocolObserver) iter.next());
			try {
			    if(messageFromServer) { obs.messageReceived(message); } 
			    else { obs.messageSent(message); }
			} catch(Exception e) {
			    m_log.warn("Observer invalid (" + obs.getName() + ") - " + e.getMessage());
				// remove through the iterator so the iteration stays valid
				iter.remove();
				if (m_observers.isEmpty()) { m_beingObserved = false; }
	        }
	    }
	}
	}
	
    /**
     * Internal method to allow the protocol to determine the format of the stream we are handling.
     * @param inputStream The stream
     * @return the type of stream
     */
    protected int determineFormat(InputStream inputStream, String encoding) throws IOException {
        // set the default in case we cannot determine the format
        int formatType = UNKNOWN_TYPE;
        
        // Peeks at as many bytes as BEGIN_HDA has in the platform default charset, then reset in
        // the finally block puts them back. The stream must support mark and reset.
        int length = BEGIN_HDA.getBytes().length;
        // get the input stream ready in case we need to read from it
        inputStream.mark(length);
        try {
            // read in the start of stream and convert it to a string
            byte[] buf = new byte[length];
            // A short read leaves the rest of buf unfilled, so the prefix matches neither marker
            // and the stream is treated as STREAM_TYPE.
            int read = inputStream.read(buf);
            // An empty stream is an error here, not an unknown format.
            if(read < 0) {
                throw new IOException(ResourceHelper.getMessageSource().getMessage("error.scs.protocol.unable-to-read-input-stream", null, null));
            }
            String begin = new String(buf, encoding);
            // check to see if this is an hda by looking at the first tag
            if(BEGIN_HDA.equals(begin) || BEGIN_HDA_NO_HEADER.equals(begin)) {
                formatType = HDA_TYPE;
            } else {
                formatType = STREAM_TYPE;
            }
        } finally {
            inputStream.reset();
        }
        
        if(formatType == UNKNOWN_TYPE) {
        	throw new IOException(ResourceHelper.getMessageSource().getMessage("error.scs.protocol.unable-to-determine-format-type", new Object[]{getConnectionDriver()}, null));
        }
        
        return formatType;
    }
    
    /**
     * Internal method that reads the IDC_file marker and gets the content length of the idc to supply
     * to our message
     * 
     * @param inputStream The absolute input stream that we are getting the header from
     * @return The content length if it is mentioned in the header or -1 if not
     */
    protected int readIdcContentLength(InputStream inputStream) throws IOException {
		/**
		 * create the array large enough to hold the IDCFILE marker and the content length
		 */
		int contentLength = -1;
        // keep track of where the stream is now
        inputStream.mark(100);
		// Reads up to 24 bytes behind a mark of 100. If IDCFILE is absent, reset rewinds the
		// stream. Otherwise those bytes stay consumed, and the text after the marker, minus its
		// last character, is parsed. For example, "IDCFILE 1234\n" gives 1234.
		int arraySize = 100;
        byte[] inByte = new byte[arraySize];
        int numRead = inputStream.read(inByte, 0, 24);
        String fileInfo = new String(inByte, 0, numRead);
        
        // look for the idc token
        int index = fileInfo.indexOf("IDCFILE");
        if(index == -1) {
            // nothing needed to be read AND/OR is invalid so return start the 
            // stream at the same position
            inputStream.reset();    
        } else {
            // read the rest of the file info until end of packet 
            String contentLengthString = fileInfo.substring(index + 7, fileInfo.length() - 1).trim();
            try {
                // try to turn the value into an int
                contentLength = Integer.parseInt(contentLengthString);
            } catch (NumberFormatException exp) {
                // no big deal, the value will just be -1
            }
        }
        // Returns -1 when the marker is missing or the text after it is not a number.
        return contentLength;		
    }
}
