package com.miredex.cis.server.api.scs.request.stream;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.component.cis.ISCSCISFileLocationResponse;
import com.miredex.cis.client.api.scs.internal.filter.ISCSServerFilterInfo;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilter;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChain;
import com.miredex.cis.server.api.scs.request.SCSRequestException;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Attempts to translate retrieval requests into requests for the file location
 * so that the file can be retrieved through an {@link ISCSFileStreamHandler}
 * instead of the output going to the client.
 * Replaces service names such as <b>GET_FILE</b> and <b>CIS_STREAM_DYNAMIC_URL</b>
 * with calls to <b>CIS_GET_FILE</b> and <b>CIS_GET_DYNAMIC_URL</b> to obtain the
 * file reference that the {@link ISCSFileStreamHandler} can handle.
 */
public class SCSOptimizedRetrieveFilter implements ISCSRequestFilter, ICommandApplicationAware {
    /** The commons-logging log. */
    protected Log m_log = LogFactory.getLog( this.getClass() );
    /** Constant for a common means of referring to the SCSOptimizedRetrieveFilter. */
    public final static String
        NAME = "optimized-retrieve";

    /** Local factory to use to construct any complex objects, as during a response creation.*/
    protected ICISAPIObjectFactory 
        m_objectFactory = null;
    /** Command object that can be used for localized messages. */
    protected ICommandApplication
        m_commandApplication = null;

    /** Specifies a list of files that should not be placed in a shared location because they
      * are evaluated on a dynamic basis or may need substitution.
      */ 
    protected List
        m_dynamicFiles;

    /** A list of matching handlers that are used in order to provide an abstract test and
         * call mechanism for different types of scenarios.
         */ 
    protected List
        m_fileStreamHandlers = Collections.EMPTY_LIST;

    /**
     * The <code>Properties</code> which provide a mapping between the incoming service
     * types and the outgoing service types
     */
    protected Properties
        m_additionalServiceMapping = new Properties();

    /**
     * The <code>Properties</code> which provide a mapping between the incoming service
     * types and the outgoing service types
     */
    protected Properties
        m_optimizedServiceMapping = new Properties();

    /**
     * The built-in mapping sends both the plain and the CIS retrieval services to CIS_GET_FILE or
     * CIS_GET_DYNAMIC_URL. The CIS names map to themselves so that requests already using them are
     * still intercepted.
     */
    public SCSOptimizedRetrieveFilter() {
        super();

        m_optimizedServiceMapping.setProperty("GET_FILE", "CIS_GET_FILE");
        m_optimizedServiceMapping.setProperty("GET_DYNAMIC_URL", "CIS_GET_DYNAMIC_URL");
        m_optimizedServiceMapping.setProperty("CIS_STREAM_DYNAMIC_URL", "CIS_GET_DYNAMIC_URL");
        m_optimizedServiceMapping.setProperty("CIS_GET_FILE", "CIS_GET_FILE");
        m_optimizedServiceMapping.setProperty("CIS_GET_DYNAMIC_URL", "CIS_GET_DYNAMIC_URL");
        // Arrays.asList gives a fixed-size list, so entries cannot be added to the default list in
        // place. Call setDynamicFiles to replace it instead.
        m_dynamicFiles =
            Arrays.asList(
                new String []{
                    "idoc"
                    , "hcst"
                    , "hcsp"
                    , "hcsf"
                }
            );
    }
    public List getDynamicFiles() {
        return m_dynamicFiles;
    }
    public void setDynamicFiles(List dynamicFiles) {
        this.m_dynamicFiles = dynamicFiles;
    }

