package com.miredex.cis.server.api.scs.jca.cci;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChain;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChainManager;
import com.miredex.cis.server.api.scs.request.SCSRequestException;
import com.miredex.cis.server.command.impl.CommandServer;
import com.miredex.cis.support.profile.IProfiler;
import com.miredex.cis.support.profile.Profiler;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceWarning;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A single-use CCI interaction bound to an SCSConnection. Each execute runs the request held in
 * the spec through a filter chain and wraps the result in an SCSMappedRecord.
 */
public class SCSInteraction implements Interaction
{
	private Log m_log											= null;                  // Log instance.
	/**
	 * The connection field is typed as Connection, but executeService casts it to SCSConnection,
	 * so any other implementation fails there. It is null after close, and executing after close
	 * then throws NullPointerException.
	 */
	private Connection m_connection							= null;		
	private ResourceWarning m_warnings						= null;
	protected IProfiler m_profiler 						= Profiler.getInstance();
	protected ISCSRequestFilterChainManager m_requestManager   = null;


	/**
	 * Creates an instance of <code>SCSInteraction</code>.
	 *
	 * @param connection <code>SCSConnection</code> instance.
	 */
	public SCSInteraction(Connection connection)
	{
		this.m_connection = connection;
		m_warnings = new ResourceWarning("InteractionWarnings");	
		m_log = LogFactory.getLog(getClass());
		// The filter chain manager is looked up once per interaction at construction, not once per
		// call.
		m_requestManager = (ISCSRequestFilterChainManager)CommandServer.getCommandServerInstance().getBean("SCSRequestFilterChainManager");
		if (m_log.isDebugEnabled())
			m_log.debug("Created an Interaction instance.");

	}	// SCSInteraction.SCSInteraction()

	/**
	 * Clear all warnings reported for this Interaction instance.
	 *
	 * @exception ResourceException general error.
	 */
	public void clearWarnings() throws ResourceException
	{
		// Clearing replaces the holder with a new object, which drops any linked warnings.
		m_warnings = new ResourceWarning("InteractionWarnings");


	}	// SCSInteraction.clearWarnings()

	/**
	 * Closes this Interaction instance and removes any references
	 * held by this.  This <code>Interaction</code> cannot be reused. 
	 *
	 * @exception ResourceException general error.
	 */
	public void close() throws ResourceException
	{
		m_log.debug("Closing m_connection in interaction");
		m_connection = null;

	}	// SCSInteraction.close()

	/** 
	 * Executes an interaction with EIS function. Input Record has the input 
	 * data for the EIS function. When the interaction with EIS function 
	 * completes successfully, the output Record is returned by execute method.
	 *
	 * @param interactionSpec <code>SCSInteractionSpec</code> interaction specification 
	 * with the properties used by application to interact with Content Server.
	 * @param inputRecord <code>Record</code> input record generated
	 * @return <code>Record</code> output record returned.
	 *
	 * @exception ResourceException general error.
	 */
	public Record execute(InteractionSpec interactionSpec,
	                      Record inputRecord) 
	                      throws ResourceException
	{
		// The empty indexed record built here is passed in but is not filled by executeService;
		// the mapped record that executeService returns replaces it.
		Record outputRecord = new SCSRecordFactory().createIndexedRecord("OutputRecord");

		outputRecord = executeService(interactionSpec, inputRecord, outputRecord);

		return outputRecord;

	}	// SCSInteraction.execute()

/**
 * Execute methods perform synchronous request/response interaction with EIS.
 * The interaction just has one input and one output. The input argument of 
 * execute method is used to pass input record. The third parameter, the 
 * output Record instance, is used to hold the output record returned by 
 * the EIS function.The specified output Record must support a long enough
 * collection of values to hold all values returned for the EIS function.
 * This collection of values could be accessed by the method of Record
 * interface.
 *
 * @param interactionSpec SCSInteractionSpec specifies the properties 
 * used by application to interact with EIS.
 * @param inputRecord input Record instance passed in.
 * @param outputRecord result Record return from EIS function.
 * 
 * @exception ResourceException general error.
 */
	public boolean execute(InteractionSpec interactionSpec,
	                       Record inputRecord, 
							 Record outputRecord) 
	                       throws ResourceException 
	{
		Record output;
		boolean statusFlag = false;

		output = executeService(interactionSpec, inputRecord, outputRecord);

		// executeService always returns a new record or throws, so in practice this flag is always
		// true.
		if (output == null)
			statusFlag = false;
		else
			statusFlag = true;

		return statusFlag;

	}	// SCSInteraction.execute()

