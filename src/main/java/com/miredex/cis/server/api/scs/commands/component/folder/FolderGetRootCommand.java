/*
 * Declares a folder command that adds nothing to SCSCommand's own behavior.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class FolderGetRootCommand extends SCSCommand
{
}
