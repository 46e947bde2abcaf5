/*
 * Command with no members of its own; all behaviour comes from SCSCommand.
 */
package com.miredex.cis.server.api.scs.commands.file;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class FileGetDynamicConverterConfigCommand extends SCSCommand
{
}
