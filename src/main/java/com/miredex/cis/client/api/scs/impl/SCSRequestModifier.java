package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISObjectInitializable;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.data.IDataBinder;

/**
 * Object used to provide one method returning a ISCSServerBinder.  This is used by 
 * adapters to get custom items in the ISCSServerBinder, such as property aliases or other
 * mappings.  
 */
public class SCSRequestModifier implements ISCSRequestModifier, ICISObjectInitializable
{

	
	/**
	 * The ISCSServerBinder used to modify latte requests.
	 */
	protected ISCSServerBinder m_serverBinder = null;

	
	/**
	 * flag that determines whether overrides are allowed to occur.
	 */
	protected boolean m_allowOverides = true;
	
	/**
	 * The integer that defaults to the format to be used on the server.
	 */
	protected int m_formatType = -3;

	/**
	 * Precedence: a server binder passed directly is used as is. A data binder is passed to the
	 * factory to build a server binder. Anything else, including null, falls through to the
	 * default below. A binder set earlier through setServerBinder is overwritten only by the first
	 * two cases.
	 */
	public void intialize(ICISAPIObjectFactory factory, Object adapterConfig, String adapterName) throws CreateAPIObjectException
	{
		
		//If the adapterConfig object is an ISCSServerBinder, then keep it, otherwise if it is a data binder, wrap it in a new server binder.
		if( adapterConfig instanceof ISCSServerBinder )
		{
			m_serverBinder = (ISCSServerBinder) adapterConfig;
		}
		else if( adapterConfig instanceof IDataBinder)
		{
			// The class is loaded on the first call and then cached in the static field.
			m_serverBinder = (ISCSServerBinder) factory.createObject( (this.serverBinderClass == null ? this.serverBinderClass = loadClass("com.miredex.cis.client.api.scs.ISCSServerBinder") : this.serverBinderClass), adapterConfig, adapterName );
		}
		

		//If there is still no server binder, then create one as a default.
		if( m_serverBinder == null )
		{
			// This also covers the data binder path when the factory returned null.
			m_serverBinder = (ISCSServerBinder) factory.createObject( (this.serverBinderClass == null ? this.serverBinderClass = loadClass("com.miredex.cis.client.api.scs.ISCSServerBinder") : this.serverBinderClass) );
		}
	}
	
	

	
	static Class serverBinderClass;
	
	/**
	 * getServerBinder
	 * 
	 * Returns the ISCSServerBinder.
	 *
	 */
	public ISCSServerBinder getServerBinder() 
	{
		return m_serverBinder;
	}
	
	/**
	 * setServerBinder
	 * 
	 * Mutator method for setting a custom ISCSServerBinder to be used by clients.  If this 
	 * method is called, it is assumed that all of the aliases and customizations have been 
	 * done to this object by the adapter.
	 *
	 * @param serverBinder - the ISCSServerBinder that should be used by clients.
	   */
	public void setServerBinder(ISCSServerBinder serverBinder) 
	{
		// No null check. Passing null makes getServerBinder return null until intialize runs
		// again.
		m_serverBinder = serverBinder;
		
	}
	/**
	 * isAllowOverrides
	 * 
	 * Returns TRUE if the ISCSServerBinder in use is allowed to be overriden by 
	 * request modifiers, FALSE otherwise.  By default it is true.
	 * 
	 * @return true if overrides are allowed, false otherwise.
	 */
	public boolean isAllowOverrides() 
	{
		return m_allowOverides;
	}
	
	/**
	 * setAllowOverrides
	 * 
	 * A mutator that sets whether overrides are allowed on the ISCSServerBinder
	 * that is returned by this class.
	 * 
	 * @param allow TRUE if this ISCSServerBinder allows modifiers to be applied, FALSE otherwise.
	 */
	public void setAllowOverrides(boolean allow) 
	{
		m_allowOverides = allow;
	}
	
	/**
	 * getFormatType
	 * 
	 * An accessor that retrieves the requested format for latte responses.
	 * 
	 * @return int with one of ISCSServerBinder.FORMAT_XXX
	 * @see ISCSServerBinder.FORMAT_DOM;
	 * @see ISCSServerBinder.FORMAT_BEAN
	 * 
	 */
	public int getFormatType() 
	{
		// This is -3 until setFormatType is called.
		return m_formatType;
	}
	
	/**
	 * setFormatType
	 * 
	 * Mutator that sets the format type.
	 * 
	 * @param type - one of ISCSServerBinder.FORMAT_XXX
	 * @see ISCSServerBinder.FORMAT_DOM;
	 * @see ISCSServerBinder.FORMAT_BEAN
	 */
	public void setFormatType(int type) 
	{
		// Any int is accepted. The value is not checked against the FORMAT constants.
		m_formatType = type;
	}

    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error, so intialize never has to declare
            // ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
