/*
 * Runs one service call: it fills a server binder, wraps it in a request and passes it to an
 * executor proxy looked up in the execution context, then converts the raw result to the command's
 * declared return type. execute drives validate, buildRequest, executeRequest and prepareResponse
 * in that order, and buildRequest runs the pre, main and post populate hooks before createRequest.
 * The binder is made lazily and held in a field that request building and getCacheKey share. An
 * optional request modifier can supply or merge a binder and raise the request's format type, and
 * subclasses add parameters by overriding populateBinder.
 */
package com.miredex.cis.server.api.scs.impl;

import com.miredex.cis.ICISApplication;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISObject;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.common.bean.BeanUtil;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.ISCSCommand;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestExecutorProxy;
import com.miredex.cis.server.api.scs.request.SCSRequestException;
import com.miredex.cis.server.api.scs.request.impl.SCSRequest;
import com.miredex.cis.server.command.impl.Command;
import com.miredex.cis.support.profile.IProfiler;
import com.miredex.cis.support.profile.Profiler;

import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

/**
 * Implements some of the default handling that is required for SCS commands
 */

public class SCSCommand extends Command implements ISCSCommand {

  protected IProfiler m_profile = Profiler.getInstance();
  protected transient ISCSRequestExecutorProxy m_executeProxy = null;
  protected transient ICISApplication m_cisApplication = null;
  /**
   * Built on the first getActiveBinder call unless set beforehand; createServerBinder reads the
   * request modifier and the SCS context, so both should be set before that first access.
   */
  private transient ISCSServerBinder m_activeBinder = null;
  private boolean m_validateCommand = true;
  protected String m_service = null;
  protected ISCSContext m_scsContext = null;
  /**
   * Filled once by getCacheKey and then kept, so binder changes made after the first call are not
   * reflected in the key.
   */
  protected transient Object m_cacheKey = null;
  /**
   * Starts at -1; setRequestModifier may copy the modifier's format here, and createRequest raises
   * it to the modifier's format when that is higher.
   */
  protected int m_formatType = -1;
  protected String m_cacheNotify = null;
  protected ISCSRequestModifier m_requestModifier = null;

  public ISCSServerBinder getActiveBinder() {

    if (m_activeBinder == null) {
      m_activeBinder = createServerBinder();
    }

    return m_activeBinder;
  }

  public void setActiveBinder(ISCSServerBinder activeBinder) {
    m_activeBinder = activeBinder;
  }

  public boolean isValidateCommand() {
    return m_validateCommand;
  }

  public void setValidateCommand(boolean validateCommand) {
    m_validateCommand = validateCommand;
  }

  public String getCacheNotify() {
    return m_cacheNotify;
  }

  public void setCacheNotify(String cacheNotify) {
    m_cacheNotify = cacheNotify;
  }

  public int getFormatType() {
    return m_formatType;
  }

  public void setFormatType(int formatType) {
    m_formatType = formatType;
  }

  public ISCSRequestModifier getRequestModifier() {
    return m_requestModifier;
  }

  public void setRequestModifier(ISCSRequestModifier requestModifier) {
    m_requestModifier = requestModifier;

    // The copy happens at set time, so a later setFormatType overrides it, while calling this
    // after setFormatType replaces that value unless the modifier reports -3.
    if (m_requestModifier != null) {
      int format = m_requestModifier.getFormatType();

      // A modifier format of -3 leaves the command's format unchanged.
      if (format != -3)
        setFormatType(format);
    }
  }

  public String getServiceName() {
    return m_service;
  }

  public void setServiceName(String serviceName) {
    m_service = serviceName;
  }

  public ISCSContext getSCSContext() {
    return m_scsContext;
  }

  public void setSCSContext(ISCSContext context) {
    m_scsContext = context;
  }

