/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The CIS component's file services, for an API that reads files from a shared (mapped) vault
 * instead of over the connection: CIS_GET_FILE and CIS_GET_DYNAMIC_URL answer where a file lies
 * on disk (result set FileLocation). The vault and the web layout are kept on disk below the
 * directory set with setDirectory (ContentServer.setVaultDirectory): vault/TYPE/dID.EXT holds the
 * primary file of a revision (dID~alt.EXT its alternate file), weblayout/PATH the web layout file
 * at PATH below the web root. A file is written there when its location is first asked for (a
 * vault file never changes; a web layout file is written again each time). Files the API publishes
 * into vault/~temp/ are checked in by path, as CHECKIN_UNIVERSAL reads a primaryFile that names a
 * file. The component also tells the API the relative web root of a file reply when the request
 * asks for it (see serviceDone).
 */
public class VaultServices
{
    /** The request field by which the API's URL rewriting asks for the relative web root. */
    public static final String SHOW_RELATIVE_WEB_ROOT = "cis.filter.rewriteUrl.showRelativeWebRoot";

    /** The header of a file reply that gives the relative web root. */
    public static final String RELATIVE_WEB_ROOT_HEADER = "cis-relative-webroot";

    /** The services this area is part of. */
    protected Services m_services;

    /** The directory holding vault/ and weblayout/, or null when none is kept on disk. */
    protected File m_directory = null;

    /**
     * Registers the CIS file services.
     */
    public VaultServices(Services services)
    {
        m_services = services;
        services.register("CIS_GET_FILE", this, "cisGetFile");
        services.register("CIS_GET_DYNAMIC_URL", this, "cisGetDynamicUrl");
    }

    /**
     * Returns the vault services of a Services.
     */
    public static VaultServices get(Services services)
    {
        return (VaultServices)services.m_handlers.get("CIS_GET_FILE");
    }

    /**
     * Sets the directory below which the vault (vault/) and the web layout (weblayout/) are kept
     * on disk, making both; null to keep none.
     */
    public void setDirectory(File directory)
    {
        if (directory != null)
        {
            new File(directory, "vault").mkdirs();
            new File(directory, "weblayout").mkdirs();
        }
        m_directory = directory;
    }

    /**
     * CIS_GET_FILE: the vault location of the file GET_FILE would send (the revision by dID, or
     * else by dDocName and RevisionSelectionMethod; Rendition Primary, Web or Alternate), with the
     * revision in DOC_INFO.
     */
    public void cisGetFile(Request request, Reply reply) throws ServiceException
    {
        File directory = directory();
        Revision revision = Services.isEmpty(request.get("dID")) ? m_services.selectByName(request)
            : m_services.selectByID(request);
        String rendition = request.getData().get("Rendition", "Primary");
        String name;
        byte[] bytes;
        boolean web = rendition.equalsIgnoreCase("Web");
        if (rendition.equalsIgnoreCase("Primary") || web && revision.getAlternateBytes() == null)
        {
            name = revision.get("dID");
            bytes = revision.getFileBytes();
        }
        else if ((rendition.equalsIgnoreCase("Alternate") || web) && revision.getAlternateBytes() != null)
        {
            name = revision.get("dID") + "~alt." + Services.extension(revision.getAlternateName());
            bytes = revision.getAlternateBytes();
        }
        else
        {
            throw new ServiceException("The revision with dID " + revision.get("dID") + " has no "
                + rendition + " rendition.");
        }
        if (name.indexOf('.') < 0 && revision.get("dExtension").length() > 0)
        {
            name = name + "." + revision.get("dExtension");
        }
        String type = revision.get("dDocType").length() > 0 ? revision.get("dDocType").toLowerCase() : "document";
        String relativePath = type + "/" + name;
        File file = new File(new File(directory, "vault"), relativePath);
        if (!file.exists())
        {
            // This stub writes a vault file only when its location is first asked for and never
            // writes it again, so later changes to the revision's bytes do not reach the disk. The
            // content server stores the vault file when the revision is checked in.
            write(file, bytes);
        }

        HdaData out = reply.getData();
        HdaResultSet info = new HdaResultSet(new ArrayList(revision.getFields().keySet()));
        info.addRow(revision.getFields());
        out.putResultSet("DOC_INFO", info);
        out.putResultSet("FileLocation", location(directory, "vault", relativePath));
    }

    /**
     * CIS_GET_DYNAMIC_URL: the web layout location of the file GET_DYNAMIC_URL would send for
     * fileUrl.
     */
    public void cisGetDynamicUrl(Request request, Reply reply) throws ServiceException
    {
        File directory = directory();
        FileServices files = (FileServices)m_services.m_handlers.get("GET_DYNAMIC_URL");
        Reply web = new Reply();
        files.getDynamicUrl(request, web);
        String relativePath = files.webPath(request.get("fileUrl"));
        write(new File(new File(directory, "weblayout"), relativePath), web.m_fileBytes);
        reply.getData().putResultSet("FileLocation", location(directory, "weblayout", relativePath));
    }

    /**
     * Called by Services after every service: when the request asks for the relative web root
     * (cis.filter.rewriteUrl.showRelativeWebRoot=true) and the reply is a file, adds the header
     * cis-relative-webroot with the path of the web root, the start of the web layout addresses
     * in the pages the server sends.
     */
    public static void serviceDone(Services services, Request request, Reply reply)
    {
        if (reply.m_fileBytes != null && "true".equalsIgnoreCase(request.get(SHOW_RELATIVE_WEB_ROOT)))
        {
            String root = services.m_webRoot;
            reply.addHeader(RELATIVE_WEB_ROOT_HEADER, root.substring(root.indexOf('/', root.indexOf("//") + 2)));
        }
    }

    /**
     * Returns the directory of the vault and web layout.
     *
     * @throws ServiceException if none is set
     */
    protected File directory() throws ServiceException
    {
        if (m_directory == null)
        {
            throw new ServiceException("The stand-in content server keeps no vault on disk: no vault directory is set.");
        }
        return m_directory;
    }

    /**
     * Returns the one-row FileLocation result set of a file below vault/ or weblayout/.
     */
    protected static HdaResultSet location(File directory, String locationType, String relativePath)
    {
        HdaResultSet location = new HdaResultSet(Arrays.asList(new String[] {"dLocationType", "dRelativePath",
            "dServerRoot", "dVaultRoot", "dWeblayoutRoot"}));
        location.addRow(new String[] {locationType, relativePath, directory.getAbsolutePath(),
            new File(directory, "vault").getAbsolutePath(), new File(directory, "weblayout").getAbsolutePath()});
        return location;
    }

    /**
     * Writes the bytes to the file, making its directories.
     */
    protected static void write(File file, byte[] bytes) throws ServiceException
    {
        try
        {
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try
            {
                out.write(bytes);
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            throw new ServiceException("Unable to write " + file + " to the vault: " + e.getMessage());
        }
    }
}
