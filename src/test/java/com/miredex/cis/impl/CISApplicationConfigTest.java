/*
 * Builds server and client configurations directly from Properties through CISApplication's static
 * getters, without starting an application. It checks how server type names are normalised, how
 * the transfer directory and RMI options are derived, and how a client RMI URL is validated. The
 * helpers properties, serverConfig and config supply the server type and adapter config, so each
 * test adds only the properties it checks. The last test checks that a command refuses a property
 * with no setter.
 */
package com.miredex.cis.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.CommandRuntimeException;
import com.miredex.cis.client.command.impl.CommandClientConfig;
import com.miredex.cis.server.api.scs.commands.user.QueryUserAttributesCommand;
import com.miredex.cis.server.command.impl.CommandServerConfig;
import com.miredex.cis.support.version.VersionHelper;

/**
 * The rules that turn the start properties into a server or client configuration, and the
 * property rule every command relies on.
 */
public class CISApplicationConfigTest {

    /**
     * A fresh directory for each test, removed by JUnit afterwards, which serves as an existing
     * temporary directory.
     */
    @Rule
    public TemporaryFolder m_dir = new TemporaryFolder();

    @Test
    public void serverTypeNamesChooseTheServerKind() {
        // Spaces and case are dropped, so " WebLogic " yields the name weblogic with EJB enabled.
        CommandServerConfig weblogic = serverConfig(" WebLogic ");
        assertEquals("weblogic", weblogic.getName());
        assertTrue(weblogic.isEjbEnabled());

        // acme-j2ee enables EJB as well.
        assertTrue(serverConfig("acme-j2ee").isEjbEnabled());

        // An unknown type keeps its name, enables neither EJB nor RMI, and still lists the server
        // services resource.
        CommandServerConfig custom = serverConfig("custom");
        assertEquals("custom", custom.getName());
        assertFalse(custom.isEjbEnabled());
        assertFalse(custom.isRmiEnabled());
        assertTrue(Arrays.asList(custom.getConfigurationResources())
                .contains("/META-INF/resources/server/cis-services.jxml"));
    }

    @Test
    public void transferDirectoryDefaultsUnderTheTemporaryDirectory() throws Exception {
        Properties props = properties("standalone");
        // A temporary directory that does not exist is ignored, and the path falls back to
        // java.io.tmpdir, then standalone, then cis- followed by the cis build number.
        props.setProperty("cis.config.server.temporarydirectory", new File(m_dir.getRoot(), "missing").getPath());
        String expected = System.getProperty("java.io.tmpdir") + File.separator + "standalone"
                + File.separator + "cis-" + VersionHelper.getBuildNumber("cis");
        assertEquals(expected, config(props).getFileTransferDirectory());

        // An existing directory is used as it is, with no type or build subdirectory added.
        props.setProperty("cis.config.server.temporarydirectory", m_dir.getRoot().getPath());
        assertEquals(m_dir.getRoot().getPath(), config(props).getFileTransferDirectory());
    }

    @Test
    public void rmiOptionsAreReadAndAPortMustBeANumber() {
        Properties props = properties("standalone");
        props.setProperty("cis.config.server.type.options.rmi", "true");
        props.setProperty("cis.config.server.type.options.rmi.port", "1199");
        CommandServerConfig config = config(props);
        assertTrue(config.isRmiEnabled());
        // The port string 1199 is parsed to the int 1199.
        assertEquals(1199, config.getRmiPort());

        // A non-numeric port surfaces as a NumberFormatException from the getter, not as a
        // CommandException.
        props.setProperty("cis.config.server.type.options.rmi.port", "one");
        try {
            config(props);
            fail("a non-numeric RMI port was accepted");
        } catch (NumberFormatException e) {
            // expected
        }
    }

    @Test
    public void clientRmiUrlMustUseTheRmiScheme() throws Exception {
        Properties props = new Properties();
        props.setProperty("cis.config.client.connection", "rmi");
        props.setProperty("cis.config.client.rmi", "localhost:1099");
        try {
            CISApplication.getCommandClientConfig(props);
            fail("an RMI URL without rmi:// was accepted");
        } catch (CommandException e) {
            assertTrue(e.getMessage().indexOf("localhost:1099") >= 0);
        }

        props.setProperty("cis.config.client.rmi", "rmi://localhost:1099");
        CommandClientConfig config = (CommandClientConfig) CISApplication.getCommandClientConfig(props);
        assertTrue(config.isRmiEnabled());
        assertFalse(config.isEjbEnabled());
        // A valid URL is kept with a trailing slash as the RMI context, and choosing rmi leaves
        // EJB off.
        assertEquals("rmi://localhost:1099/", config.getRmiContext());
    }

    @Test
    public void commandRefusesAPropertyWithoutSetter() {
        QueryUserAttributesCommand command = new QueryUserAttributesCommand();
        // setProperty routes the name to the matching setter, so userName reaches getUserName.
        command.setProperty("userName", "jdoe");
        assertEquals("jdoe", command.getUserName());
        try {
            // An unknown name throws the unchecked CommandRuntimeException.
            command.setProperty("noSuchProperty", "x");
            fail("a property without setter was accepted");
        } catch (CommandRuntimeException e) {
            // expected
        }
    }

    private static Properties properties(String serverType) {
        Properties props = new Properties();
        props.setProperty("cis.config.server.type", serverType);
        props.setProperty("cis.config.server.adapterconfig", "adapters.xml");
        return props;
    }

    private static CommandServerConfig serverConfig(String serverType) {
        return config(properties(serverType));
    }

    private static CommandServerConfig config(Properties props) {
        // The getter returns a general type; every caller here expects a server configuration, so
        // it is cast.
        return (CommandServerConfig) CISApplication.getCommandServerConfig(props);
    }
}