  /**
   * The key is a Properties snapshot of the binder's source-object properties plus IdcService,
   * without monitoredSubjects, so two commands with the same parameters and service give equal
   * keys.
   */
  public Object getCacheKey() {
    if (m_cacheKey == null) {
      m_cacheKey = new Properties();

      // The source object must be an IDataObject, otherwise this cast throws ClassCastException.
      IDataObject sourceObject = (IDataObject) getActiveBinder().getSourceObject();

      // Populate the properties from the binder alone
      Iterator it = sourceObject.getPropertyNames().iterator();
      while (it.hasNext()) {
        String name = (String) it.next();
        // Properties is a Hashtable, so a null value here makes setProperty throw
        // NullPointerException.
        String value = sourceObject.getProperty(name);
        ((Properties) m_cacheKey).setProperty(name, value);
      }

      // Add the service name if set
      if (getServiceName() != null)
        ((Properties) m_cacheKey).setProperty("IdcService", getServiceName());

      // remove monitored subjects
      ((Properties) m_cacheKey).remove("monitoredSubjects");
    }

    return m_cacheKey;
  }

  public void setCisApplication(ICISApplication cisApplication) {
    m_cisApplication = cisApplication;
  }

  public ICISApplication getCisApplication() {
    return m_cisApplication;
  }

  /**
   * The profiler timer is closed in finally even on failure; only ParameterValidationException is
   * wrapped here, while a CommandException from the later steps passes through unchanged.
   */
  public Object execute() throws CommandException {
    Object value = null;
    try {
      m_profile.beginTimer("Command.execute", this.getCommandName());

      // call validation prior to execution.
      if (isValidateCommand()) {
        validate();
      } // if

      // populate the request, execute, then generate the response
      ISCSRequest request = buildRequest();
      value = executeRequest(request);
      // prepareResponse may replace the executor's raw value with an API object, and that
      // converted value is what execute returns.
      value = prepareResponse(request, value);
    } catch (ParameterValidationException exp) {
      throw new CommandException(exp);
    } finally {
      m_profile.endTimer("Command.execute");
    } // finally

    return value;
  }

  /**
   * Looked up from the execution context on every call rather than cached.
   */
  protected IUCPMAPI getUcpmApi() {
	  IUCPMAPI ucpmApi = (IUCPMAPI) getExecutionContext().getBean("UCPMAPI");
	  return ucpmApi;
  }   // getUcpmApi

  /**
   * Each hook may return a different binder and the next step uses the returned one;
   * m_activeBinder itself is not reassigned.
   */
  protected ISCSRequest buildRequest() {
    ISCSServerBinder binder = getActiveBinder();

    try {
      m_profile.beginTimer("populateBinder");

      // populate the binder
      binder = prePopulateBinder(binder);
      binder = populateBinder(binder);
      binder = postPopulateBinder(binder);
    } finally {
      m_profile.endTimer("populateBinder");
    } // finally

    // create the request.
    return createRequest(getSCSContext(), binder, getFormatType());
  }

  /**
   * The format sent is the larger of the command's and the modifier's: a command at -1 with a
   * modifier at 2 sends 2, and a command at 3 with a modifier at 2 stays at 3.
   */
  protected ISCSRequest createRequest(ISCSContext context, ISCSServerBinder binder, int formatType) {
    if (getRequestModifier() != null) {
      if (formatType < getRequestModifier().getFormatType()) {
        formatType = getRequestModifier().getFormatType();
      }
    }

    return new SCSRequest(getSCSContext(), binder, formatType);
  }

  protected Object prepareResponse(ISCSRequest request, Object value) throws CommandException {
    // Check for response type from request
    try {
      // Conversion happens only when the return type is not void, the result is non-null and not
      // already of the return class, and the return class is an ICISObject type; the object
      // factory then builds the API object from the raw value for the context's adapter.
      if (getReturnClass() != null && value != null &&
        !getReturnClass().isAssignableFrom(value.getClass()) &&
        ICISObject.class.isAssignableFrom(getReturnClass())) {
        value = getObjectFactory().createObject(getReturnClass(), value, getSCSContext().getAdapterName());

      }
    } catch (ClassNotFoundException e) {
      // Reached when getReturnClass cannot load the declared return type; the locale stays null
      // when no SCS context is set.
      Locale locale = null;
      if (null != this.getSCSContext()) {
        locale = this.getSCSContext().getLocale();
      }
      // Use the execution context when getting the message property
      String errorMessage = getExecutionContext().getMessage("cis.command.scs.create-api-class", null, locale);
      throw new CreateAPIObjectException(errorMessage, e);
    } // catch

    return value;
  }

