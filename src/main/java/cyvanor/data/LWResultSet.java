package cyvanor.data;

import zendatra.common.IdcDateFormat;
import zendatra.common.LocaleResources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class LWResultSet
	implements Serializable
{
	
	/** Internal mapping from field name to LWFieldInfo */
	protected Hashtable m_fieldMapping = null;

	/** Internal field list */
	protected Vector m_fieldList = null;

	/** Vector containing a data row in each element */
	protected Vector m_values = null;

	/** Counter that records the current row */
	protected int m_currentRow = 0;

	/** Number of rows in the result set */
	protected int m_numRows = 0;

	/** Number of fields in the result set */
	protected int m_numFields = 0;

	
	/**
	 * Transient and null until resetLocale, so getDateFormat and setDateFormat throw
	 * NullPointerException before localization or after deserialization.
	 */
	protected transient IdcDateFormat[] m_dateFormat = null;


	public LWResultSet()
	{
		reset();
	}

	/**
	 * Resets to the blank state.
	 */
	public void reset()
	{
		m_fieldMapping = new Hashtable();
		m_fieldList = new Vector();
		m_values = new Vector();
		m_currentRow = 0;
		m_numRows = 0;
		m_numFields = 0;
	}

	/**
	 * Resets the Locale Assets
	 */
	public void resetLocale()
	{
		m_dateFormat = new IdcDateFormat[1];
		m_dateFormat[0] = new IdcDateFormat();
		m_dateFormat[0].initDefault();
	}

	/**
	 * Method to initialize the LWResultSet from a serialized buffer.
	 */
	public void init(BufferedReader bReader)
		throws IOException
	{
		reset();
		m_numFields = readHeader(bReader);

		String line = null;
		boolean foundAt = false;

		// Rows are stored as m_numFields consecutive lines, one encoded value per line, ended by a
		// line starting with "@".
		while( (line = bReader.readLine()) != null )
		{
			if( line.length()>0 && line.charAt(0) == '@' )
			{
				foundAt = true;
				break;
			}

			// The row count rises before the field lines are read, so the error text names the row
			// being parsed, counted from 1.
			m_numRows += 1;
			Vector values = new Vector();
			String value = LWStringUtils.decode(line);
			values.addElement(value);

			for( int j = 1 ; j < m_numFields ; j += 1 )
			{
				if( (line = bReader.readLine()) == null )
					throw new IOException("The parsing error occurred at row "+m_numRows+". Unable to locate field "+j);

				line = LWStringUtils.decode(line);
				values.addElement(line);
			}

			m_values.addElement(values);
		}

		// A stream that ends without an "@end" line, or with another "@" line, is malformed.
		if( foundAt && line.startsWith("@end") )
			return;

		throw new IOException("The result set is malformed.");
	}
	

	public int readHeader(BufferedReader bReader)
		throws IOException
	{
		String line = bReader.readLine();
		// The first line holds the field count; a missing or non-numeric line throws
		// NumberFormatException.
		int numFields = Integer.parseInt(line);

		m_fieldMapping = new Hashtable();
		m_fieldList = new Vector();

		for( int i = 0 ; i < numFields ; i += 1 )
		{
			LWFieldInfo info = new LWFieldInfo();
			line = bReader.readLine();

			String fieldData = LWStringUtils.decode(line);
			// A field line is "name type[ length]". For "dDocName 6 30" the name is dDocName, type
			// 6, and the length starts at typeIndex + 3, giving 30.
			int typeIndex = fieldData.indexOf(" ");
			if( typeIndex > 0 )
			{
				// now we are going the check if the defined fied type and the optional fixed length
				if( fieldData.length() > (typeIndex + 1) )
				{
					info.m_name = fieldData.substring(0, typeIndex);
							
					char typeChar = fieldData.charAt(typeIndex + 1);
					// Only types 1 to 7 are taken; any other character leaves the default type and
					// no length.
					if( typeChar >= '1' && typeChar <= '7' )
					{
						info.m_type = typeChar - '0';

						if( fieldData.length() > (typeIndex + 3) )
						{
							String lenStr = fieldData.substring(typeIndex + 3);
							char firstChar = lenStr.charAt(0);
							// A length must start with 1 to 9, so "0" or a non-digit leaves it
							// unset and the field not fixed length.
							if( firstChar >= '1' && firstChar <= '9' )
								info.m_maxLen = Integer.parseInt(lenStr);
							
							if( info.m_maxLen > 0)
								info.m_isFixedLen = true;
						}
					}
				}
				else
					info.m_name = fieldData;

			}
			else
			{
				info.m_name = fieldData;
			}

			info.m_index = i;
			m_fieldMapping.put(info.m_name, info);
			m_fieldList.addElement(info);
		}


		return numFields;
	}


	/**
	 * The vectors are kept, not copied, so later changes by the caller show up here.
	 */
	public void init(Vector fieldList, Vector values)
	{
		m_fieldList = fieldList;
		m_values = values;

		m_currentRow = 0;
		// The counts are taken from the vector sizes and are not updated if the caller changes
		// them afterwards.
		m_numFields = m_fieldList.size();
		m_numRows = m_values.size();
		m_fieldMapping = new Hashtable();

		for( int i = 0 ; i < m_numFields ; i += 1 )
		{
			LWFieldInfo fi = (LWFieldInfo)fieldList.elementAt(i);
			String name = fi.m_name;
			m_fieldMapping.put(name, fi);
		}
	}
	

	/**
	 * Returns the name of the field at the specified index.
	 */
	public String getFieldName(int index)
	{
		LWFieldInfo info = (LWFieldInfo)m_fieldList.elementAt(index);
		if( info != null )
			return info.m_name;

		return null;
	}

	
	/**
	 * Copies the LWFieldInfo at the specified index into fieldInfo.
	 */
	public void getIndexLWFieldInfo(int index, LWFieldInfo fieldInfo)
	{
		LWFieldInfo info = (LWFieldInfo)m_fieldList.elementAt(index);
		fieldInfo.copy(info);
	}


	/**
	 * Copies the LWFieldInfo of the specified field into fieldInfo.
	 */
	public boolean getLWFieldInfo(String fieldName, LWFieldInfo fieldInfo)
	{
		LWFieldInfo info = (LWFieldInfo) m_fieldMapping.get(fieldName);
		if( info == null )
			return false;

		fieldInfo.copy(info);
		return true;
	}


	/**
	 * Returns the index of the specified field.
	 */
	public int getFieldIndex(String fieldName)
	{
		int index = -1;
		LWFieldInfo info = (LWFieldInfo)m_fieldMapping.get(fieldName);
		if( info != null )
			index = info.m_index;

		return index;
	}

	/**
	 * Returns the total number of fields in this result set.
	 */
	public int getNumFields()
	{
		return m_numFields;
	}

		/**
	 * Returns the total number of rows in this result set.
	 */
	public int getNumRows()
	{
		return m_numRows;
	}


	/**
	 * Returns the current row index of this result set.
	 */
	public int getCurrentRow()
	{
		return m_currentRow;
	}

	/**
	 * Deletes the row specified by index in this result set.
	 */
	public void deleteRow(int index)
	{
		m_values.removeElementAt(index);
		m_numRows = m_values.size();
		
		// The current row is clamped to the row count, so after deleting the last row isRowPresent
		// is false.
		if( m_currentRow > m_numRows )
			m_currentRow = m_numRows;
	}
	
	/**
	 * Deletes the current row in this result set.
	 */
	public boolean deleteCurrentRow()
	{
		if( isRowPresent() == false )
			return false;

		// After removing the current row the next row moves into its place, so the caller should
		// not call next to reach it.
		deleteRow(m_currentRow);
		return true;
	}


	/**
	 * Returns the date format for this result set.
	 */
	public IdcDateFormat getDateFormat()
	{
		return m_dateFormat[0];
	}
	
	/**
	 * Sets the date format for this result set.
	 */
	public void setDateFormat(IdcDateFormat fmt)
	{
		m_dateFormat[0] = fmt;
	}
	

	/**
	 * Returns true if this result set is empty.
	 */
	public boolean isEmpty()
	{
		return m_values.size() == 0;
	}

	/**
	 * Returns true if the current row is still available.
	 */
	public boolean isRowPresent()
	{
		// Checks the live vector size rather than m_numRows, so rows changed through getAllValues
		// are still seen.
		return m_currentRow < m_values.size();
	}

	
	public String getStringValue(int index)
	{
		Vector v = (Vector)m_values.elementAt(m_currentRow);
		return (String)v.elementAt(index);
	}
	
	public String getStringValue(String fieldName)
	{
		LWFieldInfo info = (LWFieldInfo)m_fieldMapping.get(fieldName);
		if( info == null )
			return null;

		Vector v = (Vector)m_values.elementAt(m_currentRow);
		return (String)v.elementAt(info.m_index);
	}


	public int getIndex(String fieldName) 
	{
		LWFieldInfo info = (LWFieldInfo)m_fieldMapping.get(fieldName);
		if( info == null )
			return -1;
		
		return info.m_index;
	}


	public Date getDateValue(int index)
	{
		Vector v = (Vector)m_values.elementAt(m_currentRow);
		Object obj = v.elementAt(index);
		Date dte = null;

		try
		{
			String str = (String)obj;
			// Values of length 0 or 1 give null with no parse attempt.
			if (str.length() > 1)
			{
				// ODBC timestamp literals are always parsed with the ODBC format, whatever format
				// was set.
				if (str.startsWith("{ts '"))
					dte = LocaleResources.m_odbcFormat.parseDate(str, null, null);
				else if (m_dateFormat != null && m_dateFormat[0] != null)
					dte = m_dateFormat[0].parseDate(str, null, null);
				else
					dte = LocaleResources.parseDate(str, null);
			}
		}
		catch (Exception e)
		{
			if (m_dateFormat != null && m_dateFormat[0] != null)
			{
				System.out.println("Date '" + obj + "' cannot be parsed with '" +
					  m_dateFormat[0].toPattern());
				e.printStackTrace();
			}
			else
			{
				System.out.println("Date '" + obj + "' cannot be parsed, because the binder has not been localized.");
				e.printStackTrace();
			}
		}

		return dte;
	}

	public Vector getRow()
	{
		Vector v = (Vector)m_values.elementAt(m_currentRow);
		return v;
	}

	public Properties getCurrentRowProps()
	{
		Vector values = getRow();
		// getRow throws past the last row rather than returning null, so call only while
		// isRowPresent is true.
		if( values == null )
			return null;

		Properties props = new Properties();
		int nfields = m_fieldList.size();
		for( int i = 0 ; i < nfields ; i += 1 )
		{
			LWFieldInfo info = (LWFieldInfo)m_fieldList.elementAt(i);
			String val = getStringValue(info.m_index);
			props.put(info.m_name, val);
		}

		return props;
	}

	/**
	 * Returns all the values in this result set.
	 */
	public Vector getAllValues()
	{
		return m_values;
	}

	/**
	 * Advances to the next row in the ResultSet.
	 */
	public boolean next()
	{
		// May move one past the last row; isRowPresent then turns false.
		m_currentRow += 1;
		return (m_currentRow < m_values.size());
	}

	/**
	 * Moves back to the previous row in the ResultSet.
	 */
	public boolean previous()
	{
		// Returns false at row 0 without moving.
		if (m_currentRow <= 0) return false;
		m_currentRow -= 1;
		return true;
	}

	/**
	 * Moves to the first row in the ResultSet.
	 */
	public boolean first()
	{
		m_currentRow = 0;
		return m_values.size() > 0;
	}
}
