/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The file services beyond GET_FILE: files of the web layout by address (GET_DYNAMIC_URL) and
 * the dynamic converter, which turns a document's file into an HTML page (GET_DYNAMIC_CONVERSION,
 * EXECUTE_DYNAMIC_CONVERSION) and reports its settings (GET_DYNAMIC_CONVERTER_CONFIG). The
 * converter knows one template and one layout and converts the formats of s_formats: plain text
 * becomes a page holding the text, escaped; an HTML file is passed on as it is. Every page it
 * makes is kept in the web layout under its output path, where GET_DYNAMIC_URL finds it.
 */
public class FileServices
{
    /** The formats the converter takes: format, conversion and description. */
    protected static final String[][] s_formats = {
        {"text/plain", "TextToHtml", "Plain text, shown in a page"},
        {"text/html", "PassThru", "HTML page, passed on"}
    };

    /** The converter's one template (a GUI template) and the name it is asked for by. */
    public static final String TEMPLATE = "TEXT_PAGE";

    /** The converter's one layout. */
    public static final String LAYOUT = "PLAIN_LAYOUT";

    /** The largest file the converter takes, in bytes. */
    public static final long MAX_FILE_SIZE = 1048576;

    /** The time a conversion may take, in seconds, as reported. */
    public static final long TIMEOUT = 60;

    /** The directory of the web layout that converted pages go to. */
    public static final String OUTPUT_DIRECTORY = "converted/";

    /** The services this area is part of. */
    protected Services m_services;

    /** The documents. */
    protected DocumentStore m_store;

    /** The converted pages (byte[]) by their path below the web root. */
    protected Map m_converted = new HashMap();

    /**
     * Registers the file services.
     */
    public FileServices(Services services)
    {
        m_services = services;
        m_store = services.getStore();
        services.register("GET_DYNAMIC_URL", this, "getDynamicUrl");
        services.register("GET_DYNAMIC_CONVERSION", this, "getDynamicConversion");
        services.register("EXECUTE_DYNAMIC_CONVERSION", this, "executeDynamicConversion");
        services.register("GET_DYNAMIC_CONVERTER_CONFIG", this, "getDynamicConverterConfig");
    }

    /**
     * GET_DYNAMIC_URL: the web layout file at fileUrl, a full address or a path below the web
     * root: a converted page, a file of DocumentStore.getWebFile, or the primary file of the
     * latest revision of a document, whose address is the lower-case dDocName and the file's
     * extension (see Services.url).
     */
    public void getDynamicUrl(Request request, Reply reply) throws ServiceException
    {
        String fileUrl = request.get("fileUrl");
        String path = webPath(fileUrl);
        byte[] page = converted(path);
        if (page != null)
        {
            reply.setFile(path.substring(path.lastIndexOf('/') + 1), "text/html", page);
            return;
        }
        // a file another area put into the web layout, such as the schema's base.js
        byte[] webFile = m_store.getWebFile(path);
        if (webFile != null)
        {
            reply.setFile(path.substring(path.lastIndexOf('/') + 1), Services.mimeType(path), webFile);
            return;
        }
        int dot = path.lastIndexOf('.');
        String name = dot < 0 ? path : path.substring(0, dot);
        String extension = dot < 0 ? "" : path.substring(dot + 1);
        List revisions = path.indexOf('/') >= 0 ? new ArrayList() : m_store.getRevisions(name);
        Revision revision = revisions.isEmpty() ? null : (Revision)revisions.get(revisions.size() - 1);
        if (revision == null || !revision.get("dExtension").equalsIgnoreCase(extension))
        {
            throw new ServiceException("No file is at the web address '" + fileUrl + "'.");
        }
        reply.setFile(path, Services.mimeType(revision.getFileName()), revision.getFileBytes());
    }

    /**
     * GET_DYNAMIC_CONVERSION: converts the file of the revision named by dID or dDocName (see
     * convert) and answers with the page; with IsJava=1 it answers with the data of
     * EXECUTE_DYNAMIC_CONVERSION instead, as the API asks when it validates the content first.
     */
    public void getDynamicConversion(Request request, Reply reply) throws ServiceException
    {
        if ("1".equals(request.get("IsJava")))
        {
            executeDynamicConversion(request, reply);
            return;
        }
        Revision revision = select(request);
        String path = convert(request, revision);
        reply.setFile(path.substring(path.lastIndexOf('/') + 1), "text/html", converted(path));
    }

