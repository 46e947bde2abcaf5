package com.miredex.cis.impl;

import com.miredex.cis.ICISApplication;
import com.miredex.cis.ICISApplicationAware;
import com.miredex.cis.ICISApplicationConfig;
import com.miredex.cis.ICISVersion;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandClient;
import com.miredex.cis.client.command.ICommandClientConfig;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.client.command.impl.CommandClient;
import com.miredex.cis.client.command.impl.CommandClientConfig;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.command.ICommandServer;
import com.miredex.cis.server.command.ICommandServerConfig;
import com.miredex.cis.server.command.impl.CommandServer;
import com.miredex.cis.server.command.impl.CommandServerConfig;
import com.miredex.cis.support.bean.BeansException;
import com.miredex.cis.support.file.FileHelper;
import com.miredex.cis.support.j2ee.J2EEVendor;
import com.miredex.cis.support.spring.ResourceHelper;
import com.miredex.cis.support.version.VersionHelper;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.MessageSource;

/**
 * Entry point for the CIS client or server. The static initialize methods build a CommandClient or
 * CommandServer from Properties and wrap it. The instance exposes that command application's
 * beans, facade and configuration.
 */
public class CISApplication implements ICISApplication
{
	//////////////////////////////////////////////////////////////////////
	///////////////////////////// CONSTANTS //////////////////////////////
	//////////////////////////////////////////////////////////////////////
	//{{{
	
	/**
	 * Server type key
	 */
	public static final String SERVER_TYPE = "serverType";
	
	/**
	 * Log to use for all messages coming from this class
	 *
	 */
	protected static Log s_log = LogFactory.getLog( CISApplication.class );

	/**
	 * CIS Version object
	 */
	protected CISVersion m_cisVersion = null;

	/**
	 * Contains the facade to the commands to be executed
	 *
	 */
	protected ICommandFacade m_commandFacade;

	/**
	 * Configuration for this application
	 *
	 */
	protected ICISApplicationConfig m_applicationConfig = null;
	
	
	/**
	 * Known server type for Oracle
	 */
	public static final CommandServerConfig ORACLE = new J2EECommandServerConfig( "oracle" );

	/**
	 * Known server type for IBM Websphere
	 */
	public static final CommandServerConfig WEBSPHERE = new J2EECommandServerConfig( "websphere" );

	/**
	 * Known server type for BEA Weblogic
	 */
	public static final CommandServerConfig WEBLOGIC = new J2EECommandServerConfig( "weblogic" );

	/**
	 * Known server type for Sun One
	 */
	public static final CommandServerConfig SUNONE = new J2EECommandServerConfig( "sunone" );

	/**
	 * Known server type for SAP
	 */
	public static final CommandServerConfig SAP = new J2EECommandServerConfig( "sap" );
	
	/**
	 * Known server type for Tomcat
	 */
	public static final CommandServerConfig TOMCAT = new SimpleCommandServerConfig( "tomcat", false );
	
	/**
	 * Known server type for Standalone
	 */
	public static final CommandServerConfig STANDALONE = new SimpleCommandServerConfig( "standalone", false );
	
	/**
	 * Generic server type for unknown
	 */
	public static final CommandServerConfig GENERIC = CISApplication.STANDALONE;

	
	/**
	 * Default server configurations
	 */
	public static Map s_defaultConfig = new HashMap();
	
	/**
	 * Registers the known server types under lowercase names. "generic" maps to the same
	 * STANDALONE object, so both keys share one instance. Callers clone entries before changing
	 * them, which keeps these shared defaults untouched.
	 */
	static 
	{
		/**
		 * Add generic configurations here
		 */
		s_defaultConfig.put( ORACLE.getName(), ORACLE );
		s_defaultConfig.put( WEBSPHERE.getName(), WEBSPHERE );
		s_defaultConfig.put( WEBLOGIC.getName(), WEBLOGIC );
		s_defaultConfig.put( SUNONE.getName(), SUNONE );
		s_defaultConfig.put( SAP.getName(), SAP );
		s_defaultConfig.put( TOMCAT.getName(), TOMCAT );
		s_defaultConfig.put( STANDALONE.getName(), STANDALONE );
		s_defaultConfig.put( "generic", GENERIC );
	}
	
