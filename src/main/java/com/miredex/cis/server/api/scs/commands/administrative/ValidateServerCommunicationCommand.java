/*
 * Checks that the server behind the context's adapter can be reached and wraps any failure in a
 * localised CommandException. The adapter's socket type picks the probe. For "web" it opens a URL
 * connection to the adapter host, and otherwise it pings through the active administrative API and
 * returns the ping response.
 */
package com.miredex.cis.server.api.scs.commands.administrative;

import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI;
import com.miredex.cis.client.api.scs.administrative.ISCSPingResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.context.impl.SCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

import java.net.URL;
import java.net.URLConnection;

public class ValidateServerCommunicationCommand
  extends SCSCommand
{
  public Object execute()
    throws CommandException
  {
    // This lookup runs before the try block, so errors from the lookup or the cast are not turned
    // into the communication error.
    ISCSAdapterConfig adapterConfig = (ISCSAdapterConfig)getUcpmApi().getCommonAPI().getAdministrativeAdapterAPI().getAdapter(getSCSContext().getAdapterName());
    ISCSPingResponse response = null;
    try
    {
      String socketType = adapterConfig.getSocketType();
      if ("web".equals(socketType))
      {
        // The host value must be a full URL string. Otherwise the URL constructor throws, and the
        // exception is wrapped below.
        String pageURL = adapterConfig.getHost();
        URL url = new URL(pageURL);
        URLConnection connection = url.openConnection();
        // Only a successful connect is tested here. The response stays null, so this branch
        // returns null.
        connection.connect();
      }
      else
      {
        // A fresh context carries only the caller's user and the adapter's name, so no other
        // settings from the caller's context reach the ping.
        ISCSContext context = new SCSContext();
        context.setUser(getSCSContext().getUser());
        context.setAdapterName(adapterConfig.getName());
        ISCSAdministrativeAPI serverAPI = getUcpmApi().getActiveAPI().getAdministrativeAPI();
        response = serverAPI.pingServer(context);
      }
      return response;
    }
    catch (Exception exp)
    {
      // The key error.communication is resolved in the caller's locale with no message arguments.
      String msg = getExecutionContext().getMessage("error.communication", null, getSCSContext().getLocale());
      
      throw new CommandException(msg, exp);
    }
  }
}
