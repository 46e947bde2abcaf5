/*
 * Defines a command that inherits everything from SCSCommand and adds no fields or overrides.
 */
package com.miredex.cis.server.api.scs.commands.document.checkin;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class ContentValidateCheckinCommand extends SCSCommand
{

	/** 
	* Constructor
	*/
	public ContentValidateCheckinCommand()
	{
		super();
	}
	

}
