/*
 * Tests LWDataBinder HDA round trips through send and receive, the parts of a stream that receive
 * skips, and the errors raised on malformed input. It also tests how LWLocaleUtils.localizeBinder
 * chooses and applies date formats to result sets. Each test builds its own binder. Expected dates
 * come from utc(), so parsed values are compared as UTC instants.
 */
package cyvanor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

/**
 * The HDA rules every content-server reply rests on: writing and reading a binder, and the date
 * handling that localization applies to its result sets.
 */
public class LWDataBinderTest {

    /**
     * The tests below parse both "12/31/2005 11:59 PM" and "12/31/2005" with this format and get
     * UTC instants.
     */
    private static final String USER_DATE_FORMAT = "MM/dd/yyyy {h:mm[:ss] {aa}[zzz]}!mAM,PM!tUTC";

    @Test
    public void sendThenReceiveKeepsLocalDataResultSetsAndOptionLists() throws Exception {
        LWDataBinder binder = new LWDataBinder();
        binder.putLocal("IdcService", "CHECKIN_UNIVERSAL");
        // The newline, backslash and '=' in this value must survive escaping on send and
        // unescaping on receive.
        binder.putLocal("dDocTitle", "two\nlines with \\ and a=b");

        Vector fields = new Vector();
        fields.addElement(field("dDocName", 6, 0));
        fields.addElement(field("dInDate", 5, 0));
        // A maxLen of 30 also marks the field fixed-length, through the field helper.
        fields.addElement(field("dSecurityGroup", 6, 30));
        Vector rows = new Vector();
        rows.addElement(row(new String[] {"DOC1", "12/31/2005 11:59 PM", "Public"}));
        // An empty date and a value ending in CRLF must come back unchanged.
        rows.addElement(row(new String[] {"DOC2", "", "Secure\r\n"}));
        LWResultSet docs = new LWResultSet();
        docs.init(fields, rows);
        binder.addResultSet("DOC_INFO", docs);

        Vector options = new Vector();
        options.addElement("Public");
        options.addElement("Secure");
        // Option lists have no add method here, so the test writes the binder's map directly.
        binder.m_optionLists.put("securityGroups", options);

        StringWriter out = new StringWriter();
        binder.send(out);

        LWDataBinder read = new LWDataBinder();
        read.receive(out.toString());

        assertEquals("CHECKIN_UNIVERSAL", read.getLocal("IdcService"));
        assertEquals("two\nlines with \\ and a=b", read.getLocal("dDocTitle"));
        LWResultSet rset = read.getResultSet("DOC_INFO");
        assertEquals(3, rset.getNumFields());
        assertEquals(2, rset.getNumRows());
        LWFieldInfo info = new LWFieldInfo();
        assertTrue(rset.getLWFieldInfo("dInDate", info));
        assertEquals(5, info.m_type);
        assertTrue(rset.getLWFieldInfo("dSecurityGroup", info));
        assertTrue(info.m_isFixedLen);
        assertEquals(30, info.m_maxLen);
        // No local is named dDocName, so get falls back to the result set's current row, which
        // right after receive is the first row.
        assertEquals("DOC1", read.get("dDocName"));
        rset.next();
        assertEquals("", rset.getStringValue(1));
        assertEquals("Secure\r\n", rset.getStringValue(2));
        assertEquals(options, read.getOptionList("securityGroups"));
    }

    @Test
    public void receiveSkipsHeadersEnvironmentAndStatusBlocks() throws Exception {
        LWDataBinder binder = new LWDataBinder();
        // Only StatusCode is kept from the bare block; the rest of its lines up to the next @end
        // are dropped, as are the header lines and the Environment section.
        binder.receive("<?hda version=\"1\"?>\n"
                + "Content-Length: 99\n"
                + "X-Header: skipped\n"
                + "@Properties Environment\n"
                + "SERVER=hidden\n"
                + "@end\n"
                + "StatusCode=-1\n"
                + "ignored=until the next end\n"
                + "@end\n"
                + "@Properties LocalData\n"
                + "StatusMessage=No such document\n"
                + "@end\n");

        assertEquals("-1", binder.getLocal("StatusCode"));
        assertEquals("No such document", binder.getLocal("StatusMessage"));
        assertNull(binder.getLocal("SERVER"));
        assertNull(binder.getLocal("ignored"));
        assertNull(binder.getLocal("Content-Length"));
    }