    /**
     * Rewrites a matching retrieval into a location request, sends it down the chain, and returns
     * a stream from the first handler that can deliver the file. When a matching service has no
     * mapping, the original request is passed on unchanged.
     */
    public Object handleRequest(
            ISCSRequest request,
            IConnectionDriver connectionDriver,
            ISCSAdapterConfig adapterConfig,
            ISCSRequestFilterChain filterChain
            ) throws SCSRequestException 
    {
        if(shouldHandle(request, connectionDriver, adapterConfig)) {
            String
                lServiceName = request.getDataBinder().getService();
            if(m_log.isDebugEnabled())
                m_log.debug("Attempting optimized transfer for service "+ lServiceName);

            // The optimized mapping takes precedence, and the additional mapping is only consulted
            // when it has no entry.
            String
                lsOptimizedServiceName = getOptimizedServiceMapping().getProperty(lServiceName);
            if(lsOptimizedServiceName == null
                && getAdditionalServiceMapping() != null
                )
                lsOptimizedServiceName = getAdditionalServiceMapping().getProperty(lServiceName);

            if(lsOptimizedServiceName != null) {
                if(m_log.isDebugEnabled())
                    m_log.debug("Found optimized service "+ lsOptimizedServiceName);

                // These changes to the request are made before the downstream call, so the chain
                // sees the location service rather than the original one.
                request.getDataBinder().setService(lsOptimizedServiceName);
                request.getDataBinder().setProperty("IsJava", "1");
                request.getDataBinder().setProperty("coreContentOnly", "0");
                // the response is expected as a binder
                request.setFormatType(0);
                Object
                    lResponse = filterChain.doRequestFilter(request, connectionDriver, adapterConfig);

                // A result of any other type cannot be read as a file location, so the request
                // fails rather than returning raw output.
                if(!(lResponse instanceof IDataBinder)) {
                    // Ensure that the result was a <code>IDataBinder</code> as expected.
                    String
                        lsMessage = m_commandApplication.getMessage(
                            "error.scs.request.filter.optimized.response-type-invalid",
                            new String[] {
                                request.getSCSContext().getAdapterName()
                            },
                            request.getSCSContext().getLocale()
                        );
                    throw new SCSRequestException(lsMessage, request.getSCSContext().getAdapterName());
                }

                ISCSCISFileLocationResponse
                    lFileLocationResponse = (ISCSCISFileLocationResponse)getObjectFactory().createObject(ISCSCISFileLocationResponse.class, lResponse, request.getSCSContext().getAdapterName());
                ICISTransferStream
                    lFileStream = null;
                // The loop stops at the first handler that yields a stream. Handlers that report
                // themselves unavailable are skipped.
                for(Iterator i = getFileStreamHandlers().iterator(); i.hasNext() && lFileStream == null; ) {
                    ISCSFileStreamHandler
                        lFileStreamHandler = (ISCSFileStreamHandler)i.next();
                    if(lFileStreamHandler.isGetAvailable(request.getSCSContext(), adapterConfig, lFileLocationResponse)) {
                        try {
                            lFileStream = lFileStreamHandler.getFileStream(request.getSCSContext(), adapterConfig, lFileLocationResponse);
                            // The first result set whose single row gives a non-empty name sets
                            // the download name. For the Alternate and Web renditions, the name is
                            // the content ID plus the web extension, for example DOC1 and pdf give
                            // DOC1.pdf.
                            for(Iterator ir = lFileLocationResponse.getResultSetNames().iterator(); ir.hasNext(); ) {
                                String lsResultSet = (String)ir.next();
                                // extract the file name with some assistance in order to get
                                // the reference file name from a known resultset.
                                // for the web and alternate files, we need to use the contentID
                                // so that proper extension resolution occurs.
                                ISCSContent
                                    lContent = 
                                        (ISCSContent)lFileLocationResponse.getResultSetSingleRow(lsResultSet, ISCSContent.class);
                                if(lContent == null)
                                    continue;

                                String
                                    lsFile = null;
                                if("Alternate".equalsIgnoreCase(lFileLocationResponse.getPropertyAsString("Rendition")))
                                    lsFile = lContent.getContentID()+ "."+ lContent.getWebExtension();
                                else if("Web".equalsIgnoreCase(lFileLocationResponse.getPropertyAsString("Rendition")))
                                    lsFile = lContent.getContentID()+ "."+ lContent.getWebExtension();
                                else
                                    lsFile = lContent.getFileName();
                                if(!StringTools.isEmpty(lsFile)) {
                                    lFileStream.setFileName(lsFile);
                                    break;
                                }
                            }

                            // When no result set supplies a name, this falls back to the last path
                            // segment of the relative location, so "a/b/file.txt" gives
                            // "file.txt".
                            if(StringTools.isEmpty(lFileStream.getFileName())) {
                                String
                                    lsFile = new File(lFileLocationResponse.getFileLocation().getRelativePath()).getName();
                                lFileStream.setFileName(lsFile);
                            }
                        } catch(IOException exp) {
                            String
                                lsMessage = m_commandApplication.getMessage(
                                    "error.scs.request.filter.optimized.stream-unavailable",
                                    new String[] {
                                        request.getSCSContext().getAdapterName()
                                    },
                                    request.getSCSContext().getLocale()
                                );
                            throw new SCSRequestException(lsMessage, request.getSCSContext().getAdapterName());
                        }
                    }
                }
                // Either no handler was available or the handler list is empty. In both cases the
                // original output is no longer reachable, because the request has already been
                // rewritten and sent.
                if(lFileStream == null) {
                    String
                        lsFile = lFileLocationResponse.getFileLocation().getRelativePath();
                    String
                        lsMessage = m_commandApplication.getMessage(
                            "error.scs.request.filter.optimized.transfer-unavailable",
                            new String[] {
                                lsFile,
                                request.getSCSContext().getAdapterName()
                            },
                            request.getSCSContext().getLocale()
                        );
                    throw new SCSRequestException(lsMessage, request.getSCSContext().getAdapterName());
                }
                return lFileStream;
            }
        }

        return filterChain.doRequestFilter(request, connectionDriver, adapterConfig);
    }