	/**
	 * Either the CommandClient or the CommandServer, depending on which constructor built this
	 * instance.
	 */
	protected ICommandApplication m_commandApplication = null;
	/**
	 * Keeps track of whether or not this application has been
	 * initialized
	 */
	protected boolean m_initialized = false;
	
	/**
	 * Keeps track of whether or not this application represents a client
	 */
	protected boolean m_client = false;
	
	
	/**
	 * Declared here but never assigned in this class.
	 */
	protected URL m_serverURL = null;
	
	//}}}
	
	//////////////////////////////////////////////////////////////////////
	//////////////////////// CONSTRUCTORS ////////////////////////////////
	//////////////////////////////////////////////////////////////////////
	//{{{
	/**
	 * Create an CIS Application instance for the provided command
	 * application.
	 * @param commandClient command client application
	 */
	protected CISApplication( ICommandClient commandClient )
	{
		/**
		 * Store client application
		 */
		m_commandApplication = commandClient;
		
		/**
		 * Is a client application
		 */
		m_client = true;
		
		/**
		 * Application has been initialized
		 */
		m_initialized = true;
		// Failures from here on are logged and rethrown as an unchecked exception, so no
		// half-built instance is returned.
		try
		{
			/**
			 * Create application configuration
			 */
			m_applicationConfig = new CISApplicationConfig( m_commandApplication.getApplicationConfig() );
			
   			// Arguments for the client welcome message, in the order the message key expects them:
   			// build banner, version, connection description.
   			Object args[] = { VersionHelper.getBuildBanner( "cis" ),
							     this.getCISVersion(),
   								 commandClient.getConnectionDescription() };
   			String welcomeMsg = m_commandApplication.getMessage( "msg.cis.init.client-welcome", args, null );
    	    s_log.info( welcomeMsg );
    	    
    	    /**
    	     * Call post-initialization
    	     */
    	    postInitialize();
		}
		catch( Exception exp )
		{
			// A failure to build the config, the welcome message or the post-initialization is
			// rethrown. initializeClient wraps it in a CommandException.
			s_log.info( "", exp );
			throw new RuntimeException( exp );
		}	
	}	
	
	/**
	 * Create an CIS Application instance for the provided command
	 * application.
	 * @param commandServer command server application
	 */
	protected CISApplication( ICommandServer commandServer )
	{
		/**
		 * 
		 * Store server application
		 */
		m_commandApplication = commandServer;
		
		/**
		 * Application has been initialized
		 */
		m_initialized = true;

		// m_client stays false on this path, so isClient() reports a server.
		try
		{
			/**
			 * Create application configuration
			 */
			m_applicationConfig = new CISApplicationConfig( commandServer.getApplicationConfig() );
			ICommandServerConfig commandServerConfig = commandServer.getServerConfig();
			
			// The welcome arguments are only built when info logging is on. This avoids reading
			// the server config for nothing.
			if( s_log.isInfoEnabled() )
			{
				// Argument order must match the "msg.cis.init.server-welcome" message: banner,
				// version, application config, configuration resources, adapter config, file
				// transfer directory.
				Object args[] = { VersionHelper.getBuildBanner( "cis" ),
								     this.getCISVersion(),
								     m_applicationConfig,
						             Arrays.asList( commandServerConfig.getConfigurationResources() ),
						             commandServerConfig.getAdapterConfig(),
						             commandServerConfig.getFileTransferDirectory() };
				String welcomeMsg = m_commandApplication.getMessage( "msg.cis.init.server-welcome", args, null );
				s_log.info( welcomeMsg );
			}
			
    	    /**
    	     * Call post-initialization
    	     */
    	    postInitialize();
		}
		catch( Exception exp )
		{
			// As on the client path, errors are logged and rethrown.
			s_log.info( "", exp );
			throw new RuntimeException( exp );
		}
	}
	
