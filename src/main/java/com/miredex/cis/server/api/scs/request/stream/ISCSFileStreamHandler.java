package com.miredex.cis.server.api.scs.request.stream;

import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.scs.component.cis.ISCSCISFileLocationResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.io.ICISTransferStream;

import java.io.IOException;

/**
 * Describes the required capability of actually getting a file stream from a
 * location described by a {@link ISCSCISFileLocationResponse}, and of
 * publishing a file stream.
 */
public interface ISCSFileStreamHandler {
    /**
     * Constant that indicates a file stream will be retrieved.
     */
    public int TYPE_GET = 1;
    /**
     * Constant that indicates a file stream will be published.
     */
    public int TYPE_PUT = 2;

    /**
     * Returns the available status of obtaining a file stream for the passed
     * contexts and response.
     * 
     * @param context
     *            a {@link ISCSContext} that contains information as to the
     *            adapter, remote client, etc.
     * @param adapterConfig
     *            a {@link ISCSAdapterConfig} with adapter configuration
     *            parameters, etc.
     * @param locationResponse
     *            a {@link ISCSCISFileLocationResponse} which is describing the
     *            transfer
     * @return whether a file stream is available to the arguments
     */
    public boolean isGetAvailable(
            ISCSContext context,
            ISCSAdapterConfig adapterConfig,
            ISCSCISFileLocationResponse locationResponse
            );

    /**
     * Returns the available status of publishing a file stream for the passed
     * contexts.
     * 
     * @param context
     *            a {@link ISCSContext} that contains information as to the
     *            adapter, remote client, etc.
     * @param adapterConfig
     *            a {@link ISCSAdapterConfig} with adapter configuration
     *            parameters, etc.
     * @return whether a file stream is available to the arguments
     */
    public boolean isPutAvailable(
            ISCSContext context,
            ISCSAdapterConfig adapterConfig
            );

    /**
     * Acts on whether an exception should terminate the file retrieval.
     * 
     * @param context
     *            a {@link ISCSContext} that contains information as to the
     *            adapter, remote client, etc.
     * @param adapterConfig
     *            a {@link ISCSAdapterConfig} with adapter configuration
     *            parameters, etc.
     * @param locationResponse
     *            a {@link ISCSCISFileLocationResponse} which is describing the
     *            transfer
     * @param exception
     *            <code>Throwable</code> that was propagated as a result of a
     *            call to {@link #getFileStream} that describes the exception
     *            condition
     * @return <code>true</code>, indicating that processing should continue.
     *         <code>false</code> to indicate the finish of retrieval is to be
     *         halted with the propagation of the exception.
     */
    public boolean isShouldContinueGet(
            ISCSContext context,
            ISCSAdapterConfig adapterConfig,
            ISCSCISFileLocationResponse locationResponse,
            Throwable exception
            );

    /**
     * Acts on whether an exception should terminate the file published.
     * 
     * @param context
     *            a {@link ISCSContext} that contains information as to the
     *            adapter, remote client, etc.
     * @param adapterConfig
     *            a {@link ISCSAdapterConfig} with adapter configuration
     *            parameters, etc.
     * @param exception
     *            <code>Throwable</code> that was propagated as a result of a
     *            call to {@link #putFileStream} that describes the exception
     *            condition
     * @return <code>true</code>, indicating that processing should continue. 
     *         <code>false</code> to indicate the finish of publishing is to be
     *         halted with the propagation of the exception.
     */
    public boolean isShouldContinuePut(
            ISCSContext context,
            ISCSAdapterConfig adapterConfig,
            Throwable exception
            );

    /**
     * Attempts to obtain a stream of bytes for the file identified by the
     * location. Any front-end actions must be performed internal to the handler.
     * 
     * @param context
     *            a {@link ISCSContext} context information as to the adapter,
     *            client, etc.
     * @param adapterConfig
     *            a {@link ISCSAdapterConfig} with adapter configuration 
     *            parameters, etc.
     * @param locationResponse
     *            a {@link ISCSCISFileLocationResponse} describing the location
     *            of the file
     * @return a {@link ICISTransferStream} for the file
     * @exception IOException
     *                for any failure of obtaining the stream
     */
    public ICISTransferStream getFileStream(
            ISCSContext context,
            ISCSAdapterConfig adapterConfig,
            ISCSCISFileLocationResponse locationResponse
            ) throws IOException;

    /**
     * Attempts to publish a stream of bytes as identified by the stream.
     * Returns the vault name which references the published file.
     * 
     * @param context
     *            a {@link ISCSContext} context information as to the adapter,
     *            client, etc.
     * @param adapterConfig
     *            a {@link ISCSAdapterConfig} with adapter configuration 
     *            parameters, etc.
     * @param fileStream
     *            a {@link ICISTransferStream} which contains the file to publish
     * @return a <code>String</code> that contains the vault name of the
     *         published file
     * @exception IOException
     *                for any failure of publishing the stream
     */
    public String putFileStream(
            ISCSContext context,
            ISCSAdapterConfig adapterConfig,
            ICISTransferStream fileStream
            ) throws IOException;
}
