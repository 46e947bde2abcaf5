/*
 * Holds a client's identity and settings for the command layer: user, device, locale, guest flag,
 * adapter name, context path, session ID and date format. getUser falls back to "guest" when no
 * user is stored, and setAdapterName ignores empty names. Equality and hashing use only the
 * adapter name and the stored user, so contexts that differ only in locale, session or device
 * compare equal.
 */
package com.miredex.cis.client.context.impl;

import com.miredex.cis.client.context.IContext;
import com.miredex.cis.common.util.StringTools;

import java.util.Locale;

public class Context
	implements IContext
{

	protected String m_user;
	protected String m_device;
	protected Locale m_locale;
	protected boolean m_isGuest;
	protected String m_adapterName;
	protected String m_contextPath;
	protected String m_sessionID;
	protected String m_dateFormat;

	public Context()
	{
		m_user = null;
		m_device = null;
		m_locale = null;
		m_isGuest = false;
		m_adapterName = null;
		m_contextPath = null;
		m_sessionID = null;
		m_dateFormat = null;
	}

	public String getUser()
	{
		// Falls back when StringTools.isEmpty reports the stored user empty. The guest flag is
		// separate and is not changed by this fallback.
		return !StringTools.isEmpty(m_user) ? m_user : "guest";
	}

	public Locale getLocale()
	{
		return m_locale;
	}

	public String getDevice()
	{
		return m_device;
	}

	public boolean isGuest()
	{
		return m_isGuest;
	}

	public void setUser(String user)
	{
		m_user = user;
	}

	public void setDevice(String device)
	{
		m_device = device;
	}

	public void setLocale(Locale locale)
	{
		m_locale = locale;
	}

	public void setGuest(boolean guest)
	{
		m_isGuest = guest;
	}

	public String getAdapterName()
	{
		return m_adapterName;
	}

	public void setAdapterName(String adapterName)
	{
		// An empty name leaves the previous name in place, so this setter cannot clear the adapter
		// name.
		if (!StringTools.isEmpty(adapterName))
			m_adapterName = adapterName;
	}

	public void setContextPath(String path)
	{
		m_contextPath = path;
	}

	public String getContextPath()
	{
		return m_contextPath;
	}

	public String getSessionID()
	{
		return m_sessionID;
	}

	public void setSessionID(String id)
	{
		m_sessionID = id;
	}

	public String getDateFormat()
	{
		return m_dateFormat;
	}

	public void setDateFormat(String dateFormat)
	{
		m_dateFormat = dateFormat;
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		// Uses getUser, so a context with no user prints "guest".
		buf.append("Context-> User: ");
		buf.append(getUser());
		buf.append("; Locale = ");
		buf.append(getLocale());
		buf.append("; Context-Path: ");
		buf.append(getContextPath());
		return buf.toString();
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		Context context = (Context)o;
		// Compares the raw m_user, not getUser, so a null user and the user "guest" are unequal
		// even though both report "guest".
		if (m_adapterName == null ? context.m_adapterName != null : !m_adapterName.equals(context.m_adapterName))
			return false;
		return m_user == null ? context.m_user == null : m_user.equals(context.m_user);
	}

	public int hashCode()
	{
		int result = m_adapterName != null ? m_adapterName.hashCode() : 0;
		// Standard 31-based combination of the two fields used by equals; with both fields null
		// the hash is 0.
		return 31 * result + (m_user != null ? m_user.hashCode() : 0);
	}

	/**
	 * Null-safe equality: two nulls count as equal, and one null against a value does not.
	 */
	protected boolean isEqual(Object object1, Object object2)
	{
		if (object1 == null && object2 == null)
			return true;
		if (object1 == null)
			return false;
		if (object2 == null)
			return false;
		else
			return object1.equals(object2);
	}
}
