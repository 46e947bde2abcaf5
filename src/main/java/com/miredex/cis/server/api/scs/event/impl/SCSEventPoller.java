package com.miredex.cis.server.api.scs.event.impl;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.scs.ISCSChangedMonitor;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.administrative.query.ISCSAdministrativeQueryAPI;
import com.miredex.cis.client.api.scs.administrative.query.ISCSDocumentEventData;
import com.miredex.cis.client.api.scs.administrative.query.ISCSQueryDocumentEventsResponse;
import com.miredex.cis.client.api.scs.administrative.query.ISCSSQLQuery;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.context.impl.SCSContext;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleGetDataResponse;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleTimeZone;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandBeanContext;
import com.miredex.cis.client.command.event.ICommandApplicationEvent;
import com.miredex.cis.client.command.event.ICommandEventListener;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.scs.event.ISCSDocumentEvent;
import com.miredex.cis.server.api.scs.event.ISCSSubjectChangedEvent;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.QueryDate;
import com.miredex.cis.server.command.ICommandBeanContextAware;

import zendatra.common.IdcDateFormat;
import zendatra.common.IdcTimeZone;
import zendatra.common.TimeZoneFormat;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 *  Thread owner which polls the Content Server document history for
 *  document changes and subject changes.  This information
 *  is then published as command application events.
 *  
 */
public class SCSEventPoller implements ICommandBeanContextAware, InitializingBean, ICommandEventListener, DisposableBean
{
	/** application logger **/
	protected Log m_log = LogFactory.getLog(this.getClass());

	/** USED AS A PLACE HOLDER TO DETERMINE IF A topic is set to be set on the UCPM EVENTS **/
	protected final static Long TIME_ZERO = new Long(0L);
	/**
	 * Marker value with no reader in this class; subject times only ever come from TIME_ZERO or a
	 * server reported time.
	 */
	protected final static Long TIME_EXPIRED = new Long(-1L);
	
	/** CONTEXT USED TO PUBLISH EVENTS AND RESOLVE MESSAGES **/
	protected ICommandBeanContext m_commandBeanContext = null;
	
	/** THE UCPM API WHICH ALLOWS CREATION OF CONTEXTS **/
	protected IUCPMAPI m_ucpmApi = null;

	/** ALL EVENTS BEING GENERATED ARE TAGGED WITH AN ADAPTER NAME **/
	protected String m_adapterName = null;
	
	/** THE AMOUNT OF TIME TO SLEEP BETWEEN SERVER POLLING **/
	protected long m_sleep = 60000L;
	
	/** THREAD WHICH POLLS THE CONTENT SERVER **/
	protected SCSFileCachePollingThread m_pollingThread = null;
	
	/** THE ADAPTER CONFIG OBJECT TO USE TO RETRIEVE ADAPTER ATTRIBUTES **/
	protected IAdapterConfigFactory m_adapterConfigFactory = null;
	
	/** MAPPING OF ALL THOSE THINGS WHICH ARE BEING MONITORED **/
	protected final Map m_subjectTime = new HashMap();
	
	/** RUNNING ENABLED SWITCH - CAN BE ADJUSTED AT A ADAPTER LEVEL **/
	protected boolean m_enabled = true;
	
	/** lazily loaded interface classes **/
	static Class subjectChangedEventClass;
	static Class sqlQueryClass;
	static Class requestModifierClass;
	static Class changedMonitorClass;
	
	public long getSleep()
	{
		return m_sleep;
	}

	/**
	 * @param sleep The sleep to set.
	 */
	public void setSleep(long sleep)
	{
		m_sleep = sleep;
	}

	public IUCPMAPI getUcpmApi() {
		return m_ucpmApi;
	}

	public void setUcpmApi(IUCPMAPI ucpmApi) {
		this.m_ucpmApi = ucpmApi;
	}

	public String getAdapterName() {
		return m_adapterName;
	}

	public void setAdapterName(String adapterName) {
		this.m_adapterName = adapterName;
	}
	
	public IAdapterConfigFactory getAdapterConfigFactory() {
		return m_adapterConfigFactory;
	}

