package com.miredex.cis.support.spring.bean;

import java.io.FileNotFoundException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.beans.factory.xml.DefaultXmlBeanDefinitionParser;
import org.w3c.dom.Element;

/**
 * An XmlBeanDefinitionParser that can internally handle imports of missing files.
 * <p/>
 * Use the following attributes in the SafeImportXmlBeanDefinitionParser to handle the specific import problems:
 * <p/>
 * <ul>
 * <li>ignoreError - Determines whether or not a missing import file should be ignored and logged instead of thrown</li>
 * </ul>
 *
 */
public class SafeImportXmlBeanDefinitionParser extends DefaultXmlBeanDefinitionParser
{
	/** The 'ignoreError' attribute. */
	public static final String IGNORE_ERROR_ATTRIBUTE = "ignoreError";

	/** The logging object for this instance. */
	protected Log m_log;

	{
		m_log = LogFactory.getLog(getClass());
	}

	/**
	 * Import the bean definitions from the given xml resource.
	 *
	 * @param ele the import element
	 */
	protected void importBeanDefinitionResource(Element ele)
	{
		// Only a missing file is ever swallowed, and only when the import element sets ignoreError
		// to exactly "true"; any other store failure is rethrown unchanged.
		try
		{
			super.importBeanDefinitionResource(ele);
		}
		catch (BeanDefinitionStoreException exp)
		{
			boolean ignore = false;

			// The cause must itself be a FileNotFoundException; parse errors inside a file that
			// exists still fail the load.
			if (exp.getCause() instanceof FileNotFoundException)
			{
				ignore = "true".equals(ele.getAttribute(IGNORE_ERROR_ATTRIBUTE));
			}

			if (!ignore)
			{
				throw exp;
			}

			// A skipped import is logged at debug level only, so it is silent at default log
			// levels.
			if (m_log.isDebugEnabled())
			{
				m_log.debug("Skipping import of file: " + exp.getCause());
			}
		}
	}
}