    /**
     * EXECUTE_DYNAMIC_CONVERSION: converts the file of the revision named by dID or dDocName (see
     * convert) and answers with the revision in DOC_INFO, the document types and formats, and
     * what was done: template and layout asked for (dTemplateName, dLayoutName) and used
     * (dComputedTemplateName, dComputedLayoutName), dTemplateType, the source format
     * (dFileFormat), dRuleMatched (0: the converter has no rules) and where the page went
     * (dOutputFileName, dOutputRelativeWebDirectory, dOutputRelativePath).
     */
    public void executeDynamicConversion(Request request, Reply reply) throws ServiceException
    {
        Revision revision = select(request);
        String path = convert(request, revision);
        HdaData out = reply.getData();
        HdaResultSet info = new HdaResultSet(new ArrayList(revision.getFields().keySet()));
        info.addRow(revision.getFields());
        out.putResultSet("DOC_INFO", info);
        DocumentServices.putTypesAndFormats(out);
        out.put("dID", revision.get("dID"));
        out.put("dDocName", revision.get("dDocName"));
        out.put("dTemplateName", request.getData().get("ConversionTemplate", ""));
        out.put("dLayoutName", request.getData().get("ConversionLayout", ""));
        out.put("dComputedTemplateName", TEMPLATE);
        out.put("dComputedLayoutName", LAYOUT);
        out.put("dTemplateType", "gui");
        out.put("dFileFormat", sourceFormat(request, revision));
        out.put("dRuleMatched", "0");
        out.put("dOutputFileName", path.substring(OUTPUT_DIRECTORY.length()));
        out.put("dOutputRelativeWebDirectory", OUTPUT_DIRECTORY);
        out.put("dOutputRelativePath", path);
    }

    /**
     * GET_DYNAMIC_CONVERTER_CONFIG: the converter's settings, under the names the API reads
     * (defaultTemplate, defaultLayout, viewFormat, conversionFormats, maxFileSize, timeout,
     * numberCriteria), its template in GUITemplate, its layout in layoutTemplate and the formats
     * it converts in docFormats.
     */
    public void getDynamicConverterConfig(Request request, Reply reply)
    {
        HdaData out = reply.getData();
        StringBuffer formats = new StringBuffer();
        HdaResultSet docFormats = new HdaResultSet(Arrays.asList(new String[] {"dFormat", "dConversion",
            "dDescription"}));
        for (int i = 0; i < s_formats.length; i++)
        {
            formats.append(i > 0 ? "," : "").append(s_formats[i][0]);
            docFormats.addRow(s_formats[i]);
        }
        out.put("defaultTemplate", TEMPLATE);
        out.put("defaultLayout", LAYOUT);
        out.put("viewFormat", "html");
        out.put("conversionFormats", formats.toString());
        out.put("maxFileSize", String.valueOf(MAX_FILE_SIZE));
        out.put("timeout", String.valueOf(TIMEOUT));
        out.put("numberCriteria", "0");
        out.putResultSet("docFormats", docFormats);
        out.putResultSet("GUITemplate", template(TEMPLATE, "gui"));
        out.putResultSet("layoutTemplate", template(LAYOUT, "layout"));
    }

