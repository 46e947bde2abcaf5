package com.miredex.cis.client.api.impl;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.SCSCommonAPI;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.api.sis.SCSFixedAPI;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.classloader.ContextLoaderSwitcher;

/**
 * The UCPMAPI class defines the base of the Universal Content Process manager API.
 *
 */
public class UCPMAPI implements IUCPMAPI, ICommandApplicationAware
{
	protected ICommandApplication m_commandApplication = null;
    protected SCSActiveAPI m_activeAPI = null;
    protected SCSCommonAPI m_commonAPI = null;
    protected ICISAPIObjectFactory m_objectFactory = null;
    /**
     * The switcher is bound to the loader that loaded this class, so beans created under it
     * resolve classes from this API's classpath.
     */
    protected ContextLoaderSwitcher m_contextLoaderSwitcher = new ContextLoaderSwitcher( getClass().getClassLoader() );

    /**
     * Mutator
     * @param activeAPI
     */
    public void setActiveAPI( SCSActiveAPI activeAPI )
    {
        m_activeAPI = activeAPI;
    }

    /**
     * Mutator
     * @param commonAPI
     */
    public void setCommonAPI( SCSCommonAPI commonAPI )
    {
        m_commonAPI = commonAPI;
    }

    /**
     * Mutator
     * @param factory
     */
    public void setObjectFactory( ICISAPIObjectFactory factory )
    {
        m_objectFactory = factory;
    }
    
    /**
     * Mutator
     * @param app
     */
    public void setCommandApplication( ICommandApplication app )
    {
    	m_commandApplication = app;
    }

    /**
     * Accessor
     * @return the active API
     */
    public SCSActiveAPI getActiveAPI()
    {
        return m_activeAPI;
    }

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.IUCPMAPI#getCommonAPI()
	 */
	public SCSCommonAPI getCommonAPI()
	{
		return m_commonAPI;
	}

    /**
     * Not supported; always throws UnsupportedOperationException
     */
    public SCSFixedAPI getFixedAPI()
    {
    	// Callers must use the active API instead; this never returns normally.
    	throw new UnsupportedOperationException( "Fixed API is deprecated in CIS 10g" );
    }
    
    /**
     * @return the object factory used to create API objects
     */
    public ICISAPIObjectFactory getObjectFactory()
    {
        return m_objectFactory;
    }

    /**
     * This method creates an object stream that is used for CIS transfers.
     *
     * @return ICISTransferStream    the transfer stream object
     */
    public ICISTransferStream createTransferStream()
    {
        try
        {
            // The custom loader is set before the bean lookup so the stream class resolves through
            // this class's loader.
            m_contextLoaderSwitcher.setCustomLoader();
            ICISTransferStream stream = (ICISTransferStream) m_commandApplication.getBean( "CISTransferStream" );
            return stream;
        }
        finally
        {
            // Restored in finally so the thread's context loader is put back even when the lookup
            // throws.
            m_contextLoaderSwitcher.restoreContextLoader();
        }
    }


    /**
     * This method creates an object of the specified class
     *
     * @param cls   the class to be created
     * @return Object    the object
     */
    public Object createObject( Class cls )
    {
        // If no factory was injected, this is null and the next call throws NullPointerException.
        ICISAPIObjectFactory objectFactory = getObjectFactory();
        return objectFactory.createObject( cls );
    }
}
