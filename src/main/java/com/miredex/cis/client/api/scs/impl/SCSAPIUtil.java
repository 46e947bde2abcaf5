package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSNativePropertyFilter;
import com.miredex.cis.client.api.scs.ISCSRegExNativePropertyFilter;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.data.IDataBinder;

import zendatra.common.IdcDateFormat;
import zendatra.common.IdcTimeZone;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A class containing utility methods for use by other SCS API classes.  
 * Because this class is specific to the SCS API, it is safe
 * for classes that run in the same classloader scope as the SCS API to
 * use its methods.
 * <p>
 * Note that we are using a utility class rather than a BO class because
 * instantiating a BO class within a BO (a la the Builder pattern) violates 
 * fundamental principles of the BO pattern.
 */
public abstract class SCSAPIUtil
{
  protected static Log s_log = LogFactory.getLog(SCSAPIUtil.class);
  protected static Map s_localeInfo = new HashMap();

  /**
   * Create a ISCSServerResponse from a string which represents
   * the returned server response in HDA format analogous to that
   * received from a call using the {@link ISCSAdapter#executeHDAService(IDataBinder, String)}
   * method.   This method should be useful for applications that 
   * wish to translated a server response into a ISCSServerResponse 
   * without implementing (or commiting to) the full ISCSAdapter 
   * invocation model.
   * <p>
   * The returned response object may be used with most but not all standard
   * SCS API facade methods appropriate to the operation represented by the 
   * HDA. 
   * <p>
   * The resulting object does not contain facility to re-execute any
   * service contained in the server response:  if service results are 
   * required the service should be executed using either 
   * {@link ISCSAdapter#executeHDAService(IDataBinder, String)} or
   * {@link ISCSAdapter#executeService(ISCSService)} as appropriate and the 
   * results retrieved via said methods.
   * <p>
   * @param factory The calling adapter's object factory (typically 
   * <code>ISCSAdapter.getObjectFactory()</code>)
   * @param serverResponseString A properly formatted HDA server response 
   * string.  
   * @param sourceAdapter The string to use as the source adapter of the 
   * return response.  It may be any string but should pretend that the 
   * response came from ther adapter thats factory object is passed.  
   * @return An active server response object with source adapter set to 'sourceAdapter' 
   * param.
   * @throws ParseException If  <code>serverResponseString</code>                                    
   * cannot be parsed by the data binder
   * @throws IOException If the HDA string cannot be read.
   * @see com.miredex.cis.client.api.scs.ISCSServerResponse#isSuccess()
   * @see com.miredex.cis.client.api.scs.ISCSServerResponse#getStatusCode()
   * @see com.miredex.cis.client.api.scs.ISCSServerResponse#getStatusInfo()
   * @see com.miredex.cis.client.api.scs.ISCSServerResponse#getStatusMessage()
   * 
   */
  public static ISCSServerResponse createServerResponseFromHDA( ICISAPIObjectFactory factory,
                                                               String serverResponseString,
                                                               String sourceAdapter)
                                throws ParseException, IOException
  {
    // The binder parses the HDA text before the response is built, so any parse error is thrown
    // before an object is created.
    IDataBinder binder = (IDataBinder) factory.createDataObject( IDataBinder.class );    
    binder.receive(serverResponseString);
    // The parsed binder becomes the response's source object, tagged with the given adapter name.
    ISCSServerResponse response = (ISCSServerResponse) factory.createObject( ISCSServerResponse.class, binder, sourceAdapter);
    return response;
  }
  
  /**
   * Get a DateFormat set up out of a dateFormatString, setting the timezone using a given timezone offset.
   * 
   * @param tzName Time zone name.
   * @param tzOffset The offset that, when applied to GMT, gives the timzeone of the values we're working with.
   * @param adapter The adapter name (not used).
   * @param dateFormatString The date format string.
   * @return date format
   */
  public static IdcDateFormat getIdcDateFormat(String tzName, int tzOffset, String adapter, String dateFormatString)
  {
    IdcDateFormat dateFormat = null;

    // A bad format string does not fail the call. It is logged and the default format is used
    // instead.
    try
    {
      dateFormat = new IdcDateFormat();      
      dateFormat.init(dateFormatString);
    }
    catch (Exception exp)
    {
      s_log.warn("Error building date object", exp);
      dateFormat = new IdcDateFormat();
      dateFormat.initDefault();
    }
 
    // The time zone is applied in both paths, so the returned format always carries tzOffset and
    // tzName.
    IdcTimeZone timeZone = new IdcTimeZone(tzOffset, tzName);
    dateFormat.setTimeZone(timeZone);

    return dateFormat;
  }

  /**
   * Extracts a subset of the specified properties based on well-known CIS rules.  These rules include:
   * <ul>
   * <li>The property name starts with 'x'
   * <li>The property name starts with 'd'
   * </ul>
   *
   * @param properties The full set of properties to filter.  
   * @return a new sub set of the specified parameter.  
   */
  public static Map copyAndTrimProperties(Map properties)
  {
    // A new map is returned and the input map is left untouched.
    Map modifiedMap = new HashMap();
    
    Iterator it = properties.entrySet().iterator();
    while(it.hasNext()) {
        Map.Entry entry = (Map.Entry) it.next();
        // Keys must be Strings; a null or non-String key throws.
        String name = (String) entry.getKey();
        // The match is case-sensitive on the first character. For example, "dDocName" and
        // "xComments" are kept, while "DocName" and "title" are dropped.
        if ( name.startsWith("x") || name.startsWith("d") ) {
            modifiedMap.put( entry.getKey(), entry.getValue());
        }
    }

    return modifiedMap;
  }

  /**
   * Return an instance of the default filter that should be used for general client APIs.
   * The allowed properties for this filter are 'd.*' and 'x.*'.
   * 
   * @return the filter.  
   */
  public static ISCSNativePropertyFilter createStandardFilter()
  {
    ISCSRegExNativePropertyFilter regExFilter = new SCSRegExNativePropertyFilter();
    // These are regular expressions, so "d.*" matches any name starting with a lowercase d,
    // mirroring copyAndTrimProperties.
    regExFilter.setIncludeFilters(StringTools.getListFromCsv("d.*,x.*"));

    return regExFilter;
  }
}
