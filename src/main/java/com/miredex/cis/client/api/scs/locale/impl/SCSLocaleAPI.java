/*
 * Requests localization data from the server by fetching the command
 * "active.locale.getLocalizationData" from the command facade, setting its properties and running
 * it through the inherited invokeCommand. The result is cast to ISCSLocaleGetDataResponse. The two
 * overloads differ only in whether a request modifier is attached. The object factory is looked up
 * lazily from the command application as the bean "SCSAPIObjectFactory" and cached in a field.
 */
package com.miredex.cis.client.api.scs.locale.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleAPI;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleGetDataResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

public class SCSLocaleAPI
    extends BaseCommandAPI
    implements ISCSLocaleAPI
{
  /**
   * Stays null until the first getObjectFactory call fills it.
   */
  private ICISAPIObjectFactory m_objectFactory	= null;

  public SCSLocaleAPI()
	{
		super();
	}

  public ICISAPIObjectFactory getObjectFactory()
	{
   	// Only the first call looks up the bean; later calls return the cached reference.
   	if (m_objectFactory == null)
	    m_objectFactory = (ICISAPIObjectFactory)	getCommandApplication().getBean("SCSAPIObjectFactory");

		return	m_objectFactory;
	}
  
  public ISCSLocaleGetDataResponse	getLocalizationData(ISCSContext SCSContext)
    throws CommandException
  {
    // The invoked command's result is cast to ISCSLocaleGetDataResponse, so the command under this
    // name must produce that type, or a ClassCastException is thrown.
    ICommand	 localizationCommand	= getCommandFacade().getCommand("active.locale.getLocalizationData");

    // set the properties
    localizationCommand.setProperty("SCSContext", SCSContext);

    // now invoke the command
    return	(ISCSLocaleGetDataResponse)invokeCommand(localizationCommand);
  }
  
  public ISCSLocaleGetDataResponse	getLocalizationData(ISCSRequestModifier requestModifier, ISCSContext SCSContext)
    throws CommandException
  {
    // Same command as the single-argument overload, with the modifier added under the property
    // "requestModifier".
    ICommand	 localizationCommand	= getCommandFacade().getCommand("active.locale.getLocalizationData");

    // set the properties
    localizationCommand.setProperty("requestModifier", requestModifier);
    localizationCommand.setProperty("SCSContext", SCSContext);

    // now invoke the command
    return	(ISCSLocaleGetDataResponse)invokeCommand(localizationCommand);
  }

}
