package com.miredex.cis.server.api.scs.jca.cci;

import javax.resource.cci.ResourceAdapterMetaData;

/**
 * This class describes the metadata of the Content Server
 * ResourceAdapter.<P>
 * 
 * 
 */
public class SCSResourceAdapterMetaData implements ResourceAdapterMetaData
{
	private String adapterName = null;
	private String adapterShortDescription = null;
	private String adapterVendorName = null;
	private String adapterVersion = null;
	private String[] interactionSpecsSupported = null;
	private String specVersion = null;

	private boolean executeWithInputAndOuputRecord;
	private boolean executeWithInputRecordOnly;
	private boolean localTransactionDemarcation;

	/**
	 * Instantiates a new SCSResourceAdapterMetaData object, initializing 
	 * all important OUTBOUND related information.
	 */
	public SCSResourceAdapterMetaData()
	{
		this.adapterName = "SCS Resource Adapter";
		this.adapterShortDescription = "JCA Compliant Resource Adapter for Example Content Server";
		this.adapterVendorName = "Example Software Corp.";
		this.adapterVersion = "7.0";
		// Names the single interaction spec class this adapter declares it supports. It is given
		// as a fully qualified class name string.
		this.interactionSpecsSupported = new String[1];
		this.interactionSpecsSupported[0] = "com.miredex.cis.server.api.scs.jca.adapter.SCSInteractionSpec";
		this.specVersion = "1.0";
		// Both execute forms are reported as supported; local transactions are not. This matches
		// SCSLocalTransaction, which rejects begin, commit and rollback.
		this.executeWithInputAndOuputRecord = true;
		this.executeWithInputRecordOnly = true;
		this.localTransactionDemarcation = false;		
	}

	/**
	 * Returns true if Resource Adaptor implementation of the Interaction's
	 * execute method supports execution with input and output record.
	 * 
	 * @return True if Spec's execute method supports execution with input and
	 *         output record.
	 */
	public boolean supportsExecuteWithInputAndOutputRecord()
	{
		return executeWithInputAndOuputRecord;
	}

	/**
	 * Returns true if Resource Adaptor implementation of the Interaction's
	 * execute method supports execution with input record only.
	 * 
	 * @return True if Resource Adaptor implementation of the Interaction's
	 *         execute method supports execution with input record only.
	 */
	public boolean supportsExecuteWithInputRecordOnly()
	{
		return executeWithInputRecordOnly;
	}

	/**
	 * Returns true if the Resource Adaptor supports LocalTransaction
	 * demarcation.
	 * 
	 * @return True if Resource Adaptor supports LocalTransaction demarcation.
	 */
	public boolean supportsLocalTransactionDemarcation()
	{
		return localTransactionDemarcation;
	}

	/**
	 * @return Returns the adapterName.
	 */
	public String getAdapterName()
	{
		return adapterName;
	}

	/**
	 * @param adapterName
	 *            The adapterName to set.
	 */
	public void setAdapterName(String adapterName)
	{
		this.adapterName = adapterName;
	}

	/**
	 * @return Returns the adapterShortDescription.
	 */
	public String getAdapterShortDescription()
	{
		return adapterShortDescription;
	}

	/**
	 * @param adapterShortDescription
	 *            The adapterShortDescription to set.
	 */
	public void setAdapterShortDescription(String adapterShortDescription)
	{
		this.adapterShortDescription = adapterShortDescription;
	}

	/**
	 * @return Returns the adapterVendorName.
	 */
	public String getAdapterVendorName()
	{
		return adapterVendorName;
	}

	/**
	 * @param adapterVendorName
	 *            The adapterVendorName to set.
	 */
	public void setAdapterVendorName(String adapterVendorName)
	{
		this.adapterVendorName = adapterVendorName;
	}

	/**
	 * @return Returns the adapterVersion.
	 */
	public String getAdapterVersion()
	{
		return adapterVersion;
	}

	/**
	 * @param adapterVersion
	 *            The adapterVersion to set.
	 */
	public void setAdapterVersion(String adapterVersion)
	{
		this.adapterVersion = adapterVersion;
	}

	/**
	 * @return Returns the interactionSpecsSupported.
	 */
	public String[] getInteractionSpecsSupported()
	{
		// Returns the internal array itself, so a caller that writes into it changes what later
		// callers see.
		return interactionSpecsSupported;
	}

	/**
	 * @param interactionSpecsSupported
	 *            The interactionSpecsSupported to set.
	 */
	public void setInteractionSpecsSupported(String[] interactionSpecsSupported)
	{
		this.interactionSpecsSupported = interactionSpecsSupported;
	}

	/**
	 * @return Returns the specVersion.
	 */
	public String getSpecVersion()
	{
		return specVersion;
	}

	/**
	 * @param specVersion
	 *            The specVersion to set.
	 */
	public void setSpecVersion(String specVersion)
	{
		this.specVersion = specVersion;
	}
}
