/*
 * Runs TransformProfile and CalculateAverages through their main methods on files in a JUnit
 * temporary folder, then parses each output with DOM. The first test turns flat Timer begin and
 * end records into nested elements, one per section, each carrying its elapsed time. The second
 * reads an already nested profile and checks per-name averages.
 */
package com.miredex.cis.support.profile;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Runs the two profile tools through their main methods on small inputs.
 */
public class ProfileToolsTest {

    @Rule
    public TemporaryFolder m_dir = new TemporaryFolder();

    /**
     * Runs after every test so the scratch copy left in the working directory does not leak into
     * later runs.
     */
    @After
    public void removeScratchFile() {
        // TransformProfile keeps its scratch copy in the working directory.
        new File("tmp.xml").delete();
    }

    @Test
    public void transformNestsTimersPerThread() throws Exception {
        // Each End closes the most recent open Begin of that section. Inner runs 115 to 125 (10),
        // nested inside inner 110 to 130 (20), nested inside outer 100 to 200 (100).
        File in = write("profile.xml",
                "<Timer SectionName=\"outer\" ThreadName=\"main\" Begin=\"100\" Desc=\"run\" />\n"
                + "<Timer SectionName=\"inner\" ThreadName=\"main\" Begin=\"110\" Desc=\"step\" />\n"
                + "<Timer SectionName=\"inner\" ThreadName=\"main\" Begin=\"115\" Desc=\"r\u00e9cursion\" />\n"
                + "<Timer SectionName=\"inner\" ThreadName=\"main\" End=\"125\" />\n"
                + "<Timer SectionName=\"inner\" ThreadName=\"main\" End=\"130\" />\n"
                + "<Timer SectionName=\"outer\" ThreadName=\"main\" End=\"200\" />\n");
        File out = new File(m_dir.getRoot(), "out.xml");

        TransformProfile.main(new String[] {"-in", in.getPath(), "-out", out.getPath()});

        // getElementsByTagName searches all descendants, so the first outer and inner elements are
        // found at any depth.
        Element outer = (Element) parse(out).getDocumentElement().getElementsByTagName("outer").item(0);
        assertEquals("100", outer.getAttribute("ElapsedTime"));
        assertEquals("main", outer.getAttribute("ThreadName"));
        assertEquals("run", outer.getAttribute("Desc"));
        Element inner = (Element) outer.getElementsByTagName("inner").item(0);
        assertEquals("20", inner.getAttribute("ElapsedTime"));
        // The innermost inner sits inside the 20 ms inner, showing that recursion in the same
        // section nests rather than flattens.
        assertEquals("10", ((Element) inner.getElementsByTagName("inner").item(0)).getAttribute("ElapsedTime"));
    }

    @Test
    public void averagesGroupSectionsByName() throws Exception {
        // Outer averages (100 + 50) / 2 = 75; inner gives (20 + 31) / 2 = 25.5, and the expected
        // "25" shows the fraction is dropped.
        File in = write("out.xml",
                "<Profile>\n"
                + "<outer ElapsedTime=\"100\"><inner ElapsedTime=\"20\"></inner><inner ElapsedTime=\"31\"></inner></outer>\n"
                + "<outer ElapsedTime=\"50\"></outer>\n"
                + "</Profile>\n");
        File out = new File(m_dir.getRoot(), "averages.xml");

        CalculateAverages.main(new String[] {"-in", in.getPath(), "-out", out.getPath()});

        Element root = parse(out).getDocumentElement();
        assertEquals("ProfileAverages", root.getNodeName());
        assertEquals("75", ((Element) root.getElementsByTagName("outer").item(0)).getAttribute("average"));
        assertEquals("25", ((Element) root.getElementsByTagName("inner").item(0)).getAttribute("average"));
    }

    private File write(String name, String text) throws IOException {
        File file = m_dir.newFile(name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }

    private Document parse(File file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }
}
