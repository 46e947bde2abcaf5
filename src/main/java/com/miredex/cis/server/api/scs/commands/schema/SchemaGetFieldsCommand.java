package com.miredex.cis.server.api.scs.commands.schema;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Retrieve a list of the available Schema fields.
 */

public class SchemaGetFieldsCommand extends SCSCommand {        
    
}
