package com.miredex.cis.server.api.scs.jca.cci;

import com.miredex.cis.server.api.scs.request.ISCSRequest;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Hashtable;

import javax.resource.cci.InteractionSpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>com.miredex.cis.server.api.scs.jca.cci.SCSInteractionSpec</code> holds 
 * the Content Server request to execute, along with the interaction properties.
 *
 * @see: 	<code>javax.resource.cci.InteractionSpec</code>.
 */
public class SCSInteractionSpec
	implements InteractionSpec, Serializable
{
	/**
	 * The log and the change support hold no state that needs to cross serialization.
	 */
	protected Log m_log = null;                  // Log instance.

	// Support property change listeners
	protected PropertyChangeSupport m_changeSupport = null;

    /**
     * The request is fixed at construction and has no setter, so a spec always executes the same
     * request.
     */
    protected ISCSRequest m_request = null;
	  
	// A hashtable that contains all of the interaction properties    
	private Hashtable interactionProperties = null;

	/**
	 * Creates an instance of <code>SCSInteractionSpec</code>.
	 */
	public SCSInteractionSpec(ISCSRequest request)
	{
		m_request = request;
		interactionProperties = new Hashtable();
		// The change support uses this spec as the event source.
		m_changeSupport = new PropertyChangeSupport(this);
		m_log = LogFactory.getLog(getClass());
		m_log.debug("InteractionSpec instance created.");

	}	// SCSInteractionSpec.SCSInteractionSpec()

    /**
     * This may return null if the spec was built with null, and executeService then throws
     * NullPointerException.
     */
    public ISCSRequest getRequest() { return m_request; }

	/**
	 * Sets the properties of this configuration object.
	 *
	 * @param props <code>java.util.Hashtable</code> object containing all of the configuration 
	 * properties.
	 */
	public void setProperties(Hashtable props)
	{
		// Note the old properties prior to the change
		Hashtable oldProps = interactionProperties;

		// Save the new properties
		interactionProperties = props;

		// Fire a property change event notifying the change
		m_changeSupport.firePropertyChange("properties", oldProps, interactionProperties);

	}	// SCSInteractionSpec.setProperties()

	/**
	 * Adds a <code>PropertyChangeListener</code> that is notified when
	 * <code>setProperties</code> is called on this InteractionSpec. Listeners
	 * are called synchronously, so it is the responsibility of the listener to
	 * perform expensive (time consuming) actions asynchronously.
	 *
	 * @param listener <code>PropertyChangeListener</code> to add as a listener.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
	    // Listeners fire only from setProperties. PropertyChangeSupport skips the event when the
	    // old and new tables are equal and non-null, so replacing a table with one whose entries
	    // match notifies no listener.
	    m_changeSupport.addPropertyChangeListener(listener);

	}	// SCSInteractionSpec.addPropertyChangeListener()

	/**
	 * Removes a <code>PropertyChangeListener</code> from this interaction instance.
	 *
	 * @param listener <code>PropertyChangeListener</code> to remove
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
    	m_changeSupport.removePropertyChangeListener(listener);

	}	// SCSInteractionSpec.removePropertyChangeListener()

}	// End SCSInteractionSpec
