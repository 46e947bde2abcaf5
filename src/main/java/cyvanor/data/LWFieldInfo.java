package cyvanor.data;

import java.io.Serializable;

/**
 * Describes one field (column) of an LWResultSet: its name, type digit, position and, for
 * fixed-length fields, the maximum length. In HDA a field line is "name", "name type" or
 * "name type maxLen".
 */
public class LWFieldInfo
	implements Serializable
{
	/** Field name. */
	public String m_name = null;

	/**
	 * Type digit (1 to 7). 6 is the string type, the type of a field line that gives only a name,
	 * so it is the default.
	 */
	public int m_type = 6;

	/** Position of the field in a row. */
	public int m_index = 0;

	/** True if the field has a maximum length. */
	public boolean m_isFixedLen = false;

	/** Maximum length of a fixed-length field; 0 otherwise. */
	public int m_maxLen = 0;


	public LWFieldInfo()
	{
	}

	/**
	 * Copies every attribute of info into this field info.
	 */
	public void copy(LWFieldInfo info)
	{
		m_name = info.m_name;
		m_type = info.m_type;
		m_index = info.m_index;
		m_isFixedLen = info.m_isFixedLen;
		m_maxLen = info.m_maxLen;
	}
}
