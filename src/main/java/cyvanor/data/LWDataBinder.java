package cyvanor.data;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

public class LWDataBinder implements java.io.Serializable
{
    public static final String[] DATA_TYPES
        = { "Properties", "OptionList", "ResultSet", "end" };

    // Class variables
    protected transient Properties m_localData = null;
    protected transient Hashtable m_resultSets = null;
    protected transient Hashtable m_optionLists = null;

    protected boolean m_isJava = true;
    protected boolean m_isCgi = false;

    protected transient BufferedInputStream m_fileInStream = null;	// InputStream received from server in a JSP page.
    protected long m_downloadedFileLength = -1;

    protected String m_encoding = null;

    public int UNKNOWN_FORMAT = 0;
    public int HDA_FORMAT = 1;
    public int DOWNLOAD_FORMAT = 3;

    protected transient char[] m_tmpCharArray = null;
    protected transient byte [] m_tempByteBuf = new byte[1024];

    public void setEncodeFlags(boolean fIsCgi, boolean fIsJava)
    {
        m_isCgi = fIsCgi;
        m_isJava = fIsJava;
    }


    public LWDataBinder()
    {
        _init();
    }

    /**
     * Basic initialization which acts as a constructor within serialization
     */
    protected void _init()
    {
        m_localData = new Properties ();
        m_resultSets = new Hashtable ();
        m_optionLists = new Hashtable ();
    }

    public void clear()
    {
        m_localData.clear();
        m_resultSets.clear();
        m_optionLists.clear();
    }

    public Properties getLocalData()
    {
        return m_localData;
    }

	public void setLocalData(Properties properties)
	{
		m_localData = properties;
	}

    public Vector getOptionList(String name)
    {
        return (Vector)m_optionLists.get(name);
    }

    public Enumeration getOptionListList()
    {
        return m_optionLists.keys();
    }

    /**
     * Given a name, return the corresponding value
     * 
     * @param name
     * @return
     */
    public String get(String name)
    {
    	// first get it from the local data
    	String value = m_localData.getProperty(name);
    	if(null == value)
    	{
	        // Iterate through the result sets looking for this value
    		// TODO optimization - clean up this loop were it makes one field 
    		// lookup at a time when it could determine if the row exists on 
    		// the per resultset basis.
    		for(Enumeration e = m_resultSets.elements(); e.hasMoreElements();)
	        {
	            // The first result set that has a current row and this field wins. Hashtable order
	            // is unspecified, so a name found in several sets can give different results.
	            LWResultSet rset = (LWResultSet) e.nextElement();
	            LWFieldInfo info = new LWFieldInfo();
	            // continue search only if row exists and field exists in the result set.
	            if(rset.isRowPresent() && rset.getLWFieldInfo(name, info))
	            {
	                value = rset.getStringValue(info.m_index);
	                if(null != value)
	                {
	                	return value;
	                }
	                else
	                {
	                	// A field that is present but null reads as "", while an unknown name
	                	// returns null.
	                	return "";
	                }
	            }
	        }
    	}
        return value;
    }

    /**
     * Given a name, return the the corresponding local data value
     * 
     * @param name
     * @return
     */
	public String getLocal(String name)
	{
		return m_localData.getProperty(name);
	}

	/**
	 * Put a key/value pair into this DataBinder's local data.
	 * 
	 * @param name
	 * @param value
	 */
	public void putLocal( String name,  String value)
	{
	    m_localData.put(name, value);
	}

	/**
	 * Serialize this object and return result as a String.
	 * 
     * @return serialized binder data
     */
    public String toString()
    {
        StringWriter sw = new StringWriter(4096);
        try
        {
            send(sw);
        }
        catch (IOException e) //silently breeze through
        {
			e.printStackTrace();
        }
        return sw.toString();
    }

    //-----------------------------------------------------------------------//
    //merge - Merge the two binders, favoring source when data is overlapping
    //-----------------------------------------------------------------------//
    public void merge( LWDataBinder source)
    {
        // Only the tables are cloned, so result sets and option-list Vectors end up shared with
        // source.
        mergeData( m_localData , (Properties)source.m_localData.clone());
        mergeData( m_resultSets , (Hashtable)source.m_resultSets.clone());
        mergeData( m_optionLists , (Hashtable) source.m_optionLists.clone());
    }