    /**
     * Converts the revision's primary file (its alternate file when Alternate is set) into a page
     * with the template and layout asked for (ConversionTemplate, ConversionLayout; the converter's
     * own when empty), keeps the page in the web layout and returns its path.
     *
     * @throws ServiceException if the template or layout is unknown, or the file is too large or
     *         of a format the converter does not take
     */
    protected String convert(Request request, Revision revision) throws ServiceException
    {
        String template = request.getData().get("ConversionTemplate", TEMPLATE);
        String layout = request.getData().get("ConversionLayout", LAYOUT);
        if (!template.equalsIgnoreCase(TEMPLATE) || !layout.equalsIgnoreCase(LAYOUT))
        {
            throw new ServiceException("The dynamic converter has no template '" + template
                + "' with layout '" + layout + "'; it has " + TEMPLATE + " with " + LAYOUT + ".");
        }
        boolean alternate = isAlternate(request);
        byte[] bytes = alternate ? revision.getAlternateBytes() : revision.getFileBytes();
        if (bytes == null)
        {
            throw new ServiceException("The revision with dID " + revision.get("dID")
                + " has no alternate file to convert.");
        }
        if (bytes.length > MAX_FILE_SIZE)
        {
            throw new ServiceException("The file of dID " + revision.get("dID") + " is larger than the "
                + MAX_FILE_SIZE + " bytes the dynamic converter takes.");
        }
        String format = sourceFormat(request, revision);
        String page;
        try
        {
            // This stub converts only plain text and HTML and refuses every other format. The real
            // server's dynamic converter also converts formats such as word-processing documents,
            // spreadsheets and PDF.
            if (format.equals("text/html"))
            {
                page = new String(bytes, "UTF-8");
            }
            else if (format.equals("text/plain"))
            {
                page = "<html><head><title>" + escape(revision.get("dDocTitle")) + "</title></head>"
                    + "<body><pre>" + escape(new String(bytes, "UTF-8")) + "</pre></body></html>";
            }
            else
            {
                throw new ServiceException("The dynamic converter cannot convert files of the format '"
                    + format + "'.");
            }
            String path = OUTPUT_DIRECTORY + revision.get("dDocName").toLowerCase() + "~"
                + revision.get("dID") + (alternate ? "~alt" : "") + ".htm";
            synchronized (m_converted)
            {
                m_converted.put(path, page.getBytes("UTF-8"));
            }
            return path;
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException("UTF-8 is not supported: " + e);
        }
    }

    /**
     * Returns the converted page kept under that path below the web root, or null.
     */
    protected byte[] converted(String path)
    {
        synchronized (m_converted)
        {
            return (byte[])m_converted.get(path);
        }
    }

    /**
     * Returns the revision named by dID, or else by dDocName and RevisionSelectionMethod.
     */
    protected Revision select(Request request) throws ServiceException
    {
        return Services.isEmpty(request.get("dID")) ? m_services.selectByName(request)
            : m_services.selectByID(request);
    }

    /**
     * Returns the format of the file to convert, from its name.
     */
    protected static String sourceFormat(Request request, Revision revision)
    {
        return Services.mimeType(isAlternate(request) ? revision.getAlternateName() : revision.getFileName());
    }

    /**
     * Tells whether the request asks for the alternate file (Alternate set to 1 or true).
     */
    protected static boolean isAlternate(Request request)
    {
        String alternate = request.getData().get("Alternate", "0");
        return alternate.equals("1") || alternate.equalsIgnoreCase("true");
    }

    /**
     * Returns the path below the web root of a web address: the address without the web root, or
     * without the path of the web root, or without a leading '/'.
     */
    protected String webPath(String fileUrl)
    {
        String path = fileUrl == null ? "" : fileUrl.trim();
        String root = m_services.m_webRoot;
        String rootPath = root.substring(root.indexOf('/', root.indexOf("//") + 2));
        if (path.startsWith(root))
        {
            path = path.substring(root.length());
        }
        else if (path.startsWith(rootPath))
        {
            path = path.substring(rootPath.length());
        }
        while (path.startsWith("/"))
        {
            path = path.substring(1);
        }
        return path;
    }

    /**
     * Returns a one-row template result set: the template's name (dDocName) and dTemplateType.
     */
    protected static HdaResultSet template(String name, String type)
    {
        HdaResultSet template = new HdaResultSet(Arrays.asList(new String[] {"dDocName", "dTemplateType"}));
        template.addRow(new String[] {name, type});
        return template;
    }

    /**
     * Escapes the characters that HTML gives a meaning: &amp;, &lt;, &gt; and the double quote.
     */
    protected static String escape(String text)
    {
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '&')
            {
                out.append("&amp;");
            }
            else if (c == '<')
            {
                out.append("&lt;");
            }
            else if (c == '>')
            {
                out.append("&gt;");
            }
            else if (c == '"')
            {
                out.append("&quot;");
            }
            else
            {
                out.append(c);
            }
        }
        return out.toString();
    }
}
