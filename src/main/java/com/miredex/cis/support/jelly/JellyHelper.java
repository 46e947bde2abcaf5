/*
 * Builds the Jelly objects needed to run scripts with the CIS tags: a context with the CIS tag
 * library registered, and an XMLOutput whose content handler is wrapped so that xmlns: attributes
 * are stripped from every element written.
 */
package com.miredex.cis.support.jelly;

import com.miredex.cis.support.jelly.taglib.CISTagLibrary;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;

import org.apache.commons.jelly.JellyContext;
import org.apache.commons.jelly.XMLOutput;
import org.xml.sax.ContentHandler;

public class JellyHelper {
    public static JellyContext createJellyContext(Map vars) {
        JellyContext jelCtx = new JellyContext();
        jelCtx.registerTagLibrary("cis:cis", new CISTagLibrary());
        // A null vars map skips setVariables, so the new context starts with no variables of its
        // own.
        if (vars != null) {
            jelCtx.setVariables(vars);
        }
        return jelCtx;
    }

    public static XMLOutput createXmlOutput(OutputStream out)
            throws IOException {
        XMLOutput xmlOutput = XMLOutput.createXMLOutput(out);
        ContentHandler handler = xmlOutput.getContentHandler();
        // Swapping in the wrapper means every element written through this output reaches the
        // original handler without its xmlns: attributes.
        xmlOutput.setContentHandler(new NamespaceAwareContentHandler(handler));
        return xmlOutput;
    }

    public static XMLOutput createXmlOutput(Writer out) throws IOException {
        XMLOutput xmlOutput = XMLOutput.createXMLOutput(out);
        ContentHandler handler = xmlOutput.getContentHandler();
        xmlOutput.setContentHandler(new NamespaceAwareContentHandler(handler));
        return xmlOutput;
    }
}