    /**
     * A request qualifies when its service has a mapping, its format type is 1 or -1, the adapter
     * has an optimized vault, the filter is not disabled, and fileUrl does not end in a dynamic
     * extension.
     */
    protected boolean shouldHandle(
            ISCSRequest request,
            IConnectionDriver connectionDriver,
            ISCSAdapterConfig adapterConfig
            )
    {
        // Unlike the publish filter, this one uses copyObject rather than castObject to read the
        // filter info.
        ISCSServerFilterInfo
            lServerFilterInfo = (ISCSServerFilterInfo)request.getDataBinder().copyObject(ISCSServerFilterInfo.class);
        if(lServerFilterInfo.isRequestFilterDisabled(NAME))
            return false;

        if(request.getFormatType() != 1
            && request.getFormatType() != -1
            )
            return false;

        String
            lsServiceName = request.getDataBinder().getService();
        boolean
            lTarget = false;
        if(getOptimizedServiceMapping() != null
            && getOptimizedServiceMapping().containsKey(lsServiceName)
            )
            lTarget = true;
        if(getAdditionalServiceMapping() != null
            && getAdditionalServiceMapping().containsKey(lsServiceName)
            )
            lTarget = true;
        // The adapter setting can only veto a match. It never enables a service that has no
        // mapping.
        if(lTarget)
            lTarget = adapterConfig.isOptimizedVault();
        if(lTarget) {
            /* if the file extension is one specified as dynamic, then the
                * request is not handled by this filter.
                */
            String
                lsFileUrl = request.getDataBinder().getPropertyAsString("fileUrl");
            // A missing or empty fileUrl leaves the request eligible, since there is then no
            // extension to check.
            if(!StringTools.isEmpty(lsFileUrl)) {
                int
                    lpIndex = lsFileUrl.lastIndexOf('.');
                // The comparison is exact and case-sensitive, so "x.IDOC" is still handled. For a
                // trailing dot such as "x.", the extension is the empty string, which is compared
                // against the list in the same way.
                if(lpIndex != -1 && lpIndex+1 <= lsFileUrl.length()) {
                    String
                        lsExt = lsFileUrl.substring(lpIndex+1);
                    lTarget = !getDynamicFiles().contains(lsExt);
                }
            }
        }
        
        return lTarget;
    }

