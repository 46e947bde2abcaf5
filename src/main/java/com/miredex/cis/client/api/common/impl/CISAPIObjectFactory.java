package com.miredex.cis.client.api.common.impl;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISObject;
import com.miredex.cis.client.api.common.ICISObjectInitializable;
import com.miredex.cis.client.api.common.SCSCommonAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.common.bean.BeanUtil;
import com.miredex.cis.common.classloader.ContextLoaderSwitcher;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.AdapterConfigurationException;
import com.miredex.cis.server.api.scs.data.IDataAPI;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;
import com.miredex.cis.support.spring.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CISAPIObjectFactory implements ICISAPIObjectFactory
{

   protected Map m_creatorMap = new HashMap(1);
   /**
    * Contains caching of CIS adapter versions based on their associated
    * adapter name.
    */
   protected Map m_adapterVersionMap = new HashMap();
   /**
    * Contains caching of "fully qualified" local implementation class
    * names that are mapped to interface type names from the client API.
    */
   protected Map m_cacheMap = new HashMap();
   /**
    * Contains a list of zero to N custom "wrapper" object factories.  Wrapper
    * object factories have the ability to transform objects that are passed
    * into the API(s).
    */
   protected transient List m_factoryWrappers = new ArrayList();

	protected transient Log m_log = null;   

	protected transient IUCPMAPI m_ucpmApi = null;
	
	protected transient IDataAPI m_dataAPI = null;

   protected transient ContextLoaderSwitcher m_contextLoaderSwitcher =
         new ContextLoaderSwitcher(this.getClass().getClassLoader());
	
	public void setUcpmApi(IUCPMAPI ucpmApi)
	{
		m_ucpmApi = ucpmApi;
	}

	public Log getLog()
	{
		if ( m_log == null )
			m_log = LogFactory.getLog(this.getClass());
		return m_log;
	}

	public Map getCacheMap()
	{
		if ( m_cacheMap == null )
			m_cacheMap = new HashMap();
		return m_cacheMap;
	}
	
	public void setDataAPI(IDataAPI dataAPI)
	{
		m_dataAPI = dataAPI;
	}
	
    /**
     * Returns an ordered list of custom "object factory wrappers", which
     * can alter object references being passed into the CIS Client-Server API.
     * @return ordered list of <code>ICISAPIObjectFactory.FactoryWrapper</code> objects
     * @see ICISAPIObjectFactory#registerFactoryWrapper(FactoryWrapper)
     */
   public List getFactoryWrappers()
   {
      return m_factoryWrappers;
   }

   public void setFactoryWrappers(List factoryWrappers)
   {
      m_factoryWrappers = factoryWrappers;
   }

	/**
	 * Allows for object creation by supplying a concrete implementation class
	 * name for the specified type.  This allows custom implementations for type
	 * names, useful for allowing users to supply custom implementation code.
	 *
	 * @param typeName name of valid class type that implements {@link ICISObject}.
	 * @param className name of implementation class that is valid and loadable
	 * according to the current JVM classpath.
	 */
	public void setObjectCreator(String typeName, Object className)
	{
		Class type = null;
		try
		{
         // Class lookup runs under this factory's own class loader and is undone in the finally
         // block.
         m_contextLoaderSwitcher.setCustomLoader();
			type = Class.forName(typeName);
		} catch ( Exception exp )
		{
			// An unloadable type is logged and ignored; nothing is registered.
			getLog().warn("", exp);
			return;
		} finally
      {
         m_contextLoaderSwitcher.restoreContextLoader();
      }
		// A type that does not implement ICISObject is only logged at debug level and is still
		// registered below.
		if ( !ICISObject.class.isAssignableFrom(type) )
		{
			if ( getLog().isDebugEnabled() )
			{
				getLog().debug(new StringBuffer()
						.append("register object creator failed, type does not implement ICISObject: ")
						.append(type.getName()).toString());
			}
		}
		// Keyed by class name, so a later registration for the same type replaces the earlier one;
		// createObject casts the value to String.
		m_creatorMap.put(type.getName(), className);
	}

	public Object createObject(Class type) throws CreateAPIObjectException
	{
		return createObject(type, null, "");
	}

	public Object createObject(Class type, Object data, String adapterName)
			throws CreateAPIObjectException
	{
	   String className = null;
      try
      {
         m_contextLoaderSwitcher.setCustomLoader();
         Object object = null;

         className = (String)m_creatorMap.get(type.getName());

         // only derived class names are cached; custom creators are not
         boolean shouldCache = false;

         if ( StringTools.isEmpty(className) )
         {
            className = (String)getCacheMap().get(type.getName());
            if ( StringTools.isEmpty(className) )
            {
               // Interfaces follow the impl naming rule; concrete classes are instantiated as
               // themselves.
               if ( type.isInterface() )
               {
                  // map "pkg.IName" to "pkg.impl.Name"
                  int index = type.getName().lastIndexOf(46);
                  String interfaceName =  type.getName().substring(index+1);
                  // The interface's package plus ".impl.", e.g. "com.x.IFoo" gives package part
                  // "com.x.impl.".
                  String packageName = new StringBuffer()
                     .append(type.getName().substring(0, index))
                     .append(".impl.").toString();
                  // Drops the first character of the simple name, so "IFoo" becomes "Foo" and the
                  // full name is "com.x.impl.Foo"; a name without a leading prefix letter loses
                  // its real first letter.
                  className = new StringBuffer()
                     .append(packageName)
                     .append(interfaceName.substring(1)).toString();
               } else
               {
                  className = type.getName();
               }
               shouldCache = true;
            }
         } else
         {
            if ( getLog().isDebugEnabled() )
            {
               getLog().debug(new StringBuffer("attempting to map type ")
                     .append(type.getName()).append(" to custom implementation: ")
                     .append(className).toString());
            }
         }

         // Creation happens before caching, so a name whose class cannot be loaded is never stored
         // and is derived again on the next call.
         object = _createObject(className);

         if ( shouldCache )
            getCacheMap().put(type.getName(), className);

         // Only initializable objects get the data and adapter name; the data passes through the
         // factory wrappers first.
         if ( object instanceof ICISObjectInitializable )
         {
            object = _initializeObject((ICISObjectInitializable)object,
                  _transformObjectIfNecessary(data),  adapterName);
         }
         return object;
      } finally
      {
         // Restored in every case, including failed creation, so the caller's context class loader
         // is never left switched.
         m_contextLoaderSwitcher.restoreContextLoader();
      }
	}

	/**
	 * Creates a data object using the supplied data type defined by the
	 * <code>IData*</code> hierarchy.
	 *
	 * @param type interface class from <code>com.miredex.cis.server.api.scs.data</code>
    * package.
	 * @return implementation instance of the <code>IData*</code> object.
    * @throws CreateAPIObjectException if type is invalid.
	 */
	public Object createDataObject(Class type) throws CreateAPIObjectException
	{
		Object object = null;
		// IDataBinder is tested first, so a type matching several IData* interfaces gets a data
		// binder.
		if ( IDataBinder.class.isAssignableFrom(type))
		{
			object = getDataAPI().createDataBinder();
		} else if ( IDataObject.class.isAssignableFrom(type) )
		{
			object = getDataAPI().createDataMap();
		} else if ( IDataResultSet.class.isAssignableFrom(type) )
		{
			object = getDataAPI().createResultSet();
		} else
		{
         throw new CreateAPIObjectException(ResourceHelper.getMessageSource()
               .getMessage("error.api.common.objectfactory.invalid-class",
                     new Object[]{type.getName()}, null));
		}
		return object;
	}

	public IUCPMAPI getUcpmApi()
	{
		return m_ucpmApi;
	}

	public IDataAPI getDataAPI()
	{
		return m_dataAPI;
	}
   /**
    * Registers a factory wrapper with the API object factory.
    * 
    * @param factoryWrapper wrapper implementation.
    */
   public void registerFactoryWrapper(FactoryWrapper factoryWrapper)
   {
      getFactoryWrappers().add(factoryWrapper);
   }

   /**
    * Initializes the object with the specified data and adapter name.  This
    * first invokes the {@link ICISObjectInitializable#intialize(com.miredex.cis.client.api.common.ICISAPIObjectFactory, Object, String)}
    * method, and then invokes the {@link AdapterVersionAware#setAdapterVersion(String)} method (if applicable).
    */
   protected ICISObjectInitializable _initializeObject(ICISObjectInitializable object,
         Object data, String adapterName) throws CreateAPIObjectException
   {
      object.intialize(this, data, adapterName);
      // The version is applied after intialize, so an initializer cannot rely on it being set yet.
      if ( object instanceof ICISObjectInitializable.AdapterVersionAware)
      {
         // Empty adapter names skip the lookup, which also keeps them out of the version cache.
         if ( !StringTools.isEmpty(adapterName) )
         {
            String version = getAdapterVersion(adapterName);

            if ( !StringTools.isEmpty(version) )
               ((ICISObjectInitializable.AdapterVersionAware)object).setAdapterVersion(version);
         }
      }
      return object;
   }

   /**
    * Creates the object but does not initialize it.
    */
   protected Object _createObject(String className) throws CreateAPIObjectException
   {
      try
      {
         // Needs a public no-argument constructor; any failure becomes a CreateAPIObjectException
         // naming the class.
         return BeanUtil.loadClass(className).newInstance();
      } catch (Exception exp)
      {
         throw new CreateAPIObjectException(ResourceHelper.getMessageSource()
               .getMessage("error.api.common.objectfactory.error-creating-api-object",
                     new Object[]{className}, null), exp);
      }
   }

   protected Object _transformObjectIfNecessary(Object object)
   {
      // only the first registered wrapper that supports the object transforms it
      if ( object != null && getFactoryWrappers() != null )
      {
         for (Iterator iterator = getFactoryWrappers().iterator(); iterator.hasNext();)
         {
            FactoryWrapper wrapper = (FactoryWrapper)iterator.next();
            if ( wrapper.supportsObject(object) )
            {
               object = wrapper.wrapObject(object);
               break;
            }
         }
      }
      return object;
   }

   /**
    * Retrieves the adapter version for the specified adapter name from the CIS
    * infrastructure.
    * 
    * @param adapterName name of adapter to determine version for.
    * @return adapter version from the adapter configuration, or empty string
    * if it is not defined or cannot be loaded.
    */
   protected String getAdapterVersion(String adapterName)
   {
      String version = (String)m_adapterVersionMap.get(adapterName);
      // Without a UCPM API nothing is cached and null is returned, so the lookup is tried again on
      // each call.
      if ( version == null && getUcpmApi() != null )
      {
         // the result is cached even when no version could be found,
         // to avoid loading it again
         try
         {
            SCSCommonAPI commonAPI =  getUcpmApi().getCommonAPI();
            ISCSAdapterConfig adapterConfig = (ISCSAdapterConfig)
                  commonAPI.getAdministrativeAdapterAPI().getAdapter(adapterName);
            if ( adapterConfig != null )
               version = adapterConfig.getVersion();
         } catch (Exception exp)
         {
            // an adapter configuration problem aborts object creation
            if ( exp.getCause() instanceof AdapterConfigurationException )
            {
               // Only a failure whose direct cause is an adapter configuration error is rethrown;
               // deeper nesting is just logged.
               throw new CreateAPIObjectException(exp.getLocalizedMessage(), exp);
            }
            // all other errors are only logged
            getLog().warn(ResourceHelper.getMessageSource()
                  .getMessage("error.api.common.objectfactory.error-getting-adapter-version",
                        new Object[]{adapterName}, null), exp);
         }
         if ( version == null )
            version = "";
         // Empty string marks a version that was looked up and not found.
         m_adapterVersionMap.put(adapterName, version);
      }
      return version;
   }
}
