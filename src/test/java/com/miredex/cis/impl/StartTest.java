/*
 * Uses the application from TestApplication.get() to check that a server start exposes its APIs,
 * its scs adapter and a logged welcome message. It also checks that the command facade lists
 * commands by dotted name, category and command, describes a command's methods and fields, and
 * refuses an unknown name. Both tests only read from the started application.
 */
package com.miredex.cis.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.command.CommandNotFoundException;
import com.miredex.cis.client.command.ICommandDescriptor;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.client.command.ICommandField;
import com.miredex.cis.client.command.ICommandMethod;

/**
 * The start and command discovery, through the application a caller starts.
 */
public class StartTest {

    @Test
    public void serverStartsWithItsApisAndAdapter() throws Exception {
        CISApplication app = TestApplication.get();
        assertTrue(app.isInitialized());
        // This start is a server, so isClient is false.
        assertFalse(app.isClient());

        IUCPMAPI api = app.getUCPMAPI();
        assertNotNull(api.getActiveAPI().getDocumentCheckinAPI());
        assertNotNull(api.getActiveAPI().getWorkflowAPI());
        assertNotNull(api.getCommonAPI().getSearchAPI());
        ISCSAdapterConfig adapter = (ISCSAdapterConfig) api.getCommonAPI().getAdministrativeAdapterAPI().getAdapter("scs");
        // The scs adapter must be configured with host localhost.
        assertEquals("localhost", adapter.getHost());

        boolean welcomed = false;
        // Scans every captured log message, skipping nulls; a single message containing server
        // started is enough.
        for (Iterator it = TestApplication.getLog().iterator(); it.hasNext();) {
            String message = (String) it.next();
            welcomed |= message != null && message.indexOf("server started") >= 0;
        }
        assertTrue("the welcome message was not logged", welcomed);
    }

    @Test
    public void facadeListsCommandsAndDescribesThem() throws Exception {
        ICommandFacade facade = TestApplication.get().getCommandFacade();
        // Names are dotted: active.document is the category path, checkin the category and
        // checkinFile the command.
        assertTrue(facade.listCommands().contains("active.document.checkin.checkinFile"));
        assertTrue(facade.getCategories("active.document").contains("checkin"));
        assertTrue(facade.getCommands("active.document.checkin").contains("checkinFile"));

        ICommandDescriptor descriptor = facade.getCommandDescriptor("active.document.checkin.checkinFile");
        // Methods are grouped under an API key: active holds eight methods, and the first one,
        // checkinFile, is examined.
        Collection methods = descriptor.getMethods("active");
        assertEquals(8, methods.size());
        ICommandMethod method = (ICommandMethod) methods.iterator().next();
        assertEquals("checkinFile", method.getName());
        // Strips the package so that only the simple return type name is compared.
        assertEquals("ISCSDocumentCheckinResponse", method.getReturnType().getName().replaceAll(".*\\.", ""));
        boolean hasContext = false;
        for (Iterator it = method.getParameters().iterator(); it.hasNext();) {
            ICommandField field = (ICommandField) it.next();
            // Any parameter named SCSContext that has a class type is enough.
            hasContext |= "SCSContext".equals(field.getName()) && field.getClassType() != null;
        }
        assertTrue(hasContext);
        Set required = new HashSet();
        // Collects the required field names. The context, content and primary file must be
        // required; the flags and request modifier must not be.
        for (Iterator it = descriptor.getFields().iterator(); it.hasNext();) {
            ICommandField field = (ICommandField) it.next();
            if (field.isRequired()) {
                required.add(field.getName());
            }
        }
        assertTrue(required.containsAll(Arrays.asList(new String[] {"SCSContext", "content", "primaryFile"})));
        assertFalse(required.contains("checkinFlags") || required.contains("requestModifier"));

        try {
            // An unknown command throws CommandNotFoundException, and its message must name the
            // full dotted path.
            facade.getCommand("active.document.checkin.noSuchCommand");
            fail("an unknown command was created");
        } catch (CommandNotFoundException e) {
            assertTrue(e.getMessage().indexOf("active.document.checkin.noSuchCommand") >= 0);
        }
    }
}
