package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.Date;

/**
 * A user.
 */
public interface ISCSUserObject extends ISCSObject
{
    /**
     * Returns the e-mail address.
     */
    public String getEmail();

    /**
     * Sets the e-mail address.
     */
    public void setEmail(String email);

    /**
     * Returns the user name.
     */
    public String getUserName();

    /**
     * Sets the user name.
     */
    public void setUserName(String userName);

    /**
     * Returns the full name.
     */
    public String getFullName();

    /**
     * Sets the full name.
     */
    public void setFullName(String fullName);

    /**
     * Returns the arrive date.
     */
    public Date getArriveDate();

    /**
     * Returns the authentication type.
     */
    public String getAuthType();

    /**
     * Sets the authentication type.
     */
    public void setAuthType(String authType);

    /**
     * Returns the locale.
     */
    public String getLocale();

    /**
     * Sets the locale.
     */
    public void setLocale(String locale);

    /**
     * Returns the user type.
     */
    public String getUserType();

    /**
     * Sets the user type.
     */
    public void setUserType(String userType);

    /**
     * Returns the organization path.
     */
    public String getUserOrgPath();

    /**
     * Sets the organization path.
     */
    public void setUserOrgPath(String userOrgPath);

    /**
     * Returns the user source flags.
     */
    public String getUserSourceFlags();

    /**
     * Sets the user source flags.
     */
    public void setUserSourceFlags(String flags);

    /**
     * Returns the source organization path.
     */
    public String getUserSourceOrgPath();

    /**
     * Sets the source organization path.
     */
    public void setUserSourceOrgPath(String sourceOrgPath);

    /**
     * Returns the date the user was last changed.
     */
    public Date getUserChangedDate();

    /**
     * Returns the password encoding.
     */
    public String getPasswordEncoding();

    /**
     * Returns the password.
     */
    public String getPassword();

    /**
     * Sets the password.
     */
    public void setPassword(String password);
}
