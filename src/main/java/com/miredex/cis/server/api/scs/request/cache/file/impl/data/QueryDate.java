/*
 * Pairs an integer id with a long date value as a mutable bean. Equality needs the exact same
 * class with a matching id and date, and the hash mixes the date's high and low 32 bits into the
 * id using the multiplier 29.
 */
package com.miredex.cis.server.api.scs.request.cache.file.impl.data;

public class QueryDate {
	public QueryDate() {
		m_id = 0;
		m_date = 0;
	}

	public int getId() {
		return m_id;
	}

	public void setId(int id) {
		m_id = id;
	}

	public long getDate() {
		return m_date;
	}

	public void setDate(long date) {
		m_date = date;
	}

	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		QueryDate that = (QueryDate) o;
		if(m_id != that.m_id)
			return false;
		return m_date == that.m_date;
	}

	public int hashCode() {
		int result = m_id;
		result = 29 * result + (int) (m_date ^ m_date >>> 32);
		return result;
	}

	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("QueryDate: id = ");
		buff.append(m_id);
		buff.append("; date = ");
		buff.append(m_date);
		return buff.toString();
	}

	protected int m_id = 0;
	protected long m_date = 0;
}
