package com.miredex.cis.server.api.scs.request.stream;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.scs.internal.filter.ISCSServerFilterInfo;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilter;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChain;
import com.miredex.cis.server.api.scs.request.SCSRequestException;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Attempts to publish the streams of a <b>CHECKIN_UNIVERSAL</b> request directly
 * through an {@link ISCSFileStreamHandler}, replacing each stream in the request
 * with the vault file name that the handler returns.
 */
public class SCSOptimizedPublishFilter implements ISCSRequestFilter, ICommandApplicationAware {
    /** The commons-logging log. */
    protected Log m_log = LogFactory.getLog( this.getClass() );
    /** Constant for a common means of referring to the SCSOptimizedPublishFilter. */
    public final static String
        NAME = "optimized-publish";

    /** Local factory to use to construct any complex objects, as during a response creation.*/
    protected ICISAPIObjectFactory 
        m_objectFactory = null;
    /** Command object that can be used for localized messages. */
    protected ICommandApplication
        m_commandApplication = null;
    /** A list of matching handlers that are used in order to provide an abstract test and
         * call mechanism for different types of scenarios.
         */ 
    protected List
        m_fileStreamHandlers = Collections.EMPTY_LIST;

    /**
     * Publishes each stream of a matching request through the first handler that reports put
     * availability, then always passes the request on down the chain. Streams that no handler
     * accepts stay in the request unchanged.
     */
    public Object handleRequest(
            ISCSRequest request,
            IConnectionDriver connectionDriver,
            ISCSAdapterConfig adapterConfig,
            ISCSRequestFilterChain filterChain
            ) throws SCSRequestException
    {
        // Any request that fails the test below goes down the chain untouched.
        if(shouldHandle(request, connectionDriver, adapterConfig)) {
            String
                lServiceName = request.getDataBinder().getService();
            if(m_log.isDebugEnabled())
                m_log.debug("Attempting optimized transfer for service "+ lServiceName);

            // Declared outside the loop so the catch block can ask the handler that threw whether
            // processing may continue. An IOException raised before any handler is picked would
            // leave this null.
            ISCSFileStreamHandler
                lFileStreamHandler = null;
            boolean
                lHandled = false;
            try {
                List
                    lStreamNames = request.getDataBinder().getStreamNames();
                Iterator
                    lNames = lStreamNames.iterator();
                while(lNames.hasNext()) {
                    String
                        lsStreamName = (String)lNames.next();
                    ICISTransferStream
                        lStream = request.getDataBinder().getStream(lsStreamName);
                    // The returned file name is discarded, so this call has no effect on the
                    // outcome.
                    lStream.getFileName();
                    // Handler order matters, because the first handler that reports itself
                    // available for put wins.
                    for(Iterator i = getFileStreamHandlers().iterator(); i.hasNext(); ) {
                        lFileStreamHandler = (ISCSFileStreamHandler)i.next();
                        if(lFileStreamHandler.isPutAvailable(request.getSCSContext(), adapterConfig)) {
                            // can handle when we have got the appropriate stream handler.
                            String
                                lsVaultFileName = lFileStreamHandler.putFileStream(request.getSCSContext(), adapterConfig, lStream);

                            // The stream name now maps to the vault file name, so the server can
                            // receive a reference to the file instead of its bytes.
                            request.getDataBinder().setProperty(lsStreamName, lsVaultFileName);
                            // This flag is set once any stream has been published, and it is never
                            // reset for later streams.
                            lHandled = true;
                            break;
                        }            
                    }
                }

                // All streams are cleared as soon as one stream was published, including any that
                // no handler accepted.
                if(lHandled)
                    request.getDataBinder().clearStreams();
            } catch(IOException exp) {
                // A handler that answers true swallows the failure, and the request continues down
                // the chain with whatever streams and properties were already changed.
                if(!lFileStreamHandler.isShouldContinuePut(request.getSCSContext(), adapterConfig, exp))
                    throw new SCSRequestException(exp.getLocalizedMessage(), request.getSCSContext().getAdapterName());
            }
        }
        
        return filterChain.doRequestFilter(request, connectionDriver, adapterConfig);
    }

    /**
     * Only CHECKIN_UNIVERSAL requests qualify, in format type 1 or -1, with an optimized vault and
     * this filter not disabled for the request.
     */
    protected boolean shouldHandle(
            ISCSRequest request,
            IConnectionDriver connectionDriver,
            ISCSAdapterConfig adapterConfig
            )
    {
        ISCSServerFilterInfo
            lServerFilterInfo= (ISCSServerFilterInfo)request.getDataBinder().castObject(ISCSServerFilterInfo.class);
        if(lServerFilterInfo.isRequestFilterDisabled(NAME))
            return false;
        
        // Other format types bypass this filter.
        if(request.getFormatType() != 1
            && request.getFormatType() != -1
            )
            return false;

        String
            lsServiceName = request.getDataBinder().getService();
        boolean
            lTarget = false;
        if(lsServiceName != null && lsServiceName.equals("CHECKIN_UNIVERSAL")) {
            lTarget = true;
            // The adapter setting overrides the true assigned just above, so an adapter without an
            // optimized vault always bypasses this filter.
            lTarget = adapterConfig.isOptimizedVault();
            lTarget = adapterConfig.isOptimizedVault();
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
     * certain circumstances. The first handler that reports itself available
     * is used.
     *
     * @return an ordered {@link List} of {@link ISCSFileStreamHandler} instances
     */
    public List getFileStreamHandlers() {
        return m_fileStreamHandlers;
    }
    /**
     * Sets an ordered {@link List} of {@link ISCSFileStreamHandler} instances
     * which have a chain of behavior such that each instance can handle streams
     * under certain circumstances. The first handler that reports itself
     * available is used.
     * @param optimizedFiles an ordered {@link List} of {@link ISCSFileStreamHandler} 
     * instances
     */
    public void setFileStreamHandlers(List optimizedFiles) {
        m_fileStreamHandlers = optimizedFiles;
    }

    /**
     * Passes in the basic command application logic processor for 
     * internationalized messages and other properties as needed by
     * commands and associated processors.
     *
     * @param app a {@link ICommandApplication} used by this filter
     */
    public void setCommandApplication(ICommandApplication app)
    {
        m_commandApplication = app;
    }
}