	/**
	 * Returns the Connection associated with this Interaction instance.
	 * 
	 * @return SCSConnection <code>javax.resource.cci.Connection</code>, associated with this
	 * <code>Interaction</code> instance.
	 */
	public Connection getConnection()
	{
		return m_connection;

	}	// SCSInteraction.getConnection()

	/**
	 * Gets the warning linked to the warnings of this Interaction, as returned
	 * by <code>ResourceWarning.getLinkedWarning()</code>.
	 *
	 * @return linked warning or null if no warning has been reported.
	 *
	 * @exception ResourceException general error.
	 */
	public ResourceWarning getWarnings()
	                              throws ResourceException
	{
		if (m_warnings != null)
			return m_warnings.getLinkedWarning();
		else
			return null;

	}	// SCSInteraction.getWarnings()

	protected Record executeService(InteractionSpec ispec,
	                                Record input, Record output)
	                                throws ResourceException
	{
		String service;

		try
		{
			// The timer is ended in the finally block, so failed calls are still timed.
			m_profiler.beginTimer("SCSInteraction.executeService");

			SCSInteractionSpec spec = null;
			
			// An interaction spec of the wrong type is rejected with a ResourceException instead
			// of a ClassCastException.
			if (! (ispec instanceof SCSInteractionSpec))
				throw new ResourceException(CommandServer.getCommandServerInstance().getMessage("error.jca.scs.invalid-interaction-spec", null, null));
			else
				spec = (SCSInteractionSpec)ispec;

			ISCSRequest request = spec.getRequest();
			service = request.getDataBinder().getService();
			if (m_log.isDebugEnabled())
				m_log.debug("Executing service [" + service + "].");

			// A null or whitespace-only service name is rejected before the adapter config is
			// looked up. That error message uses the request locale.
			if ((service == null) || (service.trim().length() == 0)) 
				throw new ResourceException(CommandServer.getCommandServerInstance().getMessage("error.scs.interaction.no-service-name", null, request.getSCSContext().getLocale()));


			ISCSAdapterConfig  scsAdapterConfig = null;
			try {
	            IUCPMAPI ucpmAPI = (IUCPMAPI)CommandServer.getCommandServerInstance().getBean("UCPMAPI");
				// The adapter config is resolved by the context's adapter name on every call. A
				// CommandException from the lookup is rewrapped together with that name.
				scsAdapterConfig = (ISCSAdapterConfig)ucpmAPI.getCommonAPI()
	                                .getAdministrativeAdapterAPI()
	                                .getAdapter(request.getSCSContext().getAdapterName());
			} catch (CommandException exp) {
				throw new SCSRequestException(exp, request.getSCSContext().getAdapterName());
			}

			ISCSRequestFilterChain filterChain = m_requestManager.getFilterChain(request);
			Object result = filterChain.doRequestFilter(request, ((SCSConnection)m_connection).getScsConnection(), scsAdapterConfig);

			SCSMappedRecord record = new SCSMappedRecord(service);
			// A data binder result fills the record's binder, and any other result, including
			// null, is stored as a raw result.
			if (result instanceof IDataBinder)
			{
				record.setDataBinder((IDataBinder)result);
			}
			else
			{
				record.setResult(result);
			}

			return record;

		}
		finally
		{
			m_profiler.endTimer("SCSInteraction.executeService");
		}


	}	// SCSInteraction.executeService()

}	// SCSInteraction