	/**
	 * The adapter config factory to use to retrieve the configuration information
	 * for processing each adapter in the event polling thread
	 * @param adapterConfigFactory
	 */
	public void setAdapterConfigFactory(
			IAdapterConfigFactory adapterConfigFactory) {
		m_adapterConfigFactory = adapterConfigFactory;
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		this.m_enabled = enabled;
	}

	public Class[] getEventTypes()
	{
		// The interface class is resolved by name on first call and cached in a static field, so
		// later calls skip Class.forName.
		return new Class[]{(subjectChangedEventClass == null ? subjectChangedEventClass = loadClass("com.miredex.cis.server.api.scs.event.ISCSSubjectChangedEvent") : subjectChangedEventClass)};
	}

	public void onEvent(ICommandApplicationEvent event)
	{
		// Subject change events fed back to this listener record the reported time, so the next
		// poll asks the server only about changes after it.
		if (event instanceof ISCSSubjectChangedEvent)
		{
			ISCSChangedMonitor changedMonitor = ((ISCSSubjectChangedEvent) event).getChangedMonitor();

			updateSubject(changedMonitor.getName(), changedMonitor.getTime());
		}
	}

	public void destroy() throws Exception
	{
		if (m_log.isDebugEnabled())
			m_log.debug("SCSEventPoller shutting down polling thread for adapter "+getAdapterName());
		
		// Stopping needs both steps: the flag ends the loop after the current pass and the
		// interrupt wakes the thread out of its sleep at once.
		if ((m_pollingThread != null) && (m_pollingThread.isAlive()))
		{
			this.m_pollingThread.setKeepRunning(false);
			this.m_pollingThread.interrupt();
			this.m_pollingThread = null;
		}
	}
	
	public void afterPropertiesSet() throws Exception
	{
		if (isEnabled())
		{
			// The thread is only built when enabled, so with the poller disabled m_pollingThread
			// stays null and destroy does nothing.
			this.m_pollingThread = new SCSFileCachePollingThread(this);
			this.m_pollingThread.setName("SCS EventPoller [" + this.getAdapterName() + "]");
			this.m_pollingThread.setPriority(4);
			// As a daemon the poller cannot keep the JVM alive when destroy is never called.
			this.m_pollingThread.setDaemon(true);
			this.m_pollingThread.start();
		}
		else
		{
			m_log.warn("Event poller for adapter '"+getAdapterName()+"' not enabled, no events will be generated");
		}

	}

	public void setCommandBeanContext(ICommandBeanContext commandBeanContext)
	{
		m_commandBeanContext = commandBeanContext;
	}

	public void addQuerySubject(String subject)
	{
		synchronized (m_subjectTime)
		{
			// A new subject starts at TIME_ZERO, and calling again for an existing subject resets
			// its time to zero.
			m_subjectTime.put(subject, TIME_ZERO);
		}
	}

	public void setQuerySubjects(List subjects)
	{
		// Holding the lock for the whole list keeps the batch together; the nested lock in
		// addQuerySubject is reentrant on the same monitor.
		synchronized (m_subjectTime)
		{
			Iterator it = subjects.iterator();

			while (it.hasNext())
			{
				String subject = (String) it.next();

				addQuerySubject(subject);
			}
		}
	}

	protected void updateSubject(String name, long time)
	{
		synchronized (m_subjectTime)
		{
			this.m_subjectTime.put(name, new Long(time));
		}
	}
	
