/*
 * Runs an SCS request through a JCA CCI connection. execute delegates to executeService, which
 * resolves the adapter configuration, gets a Connection from a ConnectionFactory found by JNDI,
 * runs one Interaction with an SCSInteractionSpec built from the request, and always closes the
 * interaction and the connection afterwards. execute then unwraps the returned SCSMappedRecord.
 * The JNDI template, adapter config factory and command application must be set before the first
 * execute call. Connection factories are cached per JNDI name for the life of the proxy.
 */
package com.miredex.cis.server.api.scs.request.impl;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.AdapterConfigurationException;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.scs.jca.cci.SCSConnectionSpec;
import com.miredex.cis.server.api.scs.jca.cci.SCSInteractionSpec;
import com.miredex.cis.server.api.scs.jca.cci.SCSMappedRecord;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestExecutorProxy;
import com.miredex.cis.server.api.scs.request.SCSRequestException;
import com.miredex.cis.support.profile.Profiler;

import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.Interaction;
import javax.resource.cci.Record;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jndi.JndiTemplate;

public class SCSJ2EECommandExecutorProxy implements
  ISCSRequestExecutorProxy, ICommandApplicationAware {

  protected Log m_log = LogFactory.getLog(getClass());
  
  protected boolean m_useLocal = true;
  
  protected Profiler m_profile = Profiler.getInstance();

  protected IAdapterConfigFactory m_adapterConfigFactory = null;

  protected JndiTemplate m_jndiTemplate = null;
  
  protected ICommandApplication m_commandApplication = null;
  
  /**
   * Cache of ConnectionFactory objects keyed by JNDI name, filled by getConnectionFactory. A
   * factory is stored only after a successful lookup, so each name is looked up in JNDI until it
   * succeeds once.
   */
  protected Map m_connectionFactories;
  
  public SCSJ2EECommandExecutorProxy()
  {
    m_connectionFactories = new HashMap();
  }
  
  public boolean isUseLocal() {
    return m_useLocal;
  }
  
  public void setUseLocal(boolean useLocal) {
    m_useLocal = useLocal;
  }
  
  public JndiTemplate getJndiTemplate() {
    return m_jndiTemplate;
  }

  public void setJndiTemplate(JndiTemplate jndiTemplate) {
    m_jndiTemplate = jndiTemplate;
  }

  public IAdapterConfigFactory getAdapterConfigFactory() {
    return m_adapterConfigFactory;
  }

  public void setAdapterConfigFactory(
      IAdapterConfigFactory adapterConfigFactory) {
    m_adapterConfigFactory = adapterConfigFactory;
  }
  
  public void setCommandApplication(ICommandApplication application)
  {
    m_commandApplication = application;
  }

  public Object execute(ISCSRequest request) throws SCSRequestException {
    try {
      if (m_log.isDebugEnabled()) {
        m_log.debug("inside J2EECommandProxy.execute() [user, service] - [" 
            + request.getSCSContext().getIdcUser() + ", "
            + request.getDataBinder().getService() + "]");
      }
      // The cast expects the connector to return an SCSMappedRecord; any other record type fails
      // here with a ClassCastException.
      SCSMappedRecord outRecord = 
        (SCSMappedRecord)executeService(request);
      // A null record comes back when no connection was obtained or the interaction returned
      // nothing.
      if (outRecord == null) {
        return null;
      }
      // A record's result object takes precedence; its data binder is returned only when there is
      // no result.
      if (outRecord.getResult() != null) {
        return outRecord.getResult();
      }

      return outRecord.getDataBinder();
    } catch(ResourceException exp) {
      throw new SCSRequestException(
          exp, request.getSCSContext().getAdapterName());
    }
  }
  

  public Record executeService(ISCSRequest request) throws ResourceException 
  {
    try {
      // The timer is ended in the outer finally, so it is closed even when a lookup or the
      // interaction throws.
      m_profile.beginTimer("SCSJ2EECommandExecutorProxy.executeService",
        "Service:" + request.getDataBinder().getService());
  
      if (m_log.isDebugEnabled()) {
        m_log.debug("Executing service [" + request.getDataBinder().getService() + "] for user [" 
          + request.getSCSContext().getIdcUser() + "]");
      }
  
      IAdapterConfig adapterConfig = getAdapterConfig(
          request.getSCSContext().getAdapterName());
      
      Connection connection = getSCSConnection(adapterConfig, request);
      // Here a missing connection is logged and answered with null rather than an exception;
      // execute then returns null as well.
      if (connection == null) {
        m_log.error("Connection returned is not valid [" + connection + "]");
        return(null);
      }
  
      Record outputRecord = null;
      Interaction interaction = null;
      // The outer finally closes the interaction first and then the connection, even if
      // createInteraction or execute throws. closeInteraction accepts the null left behind when
      // createInteraction fails.
      try {
        try {
          m_profile.beginTimer("Adapter.createInteraction");
          interaction = connection.createInteraction();
        }
        finally {
          m_profile.endTimer("Adapter.createInteraction");
        }
  
        SCSInteractionSpec interactionSpec = new SCSInteractionSpec(request);
  
        // No input record is passed because the request travels inside the interaction spec.
        outputRecord = interaction.execute(interactionSpec, null);
      }
      finally {
        closeInteraction(interaction);
        closeSCSConnection(connection);
      }
      return outputRecord;
    }
    finally
    {
      m_profile.endTimer("SCSJ2EECommandExecutorProxy.executeService");
    }
  }
  
  protected Connection getSCSConnection(IAdapterConfig adapterConfig, ISCSRequest request) throws ResourceException {
    Connection con = null;
    try {
      m_profile.beginTimer("Adapter.getSCSConnection");
  
      SCSConnectionSpec spec = new SCSConnectionSpec(adapterConfig);
        
      // The adapter configuration's "resourceName" attribute is the JNDI name of the connection
      // factory.
      String jndiName = 
        adapterConfig.getAttribute("resourceName");
      ConnectionFactory connectionFactory = 
        getConnectionFactory(jndiName, request.getSCSContext());
      if (connectionFactory == null)
      {
        String msg = m_commandApplication.getMessage("error.command.scs.execute.factory-not-found",
          new String[] { jndiName },
          request.getSCSContext().getLocale());
        msg = StringTools.replaceParams(msg, new String[] { jndiName });
        throw new ResourceException(msg);
      }
      
      con = connectionFactory.getConnection(spec);
    }
    finally
    {
      m_profile.endTimer("Adapter.getSCSConnection");
    }
  
    return con;
  }
  
  /**
   * An empty adapter name selects the default "scs" configuration. Unlike SCSRequestExecutorProxy,
   * the chosen name is not written back into the request context.
   */
  protected IAdapterConfig getAdapterConfig(String adapterName) {
    IAdapterConfig adapterConfig = null;
    if (!StringTools.isEmpty(adapterName)) {
      adapterConfig = m_adapterConfigFactory.getConfig(adapterName, "scs");
    }
    else { // get the default adapter as it may not be set yet
      adapterConfig = m_adapterConfigFactory.getDefaultConfig("scs");
    }
  
    return adapterConfig;
  }
  
  /**
   * Close failures are only logged, so they never replace the result or an exception already in
   * flight.
   */
  protected void closeInteraction(Interaction interaction) {
    try {
      if (interaction != null)
      {
        interaction.close();
      }
    }
    catch (ResourceException exp) {
      if (m_log.isInfoEnabled()) {
        m_log.info("", exp);
      }
    }
  }
  
  protected void closeSCSConnection(Connection con) {
    try {
      if (con != null)
      {
        con.close();
      }
    }
    catch (ResourceException ex) {
      if (m_log.isDebugEnabled()) {
        m_log.debug("Resource Exception when closing a connection", ex);
      }
    }
  }


  protected ConnectionFactory getConnectionFactory(String jndiName, ISCSContext context)
  {
    ConnectionFactory connectionFactory = (ConnectionFactory)m_connectionFactories.get(jndiName);
    if (connectionFactory == null)
    {
      // connectionFactory not in map, look it up and add it to map at end of block
      Object jndiObject = null;
      try
      {
        // A NamingException leaves jndiObject null, and null fails the instanceof test below.
        jndiObject = getJndiTemplate().lookup(jndiName);
      }
      catch(NamingException exp)
      {
        // a failed lookup is reported by the type check below
      }
      // The check also rejects objects bound under the name that are not connection factories.
      if (!(jndiObject instanceof ConnectionFactory))
      {
        throw new AdapterConfigurationException(m_commandApplication.getMessage(
            "error.jca.scs.unable-to-lookup",
            new String[]{jndiName},
            context.getLocale()));
      }
      connectionFactory = (ConnectionFactory)jndiObject;
      
      m_connectionFactories.put(jndiName, connectionFactory);
    } 
    return connectionFactory;
  }


}
