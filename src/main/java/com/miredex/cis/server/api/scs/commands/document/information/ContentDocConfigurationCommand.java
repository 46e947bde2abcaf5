package com.miredex.cis.server.api.scs.commands.document.information;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command for getting document configuration information.
 */
public class ContentDocConfigurationCommand extends SCSCommand {

}