    //-----------------------------------------------------------------------//
    //mergeData - Merge two sets of data together with source data overriding
    //          - duplicate data
    //-----------------------------------------------------------------------//
    public boolean mergeData( Hashtable out , Hashtable in)
    {

        Enumeration e;
        String       key;
        Object       entry = null;
        try
        {
            e = in.keys();
            while ( e.hasMoreElements())
            {
                // A non-String key throws ClassCastException, which is caught and returns false
                // with only part of the data merged.
                key = (String)e.nextElement();
                entry = in.get( key);
                out.put( key , entry);
            }
        }
        catch ( Exception ex)
        {
            //silently return false.
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    //-----------------------------------------------------------------------//
    //receive - Receive the binder data on the indicated stream.
    //-----------------------------------------------------------------------//
    public boolean receive( String hdaData) throws ParseException, IOException
    {
        return receive( new BufferedReader( new StringReader( hdaData)), false);
    }

    public boolean receive ( BufferedReader rBuf) throws ParseException, IOException
    {
    	return receive(rBuf, false);
    }

    public boolean receive ( BufferedReader rBuf, boolean fGetHeaderOnly) throws ParseException, IOException
    {
        // Variables
        int         i;
        int         index;
        int         type;
        String      name    = "";
        String      hdaLine;
        String      prefix;
        int 		ilen    = 0;
        String []   types   = DATA_TYPES;

        // Read in the file

        prefix = "@";
        hdaLine = null;
        while (( hdaLine = readLine ( rBuf, true)) != null)
        {
            ilen = hdaLine.length();
            // Empty and one-character lines are skipped. End of input here ends parsing normally
            // because readLine is called with suppress set.
            if (ilen <= 1)
            {
            	continue;
            }

            type = -1;

            for ( i = 0; i < types.length; i++)
            {
            	// Lines not starting with '@' are checked the same way on every pass of the type
            	// loop until one is recognised, so a StatusCode or StatusMessage line is stored
            	// once.
            	if (hdaLine.charAt(0) != '@')
            	{
            		// check if it is HTTP header
            		int loc = hdaLine.indexOf("<?hda");
            		if (loc == 0)
            		{
                		// Type 4 marks an hda prolog or an HTTP header line, and the line is
                		// skipped. These lines are not stored; parseHTTPHeader is not called from
                		// here.
                		type = 4;
            		 	break;
            		}
            		else if (hdaLine.indexOf("Content-") == 0)
            		{
            			// found Content-Type or Content-Length
            			type = 4;
            			break;
            		}
		            else if ((loc = hdaLine.indexOf("StatusCode")) >= 0 ||
							(loc=hdaLine.indexOf("StatusMessage")) >= 0)
					{

						// The pair is taken from where the keyword starts, so any prefix is
						// dropped before the split at '='. The line is then skipped like a
						// header line.
						parseNameValue(hdaLine.substring(loc), "=");
						type = 4;
						break;
		            }
		            else if (hdaLine.indexOf(": ") >= 0)
		            {
		            	// check HTTP Header
            			type = 4;
            			break;
		            }
            	}

            	else if (hdaLine.startsWith(prefix + types[i]))
            	{
            		type = i;
            		index = hdaLine.indexOf(" ");
            		if ( index >= 0)
            			name = hdaLine.substring ( index).trim();
            		break;
            	}

            }

            // gotIt is never set, so fGetHeaderOnly has no effect and the whole input is always
            // read.
            boolean gotIt = false;
            switch (type)
            {
                case 0: // @Properties
                    parseProperties ( name, rBuf);
                    break;

                case 1: // @OptionList
                    parseOptionList ( name, rBuf);
                    break;

                case 2: // @ResultSet
                    parseResultSet ( name, rBuf);
                    break;

                case 3: // @end
                case 4:
                    break;

                // Any line that is not recognised makes the parser discard input up to the next
                // "@end" line. If there is none, readLine throws ParseException.
                default:	//skip a binary request body.
                	readToEnd(rBuf);
                	break;
            }

            if (fGetHeaderOnly && gotIt)
            {
            	break;
            }
        }

        return true;
    }

    //-----------------------------------------------------------------------//
    // parseProperties - The current line is a properties section.  read in
    //                   fields until we find the @end statement...
    //-----------------------------------------------------------------------//
    protected boolean parseProperties ( String name, BufferedReader rBuf) throws IOException, ParseException
    {
		// the current properties will be reset to the environment, the additional
		// properties will still be appended
		Properties  properties = null;

		// An "Environment" section is read into a throwaway Properties; every other name is merged
		// into local data.
		if ( name.equals("Environment"))
			properties = new Properties ();
		else
			properties = m_localData;

		if ( !readProperties ( rBuf, properties, "@end", true))
			return false;
        return true;
    }

    protected boolean readProperties ( BufferedReader rBuf, Properties properties, String rEnd, boolean fJava)
    	throws IOException, ParseException
    {
        String  hdaLine = "";
        int     index;
        boolean compare;
        String  name, value;


        for(;;)
        {
            hdaLine = readLine ( rBuf , false);
            // A missing "@end" ends with ParseException from readLine. A line without '=' returns
            // false and leaves the rest of the section unread.
            compare = hdaLine.equals(rEnd);
            if (compare == true) break;
            if (fJava)
                hdaLine = LWStringUtils.decode ( hdaLine);
            if ((index = hdaLine.indexOf ( '=')) >= 0)
            {
                name = hdaLine.substring ( 0, index);
                // Splits at the first '=' after decoding, so a value may contain '='.
                value = hdaLine.substring ( index + 1);
                properties.put ( name, value);
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    //-----------------------------------------------------------------------//
    // parseHTTPHeader - Store a "Key: value" header line in the local data.
    // A header without ": " is stored as a key with an empty value.
    //-----------------------------------------------------------------------//

    protected boolean parseHTTPHeader(String header)
    {
    	String key = null;
    	String value = null;

    	int index = header.indexOf(": ");

        if (index < 0) //header is only the key
        {
    		key = header;
    		value = "";
        }
        else
        {
    		key = header.substring(0,index);
            if (index + 2 == header.length()) //header value is empty
            	value = "";
            else //header value is not empty
            {
            	value =  header.substring(index+2);
            	value = value.trim();
            }
        }
        m_localData.put ( key, value);
		return true;
    }

    protected boolean parseNameValue ( String envPair, String delimiter)
    {
    	String key = null;
    	String value = null;

    	int index = envPair.indexOf(delimiter);

        if (index < 0) //header is only the key
        {
    		key = envPair;
    		value = "";
        }
        else
        {
    		key =  envPair.substring(0,index);
            if (index + 1 == envPair.length()) //header value is empty
            	value = "";
            else //header value is not empty
            	value =  envPair.substring(index+1);
        }
        m_localData.put(key,value);
		return true;
    }

    //-----------------------------------------------------------------------//
    // readToEnd
    //-----------------------------------------------------------------------//
    public void readToEnd( BufferedReader rBuf) throws ParseException, IOException
    {
        String hdaLine  = "";
        String rEnd     = "@end";
        boolean compare;

        for(;;)
        {
            hdaLine = readLine ( rBuf, false);
            compare = hdaLine.equals( rEnd);
            if (compare == true) break;
        }
    }

    /**
     * Read option list lines until the @end line.
     *
     * @param name
     * @param rBuf
     * @throws IOException
     * @throws ParseException
     */
    protected void parseOptionList(String name, BufferedReader rBuf) throws IOException, ParseException
    {
        String    hdaLine;
        Vector    options = new Vector();

        while ((hdaLine = readLine ( rBuf, false)) != null
        		&& !hdaLine.startsWith("@end"))
        {
                // trim() to ensure removal of trailing spaces.
                String value = (hdaLine.trim());

                options.addElement ( value );
        }
        m_optionLists.put ( name, options );
    }

	protected String readLine ( BufferedReader rBuf, boolean suppress) throws ParseException, IOException
	{
		String hdaLine;

		// With suppress false, end of input is a ParseException; with suppress true, null is
		// returned to the caller.
		hdaLine = rBuf.readLine ();
		if (( hdaLine == null) && !suppress)
		{
			throw new ParseException ( "Input terminated before being able to read line.",-1);
		}
		return hdaLine;
	}

    //----------------------------------------------------------------------//
    // parseResultSet - The current line is a result setion. Read in the set.
    //                - We will continue reading values until we reach the
    //                - end of the rset.
    //----------------------------------------------------------------------//
    protected void parseResultSet ( String rName, BufferedReader rBuf) throws ParseException, IOException
    {
        LWResultSet rSet;

        rSet = new LWResultSet();
        rSet.init(rBuf);
        m_resultSets.put ( rName, rSet );
    }

    /**
     * @returns An Enumeration of Strings.
     */
    public Enumeration getResultSetList()
    {
        return m_resultSets.keys();
    }

    public LWResultSet getResultSet(String name)
    {
        return (LWResultSet)m_resultSets.get(name);
    }

    public Vector getFiles()
    {
    	return m_files;
    }

    public LWResultSet addResultSet( String name, LWResultSet rset )
    {
        return (LWResultSet)m_resultSets.put(name, rset);
    }

    public LWResultSet removeResultSet(String name)
    {
        return (LWResultSet)m_resultSets.remove(name);
    }

    //---------------------------------------------------------------------------
    // Serialization methods
    //---------------------------------------------------------------------------

    /**
     * Serialize the binder data onto the writable stream.
     *
     * @param Writer
     *
     * @returns nothing
     */
    public void send (Writer writer) throws IOException
    {
        packageProperties ( writer, m_localData, "LocalData" );

        // Cloning tables to avoid concurrent modification exception
        // NOTE: Cloning here will not clone Objects than are != to Strings.
        Hashtable tempRsets = (Hashtable)m_resultSets.clone();
        Enumeration e = tempRsets.keys();
        while( e.hasMoreElements() )
        {
            String key = (String)e.nextElement();
            LWResultSet rset = (LWResultSet)tempRsets.get( key );
            packageResultSet(writer, rset, key);
        }

        // NOTE: Cloning here will not clone Objects than are != to Strings.
        Hashtable tempOptLists = (Hashtable)m_optionLists.clone();
        e = tempOptLists.keys();
        while( e.hasMoreElements() )
        {
            String key = (String)e.nextElement();
            Vector options = (Vector)tempOptLists.get(key);
            packageOptionList(writer, options, key);
        }

        // writer was already used above, so a null writer fails before this check.
        if(writer != null)
        {
	        try
	        {
	        	writer.flush();
	        }
	        catch(IOException e1)
	        {
				e1.printStackTrace();
	        }
        }
    }

    //-----------------------------------------------------------------------//
    // packageProperties
    //-----------------------------------------------------------------------//
    protected void packageProperties ( Writer writer, Properties props, String name)
    	throws IOException
    {
        // Empty local data writes no section at all, not an empty "@Properties" block.
        if (props.size () == 0)
            return;

        StringBuffer str = new StringBuffer("@Properties ");
        str.append( LWStringUtils.encode( name ) ).append("\n");

        try
        {
            Enumeration e = props.keys();
            while ( e.hasMoreElements())
            {
                String key = (String)e.nextElement();
                String value = props.getProperty( key );

                // Key and value are joined before encoding, so the '=' is encoded too; this
                // matches readProperties, which decodes before splitting.
                String nmeValue = new StringBuffer().append(key).append("=").append(value).toString();
                str.append( LWStringUtils.encode( nmeValue ) ).append("\n");
            }
        }
        catch( Exception e )
        {
			e.printStackTrace();
        }
        str.append("@end\n");

        writer.write( str.toString() );
    }

    //-----------------------------------------------------------------------//
    // packageResultSet
    //-----------------------------------------------------------------------//
    protected void packageResultSet ( Writer writer, LWResultSet aSet, String name) throws IOException
    {
        String begString = "@ResultSet ";
        StringBuffer strBuf = new StringBuffer( begString + LWStringUtils.encode( name ) + "\n");

        char c;
        char[] typeInfo = {' ', '-',' '};	// language neutral default string.


        try
        {

            int numOfFields = aSet.getNumFields();
            strBuf.append(Integer.toString(numOfFields));
            strBuf.append('\n');


            for( int i = 0; i < numOfFields; i++)
            {
                LWFieldInfo info = new LWFieldInfo();
                aSet.getIndexLWFieldInfo( i, info );
                strBuf.append( LWStringUtils.encode( info.m_name ) );

                // A non-fixed field of type 6 is written as just its name. Other fields add "
                // -<type digit>", and fixed-length fields add their max length.
                if( !info.m_isFixedLen && info.m_type == 6 )
                {
                    strBuf.append('\n');	// conformance
                }
                else
                {
                	// Gives one digit only for types 0 to 9, for example 3 becomes '3'.
                	c = (char)(info.m_type + '0');
                	typeInfo[1] = c;
                	if(!info.m_isFixedLen)
                	{
                		typeInfo[2] = '\n';
                	}
                	else
                	{
                		typeInfo[2] = ' ';
                	}

                	strBuf.append(typeInfo);	// conformance
                	if( info.m_isFixedLen)
                	{
                	    strBuf.append(Integer.toString(info.m_maxLen));//use maxLen of that field
                        strBuf.append('\n');
                	}
                }

            }
            // Walks every row, so the result set's cursor is left past the last row afterwards.
            for( aSet.first(); aSet.isRowPresent(); aSet.next() )
            {
                for( int i = 0; i < numOfFields; i++)
                {
                	strBuf.append( LWStringUtils.encode( aSet.getStringValue(i) ) );
                	strBuf.append('\n');
                }

            }

        }
        catch( Exception e )
        {
			e.printStackTrace();
        }

        strBuf.append("@end\n");

        writer.write( strBuf.toString() );
    }

    //-----------------------------------------------------------------------//
    // packageOptionList
    //-----------------------------------------------------------------------//
    protected void packageOptionList  ( Writer writer, Vector options, String name)
    		throws IOException
    {
    	String str = new StringBuffer("@OptionList ").append( LWStringUtils.encode( name)).append("\n").toString();

    	try
        {
			int num = options.size();
			for ( int i=0; i<num; i++)
			{
				String option = LWStringUtils.encode( (String)options.elementAt(i) );
				str = new StringBuffer().append(str).append(option).append("\n").toString();
			}
    	}
    	catch( Exception e )
        {
			e.printStackTrace();
        }
    	str = new StringBuffer().append(str).append("@end\n").toString();

    	writer.write( str );
    }


    protected Vector m_files = new Vector();
    protected String m_breakStr = null;
    protected String m_boundary = null;
    protected String m_postStr = null;

    private Hashtable m_filesBytes = new Hashtable();

    //---------------------------------------------------------------------------
    // methods used on client side when execing a service
    //---------------------------------------------------------------------------
    /*
     * Get the buffer of the primary file.
     * @param v This is the array of buffers. Only the first in the array will be set.
     * @retVal The size of the buffer is returned. If there was none, then 0 is.
     * @note It removes the buffer from the list
     */
    public int getPrimaryFileByteVector(Vector[] v)
    {
    	return getFileByteVector(v, "primaryFile");
    }

    /**
     * Get the buffer of the alternate file.
     * @param v This is the array of buffers. Only the first in the array will be set.
     * @retVal The size of the buffer is returned. If there was none, then 0 is.
     * @note It removes the buffer from the list
     */
    public int getAlternateFileByteVector(Vector[] v)
    {
    	return getFileByteVector(v, "alternateFile");
    }

    /*
     * Get the buffer of the requested file
     * @param v This is the array of buffers. Only the first in the array will be set.
     * @retVal The size of the buffer is returned. If there was none, then 0 is.
     * @note It removes the buffer from the list
     */
    public int getFileByteVector(Vector[] v, String lookupName)
    {
    	String name  = m_localData.getProperty(lookupName);
    	int retVal = 0;
		// Files are stored by full path in clientAddFile, but here they are looked up by the
		// local-data value of lookupName, so the two must agree.
		v[0] = (Vector) m_filesBytes.get(name);
		if(v[0]!=null)
		{
			// Removes the byte count from slot 0. A second call on the same file returns the first
			// byte array as if it were the count and fails with ClassCastException.
			Integer i = (Integer) v[0].remove(0);
			retVal = i.intValue();
		}
    	return retVal;
    }

    public void clientAddFile(String filePath)
    {
        File file = new File(filePath);
        String name = file.getName();

        Vector fileBytes = new Vector();
        Integer lastCount = new Integer(0);
        fileBytes.add(lastCount);
        BufferedInputStream bin = null;
    	try
    	{
            FileInputStream in = new FileInputStream(filePath);
            bin = new BufferedInputStream(in, 131072);

            int count = 0;
            // available() is only an estimate and may end the loop early. Each chunk is a fresh 64
            // KB array, even when it is only partly filled.
            while (bin.available() > 0)
            {
                byte[] bArray = new byte[65536];
                count = bin.read(bArray);
                fileBytes.add(bArray);
            }
            // Slot 0 holds the byte count of the last chunk read, not the file total; the full
            // chunks come before it.
            fileBytes.setElementAt(new Integer(count), 0);
    	}
    	catch (FileNotFoundException fnf)
    	{
    		fnf.printStackTrace();
    	}
    	catch(IOException e)
    	{
			e.printStackTrace();
    	}
    	finally
    	{
    		closeStreams(bin, null);
    	}

    	//add the file bytes to this file
    	m_filesBytes.put(filePath, fileBytes);
    }

    //---------------------------------------------------------------------------
    // Methods used on Server size
    //---------------------------------------------------------------------------
    public void serverAddFile(String key, String filePath)
    {
        LWFileInfo fi = new LWFileInfo(key, filePath);
        m_files.add(fi);
    }

    public void serverAddFile(String key, String name, InputStream inputStream, long fileByteLength)
    {
        LWFileInfo fi = new LWFileInfo(key, name, inputStream, fileByteLength);
        m_files.add(fi);
    }

    public boolean isMultiPart()
    {
    	return (m_files != null && m_files.size() != 0);
    }

    //---------------------------------------------------------------------------
    // Client send only multi part post
    //---------------------------------------------------------------------------
    public void sendMultiPartPost (BufferedOutputStream out) throws IOException, ParseException
    {
        out.write( getBytes( m_postStr ) );
        sendFiles(out);
        out.write( getBytes( m_breakStr ) );
    }

    /**
     * Copies the file input stream to the given output stream.
     *
     * @param out Buffered output stream of the URLConnection
     */
    public void sendJspMultiPartPost (BufferedOutputStream out) throws IOException
    {
        BufferedInputStream input = getFileInStream();
        byte[] bytes = new byte[ 8192 ];

        int numRead;
        while( (numRead = input.read(bytes)) > 0 )
        {
            out.write(bytes, 0, numRead);
        }
        out.flush();
    }

    //---------------------------------------------------------------------------
    // Methods used on server side or utility to create boundary separated data
    //---------------------------------------------------------------------------
    public void prepareMultiPartPost(boolean mulPartRes)
    {
        prepareBoundary();
        createPostStr(mulPartRes);
    	createFilePostInfo();
    }

    protected void prepareBoundary()
    {
        Random gen = new Random();
        // The boundary is a random long after 16 dashes; m_breakStr adds the leading "--" and CRLF
        // used before each part.
        m_boundary = new StringBuffer().append("----------------").append(String.valueOf(gen.nextLong())).toString();
        m_breakStr = new StringBuffer().append("--").append(m_boundary).append("\r\n").toString();
    }

    protected void createPostStr(boolean mulPartRes)
    {
        StringBuffer buff = new StringBuffer();
        String name;
        String value;
        if (!mulPartRes) {
        	// The boundary is announced in the body only when the response is not multipart.
        	buff.append(new StringBuffer().append("JavaBoundary=")
        			.append(m_boundary).append("\r\n").toString());
        }
        Enumeration anEnum = m_localData.keys();
        while(anEnum.hasMoreElements())
        {
            name = (String)anEnum.nextElement();
            value = m_localData.getProperty(name);
            // Every local-data entry becomes one part headed by the break string and a name line,
            // followed by a blank line.
            buff.append(m_breakStr);
            buff.append("name=\"");
            buff.append(name);
            buff.append("\"");
            buff.append("\r\n").append("\r\n");
            buff.append(value);
            buff.append("\r\n");
        }
        m_postStr = buff.toString();
    }

    /**
     * Must run after prepareBoundary, because each part header starts with m_breakStr.
     */
    protected void createFilePostInfo()
    {
    	if (m_files == null || m_files.isEmpty())
    	{
    		return;
    	}
        String  filename;
        String fileStr = "";
        int size = m_files.size();
		for (int i = 0; i < size; i++)
    	{
        	LWFileInfo fileInfo = (LWFileInfo)m_files.elementAt(i);
        	if (fileInfo != null)
        	{
            	filename =fileInfo.m_filePath;
                fileStr = m_breakStr;
                fileStr = new StringBuffer().append(fileStr).append("name=\"").toString();
                fileStr = new StringBuffer().append(fileStr).append(fileInfo.m_key).toString();
                fileStr = new StringBuffer().append(fileStr).append("\"; filename=\"").toString();
                fileStr = new StringBuffer().append(fileStr).append(filename).toString();
                fileStr = new StringBuffer().append(fileStr).append("\"").append("\r\n").toString();
                fileStr = new StringBuffer().append(fileStr).append("Content-Type: text/plain").toString();
                fileStr = new StringBuffer().append(fileStr).append("\r\n").append("\r\n").toString();
                fileInfo.m_filePostStr = fileStr;
        	}
    	}
		return;
    }

    public long countBytes()
    {
    	//use Content-length property if exists and it's  jsp multipart
    	if (isJspMultiPart())
    	{
    		// The lookup uses "Content-length" with a lower-case l. A value that is present but
    		// not a number returns -1.
    		String ct = getLocal("Content-length");
    		int length = 0;
    		if (ct != null)
    		{
     			return LWStringUtils.parseInteger(ct,-1);
    		}
    	}

    	//if no "Content-length" property, we count it ourselves
    	long count = 0;
    	try
    	{
        	if (m_files != null)
        	{
            	int size = m_files.size();
            	for (int i = 0; i < size; i++)
            	{
                	LWFileInfo fileInfo = (LWFileInfo)m_files.elementAt(i);
                	if (fileInfo != null)
                	{
                		// the length of the file may already be known
                		if (fileInfo.m_fileByteLength > 0)
                		{
                    		// The count adds the "\r\r" that sendFiles writes after each file, so
                    		// both must stay in step.
                    		count += fileInfo.m_fileByteLength + getBytes("\r\r").length + getBytes(fileInfo.m_filePostStr).length;
                		}
                		else
                		{
                    		String filename = fileInfo.m_filename;
                    		if (filename != null && filename.length()!=0)
                    		{
                        		File aFile = new File(filename);
                        		if (aFile != null)
                        		{
                            		count += aFile.length();
                        		}
                    		}
                    		if (fileInfo.m_filePostStr != null)
                    		{
                        		// This uses the platform charset through getBytes even when the
                        		// file content is sent in another form.
                        		count += getBytes(fileInfo.m_filePostStr).length + getBytes("\r\r").length;
                    		}
                		}
                	}
            	}
        	}
        	if (m_postStr != null)
        	{
            	count += getBytes(m_postStr).length;
        	}
        	if (m_breakStr != null)
        	{
            	count += getBytes(m_breakStr).length;
        	}
        	return count;
    	}
    	catch (UnsupportedEncodingException exp)
    	{
    		// let's not get checked up with this exception
    		exp.printStackTrace();
    		throw new RuntimeException("Unable to count bytes, encoding error: " + exp);
    	}
    }

    protected void sendFiles ( BufferedWriter writer) throws ParseException
    {
        if ( m_files == null )
        	return;

        try
        {
        	LWFileInfo fileInfo;
        	int size = m_files.size();
        	for (int i = 0; i < size; i++)
        	{
            	fileInfo = (LWFileInfo)m_files.elementAt(i);
            	if (fileInfo != null)
            	{
                	writer.write( fileInfo.m_filePostStr );
                	sendFile( writer, fileInfo );
                	writer.write("\r\r"  );
            	}
        	}
        }
        catch ( IOException e)
        {
			e.printStackTrace();
            throw new ParseException ( "File error. " + e.getMessage(), -1);
        }
    }

    protected boolean sendFile ( BufferedWriter writer, LWFileInfo info) throws IOException
    {
    	BufferedReader bread = null;
    	if (info.m_inputStream == null)
    	{
    		// A file with no stream and no path sends only its header, and the call counts as
    		// success.
    		if (info.m_filePath == null || info.m_filePath.equals(""))
    		{
    			// empty file; just return true;
    			return true;
    		}

    		File file = new File(info.m_filePath);
        	if (!file.exists())
        	{
            	return false;
        	}
        	FileReader fread = new FileReader( info.m_filePath );
        	bread = new BufferedReader(fread);
    	}
    	else
    	{
    		bread = new BufferedReader( new InputStreamReader(info.m_inputStream));
    	}
    	try
    	{
    		char[] cbuf = new char[8192];
    		int numRead;
        	// The content is copied as it is, line terminators included.
        	while ( ( numRead = bread.read(cbuf) ) > 0 )
        	{
            	writer.write( cbuf, 0, numRead );
        	}
    	}
    	finally
    	{
    		LWStringUtils.closeReaderAndWriter(bread, null);
    	}
    	return true;
    }

    protected void sendFiles ( BufferedOutputStream out) throws ParseException
    {
        if ( m_files == null )
        	return;

        try
        {
        	LWFileInfo fileInfo;
        	int size = m_files.size();
        	for (int i = 0; i < size; i++)
        	{
            	fileInfo = (LWFileInfo)m_files.elementAt(i);
            	if (fileInfo != null)
            	{
                	out.write( getBytes( fileInfo.m_filePostStr ) );
                	sendFile( out, fileInfo );
                	out.write( getBytes("\r\r") );
            	}
        	}
        }
        catch ( IOException e)
        {
			e.printStackTrace();
            throw new ParseException ( "File error. " + e.getMessage(), -1);
        }
    }

    protected boolean sendFile ( BufferedOutputStream output, LWFileInfo info) throws IOException
    {
        BufferedInputStream bin = null;
    	if (info.m_inputStream == null)
    	{
    		if (info.m_filePath == null || info.m_filePath.equals(""))
    		{
    			// empty file; just return true;
    			return true;
    		}

    		File file = new File(info.m_filePath);
        	if (!file.exists())
        	{
            	return false;
        	}
        	FileInputStream in = new FileInputStream(info.m_filePath);
        	bin = new BufferedInputStream(in);
    	}
    	else
    	{
    		bin = new BufferedInputStream(info.m_inputStream);
    	}
       	try
        {
       		// A positive byteLength stops the copy after that many bytes; otherwise the copy runs
       		// to end of stream.
       		pipeBytes(output, bin, info.m_fileByteLength);
        }
        finally
        {
        	closeStreams(bin, null);
        }
    	return true;
    }

    protected void pipeBytes(BufferedOutputStream bout, BufferedInputStream bin, long byteLength) throws IOException
    {
        int c;
        long sendLen = 0;
        while ((c = bin.read()) != -1)
        {
            bout.write(c);
            sendLen++;
            if (byteLength > 0 && sendLen == byteLength)
                break;
        }
        bout.flush();
        c = 0;
    }

    public String getBoundary()
    {
        return m_boundary;
    }

    public void closeStreams(InputStream in, OutputStream out)
    {
        try{if (out != null) out.close();}catch(Exception ignore){}
        try{if (in != null) in.close();}catch(Exception ignore){}
    }

    /**
     * Write the stream to the named file, skipping a leading IDCFILE header
     * found in the first 24 bytes.
     */
    public void saveFile(InputStream bis, String outFileName, int size) throws IOException
    {
        FileOutputStream outStream = null;
        try
        {
            outStream = new FileOutputStream(outFileName);
            int numRead = 0;
            long totalCount = 0;
            int arraySize = 10240;
            byte[] buff = new byte[arraySize];
            boolean firstTime = true;
            while ((numRead = bis.read(buff, 0, arraySize)) != -1)
            {
                int offset = 0;
                // The IDCFILE check runs only on the first read and only if that read returned at
                // least 24 bytes; a shorter first read writes the header into the file.
                if (firstTime && numRead >= 24)
                {
                    String t = new String(buff, 0, 24);
                    if (t.indexOf("IDCFILE") >= 0)
                    {
                        offset = 24;
                    }
                }
                // The size argument and totalCount do not limit the copy; everything up to end of
                // stream is written.
                outStream.write(buff, offset, numRead - offset);
                totalCount += numRead;
                firstTime = false;
            }
        }
        finally
        {
            closeStreams(null, outStream);
        }
    }

    //====================================================================================
    /**
     * Method: parseFormat
     * Reads header lines from the stream into the local data and
     * determines the format of the data that follows.
     * @param bis the input stream
     * @return one of UNKNOWN_FORMAT, HDA_FORMAT, DOWNLOAD_FORMAT
     */
    public int parseFormat(BufferedInputStream bis)
    {
	    String fileInfo = null;
    	int formatType= UNKNOWN_FORMAT;
 	try
 	{
    		String line = null;

    		String name, value;
    		while ((line = readStreamLineEx(bis)) != null)
    		{
    		    // A blank line ends the headers. The next 24 bytes are peeked for an IDCFILE
    		    // marker, and the stream is rewound if the marker is absent.
    		    if (line.length() == 0) //look for IDCFILE header
    		    {
    		    	bis.mark(100);
					int arraySize = 100;
					byte[] inByte = new byte[arraySize];
					bis.read(inByte, 0, 24);
					fileInfo = new String(inByte, 0, 24);
					int index;
					if ((index = fileInfo.indexOf("IDCFILE")) >= 0)
					{
						// Keeps the text after "IDCFILE" minus the last of the 24 chars and parses
						// it as the download length; -1 is stored if it is not a number.
						fileInfo = fileInfo.substring(
								index+7,
								fileInfo.length()-1);
						m_downloadedFileLength = LWStringUtils.parseLong(fileInfo, -1);
					 	break;
					}
					else
					{
						fileInfo = null;
						bis.reset();
						break;
					}
    		    }
	            // A line starting with '@', or one starting with "<?hda", means HDA data follows.
	            // Header reading stops there and the stream keeps its position after that line.
	            if (line.charAt(0) == '@')
	            {
	            	formatType = HDA_FORMAT;
	                break;
	            }
	            if (line.indexOf("<?hda") == 0)
	            {
	            	formatType = HDA_FORMAT;
	                break;
	            }
	            if (line.startsWith("file.encoding"))
	            {
	            	// ignore this header completely
	            	continue;
	            }
	            // Header lines are unescaped before the split at the first ':', so decoded text
	            // can contain the separator.
	            if (m_isJava)
	                line = decode(line);

	            int index = line.indexOf(':');
	            if (index >= 0)
	            {
	                name = line.substring(0, index);
	                value = line.substring(index + 1).trim();
	                putLocal(name, value);
	            }
    		}
    	}
    	catch(Exception e)
    	{
			e.printStackTrace();
    	}
        // With no HDA marker and no IDCFILE header, the data is still treated as HDA. Only a found
        // IDCFILE marker selects DOWNLOAD_FORMAT.
        if (formatType == UNKNOWN_FORMAT)
        {
        	if (fileInfo == null)
        	{
        		formatType = HDA_FORMAT;
        	}
        	else
        	{
            	// put the file size attached to the end of file
            	putLocal("IDCFILE", fileInfo);
            	formatType = DOWNLOAD_FORMAT;
        	}
        }
        return formatType;
    }

    public String decode(String in)
    {
        int length = in.length ();
        if (length == 0)
        	return "";
        // The scratch array is reused and grows only when needed, so decode is not reentrant
        // across threads sharing a binder.
        if (m_tmpCharArray == null || m_tmpCharArray.length < length)
        {
            m_tmpCharArray = new char[length];
        }
        char tmp[] = m_tmpCharArray;
        in.getChars(0, length, tmp, 0);

        // Decoding is done in place: j trails i, which works because every escape shrinks the text
        // (for example "a%41b" of five chars becomes "aAb" of three).
        int i = 0, j = 0;
        boolean isMutated = false;
        if( m_isCgi )
        {
        	for(; i<length; i++)
        	{
        		char c = tmp[i];
        		if( (c == '+') || (c == '%') )
        		{
        			isMutated = true;
        			break;
        		}
        	}
        	// Characters before the first '+' or '%' are already correct in tmp, so writing
        	// resumes at that index.
        	j = i;
            char c;
            while ( i < length )
            {
                c = tmp[i++];
                switch (c)
                {
                    case '+':
                        c = ' ';
                        break;
                    case '%':
                    if (i + 1 < length)
                    {
                        // Two hex digits after '%' give one char, as in "%20" to a space; a
                        // non-hex pair throws NumberFormatException out of decode.
                        c = (char) Integer.parseInt ( in.substring ( i, i + 2 ), 16 );
                        i += 2;
                    }
                    else
                    {
                        // A '%' with fewer than two characters after it is printed as a message
                        // and then copied through as a literal '%'.
                        System.out.println( "Error decoding string. The string is badly formatted." );	// perhaps throw another exception to be caught by the caller
                    }
                }
                tmp [j++] = c;
            }
        }
        else	// Just for Backslash
        {
        	for(; i<length; i++)
        	{
        		char c = tmp[i];
        		if( c == '\\' )
        		{
        			isMutated = true;
        			break;
        		}
        	}
        	// Same in-place scheme as the CGI branch, starting at the first backslash.
        	j = i;
            char c;
            while ( i < length )
            {
                c = tmp[i];
                if( c == '\\' )
                {
                    // A backslash escapes the next char: "\n" and "\r" become control chars and
                    // any other char, such as a second backslash, stands for itself. A trailing
                    // lone backslash reads past length into stale buffer contents or throws
                    // ArrayIndexOutOfBoundsException.
                    c = tmp[++i];
                    switch (c)
                    {
                        case 'n':
                            c = '\n';
                            break;
                        case 'r':
                            c = '\r';
                    }
                }
                i++;
                tmp[j++] = c;
            }
        }

        // Returns the input string itself when no escape character was found, so unescaped lines
        // cost no new String; tmp is a shared buffer and must be copied out here.
        return ( isMutated )? new String( tmp, 0, j ) : in;
    }

    public String readStreamLineEx( BufferedInputStream inStream) throws IOException
    {
        int curCount = 0;
        int bufSize = 0;
        int lastCharOffset = 0;
        int skipAmount = 0;
        boolean foundIt = false;
        boolean foundCR = false;
        do
        {
        	// The mark lets the stream rewind after over-reading. The read limit of 512 is smaller
        	// than lines longer than a couple of 256-byte reads, and reset can then fail with
        	// IOException.
        	inStream.mark(512);	// arbitrary
            // The buffer doubles before any read that might not fit, so there is always room for
            // 256 more bytes at curCount.
            if (curCount + 256 >= m_tempByteBuf.length)
            {
                int tempBufSize = m_tempByteBuf.length;
            	byte[] tempBuf = new byte[tempBufSize];
            	System.arraycopy(m_tempByteBuf, 0, tempBuf, 0, tempBufSize);
                m_tempByteBuf = new byte[tempBufSize * 2];
            	System.arraycopy(tempBuf, 0, m_tempByteBuf, 0, tempBufSize);
            }
            // Reads in 256-byte chunks and usually reads past the newline; the reset and skip
            // below put the stream just after the newline.
            int readCount = inStream.read( m_tempByteBuf, curCount, 256 );
            if (readCount < 0)
            {
                // End of stream before a newline is an error; a final line without a terminator is
                // never returned.
                throw new IOException ( "Stream terminated before being able to read HTTP protocol line." );
            }
            int newCount = curCount+readCount;
            for (int i = curCount; i < newCount && !foundIt; i++)
            {
                // Each byte is treated as one char, so the returned String is decoded in the
                // platform charset while line detection looks at single bytes.
                char ch = (char)m_tempByteBuf[i];
                if (ch == '\n')
                {
                	bufSize = i;
                    // skipAmount counts only bytes in the current chunk, since the mark is set
                    // again at the top of each loop pass. For example, a newline at index 300
                    // found in the chunk starting at 256 gives 45.
                    skipAmount = i - curCount + 1;
                    lastCharOffset = i+1;
                	// A '\r' right before the '\n' is dropped, so both LF and CRLF lines come back
                	// without terminators. A CR at the end of one chunk is still seen because
                	// foundCR carries over between passes.
                	if (foundCR)
                    {
                        bufSize--;
                    }
                    foundIt = true;
                }
                foundCR = (ch == '\r');
            }
            curCount = newCount;
        } while (!foundIt);
        inStream.reset();
        inStream.skip(skipAmount);	// skip new line;
        return new String (m_tempByteBuf, 0, bufSize);
    }

    protected byte[] getBytes(String str) throws UnsupportedEncodingException
    {
        // Without a set encoding the platform default charset is used.
        if (m_encoding == null)
            return str.getBytes();
        else
            return str.getBytes( m_encoding );
    }

    /**
     * Method: getFileInStream
     * This was added to have the file stream in reference.
     *
     * @return inputstream of file.
     */
    public BufferedInputStream getFileInStream()
    {
        return m_fileInStream;
    }

    public long getDownloadedFileLength()
    {
        return m_downloadedFileLength;
    }

    /**
     * Method setFileInStream
     * Sets the file input stream.
     *
     * @param in the file input stream
     */
    public void setFileInStream(BufferedInputStream in)
    {
        m_fileInStream = in;
    }

    /**
     * Method isJspMultiPart
     *
     * @return true if a file input stream has been set
     */
    public boolean isJspMultiPart()
    {
    	return (m_fileInStream != null);
    }

    public void setFileEncoding( String encoding )
    {
        // A null encoding is ignored, so after one is set the platform default can't be restored.
        if( encoding != null )
            m_encoding = encoding;
    }

    public String getFileEncoding()
    {
        return m_encoding;
    }


    // Object I/O methods
    //----------------------------------------------------------------

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        StringWriter sw = new StringWriter();
        send(sw);
        // Field data is written before the HDA text, and readObject reads them back in the same
        // order.
        out.defaultWriteObject();
        out.writeObject(sw.getBuffer());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        m_tempByteBuf = new byte[1024];
        StringBuffer hdaStringBuffer = (StringBuffer)in.readObject();
        try
        {
        	// The transient tables are null after default deserialization and must be rebuilt
        	// before receive fills them.
        	_init();
            receive(hdaStringBuffer.toString());
        }
        catch (ParseException exp)
        {
			exp.printStackTrace();
            throw new IOException(exp.toString());
        }
    }
}