  protected Object executeRequest(ISCSRequest request) throws CommandException {
    // The message is built only when debug logging is on; it casts the binder's source object to
    // IDataBinder to print its local data.
    if (getLog().isDebugEnabled())
      getLog().debug(new StringBuffer().append("inside command.execute() [command, method, adapter, user, params] - [")
        .append(this.getCommandName())
        .append(" , ")
        .append(this.getMethod())
        .append(", ")
        .append(request.getSCSContext().getAdapterName())
        .append(", ")
        .append(request.getSCSContext().getIdcUser())
        .append(", ")
        .append(((IDataBinder) request.getDataBinder().getSourceObject()).getLocalData())
        .append("]")
        .toString());

    // now execute the command through the executor
    Object value = null;
    try {

      // Now execute
      m_profile.beginTimer("executeProxy.execute");
      // Any exception from the proxy, including a NullPointerException when no proxy could be
      // looked up, is wrapped in CommandException.
      value = executeViaProxy(request);
    } catch (Exception cause) {
      throw new CommandException(cause);
    } finally {
      m_profile.endTimer("executeProxy.execute");
    }
    return value;
  }

  protected Object executeViaProxy(ISCSRequest request) throws SCSRequestException {
    return getExecuteProxy().execute(request);
  }

  protected ISCSRequestExecutorProxy getExecuteProxy() {
    // Looked up once and cached; on failure a warning is logged, null is returned and the next
    // call tries the lookup again.
    if (m_executeProxy == null) {
      try {
        m_executeProxy = (ISCSRequestExecutorProxy) getExecutionContext().getBean("SCSRequestExecutorProxy");
      }
      catch (Exception exp) {
        getLog().warn("Error obtaining SCSCommandExecutor", exp);
      }
    }

    return m_executeProxy;
  } // getExecuteProxy

  protected ICISAPIObjectFactory getObjectFactory() {
    return (ICISAPIObjectFactory) getExecutionContext().getBean("SCSAPIObjectFactory");
  }

  /**
   * A modifier that allows overrides hands its own binder straight to the command; otherwise the
   * object factory makes a new binder for the context's adapter, and a non-overriding modifier's
   * binder is merged later in postPopulateBinder.
   */
  protected ISCSServerBinder createServerBinder() {

    ISCSServerBinder binder = null;

    if (getRequestModifier() != null && getRequestModifier().isAllowOverrides()) {
      binder = getRequestModifier().getServerBinder();
    }

    if (binder == null) {
      binder = (ISCSServerBinder) getObjectFactory().createObject(ISCSServerBinder.class, null, getSCSContext().getAdapterName());
    }

    return binder;

  }

  protected ISCSServerBinder prePopulateBinder(ISCSServerBinder binder) {

    // if we don't have a service yet then use the service name.
    if (StringTools.isEmpty(binder.getService())) {
      // Only an empty service is filled, so a service already on a modifier's binder takes
      // precedence over the command's service name.
      binder.setService(getServiceName());
    }

    return binder;
  }

  /**
   * Hook for subclasses; the base version returns the binder unchanged.
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder binder) {
    return binder;
  }

  protected ISCSServerBinder postPopulateBinder(ISCSServerBinder binder) {
    // now merge any of the request modifiers
    if (getRequestModifier() != null && !getRequestModifier().isAllowOverrides() && getRequestModifier().getServerBinder() != null) {
      // Runs after populateBinder, so the modifier's binder is merged on top of whatever
      // subclasses put in.
      binder.mergeObject(getRequestModifier().getServerBinder());

    }

    return binder;
  }

  protected Class getReturnClass() throws ClassNotFoundException {
    Class returnClass = null;
    // A return type of "void" yields null, which makes prepareResponse skip conversion; an unknown
    // class name throws ClassNotFoundException.
    if (!"void".equals(getReturnType())) {
      returnClass = BeanUtil.loadClass(getReturnType());
    }

    return returnClass;
  } // getReturnClass

} // SCSCommand
