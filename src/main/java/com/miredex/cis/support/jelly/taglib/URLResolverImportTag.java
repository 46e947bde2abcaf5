/*
 * Implements an import tag that resolves a URI through the resource loader and writes its content
 * into the enclosing Jelly output. With type "xml" (the default) it parses the target as XML and
 * writes each node matched by the XPath, default "/beans/bean"; a ".jxml" target is first run as a
 * Jelly script into a temporary file. With any other type the target is compiled and run as a
 * script directly into the output.
 */
package com.miredex.cis.support.jelly.taglib;

import com.miredex.cis.support.jelly.JellyHelper;
import com.miredex.cis.support.spring.ResourceHelper;
import com.miredex.cis.support.spring.resource.JellyResourceLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.jelly.JellyTagException;
import org.apache.commons.jelly.MissingAttributeException;
import org.apache.commons.jelly.Script;
import org.apache.commons.jelly.TagSupport;
import org.apache.commons.jelly.XMLOutput;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class URLResolverImportTag extends TagSupport {

    /**
     * Names the logger after this class, which is loaded by name once and cached in the static
     * importTagClass field.
     */
    protected static Log s_log = LogFactory
            .getLog((URLResolverImportTag.importTagClass == null)
                    ? URLResolverImportTag.importTagClass = classForName( "com.miredex.cis.support.jelly.taglib.URLResolverImportTag" )
                    : URLResolverImportTag.importTagClass);

    protected String m_uri = null;
    protected boolean m_shouldInherit = false;
    protected boolean m_ignoreError = false;// Log a warning instead of
    // failing when the URI can't be resolved
    // Different options: Normally, we will import in raw content, the same
    // as Jelly, but sometimes you may want to pull in a single xml file.
    protected String m_type = "xml";// xml || stream
    protected String m_xpath = "/beans/bean";// Restricted xml, uses XPATH to
    // define fragment to include
    static Class importTagClass;

    /**
	 * Defines the default constructor
	 * 
	 * @jelly:jelly-optional/
	 */
    public URLResolverImportTag() {
        super();
        this.m_shouldInherit = false;
    }

    /**
	 * @jelly:jelly-optional/
	 */
    public void setIgnoreError( String sAttr ) {
        // Only the exact string "true" changes the flag; any other value, including null, leaves
        // it as it was, so it is never set back to false.
        if ("true".equals( sAttr )) {
            this.m_ignoreError = true;
        }
    }

    /**
	 * Jelly parse of attributes into bool. Default is false
	 * 
	 * @jelly:jelly-optional/
	 */
    public void setInherit( String sAttr ) {
        if ("true".equals( sAttr )) {
            this.m_shouldInherit = true;
        }
    }

    public boolean getInherit() {
        return m_shouldInherit;
    }

    public String getType() {
        return m_type;
    }

    /**
	 * @jelly:jelly-optional/
	 */
    public void setType( String m_type ) {
        this.m_type = m_type;
    }

    public String getXpath() {
        return m_xpath;
    }

    /**
	 * @jelly:jelly-optional/
	 */
    public void setXpath( String m_xpath ) {
        this.m_xpath = m_xpath;
    }

    public void doTag( XMLOutput output )
        throws MissingAttributeException, JellyTagException {
        if (m_uri == null) {
            throw new MissingAttributeException( "uri" );
        }

        URL realURL = null;
        // Keeps the IOException, if there is one, so it becomes the cause of the error thrown when
        // no URL was resolved.
        Exception thrownException = null;
        try {
            // We use our resource loader.
            realURL = new JellyResourceLoader().getResource( m_uri ).getURL();

        }
        catch (IOException exp) {
            thrownException = exp;
        }
        if (realURL == null) {
            if (m_ignoreError) {
                s_log.warn( "Unable to import file: " + m_uri );
                return;
            }
            throw new JellyTagException( ResourceHelper.getMessageSource().getMessage(
                    "error.support.io.could-not-resolve-url", new Object[] { m_uri },
                    null ), thrownException );
        }
        // Handle type
        File tmpFile = null;
        try {
             // Any type other than "xml", such as "stream", falls to the else branch and runs the
             // target as a script.
             if ("xml".equals( getType() ) ) {
                InputStream inXml = null;
                // A .jxml target is itself a Jelly script: it runs in the current context into a
                // temp file through the namespace-aware output, and that file is then parsed as
                // plain XML.
                if ((m_uri.endsWith( ".jxml" ))) {
                    // Try and whizz this in a temp file
                    tmpFile = File.createTempFile( "cis-jelly-inc", ".xml" );
                    XMLOutput tmpOutput = JellyHelper.createXmlOutput(
                            new FileOutputStream( tmpFile ) );
                    try {
                        Script script = context.compileScript( realURL );
                        script.run( context, tmpOutput );
                        inXml = new FileInputStream( tmpFile );
                    }
                    finally {
                        // Closing the temp output in finally releases the file stream even if the
                        // script fails; the file itself is deleted in the outer finally.
                        tmpOutput.close();
                    }

                } else {
                    inXml = realURL.openStream();;
                }
                // Read our pure document
                 SAXReader reader = new SAXReader();
                // Turning off both external-entity features keeps the parser from loading entity
                // content from outside the document while reading.
                reader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
                reader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
                Document document;
                try {
                    document = reader.read( inXml );
                }
                finally {
                    inXml.close();
                }
                // Each selected node is cast to Element, so an XPath that matches attributes or
                // text raises ClassCastException, which the catch below wraps in a
                // JellyTagException.
                List nodeList = document.selectNodes( this.getXpath());
                Iterator iter = nodeList.iterator();
                while (iter.hasNext()) {
                    Element emt = (Element) iter.next();
                    output.write( emt.asXML() );
                }
            } else {
                    Script script = context.compileScript( realURL );
                    script.run( context, output );
            }
        }
        catch (Exception exp) {
            throw new JellyTagException( ResourceHelper.getMessageSource().getMessage(
                    "error.support.io.error-importing-uri", new Object[] { m_uri },
                    null ), exp );
        }
        finally {
            // Runs after success and failure alike: the output is flushed and any temp file is
            // removed, and an IOException from flush is dropped here.
            try {
                output.flush();
                if (tmpFile != null) {
                    tmpFile.delete();
                }
            }
            catch (IOException exp) {
            }
        }
    }

    /**
	 * @jelly:jelly-optional
	 * 
	 */
    public void setUri( String uri ) {
        this.m_uri = uri;
    }

    /**
     * Turns a checked ClassNotFoundException into a NoClassDefFoundError, so the static logger
     * initializer can call it without a try block.
     */
    static Class classForName( String name ) {
        try {
            return Class.forName( name );
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
