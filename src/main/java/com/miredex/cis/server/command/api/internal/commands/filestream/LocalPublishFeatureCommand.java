/*
 * Internal command that checks whether the restricted file manager can retrieve the file
 * identified by a key and namespace, and reports the outcome as a Boolean rather than an
 * exception. The manager comes from the execution context as the bean named RestrictedFileManager,
 * so the context must be set before execute runs.
 */
package com.miredex.cis.server.command.api.internal.commands.filestream;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.server.command.impl.Command;
import com.miredex.cis.server.filetransfer.IRestrictedFileManager;

import java.io.IOException;

public class LocalPublishFeatureCommand extends Command {

  protected String m_key = null;
  protected String m_namespace = null;

  public String getKey() {
    return m_key;
  }

  public void setKey(String m_key) {
    this.m_key = m_key;
  }

  public String getNamespace() {
    return m_namespace;
  }

  public void setNamespace(String m_namespace) {
    this.m_namespace = m_namespace;
  }

  public Object execute() throws CommandException {

    IRestrictedFileManager manager =
        (IRestrictedFileManager) getExecutionContext().getBean("RestrictedFileManager");

    Boolean result = null;

    // Only IOException maps to FALSE; any other exception from retrieveFile propagates to the
    // caller.
    try {
      manager.retrieveFile(getKey(), getNamespace());
      result = Boolean.TRUE;
    } catch (IOException e) {
      result = Boolean.FALSE;
    }

    return result;
  }
}