	/**
	 * Post-initialization stage set any services required
	 * by other modules
	 */
    protected void postInitialize()
    {
        /**
         * Set application on ICISApplicationAware classes
         */
        Map aware = m_commandApplication.getAllBeansOfType( ICISApplicationAware.class );
        // A null map is tolerated and simply means no aware beans are set.
        if( aware != null )
        {
        	Iterator it = aware.values().iterator();
	        while( it.hasNext() )
	        {
	        	ICISApplicationAware cisApplicationAware = (ICISApplicationAware)it.next();
	            // Passes a reference to this instance before the constructor has returned. Aware
	            // beans must not rely on it being fully set up yet.
	            cisApplicationAware.setCisApplication( this );
	        }
        }
    }

	//}}}
	
	//////////////////////////////////////////////////////////////////////
	////////////////////////// PUBLIC METHODS ////////////////////////////
	//////////////////////////////////////////////////////////////////////
	//{{{
    
    /**
     * Returns server type given a string, note that this method
     * is case sensitive (server type should be all lowercase)
     * @param serverType server type
     * @return server config
     */
    public static CommandServerConfig getServerTypeFromString( String serverType )
    {
    	// Returns the shared default instance, or null for an unknown or differently cased name.
    	// Clone the result before changing it.
    	return (CommandServerConfig)s_defaultConfig.get( serverType );
    }
    
    /**
     * Determines whether or not the server type configurations has
     * a particular type
     * @param serverType server type to check for
     * @return true if and only if it exists
     */
    protected static boolean containsServerType( String serverType )
    {
    	return s_defaultConfig.containsKey( serverType );
    }
    
    /**
     * Returns CIS Version for client/server
	 * @see com.miredex.cis.ICISApplication#getCISVersion()
	 * @return CIS Version
	 */
	public ICISVersion getCISVersion()
	{
		// Created lazily on first use and not synchronized. Concurrent first calls may each build
		// their own CISVersion.
		if( m_cisVersion == null )
			m_cisVersion = new CISVersion();
		
		return m_cisVersion;
	}
	
	/**
	 * Returns whether or not this application has been initialized
	 * @see com.miredex.cis.ICISApplication#isInitialized()
	 * @return true if initialized
	 */
	public boolean isInitialized()
	{
		return m_initialized;
	}
	
	/**
	 * Returns whether or not this application represents a client
	 * @see com.miredex.cis.ICISApplication#isClient()
	 * @return true if client
	 */
	public boolean isClient()
	{
		return m_client;
	}
	
	/**
     * Returns a bean from the underlying command application
	 * @see com.miredex.cis.ICISApplication#getBean(java.lang.String)
     * @param name name of bean to be returned
     * @return bean of type object which can be referenced and cast
     *         appropriately based on the configuration
     * @throws BeansException
	 */
	public Object getBean( String name ) throws BeansException
	{
		return this.getCommandApplication().getBean( name );
	}
	
	/**
	 * Returns the underlying command application
	 * @see com.miredex.cis.ICISApplication#getCommandApplication()
	 * @return command application
	 */
	public ICommandApplication getCommandApplication()
	{
		return m_commandApplication;
	}

	/**
	 * Returns the command facade used to execute commands
	 * @return command facade
	 */
	public ICommandFacade getCommandFacade()
	{
		return this.getCommandApplication().getCommandFacade();
	}
	
    /**
    * Returns UCPM API implementation for client or server
    * @return UCPM API
    */
   public IUCPMAPI getUCPMAPI()
   {
   	// Throws ClassCastException if the "UCPMAPI" bean does not implement IUCPMAPI.
   	return (IUCPMAPI)this.getBean( "UCPMAPI" );
   }
   
   /**
    * Returns application configuration leveraged by the application
    * @return configuration
    */
   public ICISApplicationConfig getApplicationConfig()
   {
   	return m_applicationConfig;
   }
   
