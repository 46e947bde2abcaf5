package com.miredex.cis.server.api.scs.commands.document.checkout;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

/** 
 * List all available items that are checked out.<br><br>
 * This command can be used to retrieve a list of all of the checked out items that exist in 
 * the Content Server system.
 *
 * @command.method name="listCheckedOutItems"
 * @command.method.parameter names="SCSContext"
 * @command.method names="requestModifier,SCSContext"
 * @command.method.accessLevel active
 * @command.description Retrieves a list of all available items that are currently checked out.
 * @command.category active.document.checkout
 */
public class ContentCheckedOutListCommand extends SCSCommand {

}
