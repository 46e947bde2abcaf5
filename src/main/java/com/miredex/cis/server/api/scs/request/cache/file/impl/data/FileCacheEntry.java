/*
 * Holds one cached file record as a plain mutable bean. It carries an integer id, the service,
 * user and two string keys the record was stored under, a long time value and a linked
 * FileInformation. Each field starts at zero or null and changes only through its setter. equals
 * and hashCode cover all seven fields, so two entries match only when each field, including the
 * nested FileInformation, is equal.
 */
package com.miredex.cis.server.api.scs.request.cache.file.impl.data;

/**
 * Class to hold the data structure for FileCacheEntry.
 */
public class FileCacheEntry {
	public FileCacheEntry() {
		m_id = 0;
		m_service = null;
		m_userID = null;
		m_primaryKey = null;
		m_secondaryKey = null;
		m_time = 0;
		m_fileInformation = null;
	}

	public int getId() {
		return m_id;
	}

	public void setId(int id) {
		m_id = id;
	}

	public FileInformation getFileInformation() {
		return m_fileInformation;
	}

	public void setFileInformation(FileInformation fileInformation) {
		m_fileInformation = fileInformation;
	}

	public long getTime() {
		return m_time;
	}

	public void setTime(long time) {
		m_time = time;
	}

	public String getService() {
		return m_service;
	}

	public void setService(String service) {
		m_service = service;
	}

	public String getUserID() {
		return m_userID;
	}

	public void setUserID(String userID) {
		m_userID = userID;
	}

	public String getPrimaryKey() {
		return m_primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		m_primaryKey = primaryKey;
	}

	public String getSecondaryKey() {
		return m_secondaryKey;
	}

	public void setSecondaryKey(String secondaryKey) {
		m_secondaryKey = secondaryKey;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a FileCacheEntry;
	 * the null-safe checks treat two null fields as equal.
	 */
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		FileCacheEntry that = (FileCacheEntry) o;
		if(m_id != that.m_id)
			return false;
		if(m_time != that.m_time)
			return false;
		if(m_service != null ? !m_service.equals(that.m_service) : that.m_service != null)
			return false;
		if(m_fileInformation != null ? !m_fileInformation.equals(that.m_fileInformation) : that.m_fileInformation != null)
			return false;
		if(m_primaryKey != null ? !m_primaryKey.equals(that.m_primaryKey) : that.m_primaryKey != null)
			return false;
		if(m_secondaryKey != null ? !m_secondaryKey.equals(that.m_secondaryKey) : that.m_secondaryKey != null)
			return false;
		return !(m_userID != null ? !m_userID.equals(that.m_userID) : that.m_userID != null);
	}

	/**
	 * Each field is folded in by multiplying the running value by 29 and adding that field's hash,
	 * with null counting as 0. Changing any field after the entry is used as a hash key changes
	 * this value.
	 */
	public int hashCode() {
		int result = m_id;
		result = 29 * result + (m_service != null ? m_service.hashCode() : 0);
		result = 29 * result + (m_userID != null ? m_userID.hashCode() : 0);
		result = 29 * result + (m_primaryKey != null ? m_primaryKey.hashCode() : 0);
		result = 29 * result + (m_secondaryKey != null ? m_secondaryKey.hashCode() : 0);
		// Folds the long into an int by XORing its high 32 bits into its low ones: a time of 2^32
		// + 1 becomes (2^32 + 1) ^ 1 = 2^32, which casts to 0.
		result = 29 * result + (int) (m_time ^ m_time >>> 32);
		result = 29 * result + (m_fileInformation != null ? m_fileInformation.hashCode() : 0);
		return result;
	}

	/**
	 * Shows only the id, the two keys and the user ID; the service, time and file information are
	 * left out.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("FileCacheEntry: id = ");
		buff.append(m_id);
		buff.append("; primaryKey = ");
		buff.append(m_primaryKey);
		buff.append("; secondaryKey = ");
		buff.append(m_secondaryKey);
		buff.append("; userID = ");
		buff.append(m_userID);
		return buff.toString();
	}

	protected int m_id = 0;
	protected String m_service = null;
	protected String m_userID = null;
	protected String m_primaryKey = null;
	protected String m_secondaryKey = null;
	protected long m_time = 0;
	protected FileInformation m_fileInformation = null;
}