	/**
	 * Initialize CIS using the supplied properties, this method
	 * looks at the 'cis.config.type' attribute to determine
	 * whether this is a 'client' or 'server' and will set
	 * up initialization parameters based on this type
	 * @param properties properties and configuration
	 * @return CISApplication instance
	 * @throws CommandException unable to initialize
	 */
	public static CISApplication initialize( Properties properties )
		throws CommandException
	{
		CISApplication cisApplication = null;
		// Only the exact, case-sensitive value "client" selects the client. A missing value or any
		// other value, such as "Client", starts a server.
		if( "client".equals( properties.getProperty( "cis.config.type", "server" ) ) )
		{
			cisApplication = initializeClient( properties );
		}
		else
		{
			cisApplication = initializeServer( properties );
		}
		return cisApplication;
	}
	
	/**
	 * Initialize a command server instance using properties,
	 * this static method will create a CommandServer
	 * instance and attempt to initialize the server with
	 * the specified properties, note that the same properties
	 * are passed to the CommandServer.
	 * @param properties properties
	 * @return command server application
	 * @throws CommandException
	 */
	public static CISApplication initializeServer( Properties properties ) 
					throws CommandException
	{
		if( s_log.isDebugEnabled() )
			s_log.debug( "Initializing server instance with property names: " + properties.keySet() );
		return initializeServer( getCommandServerConfig( properties ), properties );
	}
	
	/**
	 * Initialize a command server instance using a server config and
	 * initialization objects, this static method will create a CommandServer
	 * instance and attempt to initialize the server with
	 * the specified properties, note that the same properties
	 * are passed to the CommandServer.
	 * @param serverConfig server configuration
	 * @param initializationObjects objects used to initialize
	 * @return command server application
	 * @throws CommandException command exception processing request
	 */
	public static CISApplication initializeServer( ICommandServerConfig serverConfig, Map initializationObjects )
		throws CommandException
	{
		CISApplication cisApplication = null;
		try
		{
			CommandServer commandServer = new CommandServer();
			// Only non-String values are copied onto the server as properties. String properties
			// reach it through the config built by getCommandServerConfig instead.
			Iterator it = initializationObjects.entrySet().iterator();
			while( it.hasNext() )
			{
				Map.Entry entry = (Map.Entry)it.next();
				if( !( entry.getValue() instanceof String ) )
					commandServer.setProperty( (String)entry.getKey(), entry.getValue() );
			}
			
			// initialize the command server with its configuration
			commandServer.initialize( serverConfig );
			cisApplication = new CISApplication( commandServer );
		}
		catch( Exception exp )
		{
			// CommandException passes through unchanged. Any other exception is wrapped, so
			// callers only ever see CommandException.
			if( exp instanceof CommandException )
				throw (CommandException)exp;
			else
				throw new CommandException( exp );
		}
		return cisApplication;
	}
	
	/**
	 * Initializes a command client instance using properties,
	 * this static method will create a CommandClient
	 * instance and attempt to connect to the server with
	 * the specified properties, note that the same properties
	 * are passed to the CommandClient.
	 * @param properties properties
	 * @return command server application
	 * @throws CommandException command exception in client processing
	 */
	public static CISApplication initializeClient( Properties properties ) throws CommandException
	{
		if( s_log.isDebugEnabled() )
			s_log.debug( "Initializing client instance with property names: " + properties.keySet() );
		return initializeClient( getCommandClientConfig( properties ), properties );
	}
	
