/*
 * Describes the stored file behind a cache entry: an id, file name, content type and location, all
 * starting at zero or null and set through plain setters. Its equals and hashCode take in all four
 * fields and feed into the matching methods of the owning entry.
 */
package com.miredex.cis.server.api.scs.request.cache.file.impl.data;

/**
 * Holds the file information of a FileCacheEntry
 */
public class FileInformation {
	public FileInformation() {
		m_id = 0;
		m_fileName = null;
		m_contentType = null;
		m_location = null;
	}

	public int getId() {
		return m_id;
	}

	public void setId(int id) {
		m_id = id;
	}

	public String getLocation() {
		return m_location;
	}

	public void setLocation(String location) {
		m_location = location;
	}

	public String getFileName() {
		return m_fileName;
	}

	public void setFileName(String fileName) {
		m_fileName = fileName;
	}

	public String getContentType() {
		return m_contentType;
	}

	public void setContentType(String contentType) {
		m_contentType = contentType;
	}

	/**
	 * Uses instanceof rather than an exact class check, so an instance of a subclass can compare
	 * equal when its four fields match.
	 */
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof FileInformation))
			return false;
		FileInformation fileInformation = (FileInformation) o;
		if(m_id != fileInformation.m_id)
			return false;
		if(m_contentType != null ? !m_contentType.equals(fileInformation.m_contentType) : fileInformation.m_contentType != null)
			return false;
		if(m_fileName != null ? !m_fileName.equals(fileInformation.m_fileName) : fileInformation.m_fileName != null)
			return false;
		return !(m_location != null ? !m_location.equals(fileInformation.m_location) : fileInformation.m_location != null);
	}

	/**
	 * Uses the same multiply-by-29 scheme as the entry, with null strings adding 0, so objects
	 * that are equal give equal hashes.
	 */
	public int hashCode() {
		int result = m_id;
		result = 29 * result + (m_fileName != null ? m_fileName.hashCode() : 0);
		result = 29 * result + (m_contentType != null ? m_contentType.hashCode() : 0);
		result = 29 * result + (m_location != null ? m_location.hashCode() : 0);
		return result;
	}

	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("FileInformation; id = ");
		buff.append(m_id);
		buff.append("; fileName = ");
		buff.append(m_fileName);
		buff.append("; contentType = ");
		buff.append(m_contentType);
		// The location label has no equals sign, so the value follows directly after "location ".
		buff.append("; location ");
		buff.append(m_location);
		return buff.toString();
	}

	protected int m_id = 0;
	protected String m_fileName = null;
	protected String m_contentType = null;
	protected String m_location = null;
}