    /**
     * Returns object factory used to generate output content items from 
     * response streams as well as other structures that result from complex
     * logic or casting attempts.
     *
     * @return a local object factory
     */
    public ICISAPIObjectFactory getObjectFactory() {
        return m_objectFactory;
    }
    /**
     * Sets object factory used to generate output content items from 
     * response streams as well as other structures that result from complex
     * logic or casting attempts.
     * @param objectFactory a local object factory
     */
    public void setObjectFactory(ICISAPIObjectFactory objectFactory) {
        m_objectFactory = objectFactory;
    }

    /**
     * Returns a {@link List} of {@link ISCSFileStreamHandler} instances which 
     * have a chain of behavior such that each instance can handle streams under
     * certain circumstances. The general case handler should be last as there 
     * is no test as to whether the outcome is valid, only to see if the stream
     * can potentially be retrieved when requested.
     *
     * @return an ordered {@link List} of {@link ISCSFileStreamHandler} instances
     */
    public List getFileStreamHandlers() {
        return m_fileStreamHandlers;
    }
    /**
     * Sets an ordered {@link List} of {@link ISCSFileStreamHandler} instances
     * which have a chain of behavior such that each instance can handle streams
     * under certain circumstances. The general case handler should be last as 
     * there is no test as to whether the outcome is valid, only to see if the
     * stream can potentially be retrieved when requested.
     * @param optimizedFiles an ordered {@link List} of {@link ISCSFileStreamHandler} 
     * instances
     */
    public void setFileStreamHandlers(List optimizedFiles) {
        m_fileStreamHandlers = optimizedFiles;
    }
    /**
     * Returns a <code>Properties</code> object which is used to map
     * incoming filter service request names with outgoing filter service
     * request names. The additional mapping is consulted when the optimized
     * mapping has no entry for the service.
     *
     * @return a <code>Properties</code> object
     * @see #setAdditionalServiceMapping
     */
    public Properties getAdditionalServiceMapping() 
    {
        return m_additionalServiceMapping;
    }

    /**
     * Sets a <code>Properties</code> object which is used to map
     * incoming filter service request names with outgoing filter service
     * request names. The additional mapping is consulted when the optimized
     * mapping has no entry for the service.
     *
     * @param msi a <code>Properties</code> object
     * @see #getAdditionalServiceMapping
     * @see #getOptimizedServiceMapping
     */
    public void setAdditionalServiceMapping(Properties msi) 
    {
        m_additionalServiceMapping = msi;
    }
    /**
     * Returns a <code>Properties</code> object which is used to map
     * incoming filter service request names with outgoing filter service
     * request names. The optimized mapping is the default mapping for the
     * request filter.
     *
     * @return a <code>Properties</code> object
     * @see #setOptimizedServiceMapping
     */
    public Properties getOptimizedServiceMapping() 
    {
        return m_optimizedServiceMapping;
    }

    /**
     * Sets a <code>Properties</code> object which is used to map
     * incoming filter service request names with outgoing filter service
     * request names. The optimized mapping is the default mapping for the
     * request filter.
     *
     * @param msi a <code>Properties</code> object
     * @see #getOptimizedServiceMapping
     */
    public void setOptimizedServiceMapping(Properties msi) 
    {
        m_optimizedServiceMapping = msi;
    }

    /**
     * Passes in the basic command application logic processor for 
     * internationalized messages and other properties as needed by
     * commands and associated processors.
     *
     * @param app a {@link ICommandApplication} used for localized messages
     */
    public void setCommandApplication(ICommandApplication app)
    {
        m_commandApplication = app;
    }
}