	/**
	 * Initialize a command client instance using a client configuration and
	 * initialization objects, this static method will create a CommandClient
	 * instance and attempt to initialize the client with
	 * the specified properties, note that the same properties
	 * are passed to the CommandClient.
	 * @param clientConfig client configuration
	 * @param initializationObjects objects used to initialize
	 * @return command server application
	 * @throws CommandException
	 */
	public static CISApplication initializeClient( ICommandClientConfig clientConfig, Map initializationObjects )
		throws CommandException
	{
		CISApplication cisApplication = null;
		try
		{
			CommandClient commandClient = new CommandClient();
			// Same rule as the server path: only non-String initialization objects are set
			// directly on the client.
			Iterator it = initializationObjects.entrySet().iterator();
			while( it.hasNext() )
			{
				Map.Entry entry = (Map.Entry)it.next();
				if( !( entry.getValue() instanceof String ) )
					commandClient.setProperty( (String)entry.getKey(), entry.getValue() );
			}
			
			// connect to the service
			commandClient.connect( clientConfig );
			
			cisApplication = new CISApplication( commandClient );
		}
		catch( Exception exp )
		{
			if( exp instanceof CommandException )
				throw (CommandException)exp;
			else
				throw new CommandException( exp );
		}
		return cisApplication;
	}
	
	/**
	 * Calculates the command server configuration based on the properties
	 * @param properties properties
	 * @return config command server configuration
	 */
	public static ICommandServerConfig getCommandServerConfig( Properties properties )
	{
		CommandServerConfig serverConfig = null;
		String serverTypeString = properties.getProperty( "cis.config.server.type" );
		// With no explicit type, the detected J2EE vendor name is used.
		if( StringTools.isEmpty( serverTypeString ) )
		{
			serverTypeString = J2EEVendor.getInstance().getName();
		}
		
		// If both the property and the vendor name are empty, serverConfig stays null. The
		// setFileTransferDirectory call below then fails with a NullPointerException.
		if( !StringTools.isEmpty( serverTypeString ) )
		{
			// Lowercased and trimmed, so for example " WebLogic " matches the "weblogic" entry.
			serverTypeString = serverTypeString.toLowerCase().trim();
			if( containsServerType( serverTypeString ) )
			{
				CommandServerConfig commandServerConfig = getServerTypeFromString( serverTypeString );
				// A clone, so that setters below do not change the shared static default.
				serverConfig = (CommandServerConfig)commandServerConfig.clone();
			}
			else
			{
				// An unknown name containing "j2ee" becomes a J2EE config. Any other unknown name
				// becomes a simple, non-J2EE config with RMI off.
				if( serverTypeString.indexOf( "j2ee" ) != -1 )
					serverConfig = new J2EECommandServerConfig( serverTypeString );
				else
					serverConfig = new SimpleCommandServerConfig( serverTypeString, false );
			}
		}
		
		/**
		 * Set the file transfer directory, if not provided
		 * then create one based upon the temporary directory
		 * and the server type
		 */
		String temporaryDirectory = properties.getProperty( "cis.config.server.temporarydirectory" );
		// A missing or invalid directory is replaced by a default. For example, type "tomcat" with
		// tmpdir /tmp gives /tmp/tomcat/cis-<build number>.
		if( temporaryDirectory == null ||
			!FileHelper.validateDirectory( temporaryDirectory ) )
		{
			/**
			 * Default to
			 * {java.io.tmpdir}/{server type}/cis-{build number}
			 */
			temporaryDirectory = new StringBuffer()
												.append( System.getProperty( "java.io.tmpdir" ) )
												.append( File.separator )
												.append( serverTypeString )
												.append( File.separator )
												.append( "cis-" )
												.append( VersionHelper.getBuildNumber( "cis" ) )
												.toString();
		}
		serverConfig.setFileTransferDirectory( temporaryDirectory );
		
		/**
		 * Adapter config provided is where adapter configuration files are located
		 */
		String adapterConfig = properties.getProperty( "cis.config.server.adapterconfig" );
		// A missing adapter config only logs a warning. The null or empty value is still stored.
		if( StringTools.isEmpty( adapterConfig ) )
		{
			String msg = getMessageSource().getMessage( "warn.cis.init.no-adapter", new Object[] { "cis.config.server.adapterconfig" }, null );
			s_log.warn( msg );
		}
		serverConfig.setAdapterConfig( adapterConfig );
		
		// These options are only applied when the key is present, so an absent key keeps the
		// server type's default. Any value other than exactly "true" turns the option off.
		if( properties.containsKey( "cis.config.server.type.options.ejb" ) )
		{
			serverConfig.setEjbEnabled( "true".equals( properties.getProperty( "cis.config.server.type.options.ejb" ) ) );
		}
		if( properties.containsKey( "cis.config.server.type.options.rmi" ) )
		{
			serverConfig.setRmiEnabled( "true".equals( properties.getProperty( "cis.config.server.type.options.rmi" ) ) );
		}
		if( properties.containsKey( "cis.config.server.type.options.rmi.port" ) )
		{
			// A non-numeric port throws NumberFormatException out of this method.
			serverConfig.setRmiPort( Integer.parseInt( properties.getProperty( "cis.config.server.type.options.rmi.port" ) ) );
		}
		// propertyNames() also includes keys from the Properties defaults, which keySet() would
		// miss. Every string property, including the cis.config.* ones read above, is copied onto
		// the config.
		Enumeration anEnum = properties.propertyNames();
		while( anEnum.hasMoreElements() )
		{
			String property = (String)anEnum.nextElement();
			String value = properties.getProperty( property );
			if( value != null )
				serverConfig.setProperty( property, value );
		}
		
		/**
		 * Add configuration resources
		 */
		serverConfig.addConfigurationResource( "/META-INF/resources/server/cis-services.jxml" );
		
		/**
		 * Check for additional resources to be added
		 */
		String resources[] = null;
		// Extra resources come from a comma-separated list and are added after the built-in one,
		// in list order.
		if( properties.containsKey( "cis.config.server.configResources" ) )
			resources = StringTools.getArrayFromCsvString( properties.getProperty( "cis.config.server.configResources" ) );
		
		if( resources != null )
		{
			for( int i = 0; i < resources.length; i++ )
			{
				String resource = resources[ i ];
				serverConfig.addConfigurationResource( resource );
			}
		}
		return serverConfig;
	}
	
