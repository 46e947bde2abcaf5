package com.miredex.cis.server.api.scs.commands.schema;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.CommandRuntimeException;
import com.miredex.cis.common.util.PathHelper;
import com.miredex.cis.server.api.scs.commands.file.FileGetDynamicFileCommand;
import com.miredex.cis.server.api.scs.impl.SCSCommandHelper;

/**
 * Retrieve the base.js Schema JavaScript file from the content server. Note that this is
 * actually a lie - if you were to specify something other than base.js, it would
 * attempt to find it.
 */

public class SchemaGetBaseJavascriptCommand extends FileGetDynamicFileCommand
{

  /**
   * Add as many properties as necessary to <code>ISCSServerBinder</code> that will
   * be used to retrieve files.
   *
   * @param serverBinder  binder to be populated
   * @return              filled <code>ISCSServerBinder</code>
   */
    protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
    {
        // The superclass fills the binder first. The fileUrl set at the end of this method
        // therefore replaces any value the superclass may have put there.
        serverBinder = super.populateBinder(serverBinder);
        // Before we continue, we need to make sure that we are prepending the relative root
        // for the content server.
        String relativeWebRoot="";
        try
        {
          SCSCommandHelper commandHelper = (SCSCommandHelper)
            getExecutionContext().getBean("CommandHelper");

          // The relative web root is resolved for each call through the CommandHelper bean. If the
          // call fails, relativeWebRoot stays empty and every file name passes the prefix check.
          relativeWebRoot = commandHelper.getHttpRelativeRoot(getSCSContext(), getUcpmApi(), commandHelper.getAdapterConfigFactory().getConfig(getSCSContext().getAdapterName(), "scs"));
        }
        catch(CommandException exp)
        {
          // The checked CommandException is rethrown unchecked with its root cause, because
          // populateBinder declares no checked exceptions.
          throw new CommandRuntimeException(exp.getRootCause());
        }
        // now, check to see if the file name has the web relative directory prepending
        // to the file name.
        if(!this.getFile().toLowerCase().startsWith(relativeWebRoot.toLowerCase()))
        {
          setFile(new StringBuffer()
                  .append(PathHelper.ensureTrailingSlash(relativeWebRoot))
                  .append(PathHelper.removeTrailingSlash(getFile())).toString());
        }
          
        // fileUrl always holds the root-prefixed file, and the command's own file field is also
        // rewritten by setFile.
        serverBinder.setProperty("fileUrl", getFile());
        return serverBinder;
    }

   
 
}
