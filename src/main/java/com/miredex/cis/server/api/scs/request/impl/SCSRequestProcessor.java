package com.miredex.cis.server.api.scs.request.impl;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.exception.HttpException;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.scs.data.IDataAPI;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.protocol.ICISMessage;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.protocol.IFormattedStream;
import com.miredex.cis.server.api.scs.protocol.impl.CISMessage;
import com.miredex.cis.server.api.scs.protocol.impl.FormattedStream;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestProcessor;
import com.miredex.cis.server.api.scs.request.SCSRequestException;
import com.miredex.cis.server.command.ICommandServer;
import com.miredex.cis.server.command.ICommandServerAware;
import com.miredex.cis.server.filetransfer.SCSContentTransferStream;
import com.miredex.cis.support.profile.IProfiler;
import com.miredex.cis.support.profile.Profiler;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This the default implementation of <code>ISCSRequestProcessor</code>
 * interface. This implementation assumes that this processor handles CONTENT
 * SERVER messages only.
 */
public class SCSRequestProcessor implements ISCSRequestProcessor,
		ICommandServerAware {
	// Instance of Log class.
	protected Log m_log = LogFactory.getLog(getClass());

	// Instance of ICommandServer interface.
	protected ICommandServer m_commandServer = null;

	// Instance of IAdapterConfigFactory
	protected IAdapterConfigFactory m_adapterConfigFactory = null;

	// Instance of IProfiler interface.
	protected IProfiler m_profile = Profiler.getInstance();

	// Instance of IDataAPI interface.
	protected IDataAPI m_dataAPI = null;

	/**
	 * Get the IAdapterConfigFactory object for this request processor
	 * 
	 * @return the adapter config factory
	 */
	public IAdapterConfigFactory getAdapterConfigFactory() {
		return m_adapterConfigFactory;
	}

	/**
	 * Set the adapter config factory for this request processor
	 * 
	 * @param adapterConfigFactory
	 *            the adapter config factory
	 */
	public void setAdapterConfigFactory(
			IAdapterConfigFactory adapterConfigFactory) {
		m_adapterConfigFactory = adapterConfigFactory;
	}

	/**
	 * Get the IDataAPI for this processor
	 * 
	 * @return the IDataAPI
	 */
	public IDataAPI getDataAPI() {
		return m_dataAPI;
	}

	/**
	 * Set the IDataAPI for this processor
	 * 
	 * @param dataAPI
	 *            the IDataAPI
	 */
	public void setDataAPI(IDataAPI dataAPI) {
		m_dataAPI = dataAPI;
	}

	/**
	 * Sets the instance of <code>ICommandServer</code> for this processor.
	 * 
	 * @param cmdServer
	 *            the command server instance.
	 */
	@Override
	public void setCommandServer(ICommandServer cmdServer) {
		m_commandServer = cmdServer;
	}

	/**
	 * Processes the request. This is the place where all messages are sent with
	 * the connection driver and parsed.
	 * 
	 * The implementation of this method does the following tasks: -
	 * create the message that is sent to the server. - minimally validate the
	 * outgoing request. - minimally validate any incoming request
	 * 
	 * @param request
	 *            the request whose response is expected to be processed by this
	 *            method.
	 * @param connectionDriver
	 *            the connection that the processRequest should use to handshake
	 *            with the server.
	 */
	@Override
	public Object processRequest(ISCSRequest request,
			IConnectionDriver connectionDriver) throws SCSRequestException {
		Object value = null;
		try {
			m_profile.beginTimer("SCSRequestProcessor.processRequest");
			String service = request.getDataBinder().getService();
			m_log.debug(new StringBuffer().append("Executing service [")
					.append(service).append("].").toString());
			// An empty or blank service name fails before anything is written, so the connection
			// is left untouched.
			if (service == null || service.trim().length() == 0) {
				String msg = m_commandServer.getMessage(
						"error.scs.interaction.no-service-name", null, request
								.getSCSContext().getLocale());
				throw new SCSRequestException(msg, request.getSCSContext()
						.getAdapterName());
			}

			// use separate methods for sending request and extracting from response
			sendRequest(request, connectionDriver);
			value = parseResponse(request, connectionDriver);
			value = validateResponse(request, value);
		} finally {
			// The timer is closed in finally, so every begin is paired with an end even when an
			// exception is thrown.
			m_profile.endTimer("SCSRequestProcessor.processRequest");
		}
		return value;
	} // end processRequest

	
	/**
	 * Send the request to the server
	 * 
	 * @param request
	 *            the SCSRequest object containing the interaction data used for
	 *            making the request to the server
	 * @param connectionDriver
	 *            the connection driver where the interaction will take place
	 * @throws SCSRequestException
	 *             thrown if there are problems sending the message to the server
	 */
	protected void sendRequest(ISCSRequest request, IConnectionDriver connectionDriver)
			throws SCSRequestException {

		try {
			m_profile.beginTimer("SCSRequestProcessor.sendRequest");
			java.io.BufferedOutputStream output = connectionDriver
					.getOutputStream();

			// A missing output stream is turned into an IOException, so it takes the same reset
			// and error path as a write failure.
			if (output == null) {
				String msg = m_commandServer
						.getMessage("error.scs.interaction.send-request", null,
								request.getSCSContext().getLocale());
				throw new java.io.IOException(msg);
			}

			connectionDriver.getProtocol().writeMessage(createMessage(request),
					request.getSCSContext().getEncoding());
			
		} catch (HttpException httpExp) {
			// Each send failure resets the connection, so no half-written request stays on the
			// wire.
			connectionDriver.reset(true);

			String msg = m_commandServer.getMessage(
					"error.scs.interaction.read-server-response",
					new Object[] { String.valueOf(httpExp.getStatusCode()) },
					request.getSCSContext().getLocale());
			throw new SCSRequestException(msg, httpExp, request.getSCSContext()
					.getAdapterName());
		} catch (java.io.IOException ioexp) {

			connectionDriver.reset(true);

			String msg = m_commandServer
					.getMessage("error.scs.interaction.send-request", null,
							request.getSCSContext().getLocale());
			throw new SCSRequestException(msg, ioexp, request.getSCSContext()
					.getAdapterName());
		} catch (java.text.ParseException pexp) {

			connectionDriver.reset(true);

			String msg = m_commandServer.getMessage(
					"error.scs.interaction.send-request-parse", null, request
							.getSCSContext().getLocale());
			throw new SCSRequestException(msg, pexp, request.getSCSContext()
					.getAdapterName());
		} finally {
			m_profile.endTimer("SCSRequestProcessor.sendRequest");
		}
	}

	
	/**
	 * Parse the response received from the server
	 * 
	 * @param request
	 *            the SCSRequest object containing the interaction data used for
	 *            making the request to the server
	 * @param connectionDriver
	 *            the connection driver where the interaction will take place
	 * @returns the parsed response from the server
	 * @throws SCSRequestException
	 *             thrown if there are problems parsing the response from the
	 *             server
	 */
	protected Object parseResponse(ISCSRequest request, IConnectionDriver connectionDriver)
			throws SCSRequestException {

        Object output = null;
		try {
			m_profile.beginTimer("SCSRequestProcessor.parseResponse");
			// Read the server's response
			// First snag the expected status of the service.
			int format = request.getFormatType();
	
			// If this is merge include the request will produce a hybrid - under special circumstances
			// content server might return an error binder as a message. in that case we need to handle
			// that as a valid response.
			String mergeInclude = request
					.getDataBinder().getPropertyAsString(
							"MergeInclude");
			// Format 1, or no MergeInclude, means the reply is read with the requested format. A
			// MergeInclude request with any other format is instead read as format 1 and wrapped
			// into a binder.
			if (format == 1
					|| (mergeInclude == null || mergeInclude.length() == 0)) {
				try {
					// Read the response from the connection
					ICISMessage msg = (ICISMessage) connectionDriver
							.getProtocol().readMessage(format,
									request.getSCSContext().getEncoding());
					
					// Populate the output object with message data
					if (msg.getType() == 0) {
						output = msg.getData();
					} else if (msg.getType() == 2
							|| msg.getType() == 1) {
						// For hybrid we expect to get a binder.
						// However it looks like if the hybrid is a file, or
						// if the force return binder on a merge html include doesn't
						// work for some reason, content server may send hybrid as a file.
						// so process as a a file
						ICISTransferStream stream = getFile(
								connectionDriver, msg, request.getSCSContext());
						// Message type 2 maps to stream format 1 and type 1 maps to format 2.
						// validateResponse only inspects format 1, so swapping this mapping
						// changes which replies get checked for errors.
						output = new FormattedStream(
								stream,
								msg.getType() == 2
										? 1
										: 2);
					}
				} catch (java.io.IOException ioexp) {
					connectionDriver.reset(true);

					String msg = m_commandServer
							.getMessage(
									"error.scs.interaction.read-server-response",
									new String[] { ioexp.getMessage() },
									request.getSCSContext().getLocale());
					throw new SCSRequestException(msg, ioexp, request
							.getSCSContext().getAdapterName());
				} catch (java.text.ParseException pexp) {
					connectionDriver.reset(true);

					String msg = m_commandServer
							.getMessage(
									"error.scs.interaction.parse-server-response",
									new String[] { pexp.getMessage() },
									request.getSCSContext().getLocale());
					throw new SCSRequestException(msg, pexp, request
							.getSCSContext().getAdapterName());
				}
	
				if (output == null) {
					// The null output is passed on unchanged, and validateResponse then rejects it
					// as a service that could not be executed.
					output = null;
					m_log.debug("Content Server returned a NULL Response Binder!");
				} else {
					m_log
							.debug(new StringBuffer()
									.append(
											"The connector received a valid response :")
									.append(output != null).toString());
				}
			} else {
				// This is for the use case where merge include response was originally requested & intended as binder.
				// However since content server sends back hybrid as a file sometimes we handle it like a binder
				// toString the whole thing.
				String result = null;
				try {
					ICISMessage msg = (ICISMessage) connectionDriver
						.getProtocol().readMessage(
								1, request.getSCSContext().getEncoding());
					// The whole body is read into memory as text using the context encoding, so a
					// large reply is held as one string.
					result = com.miredex.cis.common.util.StreamUtil.getStringFromStream(msg.getStream(), request.getSCSContext().getEncoding());
				} catch (Exception ioexp) {
					// Every failure here, not only I/O, resets the connection, so a partly read
					// stream is never reused.
					connectionDriver.reset(true);

					String msg = m_commandServer
						.getMessage(
								"error.scs.interaction.read-server-response",
								null,
								request.getSCSContext().getLocale());
					throw new SCSRequestException(msg, ioexp, request
							.getSCSContext().getAdapterName());
				}
		
				IDataBinder dataBinder = getDataAPI().createDataBinder();
				// A null result leaves a binder with no "response" property. The binder carries no
				// StatusCode, so checkBinderForErrors will not reject it.
				if (result != null) {
					dataBinder.setProperty("response", result);
				}
				output = dataBinder;
			}
		} finally {
			m_profile.endTimer("SCSRequestProcessor.parseResponse");
		}
		return output; 
	}

	protected Object validateResponse(ISCSRequest request, Object value) throws SCSRequestException{
		try {
			m_profile.beginTimer("SCSRequestProcessor.validateResponse");
			IDataBinder binder;
			// if we have a binder, simply check for errors via status message/code
			if (value instanceof IDataBinder) {
				binder = (IDataBinder)value;
				checkBinderForErrors(binder, request.getSCSContext().getAdapterName());
			} else if (value instanceof IFormattedStream) {
				// for formatted stream, check the format, if it matches, check to see if we can get the binder
				// and then determine if the binder contains errors
				IFormattedStream formattedStream = (IFormattedStream)value;
				// From here on the caller receives the raw transfer stream, not the
				// FormattedStream wrapper, whether or not the error check below runs.
				value = formattedStream.getTransferStream();
				if ( formattedStream.getFormat() == 1 ) {
					ICISTransferStream stream = formattedStream.getTransferStream();
					if ( stream instanceof SCSContentTransferStream ) {
						
						SCSContentTransferStream transferStream = (SCSContentTransferStream)stream;
						java.io.InputStream inputStream = null;
						try {
							// Serializing first and keeping the file after close lets this check
							// read the content while the caller can still read the same data
							// afterwards.
							transferStream.serializeStream();
							transferStream.setKeepFileAfterClose(true);
							inputStream = transferStream.getInputStream();

							IDataBinder checkBinder = getDataAPI().createDataBinder();
				        	// The reader uses the platform default charset, not the context
				        	// encoding.
				        	checkBinder.receive( new java.io.BufferedReader( new java.io.InputStreamReader( inputStream ) ) );
				        	checkBinderForErrors(checkBinder,request.getSCSContext().getAdapterName());
						} catch ( java.io.IOException exp ) {
						} catch ( SCSRequestException exp ) {
							throw( exp );
						} finally {
							// The reader is closed and the stream detached here. Keep-after-close
							// is then reset, so the file's usual cleanup applies again once the
							// caller closes it.
							com.miredex.cis.common.util.StreamUtil.closeStream( inputStream );
							transferStream.setInputStream( null );
							transferStream.setKeepFileAfterClose( false );
						}
					} else if (stream != null){
						m_log.warn(
								new StringBuffer().append("Cannot check formatted stream for errors, stream not " +
										"SCSContentTransferStream type: ").append(
										stream.getClass().getName()).toString());
					}
				}
			}
		} finally {
			m_profile.endTimer("SCSRequestProcessor.validateResponse");
		}
		return value;
	}
	
	/**
	 * Throws when the binder is null or its StatusCode parses to a negative number. A missing or
	 * non-numeric code counts as success, with code 0. For example, "-1" with no StatusMessage
	 * gives "Unknown error" with content server error -1.
	 */
	protected void checkBinderForErrors(IDataBinder binder, String adapterName) throws SCSRequestException {
		String error = null;
		String statusCode;
		String statusMessage;
		int code = 0;
		if (binder != null) {
			statusCode = binder.getProperty("StatusCode");
			statusMessage = binder.getProperty("StatusMessage");
			try {
				if (statusCode != null) {
					code = Integer.parseInt(statusCode);
				}
			} catch (NumberFormatException e) {
				m_log.error(
								new StringBuffer().append(
										"Invalid format of result's status code [")
										.append(statusCode).append("].")
										.toString());
			}
			if (code < 0) {
				if (statusMessage == null) {
					error = "Unknown error";
				} else {
					error = statusMessage;
				}
			}
		} else {
			error = "The service could not be executed!";
		}
		if (error != null) {
			SCSRequestException exp = new SCSRequestException(error, adapterName);
			exp.setContentServerError(code);
			// Error type 1 marks the failure as one reported by the server, not a transport
			// failure.
			exp.setErrorType(1);
			throw exp;
		}
	}
	
	/**
	 * Creates an ICISMessage that will be sent to the server.
	 * 
	 * @param request
	 *            the request used for creating the message.
	 * 
	 * @return the message created.
	 */
	protected ICISMessage createMessage(ISCSRequest request) {
		CISMessage message = new CISMessage();
		// The message carries the binder's underlying source object, not the wrapper, while the
		// service name is read from the wrapper.
		IDataBinder dataBinder = (IDataBinder) request.getDataBinder()
				.getSourceObject();

		message.setServiceName(request.getDataBinder().getService());
		message.setContext(request.getSCSContext());
		message.setData(dataBinder);

		return message;
	} // end createMessage

	/**
	 * Retrieves the underlying file data stream from the connection, pulling it
	 * out and making a serialized stream.
	 * 
	 * @param connection
	 *            the connection driver from which to retrieve the file
	 * @param msg
	 *            the ICISMessage representing the incoming file
	 * @param context
	 *            the user's current request context
	 * @return the ICISTransferStream representing the data
	 */
	protected ICISTransferStream getFile(IConnectionDriver connection,
			ICISMessage msg, ISCSContext context) throws java.io.IOException {
		try {
			m_profile.beginTimer("GetFileIH.getFile");
			String clientFileName = null;
			Map headers = msg.getHeaders();
			if (headers == null) {
				// With no headers the loop is skipped and the file name stays null.
				headers = Collections.EMPTY_MAP;
			}
			// A fresh stream bean is fetched per file, and it is assumed to be an
			// SCSContentTransferStream. Any other type would throw a ClassCastException.
			SCSContentTransferStream transferStream = (SCSContentTransferStream) m_commandServer
					.getBean("SCSContentTransferStream");

			// Copy the headers from the message.
			Iterator iter = headers.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				// Header names are lowercased before they are compared or stored, so matching does
				// not depend on case.
				String header = ((String) entry.getKey()).toLowerCase();
				if ("content-disposition".equals(header)) {
					String cd = (String) entry.getValue();
					// The last "filename=" is taken, so in "attachment; filename=\"a.txt\"" the
					// index plus 9 skips the 9 characters of "filename=". Quoting is trimmed only
					// when the value starts with a quote. Anything after the closing quote, such
					// as a trailing parameter, is kept.
					int idx = cd.lastIndexOf("filename="); // don't use RFC2231
					// Some headers report without quotes --
					// attempting to trim extra characters if necessary
					if (idx != -1) {
						clientFileName = cd.substring(idx + 9);
						if (clientFileName.length() > 0 && clientFileName.charAt(0) == '"') {
							clientFileName = clientFileName.substring(1);
							if (clientFileName.length() > 0
									&& clientFileName.charAt(clientFileName.length() - 1) == '"') {
								clientFileName = clientFileName.substring(0,
										clientFileName.length() - 1);
							}
						}
					}
				} else {
					transferStream.addHeader(header, (String) entry.getValue());
				}
			}

			transferStream.setInputStream(msg.getStream());
			transferStream.setAdapterName(context.getAdapterName());
			transferStream.setFileName(clientFileName);
			// The stream is serialized before returning, so the connection's data is consumed here
			// rather than by the caller.
			transferStream.serializeStream();
			return transferStream;
		} finally {
			m_profile.endTimer("GetFileIH.getFile");
		}
	} // end getFile
}
