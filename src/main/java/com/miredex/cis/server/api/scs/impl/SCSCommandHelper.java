package com.miredex.cis.server.api.scs.impl;

import com.miredex.cis.ICISApplication;
import com.miredex.cis.ICISApplicationAware;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentConfigurationResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.api.scs.ISCSCommand;
import com.miredex.cis.server.command.impl.CommandHelper;

public class SCSCommandHelper extends CommandHelper implements ICISApplicationAware {

  protected ICISApplication m_cisApplication = null;

  public SCSCommandHelper() {
    super();
  }

  public void setCisApplication(ICISApplication cisApplication) {
    m_cisApplication = cisApplication;
  }

  /**
   * For SCS commands the execution context is swapped for the adapter's own context when one can
   * be found, falling back to the parent context otherwise.
   */
  public ICommandExecutionContext getExecutionContext(ICommand command) {
    // get the initial execution context from the parent object.
    ICommandExecutionContext context = super.getExecutionContext(command);

    if (command instanceof ISCSCommand) {
      String adapterName = ((ISCSCommand) command).getSCSContext().getAdapterName();
      ICommandExecutionContext adapterContext = null;
      // check to see if we've loaded any of the adapters first so we don't get
      // errors initially
      if (getAdapterConfigFactory().getAllConfig().size() > 0) {
        // attempt to locate the correct adapter context from the request or the
        // default
        if (StringTools.isEmpty(adapterName)) {
          if (null == getAdapterConfigFactory().getDefaultConfig("scs")) {
            // Returns before the adapter name is written back and before the application is
            // injected.
            return context;
          }
          adapterName = getAdapterConfigFactory().getDefaultConfig("scs").getAttribute("name");
        }
        adapterContext = getAdapterConfigFactory().getAdapterContext(adapterName);
      }
      if (adapterContext != null) {
        context = adapterContext;
      }

      // make sure that the adapter name is set in the context
      ((ISCSCommand) command).getSCSContext().setAdapterName(adapterName);
    }

    // inject the CISApplication if necessary
    if (command instanceof ICISApplicationAware) {
      ((ICISApplicationAware) command).setCisApplication(m_cisApplication);
    }

    return context;

  }

  /**
   * Returns the relative http root.
   * 
   * @return String containing a relative http path
   */
  public String getHttpRelativeRoot(ISCSContext ctx, IUCPMAPI ucpmapi, IAdapterConfig config) throws CommandException {

    String httpRelativeRoot = "";
    
    // get the relative web root for this adapter if it has not yet been
    // initialized and cache it into the adapter transient properties
    synchronized (config) {
      httpRelativeRoot = (String) config.getTransientProperty("httpRelativeRoot");
      if (StringTools.isEmpty(httpRelativeRoot)) {
        // get the document information API
        ISCSDocumentInformationAPI infoAPI = ucpmapi.getActiveAPI().getDocumentInformationAPI();

        // make the call
        ISCSDocumentConfigurationResponse response = infoAPI.getDocConfiguration(ctx);

        // extract & cache the relative web root
        httpRelativeRoot = response.getHttpRelativeWebRoot();
        if (!StringTools.isEmpty(httpRelativeRoot)) {
          config.setTransientProperty("httpRelativeRoot", httpRelativeRoot);
        }
      } // if
    } // synchronize

    return httpRelativeRoot;

  } // getHttpRelativeRoot
  
}
