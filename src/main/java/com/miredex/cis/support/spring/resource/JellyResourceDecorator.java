package com.miredex.cis.support.spring.resource;

import com.miredex.cis.support.jelly.JellyHelper;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.jelly.JellyContext;
import org.apache.commons.jelly.JellyException;
import org.apache.commons.jelly.XMLOutput;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.InputStreamResource;
import org.springframework.core.io.Resource;

/**
 * A JellyResourceDecorator helps a Spring application context process Jelly
 * files on the fly.
 *
 */
public class JellyResourceDecorator implements Resource
{
	/** The logging object for this instance. */
	protected Log m_log;
	/** The resource produced by running the Jelly script. */
	protected Resource m_jellyResource;
	/** The decorated resource. */
	protected Resource m_originalResource;
	/** The Jelly context properties. */
	protected Map m_jellyContextVariables;

	{
		m_log = LogFactory.getLog(getClass());
		m_jellyResource = null;
		m_originalResource = null;
		m_jellyContextVariables = null;
	}

	/**
	 * Create a decorator for the given resource.
	 *
	 * @param    resource    the Jelly script resource
	 * @param    jellyContextVariables    the Jelly context variables
	 */
	public JellyResourceDecorator(Resource resource, Map jellyContextVariables)
	{
		// hook up the original resource
		m_originalResource = resource;
		// hook up the Jelly context variables and add system properties not already present
		m_jellyContextVariables = jellyContextVariables;
		// The caller's map is filled in place; keys already present win over system properties. A
		// null map throws here.
		for (Iterator it = System.getProperties().keySet().iterator(); it.hasNext();)
		{
			// Assumes every system property key is a String; a non-String key would throw
			// ClassCastException.
			String name = (String)it.next();
			if (!m_jellyContextVariables.containsKey(name))
			{
				String value = System.getProperty(name);
				m_jellyContextVariables.put(name, value);
			}
		}
	}

	/**
	 * This implementation returns whether the underlying resource exists.
	 *
	 * @see	Resource#exists()
	 */
	public boolean exists()
	{
		return m_originalResource.exists();
	}

	/**
	 * This implementation returns whether the active resource is open.
	 *
	 * @see	InputStreamResource#getInputStream()
	 */
	public boolean isOpen()
	{
		return getActiveResource().isOpen();
	}

	/**
	 * Return the URL of the underlying resource.
	 *
	 * @return    URL
	 *
	 * @throws	IOException
	 */
	public URL getURL()
		throws IOException
	{
		return m_originalResource.getURL();
	}

	/**
	 * Return the File of the active resource.
	 *
	 * @return    File
	 *
	 * @throws	IOException
	 */
	public File getFile()
		throws IOException
	{
		return getActiveResource().getFile();
	}

	/**
	 * Create a resource relative to the underlying resource.
	 *
	 * @param    relativePath    the relative path
	 *
	 * @throws	IOException
	 */
	public Resource createRelative(String relativePath)
		throws IOException
	{
		return m_originalResource.createRelative(relativePath);
	}

	/**
	 * Return the file name of the underlying resource.
	 *
	 * @return    String
	 */
	public String getFilename()
	{
		return m_originalResource.getFilename();
	}

	/**
	 * This implementation returns the description of the underlying resource.
	 *
	 * @return    String
	 */
	public String getDescription()
	{
		return m_originalResource.getDescription();
	}

	/**
	 * Return the InputStream of the processed Jelly output, processing the script on first use.
	 *
	 * @return    InputStream
	 *
	 * @throws	IOException
	 */
	public InputStream getInputStream()
		throws IOException
	{
		// The script runs once and the result is cached; if it fails nothing is cached, so the
		// next call runs it again.
		if (m_jellyResource == null)
		{
			try
			{
				m_jellyResource = processJellyScript();
			}
			catch (JellyException exp)
			{
				m_log.error("Error processing Jelly on resource", exp);
				// A JellyException is turned into an IOException so callers only have to handle
				// the Resource contract.
				throw new IOException(
					ResourceHelper.getMessageSource().getMessage(
						"error.support.jelly.error-processing-jelly-on-resource",
						new Object[] { exp },
						null));
			}
		}

		// Each call opens a new stream over the same byte buffer, so the output can be read more
		// than once.
		return m_jellyResource.getInputStream();
	}

	/**
	 * Return the processed resource if available, otherwise the original resource.
	 *
	 * @return	Resource
	 */
	protected Resource getActiveResource()
	{
		// Before the first getInputStream call this returns the script resource itself, not its
		// output.
		return ((m_jellyResource != null) ? m_jellyResource : m_originalResource);
	}

	/**
	 * Process the resource through Jelly into an InputStream.
	 *
	 * @return	Resource
	 *
	 * @throws	IOException
	 * @throws	JellyException
	 */
	protected Resource processJellyScript()
		throws IOException, JellyException
	{
		// create the jelly target
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		XMLOutput xmlOutput = JellyHelper.createXmlOutput(byteStream);

		try
		{
			JellyContext context = JellyHelper.createJellyContext(m_jellyContextVariables);
			// Reads the script from the original resource's URL, so the original must be
			// resolvable to a URL.
			context.runScript(getURL(), xmlOutput);
		}
		finally
		{
			// Closing the output flushes it, so the byte buffer must not be read before this
			// finally block has run.
			if (xmlOutput != null)
			{
				xmlOutput.close();
			}
		}

		byte[] xmlBuffer = byteStream.toByteArray();

		if (m_log.isDebugEnabled())
		{
			try
			{
				// only if we want debug would we attempt this
				SAXReader reader = new SAXReader(false);
				// External entities are turned off so this debug-only re-parse never fetches
				// outside content.
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document document = reader.read(new ByteArrayInputStream(xmlBuffer));
				StringWriter sw = new StringWriter();
				// pretty print the document to the debug log
				OutputFormat format = OutputFormat.createPrettyPrint();

				XMLWriter writer = new XMLWriter(sw, format);
				writer.write(document);
				writer.close();
				m_log.debug(m_originalResource.getDescription() + "\r\n" + sw);
			}
			catch (Exception exp)
			{
				// debug output only; failures are ignored
			}
		}

		return new ByteArrayResource(
			xmlBuffer,
			getDescription());
	}

	/**
	 * The jelly or original resource as a String.
	 *
	 * @return	String
	 */
	public String toString()
	{
		if (m_jellyResource != null)
		{
			return "JellyResource:  (" + m_jellyResource.getDescription() + ")";
		}
		else
		{
			return m_originalResource.toString();
		}
	}
}
