package com.miredex.cis.client.api.scs.context;

import com.miredex.cis.client.context.IContext;

import java.util.Collection;

/**
 * The context of a content server request: the user, adapter, locale,
 * encoding, credentials and custom HTTP request headers.
 */
public interface ISCSContext extends IContext
{
    /**
     * Returns the content server user; the context user when none is set.
     */
    public String getIdcUser();

    /**
     * Returns the encoding of the request.
     */
    public String getEncoding();

    /**
     * Returns the credentials, or null.
     */
    public Object getCrendentials();

    /**
     * Sets the credentials (for example a UsernameCrendentials).
     */
    public void setCrendentials(Object credentials);

    /**
     * Returns the value of the custom request header of the given name.
     */
    public String getRequestHeader(String name);

    /**
     * Returns the names of the custom request headers.
     */
    public Collection getRequestHeaderNames();

    /**
     * Returns true if any custom request header is set.
     */
    public boolean isRequestHeadersPresent();

    /**
     * User name and password credentials.
     */
    public static interface UsernameCrendentials
    {
        /**
         * Returns the user name.
         */
        public String getUserName();

        /**
         * Returns the password.
         */
        public String getPassword();
    }

    /**
     * NTLM credentials: user name and password with the host and domain.
     */
    public static interface NTLMCredentials extends UsernameCrendentials
    {
        /**
         * Returns the domain.
         */
        public String getDomain();

        /**
         * Returns the host.
         */
        public String getHost();
    }
}