    @Test
    public void malformedInputIsRefused() throws Exception {
        try {
            // The result set declares one field but a @Properties line arrives before its @end,
            // which raises IOException with this exact message.
            new LWDataBinder().receive("@ResultSet R\n1\nname\nvalue\n@Properties LocalData\n@end\n");
            fail("a result set closed by another section was accepted");
        } catch (IOException e) {
            assertEquals("The result set is malformed.", e.getMessage());
        }
        try {
            // A section with no @end fails differently, with ParseException rather than
            // IOException.
            new LWDataBinder().receive("@Properties LocalData\na=b\n");
            fail("a section cut short was accepted");
        } catch (java.text.ParseException e) {
            // expected
        }
    }

    @Test
    public void localizedResultSetsParseDatesInTheBinderFormat() throws Exception {
        LWDataBinder binder = new LWDataBinder();
        binder.receive("@Properties LocalData\nUserDateFormat=" + USER_DATE_FORMAT + "\n@end\n"
                + "@ResultSet DOC_INFO\n2\ndInDate 5\ndOutDate 5\n12/31/2005 11:59 PM\n12/31/2005\n@end\n");

        // localizeBinder returns the format it applied, here the binder's own UserDateFormat.
        assertEquals(USER_DATE_FORMAT, LWLocaleUtils.localizeBinder(binder));

        LWResultSet rset = binder.getResultSet("DOC_INFO");
        assertEquals(utc(2005, Calendar.DECEMBER, 31, 23, 59), rset.getDateValue(0));
        // A date-only value parses to midnight UTC.
        assertEquals(utc(2005, Calendar.DECEMBER, 31, 0, 0), rset.getDateValue(1));
        // Formatting the parsed value gives back the original text, time included.
        assertEquals("12/31/2005 11:59 PM", rset.getDateFormat().format(rset.getDateValue(0)));
    }

    @Test
    public void localizationHonoursBinderFormatAndSkipsTheLocalizationService() throws Exception {
        LWDataBinder binder = new LWDataBinder();
        binder.receive("@ResultSet DOC_INFO\n1\ndInDate 5\n2005-12-31 23:59\n@end\n");
        binder.putLocal("UserDateFormat", USER_DATE_FORMAT);
        // The value "2005-12-31 23:59" parses only with this blDateFormat, so it takes precedence
        // over UserDateFormat for result-set values.
        binder.putLocal("blDateFormat", "yyyy-MM-dd HH:mm!tUTC");
        LWLocaleUtils.localizeBinder(binder);
        assertEquals(utc(2005, Calendar.DECEMBER, 31, 23, 59), binder.getResultSet("DOC_INFO").getDateValue(0));

        binder.putLocal("IdcService", "LOAD_USER_LOCALIZATION");
        // For the LOAD_USER_LOCALIZATION service, localizeBinder skips localization and returns
        // null.
        assertNull(LWLocaleUtils.localizeBinder(binder));

        binder.putLocal("IdcService", "GET_FILE");
        // With a real service set again, localization runs and an unusable pattern raises
        // IOException.
        binder.putLocal("blDateFormat", "{not a pattern");
        try {
            LWLocaleUtils.localizeBinder(binder);
            fail("an unusable date format was accepted");
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("Unable to create the Date Format"));
        }
    }

    private static LWFieldInfo field(String name, int type, int maxLen) {
        LWFieldInfo info = new LWFieldInfo();
        info.m_name = name;
        info.m_type = type;
        info.m_maxLen = maxLen;
        // Fixed length follows from maxLen: 0 means variable, anything positive means fixed.
        info.m_isFixedLen = maxLen > 0;
        return info;
    }

    private static Vector row(String[] values) {
        Vector row = new Vector();
        for (int i = 0; i < values.length; i++) {
            row.addElement(values[i]);
        }
        return row;
    }

    private static Date utc(int year, int month, int day, int hour, int minute) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes seconds and milliseconds so the result equals parsed dates; the month is
        // Calendar's zero-based constant.
        cal.clear();
        cal.set(year, month, day, hour, minute);
        return cal.getTime();
    }
}
