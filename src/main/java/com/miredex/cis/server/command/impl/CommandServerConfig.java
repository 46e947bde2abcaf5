package com.miredex.cis.server.command.impl;

import com.miredex.cis.client.command.impl.CommandApplicationConfig;
import com.miredex.cis.server.command.ICommandServerConfig;

import java.io.Serializable;

/**
 * Trivial bean to hold configuration details for a command server.
 * There are two sets of configuration information that make up
 * the bean. The first set are specific to the CIS command server and
 * the second set are specific to applications.
 */
public class CommandServerConfig extends CommandApplicationConfig 
				implements ICommandServerConfig, Serializable {

	/** the name of the configuration */
    private String m_name = null;

	/** the RMI port */
	private int m_rmiPort = 1099;
    
    /** the directory used to temporarily store files being transferred between the client and server */
    private String m_fileTransferDirectory = null;
	
	/** the name of a spring file that configures an adapter service registry */
	private String m_adapterConfig = null;


    /**
     * Create a named configuration. Mandatory.
     * @param name name of the configuration
     */
    public CommandServerConfig(String name) {
        // Only the name is set here; the RMI port keeps its 1099 default, and the file transfer
        // directory and adapter config stay null until their setters are called.
        m_name = name;
    }
    
    /**
     * Creates a named instance of the configuration object.
     * @param name the name (or key) fo the configuration 
	 * @param rmiEnabled flag indicating of rmi should be enabled
	 * @param ejbEnabled flag indicating of ejb should be enabled
     */
    public CommandServerConfig(
        String name,
		boolean rmiEnabled,
		boolean ejbEnabled) 
	{
        m_name = name;
		// The RMI and EJB flags belong to the inherited application half of the configuration, so
		// they are set through the superclass setters rather than through fields in this class.
		setRmiEnabled(rmiEnabled);
		setEjbEnabled(ejbEnabled);
    }
    
    /**
     * @return name of the configuration
     */
    public String getName() {
        return m_name;
    }
    
    /**
     * Set the RMI port. Default is 1099.
     * @param rmiPort RMI port
     */
    public void setRmiPort(int rmiPort) {
		m_rmiPort = rmiPort;
    }
    
    /**
     * Set the directory where files are transferred into the 
     * application server and out of it
     * @param fileTransferDirectory the directory where files are transferred to and from
     */
    public void setFileTransferDirectory(String fileTransferDirectory) {
        m_fileTransferDirectory = fileTransferDirectory;
    }
	
	/**
	 * Set the name of the Spring file that is used to configure 
	 * the ApplicationRegistry
	 * @param adapterConfig name of the Spring file
	 */
	public void setAdapterConfig(String adapterConfig) {
		m_adapterConfig = adapterConfig;
	}
	
	/**
	 * The RMI port (1099 default)
	 * @return RMI port
	 */	
	public int getRmiPort() {
		return m_rmiPort;
	}
	
    /**
     * Should JNDI be setup in the application server? If the ejb status is <code>true</code> for this
     * command server, than JNDI will be required for the EJB adapters to function.
     * @return <code>true</code> if JNDI be setup
     */
    public boolean isJndiRequired() {
        // JNDI is required exactly when EJB is enabled; there is no separate flag, so turning EJB
        // off also turns this off.
        return isEjbEnabled();
    }

    /**
     * Returns directory where files are serialized
     * @return file transfer directory
     */
    public String getFileTransferDirectory() {
        return m_fileTransferDirectory;
    }   
	
	/**
	 * Returns the adapter configuration spring file
	 * @return adapter configuration spring file
	 */
	public String getAdapterConfig() {
		return m_adapterConfig;
	}

	
    /* (non-Javadoc)
     * @see java.lang.Object#toString() 
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // A null name is appended as the text "null" and does not fail.
        sb.append(getName());
        sb.append(" [ejb=");
        sb.append(isEjbEnabled());
        sb.append(", ");
        sb.append("rmi=");
        sb.append(isRmiEnabled());
		// The port is printed only when RMI is enabled. For example, "main [ejb=false, rmi=true,
		// rmi port=1099]" versus "main [ejb=true, rmi=false]".
		if (isRmiEnabled()) {
	        sb.append(", ");
	        sb.append("rmi port=");
	        sb.append(getRmiPort());
		}
        sb.append("]");
        
        return sb.toString();
    }
}
