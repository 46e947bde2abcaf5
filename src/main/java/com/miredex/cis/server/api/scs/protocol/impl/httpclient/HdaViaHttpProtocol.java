package com.miredex.cis.server.api.scs.protocol.impl.httpclient;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.common.exception.HttpException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataFile;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.protocol.ICISMessage;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.protocol.impl.BaseHDAProtocol;
import com.miredex.cis.server.api.scs.protocol.impl.CISMessage;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;

/**
 * Sends HDA service requests over HTTP using a cached HttpClient for each user, and reads the
 * replies back as binders or streams.
 */
public class HdaViaHttpProtocol
	extends BaseHDAProtocol
{

  /**
   * The single instance used to do communications
   */
  protected HttpClient m_httpClient = null;
  
  /**
   * Used for streaming content from the server to us.
   */
  protected InputStream m_inputStream = null;
  
  /**
   * Factory supplying the cached HTTP clients
   */
  protected HttpClientFactory m_httpClientFactory = null;
  
  /**
   * @return the httpClientFactory
   */
  public HttpClientFactory getHttpClientFactory() {
    return m_httpClientFactory;
  }

  /**
   * @param httpClientFactory the httpClientFactory to set
   */
  public void setHttpClientFactory(HttpClientFactory httpClientFactory) {
    this.m_httpClientFactory = httpClientFactory;
  }

  public HttpClient getHttpClient(ISCSContext context)
  {
    // The client and its credentials are set up once per connection driver; setConnectionDriver
    // clears them.
    if (m_httpClient == null)
    {
      // Ask the cache for the proper HTTP client to use.  We use the IDC user
      // name as the key to seperate out the users.  In case the idc user was not
      // set, then we fall back on using the context identity hash.
      String key = context.getIdcUser();
      if(key == null) {
        // The identity hash is unique only among live objects, so contexts without a user do not
        // share a client unless a hash is reused.
        key = String.valueOf(System.identityHashCode(context));
      }
      m_httpClient = getHttpClientFactory().getHttpClient(key, true);

      // Setup the credentials
      Credentials credentials = getCrendentials(context);
      if (credentials != null) 
      {
        m_httpClient.getState().setCredentials(AuthScope.ANY, credentials);
      }
      else
      {
        // Without credentials, preemptive authentication is turned off so that no stale
        // credentials go out unasked.
        m_httpClient.getParams().setAuthenticationPreemptive(false);
      }
      
    }
    return m_httpClient;
  }

  public HttpClient getHttpClient()
  {
    return m_httpClient;
  }
  
  /**
   * Return an input stream to use to read from the URL
   * 
   */
  public InputStream getInputStream() throws IOException {
    if (m_inputStream == null) { 
      
      // The response stream is read only once per driver; getInputStream always returns this same
      // cached stream afterwards.
      m_inputStream = getHttpClientConnectionDriver().getMethod().getResponseBodyAsStream();
  
      // If its not buffered, then lets buffer it.
      if (!m_inputStream.markSupported()) { 
        // determineFormat and readIdcContentLength look ahead on the stream, which needs
        // mark/reset support.
        m_inputStream = new BufferedInputStream(m_inputStream);
      }
    }
    return m_inputStream;
  }
  
  /**
   * Clears the cached input stream and HTTP client when the driver is set.
   */
  public void setConnectionDriver(IConnectionDriver cDriver)
  {
    super.setConnectionDriver(cDriver);
    // A new driver means a new HTTP method, so the stream and client from the previous one must
    // not be reused.
    m_inputStream = null;
    m_httpClient = null;
  }
  
  public void writeMessage(Object message, String encoding)
    throws IOException, ParseException
  {
    ICISMessage cisMessage = (ICISMessage) message;
    IDataBinder binder = cisMessage.getData();

    // Make sure our HTTP client is created
    getHttpClient(cisMessage.getContext());
    
    // Build up the parameters that we will use in the HTTP call.
    List parameters = getDefaultParameters(cisMessage, encoding);

    // Execute the proper methods based on the temp property we find
    String suggestedType = binder.removeProperty("cis:http-method");
    

    int status = 0;
    if("post".equals(suggestedType)) {
      // Force the post method
      status = executePostMethod(cisMessage,binder, parameters, encoding);
    }
    else if("get".equals(suggestedType)) {
      // Force the get method
      status = executeGetMethod(cisMessage,binder, parameters, encoding);      
    }
    else {
      // No suggestion.  Decide by whether there are files to send
      if(!binder.getFiles().isEmpty()) {
        // Files present, use multi-part to do the post
        status = executePostMethod(cisMessage,binder, parameters, encoding);
      }
      else {
        status = executeGetMethod(cisMessage,binder, parameters, encoding);
      }  
    }

    // Now that its executed, lets check the status.  Unless a list is given in
    // "cis:valid-http-codes", the valid status' are 200, 301 and 503.
    String validHttpCodes = binder.getLocalData().getProperty("cis:valid-http-codes");
    boolean valid = false;
    if(!StringTools.isEmpty(validHttpCodes)){
      List validHttpList = StringTools.getListFromCsv(validHttpCodes);
      // The CSV entries are compared as strings, so " 200" with a space will not match 200.
      valid= (validHttpList.contains(String.valueOf(status)));
    }else{
      // The default accepted statuses are 200, 301 and 503; any other status throws HttpException
      // with the response headers.
      valid= (status == 200) || (status == 301) || (status == 503);
    }
    if (!valid)
    {
      Map headerMap = new HashMap();
      try
      {
        Header[] headers = getHttpClientConnectionDriver().getMethod().getResponseHeaders();
        for (int i = 0; i < headers.length; i++)
        {
          Header header = headers[i];
          headerMap.put(header.getName(), header.getValue());
        }
      }
      catch (Exception e)
      {
        // suppress
      }
      throw new HttpException(status, headerMap);
    }
  }

  public Object readMessage(int formatType, String encoding)
    throws IOException, ParseException
  {
    ICISMessage cisMessage = new CISMessage();

    Map headerMap = new HashMap();
    
    // Pull any interesting headers from the response
    Header[] headers = getHttpClientConnectionDriver().getMethod().getResponseHeaders();
    for (int i = 0; i < headers.length; i++)
    {
      Header header = headers[i];
      // Lower case all the header names
      headerMap.put(header.getName().toLowerCase(), header.getValue());
    }
    cisMessage.setHeaders(headerMap);

    // Now we must check the formatType and decide what we want to do with the stream.
    // For an unknown formatType we lookahead on the stream to determine the format and
    // go around again with that format.
    // For a stream, unless the format was already determined, we lookahead on the stream
    // to see if it is an HDA stream and set the message type to whatever we found.
    boolean done = false;
    boolean determineFormat = false;
    // formatType 0 is an HDA binder and 1 is a raw stream; any other value is resolved by
    // lookahead, and the loop then runs again.
    while(!done) {
      switch(formatType) {
        case 0:
          IDataBinder binder = getDataAPI().createDataBinder();
          // Prepopulate with any header fields
          for (Iterator i = headerMap.entrySet().iterator(); i.hasNext();)
          {
            Map.Entry entry = (Map.Entry) i.next();
            // Response headers are put into the binder first, so any field of the same name in the
            // HDA body overrides them.
            binder.setProperty((String) entry.getKey(), (String) entry.getValue());
          }
          // Now load in the update header fields
          binder.receive(new BufferedReader(new InputStreamReader(getInputStream(), encoding)));
          
          cisMessage.setData(binder);
          cisMessage.setType(0);
          
          done = true;
          break;
          
        case 1:
          boolean isHdaStream = false;
          // If the format was already found by the default branch, the stream is not examined a
          // second time.
          if(!determineFormat) {
            // If the content-length header is 0 or less, then there is
            // no data to look ahead on
            String length = (String)headerMap.get("content-length");
            if(!StringTools.isEmpty(length)) {
              try {
                // When the length is 0 or less, the flag is reused to skip the lookahead, since
                // there is no body to peek at; a non-numeric length still allows the lookahead.
                determineFormat = Integer.parseInt(length) <= 0;
              } catch (NumberFormatException nfe) {
                // bad length!  lets attempt to continue
              }
            }
            if(!determineFormat) {
              int format = determineFormat(getInputStream(), encoding);
              // A stream that turns out to be HDA is marked with type 2; otherwise it stays type
              // 1.
              isHdaStream = (format == 0);
            }
          }
          // If the response has a content-disposition header, extract the content
          // length out of the first line of the response
          if(headerMap.containsKey("content-disposition")) {
            // readIdcContentLength may consume the first line, so this has to happen before the
            // stream is handed to the message.
            int contentLength = readIdcContentLength(getInputStream()); 
            if(contentLength != -1) {
              // We found a content length.  Store the actual stream length into the
              // content-length header and the idc-file header
              if(headerMap.containsKey("content-length")) {
                // content-length is overwritten only if the server sent it; idc-file is always set
                // when a length was found.
                headerMap.put("content-length", String.valueOf(contentLength));
              }
              headerMap.put("idc-file", String.valueOf(contentLength));
            }
          }
          // Stream the input to the message
          cisMessage.setStream(getInputStream());
          cisMessage.setType(isHdaStream ? 2 : 1);
          done = true;
          break;
          
        default:
          // Determine format and remember that we did that
          formatType = determineFormat(getInputStream(), encoding);
          determineFormat = true;
          break;          
      }
    }
    return cisMessage;
  }

  /**
   * Sets the binder property named searchString from a "searchString=value" match on the body
   * @param searchString
   * @param htmlBody
   * @param binder
   */
  protected void addStringToBinder(String searchString, String htmlBody, IDataBinder binder)
  {
    // searchString is used as a regex, so metacharacters in it are not literal; matches() needs
    // the whole body to match, and since "." does not match line breaks, a multi-line body never
    // matches.
    Pattern regEx = Pattern.compile(searchString + '=' + "(.*)");
    Matcher matcher = regEx.matcher(htmlBody);

    if (matcher.matches())
    {
      String matchedString = matcher.group(1);
      if (matchedString != null)
        binder.setProperty(searchString, matchedString);
    }
  }

  /**
   * Gets the autorization credentials based on hte IDC user, password, and context
   * @param context
   * @return
   */
  protected Credentials getCrendentials(ISCSContext context)
  {
    Object credentials = null;
    // A String is taken as the password for the IdcUser, and an empty String gives no credentials;
    // any unrecognised type also returns null.
    if(context.getCrendentials() != null) {
      if(context.getCrendentials() instanceof String) {
        // User specified a String representing the HTTP credentials.  Assume usename is the IdcUser
        String password = (String) context.getCrendentials();
        if(!StringTools.isEmpty(password)) {
          credentials = new UsernamePasswordCredentials(context.getIdcUser(), password);
        }
      }
      else if(context.getCrendentials() instanceof ISCSContext.NTLMCredentials) {
        ISCSContext.NTLMCredentials ntlmCredentials = (ISCSContext.NTLMCredentials)context.getCrendentials();
        credentials = new NTCredentials(ntlmCredentials.getUserName(), ntlmCredentials.getPassword(), ntlmCredentials.getHost(), ntlmCredentials.getDomain());
      }
      else if(context.getCrendentials() instanceof ISCSContext.UsernameCrendentials) {
        ISCSContext.UsernameCrendentials userCrendentials = (ISCSContext.UsernameCrendentials)context.getCrendentials();
        credentials = new UsernamePasswordCredentials(userCrendentials.getUserName(), userCrendentials.getPassword());
      }
    }
    return (Credentials)credentials;
  }
  
  /**
   * @return the connectionDriver
   */
  protected HttpClientConnectionDriver getHttpClientConnectionDriver() {
    return (HttpClientConnectionDriver)getConnectionDriver();
  }

  /**
   * Return a list of name value pairs that contain idoc scripts default parameters.  These
   * parameters should be provided to every method call made through the driver
   * @param cisMessage
   * @return
   */
  protected List getDefaultParameters(ICISMessage cisMessage, String encoding) {
    // The order is IsJava, IdcService, ClientEncoding; a null service name or encoding still
    // produces a pair.
    List parameters = new ArrayList();

    // Setup all parameters used in the service request
    parameters.add(new NameValuePair("IsJava", "1"));
    parameters.add(new NameValuePair("IdcService", cisMessage.getServiceName()));
    parameters.add(new NameValuePair("ClientEncoding", encoding));
    
    return parameters;
  }

  /**
   * Posts the parameters, binder properties and files as multipart data
   * @param binder
   * @return the HTTP status
   */
  protected int executePostMethod(ICISMessage cisMessage, IDataBinder binder, List parameters, String encoding)
    throws IOException, ParseException {

    // Lets get a post method to reuse
    PostMethod postMethod = getHttpClientConnectionDriver().createPostMethod(null);
    
    postMethod.addRequestHeader("User-Agent",USER_AGENT);
    
    addRequestHeaders(cisMessage, binder, parameters, encoding, postMethod);
    
    List multipartParts = new ArrayList();
    // First add the parameter values the binder doesn't have
    for (Iterator i = parameters.iterator(); i.hasNext(); ) {
      NameValuePair nameValuePair = (NameValuePair)i.next();
      if(!binder.containsProperty(nameValuePair.getName())) {
        multipartParts.add(new HdaStringPart(nameValuePair.getName(), nameValuePair.getValue()));
      }
    }
    
    // Now add all the parameters from the binder itself
    for (Iterator i = binder.getPropertyNames().iterator(); i.hasNext(); ) {
      String name = (String)i.next();
      String value = binder.getProperty(name);
      multipartParts.add(new HdaStringPart(name, value, encoding));
    }
    
    // Add in all the files that may have been provided on the request
    if (binder.getFiles() != null && !binder.getFiles().isEmpty()) {
      for (Iterator i = binder.getFiles().iterator(); i.hasNext();) {
        IDataFile fileInfo = (IDataFile)i.next();
        HdaFilePart fd = new HdaFilePart(fileInfo.getKey(), fileInfo);
        multipartParts.add(fd);
      }
    }
    
    postMethod.setRequestEntity(new MultipartRequestEntity((Part[])multipartParts.toArray(new Part[]{}), postMethod.getParams()));
    // m_httpClient must already be set by getHttpClient(context), or this throws
    // NullPointerException.
    return m_httpClient.executeMethod(postMethod);
  }
  
  /**
   * Posts the binder serialized as HDA
   * @param binder
   * @return the HTTP status
   */
  protected int executeGetMethod(ICISMessage cisMessage, IDataBinder binder, List parameters, String encoding)
    throws IOException, ParseException {

    // This GET path also sends a POST; the difference is that the body is HDA text instead of
    // multipart.
    PostMethod postMethod = getHttpClientConnectionDriver().createPostMethod(null);

    postMethod.addRequestHeader("User-Agent",USER_AGENT);

    addRequestHeaders(cisMessage, binder, parameters, encoding, postMethod);
    
    // Lets write out the binder as a stream instead, feed it into
    // the post as request entity
    StringWriter sw = new StringWriter();
    StringBuffer sb = sw.getBuffer();
    // The HDA header declares the encoding as given, while the entity bytes use the binder's file
    // encoding; the two are expected to agree.
    sb.append("IsJava=1\r\n");
    sb.append("<?hda jcharset=");
    sb.append(encoding);
    sb.append("?>\r\n");
    binder.serializeBinderAsHDA(sw);
    
    postMethod.setRequestEntity(new StringRequestEntity(sw.toString(),"text/hda",binder.getFileEncoding()));
    
    return m_httpClient.executeMethod(postMethod);
  }
  
  /**
   * Adds the request headers from the context object onto the request.
   * @param cisMessage
   * @param httpMethod
   */
  protected void addRequestHeaders(ICISMessage cisMessage, IDataBinder binder, List parameters, String encoding, HttpMethod httpMethod) {
    ISCSContext context = cisMessage.getContext();

    if(context == null) {
      // Nothing to do
      return;
    }
    // Context headers are set first, so IdcHeader: entries of the same name replace them.
    if(context.isRequestHeadersPresent()) {
      // Put the regular request headers into the method
      for (Iterator i = context.getRequestHeaderNames().iterator(); i.hasNext();) {
        String name = (String)i.next();
        String value = context.getRequestHeader(name);
        httpMethod.setRequestHeader(name,value); 
      }
    }
    
    // Now we have to artifically generate request headers that are tagged with
    // the property "IdcHeader:".  These are the "virtual" request headers
    IDataObject localData = binder.getLocalData();
    for (Iterator i = localData.getPropertyNames().iterator(); i.hasNext();) {
      String name = (String)i.next();
      if(name.startsWith("IdcHeader:")) {
        String value = localData.getProperty(name);
        // 10 is the length of "IdcHeader:", so "IdcHeader:X-Foo" is sent as the header "X-Foo".
        name = name.substring(10);
        httpMethod.setRequestHeader(name,value); 
      }
    }
  }
  
}
