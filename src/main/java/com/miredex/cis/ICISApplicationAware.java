package com.miredex.cis;

/**
 * Implemented by beans that need the CIS application; it is set on them once the application
 * has been initialized.
 */
public interface ICISApplicationAware
{
    /**
     * Sets the CIS application.
     * @param cisApplication the running CIS application
     */
    public void setCisApplication(ICISApplication cisApplication);
}
