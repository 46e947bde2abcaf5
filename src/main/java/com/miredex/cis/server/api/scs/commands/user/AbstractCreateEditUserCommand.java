/*
 * Validates and fills a server binder for creating or editing a user, on top of the
 * user-registration command it extends. Callers set the user object and optional attribute info
 * first. validate then checks the user object's auth type, and populateBinder merges the user
 * object into the binder and attaches the attribute info as a one-row result set.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo;
import com.miredex.cis.client.api.scs.user.ISCSUserObject;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;

import java.util.Arrays;

public abstract class AbstractCreateEditUserCommand
  extends UserRegisterUserCommand
{
  protected ISCSUserObject m_userObject = null;
  protected ISCSUserAttributeInfo m_userAttributeInfo = null;

  public ISCSUserObject getUserObject()
  {
    return this.m_userObject;
  }

  public void setUserObject(ISCSUserObject object)
  {
    this.m_userObject = object;
  }

  public ISCSUserAttributeInfo getUserAttributeInfo()
  {
    return this.m_userAttributeInfo;
  }

  public void setUserAttributeInfo(ISCSUserAttributeInfo userAttributeInfo)
  {
    this.m_userAttributeInfo = userAttributeInfo;
  }

  public void validate()
    throws ParameterValidationException
  {
    // Parent checks run first; an exception from them ends validation before the auth type is
    // looked at.
    super.validate();

    ParameterValidationException exp = null;

    // This dereferences the user object, so it must be set before validate runs.
    if (StringTools.isEmpty(getUserObject().getAuthType())) {
      exp = getException(exp);
      exp.addError("userObject", 
        getErrorMessage("errorPropertyOnField", new String[] {"userObject", "authType" }));
    }

    if (exp != null) {
      throw exp;
    }
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);

    if (getUserObject() != null) {
      serverBinder.mergeObject(getUserObject());

      if (getUserAttributeInfo() != null) {
        // A null user name is filled from the user object, so the attribute row names the same
        // user as the merged object.
        if (getUserAttributeInfo().getUserName() == null)
          getUserAttributeInfo().setUserName(getUserObject().getUserName());
        serverBinder.addResultSet("UserAttribInfo", 
          Arrays.asList(new Object[] { getUserAttributeInfo() }));
      }
    }

    return serverBinder;
  }
}
