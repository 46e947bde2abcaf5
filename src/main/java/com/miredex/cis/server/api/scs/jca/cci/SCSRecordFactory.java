package com.miredex.cis.server.api.scs.jca.cci;

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.MappedRecord;
import javax.resource.cci.RecordFactory;

public class SCSRecordFactory implements RecordFactory
{

	/* (non-Javadoc)
	 * @see javax.resource.cci.RecordFactory#createIndexedRecord(java.lang.String)
	 */
	public IndexedRecord createIndexedRecord(String recordName)
			throws ResourceException
	{
		return new SCSIndexedRecord();		
	}

	/**
	 * This function returns a JCA compliant MappedRecord named recordName
	 * that is meant to wrap an SCS specific IDataBinder. 
	 * <P>
	 * No binder is set here; it can be set later on the record.
	 * 
	 * @param recordName  most definitely the service name.
	 * @return a JCA compliant MappedRecord that wraps an SCS 
	 * specific IDataBinder.
	 */
	public MappedRecord createMappedRecord(String recordName)
			throws ResourceException
	{
		// Uses the name-only constructor, so the record has no binder until setDataBinder is
		// called, and its map methods throw until then.
		return new SCSMappedRecord(recordName);		
	}

}
