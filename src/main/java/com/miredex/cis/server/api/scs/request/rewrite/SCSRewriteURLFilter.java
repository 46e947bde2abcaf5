package com.miredex.cis.server.api.scs.request.rewrite;

import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo;
import com.miredex.cis.client.api.scs.file.ISCSConvertedFileInfo;
import com.miredex.cis.client.api.scs.internal.filter.ISCSServerFilterInfo;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.util.PathHelper;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilter;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChain;
import com.miredex.cis.server.api.scs.request.SCSRequestException;
import com.miredex.cis.server.filetransfer.SCSContentTransferStream;
import com.miredex.cis.support.encode.IsoEncodingMapper;
import com.miredex.cis.support.profile.Profiler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SCSRewriteURLFilter implements ISCSRequestFilter,
		ICommandApplicationAware {
	protected Log m_log = LogFactory.getLog(getClass());

	public static final String NAME = "rewriteUrl";

	/**
	 * Property to tell the next filter that the relative web root is being
	 * shown e.g. value is true
	 */
	public static final String COMPONENT_RELATIVE_WEB_ROOT_PARAM = "showRelativeWebRoot";
	public static final String COMPONENT_REPLACEMENT_IMAGE_URL_PARAM = "replacementImageUrl";
	public static final String COMPONENT_REPLACEMENT_CONVERTER_URL_PARAM = "replacementConverterUrl";

	public static final String CIS_URLS_REWRITTEN = "cis-urls-rewritten";
	public static final String CIS_RELATIVE_WEB_ROOT = "cis-relative-webroot";

	/**
	 * File extensions that should be searched for and modified for dynamic
	 * URLs
	 */
	protected static List s_translatableFiles = Arrays.asList(new String[] {
			"htm", "html" });

	protected ICommandApplication m_commandApplication = null;
	protected Profiler m_profile = Profiler.getInstance();
	protected String m_dynamicUrlServlet = "scsdynamic";
	protected String m_dynamicConverterServlet = "getdynamicconversion";

	/**
	 * Determines how many lines of the content file will be read trying to find
	 * a charset specification. If it's not found then the request's encoding
	 * (or the jvm encoding) will be used.
	 */
	protected int m_contentLineCount = 10;

	/**
	 * @return the contentLineCount
	 */
	public int getContentLineCount() {
		return m_contentLineCount;
	}

	/**
	 * @param contentLineCount
	 *            the contentLineCount to set
	 */
	public void setContentLineCount(int contentLineCount) {
		m_contentLineCount = contentLineCount;
	}

	/**
	 * @return the dynamicUrlServlet
	 */
	public String getDynamicUrlServlet() {
		return m_dynamicUrlServlet;
	}

	/**
	 * @param dynamicUrlServlet
	 *            the dynamicUrlServlet to set
	 */
	public void setDynamicUrlServlet(String dynamicUrlServlet) {
		m_dynamicUrlServlet = dynamicUrlServlet;
	}

	/**
	 * @return the dynamicConverterServlet
	 */
	public String getDynamicConverterServlet() {
		return m_dynamicConverterServlet;
	}

	/**
	 * @param dynamicConverterServlet
	 *            the dynamicConverterServlet to set
	 */
	public void setDynamicConverterServlet(String dynamicConverterServlet) {
		m_dynamicConverterServlet = dynamicConverterServlet;
	}

	public void setCommandApplication(ICommandApplication application) {
		m_commandApplication = application;
	}

	public Object handleRequest(ISCSRequest request,
			IConnectionDriver connectionDriver,
			ISCSAdapterConfig adapterConfig, ISCSRequestFilterChain filterChain)
			throws SCSRequestException {

		ISCSConvertedDisplayInfo displayInfo = (ISCSConvertedDisplayInfo) request
				.getDataBinder().castObject(ISCSConvertedDisplayInfo.class);

		if (!shouldHandle(request, connectionDriver, displayInfo))
			return filterChain.doRequestFilter(request, connectionDriver,
					adapterConfig);

		ISCSServerFilterInfo filterInfo = (ISCSServerFilterInfo) request
				.getDataBinder().castObject(ISCSServerFilterInfo.class);

		// Properties already set by an earlier filter take precedence. Defaults are filled in only
		// when missing, and the image rule gets an empty relative web root because the real root
		// is not known until the response returns.
		if (filterInfo.getFilterProperty(NAME,
				COMPONENT_REPLACEMENT_IMAGE_URL_PARAM) == null) {
			String imageUrlRegex = getImageUrlRegexReplacementRule(request,
					displayInfo, "");
			filterInfo
					.setFilterProperty(NAME, COMPONENT_REPLACEMENT_IMAGE_URL_PARAM,
							imageUrlRegex);
		}

		if (filterInfo.getFilterProperty(NAME,
				COMPONENT_REPLACEMENT_CONVERTER_URL_PARAM) == null) {
			String converterUrlRegex = getConverterUrlRegexReplacementRule(
					request, displayInfo);
			filterInfo.setFilterProperty(NAME,
					COMPONENT_REPLACEMENT_CONVERTER_URL_PARAM,
					converterUrlRegex);
		}

		// tell the next filter that the relative web root is expected
		filterInfo.setFilterProperty(NAME, COMPONENT_RELATIVE_WEB_ROOT_PARAM,
				String.valueOf(true));

		// call the next filter such that this filter can
		// try and modify the result
		Object retVal = filterChain.doRequestFilter(request, connectionDriver,
				adapterConfig);

		// this can only handle transfer streams
		if (retVal instanceof ICISTransferStream) {
			ICISTransferStream servletStream = (ICISTransferStream) retVal;
			String rewriteHeader = servletStream
					.getProperty(CIS_URLS_REWRITTEN);
			// skip streams whose URLs were already rewritten by a previous
			// filter
			if (!"true".equals(rewriteHeader)) {
				// Only htm and html files are rewritten. Other types pass through untouched even
				// when rewriting is enabled.
				if (shouldModifyFile(request, servletStream, servletStream
						.getFileName())) {
					analyzeAndTranslate(request, servletStream, displayInfo);
				}
			}
		}
		return retVal;
	}

	protected boolean shouldHandle(ISCSRequest request,
			IConnectionDriver connectionDriver,
			ISCSConvertedDisplayInfo displayInfo) {

		ISCSServerFilterInfo filterInfo = (ISCSServerFilterInfo) request
				.getDataBinder().castObject(ISCSServerFilterInfo.class);

		if (filterInfo.isRequestFilterDisabled(NAME))
			return false;

		// if url rewriting is disabled in the web component
		// then do nothing here
		if (!displayInfo.isRewriteForDisplay())
			return false;
		return true;
	}

	protected String getConverterUrlRegexReplacementRule(ISCSRequest request,
			ISCSConvertedDisplayInfo displayInfo) {
		// figure out the relative web context
		// for converted servlets it's set from the web component.
		// dynamic URL servlet can be called directly so it doesn't know it so
		// just use the web app context they used in the request
		String webContext = displayInfo.getUrlContext();
		if (webContext == null)
			webContext = request.getSCSContext().getContextPath();
		webContext = PathHelper.ensureTrailingSlash(webContext);

		StringBuffer converterUrl = new StringBuffer();
		// start with the context
		converterUrl.append(webContext);

		// add the servlet
		if (request.getDataBinder().getService().endsWith("DYNAMIC_URL")) {
			converterUrl
					.append(PathHelper.removeTrailingSlash(getDynamicUrlServlet()));
			// add the image params
			converterUrl.append(getImageUrlParams(request));
		} else {
			converterUrl
					.append(PathHelper.ensureTrailingSlash(getDynamicConverterServlet()));
			// add the converter params
			converterUrl
					.append(getConverterUrlParams(request, displayInfo));
		}

		return converterUrl.toString();
	}

	protected String getImageUrlRegexReplacementRule(ISCSRequest request,
			ISCSConvertedDisplayInfo displayInfo, String relativeWebRoot) {

		// figure out the relative web context
		// for converted servlets it's set from the web component.
		// dynamic URL servlet can be called directly so it doesn't know it so
		// just use the web app context they used in the request
		String webContext = displayInfo.getUrlContext();
		if (webContext == null)
			webContext = request.getSCSContext().getContextPath();
		webContext = PathHelper.ensureTrailingSlash(webContext);

		StringBuffer fileUrl = new StringBuffer();
		// start with the context
		fileUrl.append(webContext);

		// add the servlet
		fileUrl.append(getDynamicUrlServlet());
		fileUrl.append("/");
		fileUrl.append(request.getSCSContext().getAdapterName());
		String queryDelim = "?";

		// add the static REST image params
		if (!StringTools.isEmpty(displayInfo.getImageUrlParametersEncoded())) {
			String params = displayInfo.getImageUrlParametersEncoded();
			// The leading '&' is dropped because this segment starts the query string right after
			// '?'.
			if (params.startsWith("&"))
				params = params.substring(1);
			fileUrl.append(queryDelim);
			queryDelim = "&";
			fileUrl.append(params);
		}

		// append the relative web root as the fileUrl
		fileUrl.append(queryDelim);
		fileUrl.append("fileUrl=");
		fileUrl.append(relativeWebRoot);

		return fileUrl.toString();
	}

	protected String getImageUrlParams(ISCSRequest request) {

		StringBuffer ret = new StringBuffer();
		String fileUrl = request.getDataBinder().getPropertyAsString("fileUrl");

		if (fileUrl != null) {
			try {
				ret.append("?fileUrl=");
				ret.append(URLEncoder.encode(fileUrl, "UTF8"));
			} catch (UnsupportedEncodingException exp) {
				// If UTF8 is unavailable, no fileUrl parameter is added at all, rather than a
				// partly built one.
				return "";
			}
		}
		return ret.toString();
	}

	protected String getConverterUrlParams(ISCSRequest request,
			ISCSConvertedDisplayInfo displayInfo) {

		StringBuffer urlParams = new StringBuffer();
		urlParams.append("?adapterName=");
		urlParams.append(request.getSCSContext().getAdapterName());
		ISCSContentID contentID = (ISCSContentID) request.getDataBinder()
				.castObject(ISCSContentID.class);
		if (contentID.getContentID() != null) {
			try {
				urlParams.append("&contentID=");
				urlParams.append(URLEncoder.encode(contentID.getContentID(),
						"UTF8"));
				if (contentID.getRevisionSelectionMethod() != null) {
					urlParams.append("&revisionSelectionMethod=");
					urlParams.append(URLEncoder.encode(contentID
							.getRevisionSelectionMethod(), "UTF8"));
				}
			} catch (UnsupportedEncodingException exp) {
				// UTF8 is always expected to be present; nothing more is
				// appended if it isn't
			}
		}
		// appended documentID
		ISCSDocumentID documentID = (ISCSDocumentID) request.getDataBinder()
				.castObject(ISCSDocumentID.class);
		if (documentID.getDocumentID() != null) {
			urlParams.append("&documentID=");
			// documentID, viewFormat and rendition are appended without URL encoding, unlike
			// contentID.
			urlParams.append(documentID.getDocumentID());
		}

		ISCSConvertedFileInfo fileInfo = (ISCSConvertedFileInfo) request
				.getDataBinder().castObject(ISCSConvertedFileInfo.class);
		if (fileInfo.getViewFormat() != null) {
			urlParams.append("&viewFormat=");
			urlParams.append(fileInfo.getViewFormat());
		}
		if (fileInfo.getRendition() != null) {
			urlParams.append("&rendition=");
			urlParams.append(fileInfo.getRendition());
		}
		if (fileInfo.isAlternate()) {
			urlParams.append("&useAlternate=true");
		}

		// add the static REST converter params
		if (!StringTools.isEmpty(displayInfo.getPageUrlParametersEncoded())) {
			String params = displayInfo.getPageUrlParametersEncoded();
			// A '&' is prepended because '?adapterName=' has always opened the query string before
			// this point.
			if (!params.startsWith("&"))
				params = "&" + params;
			urlParams.append(params);
		}

		return urlParams.toString();
	}

	protected void analyzeAndTranslate(ISCSRequest request,
			ICISTransferStream servletStream, ISCSConvertedDisplayInfo displayInfo)
			throws SCSRequestException {
		// this stream is returned by the server
		// and cannot be manipulated without being changed to a serialized
		// stream

		try {
			// we expect the relative web root to be in the stream headers or
			// request databinder
			String relativeWebRoot = servletStream
					.getProperty(CIS_RELATIVE_WEB_ROOT);
			// The stream header wins over the request property. If neither gives a root, the
			// request fails, because without one nothing in the file can be matched.
			if (StringTools.isEmpty(relativeWebRoot)) {
				relativeWebRoot = request.getDataBinder().getPropertyAsString(
						CIS_RELATIVE_WEB_ROOT);
				if (StringTools.isEmpty(relativeWebRoot)) {
					String errorMessage = m_commandApplication
							.getMessage(
									"error.scs.request.filter.urlRewrite.no-relative-root",
									new String[] { CIS_RELATIVE_WEB_ROOT },
									request.getSCSContext().getLocale());
					SCSRequestException exp = new SCSRequestException(
							errorMessage, request.getSCSContext()
									.getAdapterName());
					throw exp;
				}
			}
			
			String newUrlBase = getImageUrlRegexReplacementRule(request,
					displayInfo, relativeWebRoot);
			String encoding = displayInfo.getFileEncoding();
			// A forced client encoding overrides the file encoding. An empty result makes
			// modifyFile sniff a charset from the file itself.
			if (displayInfo.isForceClientEncoding()) {
				encoding = request.getSCSContext().getEncoding();
			}
			modifyFile(request, servletStream, newUrlBase, relativeWebRoot,
					encoding);
		} catch (Exception exp) {
			// Every failure surfaces as an SCSRequestException. Ones already of that type are
			// rethrown as they are, so the localized message is not wrapped again.
			SCSRequestException ret = null;
			if (exp instanceof SCSRequestException) {
				ret = (SCSRequestException) exp;
			} else {
				ret = new SCSRequestException(exp, request.getSCSContext()
						.getAdapterName());
			}
			throw ret;
		}
	}

	protected void modifyFile(ISCSRequest request,
			ICISTransferStream remoteStream, String urlBase,
			String relativeWebRoot, String file_encoding)
			throws SCSRequestException {
		try {
			m_profile.beginTimer("DynamicURLInteractionHandler.modifyFile");
			// serialize the stream
			SCSContentTransferStream servletStream = (SCSContentTransferStream) remoteStream;
			// Only a serialized stream backed by a file can be read twice, once to sniff the
			// charset and once to rewrite it. The cast means any other ICISTransferStream type
			// fails here with a ClassCastException.
			servletStream.serializeStream();
			// tell the client to keep the file after it is closed
			servletStream.setKeepFileAfterClose(true);
			String fileName = servletStream.getFileName();

			// relativeWebRoot goes into the regex unquoted, so any regex metacharacters in it act
			// as pattern syntax; the capture group is never referenced by the replacement.
			String searchStr = "\"(" + relativeWebRoot + ")";
			// urlBase is used as a replaceAll replacement, so any '$' or '\' in it is read as a
			// group reference or escape, not as literal text.
			String replace = "\"" + urlBase;

			// The temp file always gets an .html suffix, matching the text/html content type set
			// below.
			String rewriterFileName = "dyn";
			String rewriterFileExtension = ".html";
			// create a new file to stream to
			File newFile = File.createTempFile(rewriterFileName,
					rewriterFileExtension);
			newFile.deleteOnExit();

			String encoding = file_encoding;
			if (StringTools.isEmpty(encoding)) {
				encoding = getEncodingFromFile(request, servletStream
						.getInputStream());
				// The sniffing pass consumed and closed the stream. Clearing it here lets the next
				// getInputStream call return a fresh stream over the serialized file; without this
				// the rewrite would read from a spent stream.
				servletStream.setInputStream(null);
			}
			BufferedReader inBuff = new BufferedReader(new InputStreamReader(
					servletStream.getInputStream(), encoding));

			// replace here
			OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(newFile), encoding);
			try {
				String line = null;
				while ((line = inBuff.readLine()) != null) {
					if (line.indexOf(relativeWebRoot) != -1) {
						// Every occurrence of a double quote followed by the relative web root
						// becomes a quote followed by the dynamic URL base, with the root repeated
						// as the fileUrl value. For example, with root "/web/" and base
						// "/ctx/scsdynamic/a?fileUrl=/web/", "\"/web/img.gif" becomes
						// "\"/ctx/scsdynamic/a?fileUrl=/web/img.gif".
						line = line.replaceAll(searchStr, replace);
						out.write(line);
					} else {
						out.write(line);
					}
					// add CRLF even if we read it from the file?
					out.write("\r\n");
				}
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
						inBuff.close();
					} catch (IOException exp) {
					}
				}
			}
			// replace the file this leaves the old file to be
			// deleted on closing the stream
			servletStream.setFile(newFile);
			if (fileName != null)
				servletStream.setFileName(fileName);
			servletStream.setContentType("text/html");

			// don't keep the file after closing the stream
			servletStream.setKeepFileAfterClose(false);

			// serialize the rewritten stream
			servletStream.serializeStream();
		} catch (IOException exp) {
			throw new SCSRequestException(exp, request.getSCSContext()
					.getAdapterName());
		} finally {
			m_profile.endTimer("DynamicURLInteractionHandler.modifyFile");
		}
	}

	protected boolean shouldModifyFile(ISCSRequest request,
			ICISTransferStream servletStream, String url) {
		String type = StringTools.getLastSegment(servletStream.getFileName(),
				".", false);
		if (type != null && s_translatableFiles.contains(type)) {
			return true;
		}
		return false;
	}

	protected String getEncodingFromFile(ISCSRequest request,
			InputStream stream) {

		// we start with the default encoding that should
		// already be set in the request SCS context
		Pattern contentTypePattern = Pattern.compile(
				"<meta http-equiv=\"Content-Type\".*charset=(.+)\"",
				Pattern.CASE_INSENSITIVE);
		String encoding = null;
		// Without an SCS context the encoding stays null unless a charset is found. A null
		// encoding would make the later InputStreamReader constructor fail.
		if (request.getSCSContext() != null) {
			encoding = request.getSCSContext().getEncoding();
			if (encoding == null) {
				encoding = System.getProperty("file.encoding");
			}
		}

		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(stream));
			int linesRead = 0;
			String line = null;
			// Only the first getContentLineCount lines are scanned, 10 by default. A value of 0 or
			// less skips the scan and keeps the context encoding.
			while (linesRead < getContentLineCount()) {
				Matcher contentTypeMatcher = null;
				line = in.readLine();
				if (line != null)
					contentTypeMatcher = contentTypePattern.matcher(line);

				if (line == null)
					break;
				if (contentTypeMatcher.find()) {
					String newEncoding = contentTypeMatcher.group(1);
					newEncoding = IsoEncodingMapper.translateEncoding(newEncoding);
					// attempt to use the new encoding
					// if this fails then stick with the old one
					try {
						// Decoding an empty array is a cheap probe that throws
						// UnsupportedEncodingException when the JVM does not support the charset
						// name.
						new String(new byte[] {}, newEncoding);
						// if not exception then the new encoding worked fine
						// keep it and return it
						encoding = newEncoding;
					} catch (UnsupportedEncodingException exp) {
						// log the warning and keep the default encoding
						m_log.warn("Attempted to use encoding of dynamic file '"
								+ newEncoding
								+ "' but it is unsupported so using default JMV encoding '"
								+ encoding + "'");
					}
					// The first matching meta tag ends the scan, whether or not its charset was
					// usable.
					break;
				}
				linesRead++;
			}
		} catch (IOException exp) {
			// ignore
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
		return encoding;
	}
}