	/**
	 * Returns a client configuration based upon values provided
	 * by the properties object passed as a parameter
	 * @param properties client configuration properties
	 * @return command client configuration
	 */
	public static ICommandClientConfig getCommandClientConfig( Properties properties )
		throws CommandException
	{
		CommandClientConfig clientConfig = new CommandClientConfig();
		
		/**
		 * Connection type, e.g. "rmi" or "jndi"
		 */
		String connectType = properties.getProperty( "cis.config.client.connection", "" );

		/**
		 * Default client connection to JNDI unless a connection
		 * type is specified or the vendor is generic or tomcat
		 */
		if( StringTools.isEmpty( connectType ) )
		{
			String vendorName = J2EEVendor.getInstance().getName();
			// With no connection type set, JNDI is the default except on the "generic" and
			// "tomcat" vendors. Those are left with an empty type, which enables neither RMI nor
			// EJB.
			if( !( "generic".equals( vendorName ) || 
				   "tomcat".equals( vendorName ) ) )
			{
				// use default JNDI connection
				connectType = "jndi";
				
				if( s_log.isDebugEnabled() )
					s_log.debug( "Defaulting to JNDI for client based on vendor: " + vendorName );
			}
		}
		
		clientConfig.setRmiEnabled( "rmi".equals( connectType ) );
		if( clientConfig.isRmiEnabled() )
		{
			String rmiUrl = properties.getProperty( "cis.config.client.rmi" );
			if( rmiUrl != null && !rmiUrl.startsWith( "rmi://" ) )
				throw new CommandException( ResourceHelper.getMessageSource().getMessage( "error.cis.application.unable-to-connect-to-rmi", new Object[] { "rmi://", rmiUrl }, null ) ); 
			
			// this var will either be null or the URL
			if( rmiUrl != null )
				clientConfig.setRmiContext( rmiUrl );
		}
		
		/**
		 * EJB is enabled only for JNDI connections
		 */
		clientConfig.setEjbEnabled( "jndi".equals( connectType ) );
		if( clientConfig.isEjbEnabled() )
		{
			/**
			 * Detect JNDI properties off of main properties object, every
			 * property starting with the jndi. prefix is passed on
			 * with the prefix removed.
			 */
			Properties environment = new Properties();
			// keySet() here misses keys that exist only in the Properties defaults, unlike
			// propertyNames() further down. For example, "jndi.java.naming.provider.url" becomes
			// "java.naming.provider.url".
			Iterator it = properties.keySet().iterator();
			while( it.hasNext() )
			{
				String key = (String)it.next();
				if( key.startsWith( "jndi." ) )
				{
					String value = properties.getProperty( key );
					key = key.substring( "jndi.".length() );
					environment.setProperty( key, value );
				}
			}
			clientConfig.setJndiProperties( environment );
			
			/**
			 * Command configuration and executor (home) interface
			 */
			if( properties.containsKey( "cis.config.client.jndi.commandConfiguration" ) )
			{
				clientConfig.setEjbCommandConfiguration( properties.getProperty( "cis.config.client.jndi.commandConfiguration" ) );
			}
			if( properties.containsKey( "cis.config.client.jndi.commandExecutor" ) )
			{
				clientConfig.setEjbCommandExecutor( properties.getProperty( "cis.config.client.jndi.commandExecutor" ) );
			}
		}
		// All string properties, including the jndi.* ones, are also copied onto the client config
		// unchanged.
		Enumeration anEnum = properties.propertyNames();
		while( anEnum.hasMoreElements() )
		{
			String property = (String)anEnum.nextElement();
			String value = properties.getProperty( property );
			if( value != null )
				clientConfig.setProperty( property, value );
		}
		
		/**
		 * Add configuration resources
		 */
		clientConfig.addConfigurationResource( "/META-INF/resources/client/cis-client-services.jxml" );
		
		/**
		 * Check for additional resources to be added
		 */
		String resources[] = null;
		if( properties.containsKey( "cis.config.client.configResources" ) )
			resources = StringTools.getArrayFromCsvString( properties.getProperty( "cis.config.client.configResources" ) );
		
		if( resources != null )
		{
			for( int i = 0; i < resources.length; i++ )
			{
				String resource = resources[ i ];
				clientConfig.addConfigurationResource( resource );
			}
		}
		return clientConfig;
	}
	
