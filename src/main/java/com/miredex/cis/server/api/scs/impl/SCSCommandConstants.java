package com.miredex.cis.server.api.scs.impl;

/**
 * Constants used by command implementations.
 */
public class SCSCommandConstants {

	/**
	 * Key used to store the local base invoker JNDI implementation
	 */
	public static final String JNDI_COMMAND_INVOKER_LOCAL = "command.jndi.local.invoker";

	/**
	 * Key used to store the remote base invoker JNDI implementation
	 */
	public static final String JNDI_COMMAND_INVOKER_REMOTE = "command.jndi.remote.invoker";

	/**
	 * Key for the local JNDI command prefix
	 */
	public static final String JNDI_COMMAND_PREFIX_LOCAL = "command.jndi.local";

	/**
	 * Key for the remote JNDI command prefix
	 */
	public static final String JNDI_COMMAND_PREFIX_REMOTE = "command.jndi.remote";

	/**
	 * Default IDC date format
	 */
	protected static String s_dateFormat = "MM/dd/yyyy {h:mm[:ss] {aa}[zzz]}!mAM,PM!tUTC";

	/**
	 * Default IDC timezone
	 */
	protected static String s_timeZone = "UTC";

	/**
	 * Default IDC timezone offset
	 */
	protected static int s_timeZoneOffset = 0;

	public static String getTimeZone() {
		return s_timeZone;
	}

	public static void setTimeZone(String timeZone) {
		s_timeZone = timeZone;
	}

	public static String getDateFormat() {
		return s_dateFormat;
	}

	public static void setDateFormat(String dateFormat) {
		s_dateFormat = dateFormat;
	}

	public static int getTimeZoneOffset() {
		return s_timeZoneOffset;
	}

	public static void setTimeZoneOffset(int timeZoneOffset) {
		s_timeZoneOffset = timeZoneOffset;
	}

}
