package com.miredex.cis.server.api.scs.commands.locale;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * The <code>LoadUserLocalizationCommand</code> retrieves the user's localization 
 * information.
 */

public class LoadUserLocalizationCommand extends SCSCommand {        
    
}