	/**
	 * Returns the message source
	 * @return message source for message resolution
	 */
	protected static MessageSource getMessageSource()
	{
		return ResourceHelper.getMessageSource();
	}
	
	//}}}
	
    /**
	 * Extension of the CommandServerConfig class to represent
	 * an application server that is non J2EE
	 *
	 */
	public static class SimpleCommandServerConfig extends CommandServerConfig
	{
		/**
		 * Constructor
		 * @param name name of server
		 * @param rmiEnabled whether RMI is enabled
		 */
		public SimpleCommandServerConfig( String name, boolean rmiEnabled )
		{
			/**
			 * Construct with normal configuration but set as non J2EE
			 */
			super( name, rmiEnabled, false );
		}
	}
	
	/**
	 * Configuration for any J2EE server, used to determine whether
	 * or not to automatically add J2EE enabled components such as
	 * connectors and/or EJB Services
	 *
	 */
	public static class J2EECommandServerConfig extends CommandServerConfig
	{
		/**
		 * Constructor
		 * @param name name of server
		 */
		public J2EECommandServerConfig( String name )
		{
			/**
			 * Construct with normal configuration but set as J2EE enabled server
			 */
			super( name, false, true );
		}
		
		/**
		 * Constructor
		 * @param name name of server
		 * @param rmiEnabled whether RMI is enabled
		 * @param ejbEnabled whether EJB is enabled
		 */
		public J2EECommandServerConfig( String name, boolean rmiEnabled, boolean ejbEnabled )
		{
			super( name, rmiEnabled, ejbEnabled );
		}
	}
}