	static Class loadClass (String className) {
		try {
			// A missing class becomes NoClassDefFoundError, so it is thrown out of callers instead
			// of being a checked exception.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * <p> Simple polling thread to query the Content Server for changes and
	 * dispatch events.</p>
	 * <p>At a high-level we AND the current date with the last event processed
	 * by the action date and action millis such that only newer events are
	 * processed.</p>
	 *
	 */
	protected static class SCSFileCachePollingThread extends Thread 
	{
		/** used to determine whether or not to keep running **/
		protected boolean m_keepRunning;
		
		/** the context to use for server interaction **/
		protected ISCSContext m_context;
		
		/** action date of the last processed event **/
		protected QueryDate m_currentDate;

		private final SCSEventPoller eventPoller;
		
		/** allow for extension **/
		protected SCSFileCachePollingThread(SCSEventPoller poller) 
		{
			this.eventPoller = poller;
			this.m_keepRunning = true;
			this.m_context = null;
			this.m_currentDate = null;
		}

		public boolean isKeepRunning()
		{
			return this.m_keepRunning;
		}

		public void setKeepRunning(boolean keepRunning)
		{
			this.m_keepRunning = keepRunning;
		}
		
		public void run()
		{
			if (eventPoller.m_log.isDebugEnabled())
				eventPoller.m_log.debug("Event polling thread initializing for adapter '"+eventPoller.getAdapterName()+"'");
			
			ISCSAdministrativeQueryAPI adminQueryApi = null;
			
			// Before any event has been seen m_currentDate is null, so this first clause matches
			// rows at the newest dActionDate in the history table.
			String[] whereClause = getCurrentDateWhereClause();
			
			boolean firstQuery = true;
			
			while (isKeepRunning())
			{
				try
				{
	
					if (adminQueryApi == null)
					{
						adminQueryApi = eventPoller.getUcpmApi().getActiveAPI().getAdministrativeQueryAPI();
					}
					
					// The sleep comes before each query, so the first query runs one full sleep
					// interval after start, 60 seconds by default.
					Thread.sleep(eventPoller.getSleep());
	
					// Checked again after the sleep so a stop requested during the sleep runs no
					// query.
					if (isKeepRunning())
					{
						// The first query only finds the latest existing event as a starting
						// point; its rows are not published as events, only its subject times are
						// recorded.
						if(firstQuery)
						{
							ISCSRequestModifier requestModifier = buildRequestModifierForSubjects(eventPoller.m_subjectTime);
	
							ISCSSQLQuery sqlQuery = (ISCSSQLQuery) eventPoller.getUcpmApi().createObject((sqlQueryClass == null ? sqlQueryClass = loadClass("com.miredex.cis.client.api.scs.administrative.query.ISCSSQLQuery") : sqlQueryClass));
	
							sqlQuery.setWhereClause(whereClause[0]);
							sqlQuery.setOrderClause(whereClause[1]);
	
							// cause the adapter to issue a subject query
							ISCSQueryDocumentEventsResponse response = adminQueryApi.queryDocumentHistory(requestModifier, this.getContext(), sqlQuery);
	
							Iterator it = response.getRefreshSubjects().iterator();
	
							while (it.hasNext())
							{
								ISCSChangedMonitor subjectMonitor = (ISCSChangedMonitor) it.next();
	
								eventPoller.updateSubject(subjectMonitor.getName(), subjectMonitor.getTime());
							}
	
							if(response.getDocumentEvents().size()<1)
							{
								eventPoller.m_log.error("Initial query for DocumentHistory returned size 0; whereClause = " + whereClause[0]);
								// With an empty history the poller stays in first query mode and
								// tries again after the next sleep.
								continue;
							}
							else
							{
								firstQuery = false;
								// The first clause sorts in descending order, so element 0 is the
								// newest existing event.
								ISCSDocumentEventData docEvent = (ISCSDocumentEventData)response.getDocumentEvents().get(0);
								
								whereClause = getCurrentDateWhereClause(this.getContext(), docEvent);
							}
						}
					
						// The subject map is read here without its lock, while onEvent and
						// updateSubject may write to it from other threads.
						ISCSRequestModifier requestModifier = buildRequestModifierForSubjects(eventPoller.m_subjectTime);
	
						ISCSSQLQuery sqlQuery = (ISCSSQLQuery) eventPoller.getUcpmApi().createObject((sqlQueryClass == null ? sqlQueryClass = loadClass("com.miredex.cis.client.api.scs.administrative.query.ISCSSQLQuery") : sqlQueryClass));
	
						sqlQuery.setWhereClause(whereClause[0]);
						sqlQuery.setOrderClause(whereClause[1]);
	
						// cause the adapter to issue a subject query
						ISCSQueryDocumentEventsResponse response = adminQueryApi.queryDocumentHistory(requestModifier, this.getContext(), sqlQuery);
	
						List resultSet = response.getDocumentEvents();
	
						if (resultSet.size() > 0)
						{
							// obtain the new date data from the final result
							// and update the current date accordingly
							ISCSDocumentEventData docEvent = (ISCSDocumentEventData) resultSet.get(resultSet.size() - 1);
	
							// The clause is moved forward before the events are sent, so if
							// publishing throws, those events are not queried again.
							whereClause = getCurrentDateWhereClause(this.getContext(), docEvent);
						}
	
						// process the events and then the subject changes
						sendEventsForResponse(response);
					}
				}
				catch (InterruptedException exp)
				{
					eventPoller.m_log.warn("ContentServer polling was interrupted, setting keep running flag to false");
					
					// set to not run anymore
					this.setKeepRunning(false);
				}
				catch (Exception exp)
				{
					// Any other failure is logged and the loop goes on, so one bad poll does not
					// stop the thread.
					eventPoller.m_log.warn(eventPoller.m_commandBeanContext.getMessage("error.scs.event.poller.general", null, null),exp);
				}
			}
			
			eventPoller.m_log.warn(eventPoller.m_commandBeanContext.getMessage("error.scs.event.poller.exiting",null, null));
		}

		protected ISCSContext getContext()
		{
			if (this.m_context == null)
			{
				this.m_context = eventPoller.getUcpmApi().getActiveAPI()._createSCSContext();
				this.m_context.setAdapterName(eventPoller.getAdapterName());

				IAdapterConfig config = eventPoller.m_adapterConfigFactory.getConfig(eventPoller.getAdapterName(),"scs");

				String userName = config.getProperty("eventPollingUserName");

				if (StringTools.isEmpty(userName))
				{
					// With no eventPollingUserName set, polling runs as sysadmin.
					userName = "sysadmin";
				}

				m_context.setUser(userName);
				
				String adapterType = config.getProperty("type");
				
				// if this is a web adapter append credentials such that it can authenticate
				if ("web".equals(adapterType))
				{
					Object credentials = this.getCredentials(config,userName);
					
					// When no credentials can be built the context is still used, without
					// credentials.
					if (credentials != null)
						m_context.setCrendentials(credentials);
				}
			}
			
			return this.m_context;
		}
		
		protected Object getCredentials(IAdapterConfig config, String userName)
		{
			Object credentials = null;
			
			String password = config.getProperty("eventPollingUserPassword");

			// A missing password only gives a warning; NTLM credentials are still built with it,
			// while Basic credentials are then skipped.
			if (StringTools.isEmpty(password))
			{
				String msg = eventPoller.m_commandBeanContext.getMessage("error.scs.event.poller.credentials",new String[]{eventPoller.getAdapterName()}, null);
				eventPoller.m_log.warn(msg);
			}

			String authenticationType = config.getProperty("eventPollingUserAuthtype");
			
			if ("ntlm".equals(authenticationType))
			{
				eventPoller.m_log.info("Using NTLM authentication for background polling on adapter "+eventPoller.getAdapterName());

				String domain = config.getProperty("eventPollingUserDomain");
				String server = config.getProperty("eventPollingUserHost");
		
				credentials = new SCSContext.NTLMCrendentials(userName, password, server, domain);
			}
			else if (!StringTools.isEmpty(password))
			{
				eventPoller.m_log.info("Using Basic authentication for background polling on adapter "+eventPoller.getAdapterName());
				credentials = new SCSContext.UsernameCrendentials(userName,password);
			}
			
			return credentials;
		}
		
		/**
		 * Send the appropriate events for the response
		 * which is passed in.
		 * 
		 * @param response
		 */
		protected void sendEventsForResponse(ISCSQueryDocumentEventsResponse response)
		{
			List resultSet = response.getDocumentEvents();

			Iterator it = resultSet.iterator();
			
			while(it.hasNext())
			{
				ISCSDocumentEventData documentEventData = (ISCSDocumentEventData)it.next();
				
				ISCSDocumentEvent documentEvent = new SCSDocumentEvent(documentEventData, eventPoller.getAdapterName());
				
				eventPoller.m_commandBeanContext.publishEvent(documentEvent);
			}

			it = response.getRefreshSubjects().iterator();

			// send the subject changed events
			while (it.hasNext())
			{
				ISCSChangedMonitor subjectMonitor = (ISCSChangedMonitor) it.next();

				ISCSSubjectChangedEvent subjectEvent = new SCSSubjectChangedEvent(subjectMonitor, eventPoller.getAdapterName());

				eventPoller.m_commandBeanContext.publishEvent(subjectEvent);
			}
		}
		
		protected String getCurrentDate()
		{
			String retVal = null; 
			QueryDate queryDate = this.m_currentDate;
			
			// A missing date or a date of zero or less falls back to the max date subquery.
			if ((queryDate != null) && (queryDate.getDate() > 0L))
			{
				try
				{
					IAdapterConfig adapterConfig = eventPoller.m_adapterConfigFactory.getConfig(eventPoller.getAdapterName(), "scs");
					
					IdcTimeZone idcTimeZone = (IdcTimeZone)adapterConfig.getTransientProperty("serverTimeZone");
					IdcDateFormat idcDateFormat = (IdcDateFormat)adapterConfig.getTransientProperty("serverDateFormat");
					
					if (idcTimeZone == null || idcDateFormat == null)
					{
						initializeTimeZoneInformation(this.getContext(),adapterConfig);
						
						idcTimeZone = (IdcTimeZone)adapterConfig.getTransientProperty("serverTimeZone");
						idcDateFormat = (IdcDateFormat)adapterConfig.getTransientProperty("serverDateFormat");
					}				
					
					String date = idcDateFormat.format(new Date(queryDate.getDate()),idcTimeZone);
					
					// Wraps the date in an escaped timestamp literal, for example { ts '2020-01-02
					// 03:04:05'}.
					retVal = new StringBuffer().append("{ ts '").append(date).append("'}").toString();
				}
				catch (Exception exp)
				{					
					// Any failure to format the stored date falls back to the newest date in the
					// table instead of failing the query.
					retVal = getDefaultCurrentDate();
				}
				
			}
			else
			{
				retVal = getDefaultCurrentDate();
			}
			
			return retVal;
		}
		
		protected String getDefaultCurrentDate()
		{
			return "(select max (dActionDate) from DocumentHistory)";
		}
		
		/**
		 * Update the current date
		 * @param date
		 * @throws CommandException
		 */
		protected void updateCurrentDate(Date date) throws CommandException
		{
			this.m_currentDate = new QueryDate();
			this.m_currentDate.setDate(date.getTime());
		}
		
		/**
		 * Retrieve the where clause to use for the first query.
		 * We don't know if anything existed before we started
		 * so best to simply take the most recent date.
		 * @return where clause to use for current date processing
		 */
		protected String[] getCurrentDateWhereClause()
		{
			// Equality with the newest dActionDate plus a descending order puts the most recent
			// event first.
			return new String[]{new StringBuffer().append("dActionDate = ").append(getCurrentDate()).toString(),"order by dActionDate DESC, dActionMillis DESC"};	
		}
		
		protected IAdapterConfig getAdapterConfig()
		{
			return eventPoller.m_adapterConfigFactory.getConfig(eventPoller.getAdapterName(), "scs");
		}
		
		/**
		 * <p>Generate the where clause selecting the history records newer than
		 * the given document event, and update the current date to that event's action date.</p>
		 * @return where clause and order clause to use for the next query
		 */
		protected String[] getCurrentDateWhereClause(ISCSContext context, ISCSDocumentEventData documentEvent) throws CommandException, ParseException
		{
			// The time zone and date format are cached as transient properties of the adapter
			// config and loaded from the server only when one is missing.
			IAdapterConfig adapterConfig = eventPoller.m_adapterConfigFactory.getConfig(eventPoller.getAdapterName(), "scs");
			
			IdcTimeZone idcTimeZone = (IdcTimeZone)adapterConfig.getTransientProperty("serverTimeZone");
			IdcDateFormat idcDateFormat = (IdcDateFormat)adapterConfig.getTransientProperty("serverDateFormat");
			
			if (idcTimeZone == null || idcDateFormat == null)
			{
				initializeTimeZoneInformation(context,adapterConfig);
				
				idcTimeZone = (IdcTimeZone)adapterConfig.getTransientProperty("serverTimeZone");
				idcDateFormat = (IdcDateFormat)adapterConfig.getTransientProperty("serverDateFormat");
			}
			
			// The date is formatted in the server's own time zone so the literal compares
			// correctly with the server's stored dActionDate values.
			String date = idcDateFormat.format(documentEvent.getActionDate(),idcTimeZone);
			
			// update the current date based upon this event
			updateCurrentDate(documentEvent.getActionDate());
			
			StringBuffer sb = new StringBuffer();
			
			// Rows with the same date but higher dActionMillis, or any later date, are newer.
			// dActionDate alone is not precise enough to tell apart events within one timestamp.
			sb.append("(dActionDate = ");
			
			sb.append(new StringBuffer().append("{ ts '").append(date).append("'}").toString());
			
			sb.append(" AND dActionMillis > ");
			
			sb.append(documentEvent.getActionMillis());

			sb.append(")");
			
			sb.append(" or (dActionDate > ");
			
			sb.append(new StringBuffer().append("{ ts '").append(date).append("'}").toString());
			
			sb.append(")");
			
			
			return new String[]{sb.toString(),"order by dActionDate ASC, dActionMillis ASC"};	
		}
		
	    protected void initializeTimeZoneInformation(ISCSContext context, IAdapterConfig adapterConfig) throws CommandException, ParseException
	    {	    	
	    	ISCSLocaleGetDataResponse localResponse = null;
	    	
	    	try
	    	{
	    		localResponse = eventPoller.getUcpmApi().getActiveAPI().getLocaleAPI().getLocalizationData(context);
	    	}
	    	catch (Exception exp)
	    	{
	    		throw new CommandException(exp);
	    	}
	    	
	    	String zoneName = localResponse.getSystemTimeZone();
	    	// The return value is ignored; the fixed pattern set below is used instead of the
	    	// server's system date format.
	    	localResponse.getSystemDateFormat();

	    	// If no zone name matches, the empty string is parsed as the zone configuration.
	    	String zoneFormat = "";
	    	
	    	Iterator it = localResponse.getTimeZones().iterator();
	    	
			while(it.hasNext())
			{
				ISCSLocaleTimeZone localeTimeZone = (ISCSLocaleTimeZone)it.next();
				
				if(zoneName.equals(localeTimeZone.getName()))
				{
					zoneFormat = localeTimeZone.getConfiguration();

					break;
				}
			}
	    	TimeZoneFormat timeZoneFormat = new TimeZoneFormat();
	    	IdcTimeZone idcTimeZone = timeZoneFormat.parseTimeZone(zoneFormat);
	    	IdcDateFormat idcDateFormat = new IdcDateFormat();
	    	// This pattern matches the one inside the { ts '...'} literals built above.
	    	idcDateFormat.init("yyyy-MM-dd HH:mm:ss");
	    	
	    	adapterConfig.setTransientProperty("serverTimeZone",idcTimeZone );
	    	adapterConfig.setTransientProperty("serverDateFormat",idcDateFormat );
	    }
		
		/**
		 * Builds a request modifier for queries by subjects that have changed.
		 * @return request modifier that is set up for the subjects passed in
		 */
		protected ISCSRequestModifier buildRequestModifierForSubjects(Map subjectTime)
		{
			ISCSRequestModifier requestModifier = (ISCSRequestModifier) eventPoller.getUcpmApi().createObject((requestModifierClass == null ? requestModifierClass = loadClass("com.miredex.cis.client.api.scs.ISCSRequestModifier") : requestModifierClass));

			ISCSServerBinder binder = requestModifier.getServerBinder();

			// Each call builds new monitor objects from the current map, so the binder never holds
			// map entries.
			List querySubjects = new ArrayList(subjectTime.size());

			Iterator it = subjectTime.entrySet().iterator();

			while (it.hasNext())
			{
				Map.Entry entry = (Map.Entry) it.next();

				ISCSChangedMonitor changedMonitor = (ISCSChangedMonitor) eventPoller.getUcpmApi().createObject((changedMonitorClass == null ? changedMonitorClass = loadClass("com.miredex.cis.client.api.scs.ISCSChangedMonitor") : changedMonitorClass));

				changedMonitor.setName((String) entry.getKey());
				// Values must be Long; any other type in the map gives a ClassCastException here.
				changedMonitor.setTime(((Long) entry.getValue()).longValue());

				querySubjects.add(changedMonitor);
			}
			
			binder.setQuerySubjects(querySubjects);

			return requestModifier;
		}
		
	}
	
}
