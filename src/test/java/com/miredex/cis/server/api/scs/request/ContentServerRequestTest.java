/*
 * Sends two calls through the active administrative API to the content server that TestApplication
 * provides. The first is a ping whose response must name the calling user. The second targets an
 * unknown service, and its refusal must reach the caller as a CommandException whose root cause is
 * an SCSRequestException.
 */
package com.miredex.cis.server.api.scs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI;
import com.miredex.cis.client.api.scs.administrative.ISCSPingResponse;
import com.miredex.cis.client.command.CommandException;

/**
 * The request path from an API call through the adapter's filter chain and processor to the
 * content server and back.
 */
public class ContentServerRequestTest {

    @Test
    public void pingReachesTheContentServer() throws Exception {
        ISCSAdministrativeAPI admin = TestApplication.api().getActiveAPI().getAdministrativeAPI();

        ISCSPingResponse response = admin.pingServer(TestApplication.context("sysadmin"));

        assertEquals("sysadmin", response.getUser());
        // The ping message must mention the caller's user name, not just carry it in getUser.
        assertTrue(response.getMessage().indexOf("sysadmin") >= 0);
    }

    @Test
    public void negativeStatusCodeReachesTheCallerWithTheServerMessage() throws Exception {
        ISCSAdministrativeAPI admin = TestApplication.api().getActiveAPI().getAdministrativeAPI();
        try {
            admin.executeIDCService(TestApplication.context("sysadmin"), "NO_SUCH_SERVICE", new HashMap());
            fail("a service the server refused was reported as done");
        } catch (CommandException e) {
            // The service name may sit in either the outer message or the root cause's message, so
            // both are joined before searching.
            String message = e.getMessage() + " " + e.getRootCause().getMessage();
            assertTrue(message, message.indexOf("NO_SUCH_SERVICE") >= 0);
            assertTrue(e.getRootCause() instanceof SCSRequestException);
        }
    }
}
