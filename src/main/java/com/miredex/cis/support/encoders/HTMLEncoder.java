/*
 * Converts between plain text and HTML-escaped text over a slice of a char array, writing to a
 * Writer and returning how many characters it wrote. encode replaces the four characters &, <, >
 * and " with named references. decode walks the text, passes numeric "&#" references to
 * CharRefEncoder's shared decoder, and looks named ones up in the static HTMLEntities table that
 * the static block fills. A shared instance comes from encoder(), and both methods keep their
 * working state in locals. Text run through encode and then decode comes back unchanged, because
 * every "&" that encode writes begins amp, gt, lt or quot, and the table maps each of these back
 * to its character.
 */
package com.miredex.cis.support.encoders;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends Encoder and supplies encode and decode with the same (src, soff, len, dst) slice
 * contract; in both, len is a count of characters, not an end index.
 */
public class HTMLEncoder extends Encoder {
    // XML/HTML special characters are replaced by entity references
    protected static final char[] AMP_REF = "&amp;".toCharArray();
    /**
     * Each reference array is written whole by encode, and its length is what encode adds to its
     * count: 5 for "&amp;", 4 for "&gt;" and "&lt;", 6 for "&quot;".
     */
    protected static final char[] GT_REF = "&gt;".toCharArray();
    protected static final char[] LT_REF = "&lt;".toCharArray();
    protected static final char[] QUOT_REF = "&quot;".toCharArray();

    /**
     * Holds the two-character prefix that opens a numeric reference; decode recognizes that prefix
     * by testing for '&' followed by '#' directly rather than by reading this array.
     */
    protected static final char[] CHAR_REF_START = "&#".toCharArray();

    /**
     * Built once when the class loads; encode and decode read only their arguments, the static
     * reference arrays and the static table, so one instance can serve repeated calls.
     */
    static protected Encoder encoder = new HTMLEncoder(); // shared instance

    /**
     * Returns the object held in the encoder field rather than creating one, so repeated calls
     * give the same instance unless that protected field is reassigned.
     */
    public static Encoder encoder() {
        return encoder;
    }

    /**
     * Writes src[soff] through src[soff + len - 1] to dst and returns how many characters were
     * written. Only &, >, < and " are replaced; the apostrophe and all other characters pass
     * through unchanged. For example, "a<b" writes "a&lt;b" and returns 1 + 4 + 1 = 6.
     */
    public int encode(char[] src, int soff, int len, Writer dst)
            throws IOException {

        int count = 0; // number of emitted characters

        // len becomes the exclusive end index, so the loop covers soff through soff + len - 1;
        // with soff = 2 and len = 3 it visits indexes 2, 3 and 4. A len of zero writes nothing and
        // returns 0.
        len += soff;
        for (int i = soff; i < len; i++) {
            char ch = src[i];

            // The ampersand must be escaped like the others. Without it, literal text such as
            // "&lt;" would read back as "<" after a decode.
            if (ch == '&') {
                dst.write(AMP_REF);
                count += AMP_REF.length;
            } else if (ch == '>') {
                dst.write(GT_REF);
                count += GT_REF.length;
            } else if (ch == '<') {
                dst.write(LT_REF);
                count += LT_REF.length;
            } else if (ch == '"') {
                dst.write(QUOT_REF);
                count += QUOT_REF.length;
            } else {
                // Writer.write(int) writes the single char; the apostrophe, non-ASCII and control
                // characters all take this branch unchanged and add one to the count.
                dst.write(ch);
                count++;
            }
        }

        // The result is never less than len, since every input char yields one or more output
        // chars; four double quotes in give 4 x 6 = 24 characters out.
        return count;
    }

    /**
     * Reverses encode and also accepts numeric references and every name in HTMLEntities. The
     * return value is one per named or plain character written, plus whatever CharRefEncoder's
     * decode returns for each numeric run. Input that is not a known reference is copied through
     * rather than rejected.
     */
    public int decode(char[] src, int soff, int len, Writer dst)
            throws IOException {
        int count = 0;
        // Fetched once per call and reused for every numeric run in the slice; it receives each
        // run beginning with "&#" but without its ';'.
        Encoder charRefEncoder = CharRefEncoder.encoder();

        // As in encode, len now marks the end of the range. Every scan below stops there, so a
        // reference cut off by the range end is treated as if it ended at that point.
        len += soff;
        for (int i = soff; i < len; i++) {
            char ch = src[i];
            // An "&" in the last slot has no following char to inspect and falls to the plain-copy
            // branch, so "a&" decodes to "a&" with a count of 2.
            if (ch == '&' && i + 1 < len) {
                // ch1 alone picks the branch: '#' means a numeric reference, and anything else,
                // even a digit or a space, is tried as an entity name.
                char ch1 = src[i + 1];

                if (ch1 == '#') {
                    // outoff keeps the position of the "&", so the run handed to the numeric
                    // decoder starts with the "&#" prefix.
                    int outoff = i;
                    int j;
                    // skip chars until end or ';' is found
                    for (j = i + 3; j < len && src[j] != ';'; j++) {
                    }
                    // i now points at the ";" (or at the end of the range), so the loop's i++
                    // steps past the terminator. For "&#65;" at i = 0, the scan starts at j = 3
                    // and stops at j = 4. That passes "&#65" (offset 0, length 4) and resumes at
                    // 5.
                    i = j;
                    // try to decode character(s)
                    count += charRefEncoder.decode(src, outoff, j - outoff, dst);
                } else { // try entity reference
                    // end is one past the "&". The post-increment on i has no effect of its own,
                    // because the for loop below reassigns i before reading it.
                    int end = 1 + i++; // start of the entity name
                    // skip chars until end or ';' is found
                    for (i = 1 + end; i < len && src[i] != ';'; i++) {
                    }
                    // The name is taken from the first character after "&" up to but not including
                    // the ";" or the range end. For "&lt;" at i = 0, end = 1, the scan stops at i
                    // = 3, and the name is "lt". Because the scan starts at end + 1, a name is
                    // always at least one character long.
                    String entStr = new String(src, end, i - end);
                    // The lookup is an exact, case-sensitive match on the String key, so "Scaron"
                    // and "scaron" are separate entries and "AMP" is not found. A name with no ';'
                    // before the range end is still looked up: "x&lt" ending the range gives i =
                    // 1, end = 2, the scan stops at 4, and the name "lt" decodes to "x<".
                    Character mapTo = (Character) HTMLEntities.get(entStr);
                    // An unknown name is not a reference: the "&" is copied as plain text and the
                    // scan resumes on the char after it.
                    if (mapTo != null) {
                        // When the name is found, i rests on the ';' or at the range end, so the
                        // loop's i++ resumes just after the reference; "&lt;b" yields "<" then "b"
                        // and a count of 2.
                        dst.write(mapTo.charValue());
                        count++;
                    } else {
                        dst.write(ch);
                        count++;
                        // Moving i back to the "&" makes the next pass start on the first name
                        // character. For "&zz;", "&" is written here, then "z", "z" and ";" are
                        // copied as plain text, for a count of 4.
                        i = end - 1;
                    }
                }
            } else {
                dst.write(ch);
                count++;
            }
        }
        // count adds one for each named reference and plain char, so it can be smaller than len;
        // "&amp;" gives 1.
        return count;
    }

    // -----------------------------------------------------------------------

    // entity name -> character, used by decode; later entries replace earlier ones
    static public Map HTMLEntities = new HashMap();

    static {
        // entities with fixed sequence
        HTMLEntities.put("sp", new Character((char) 0x0020));
        HTMLEntities.put("excl", new Character((char) 0x0021));
        HTMLEntities.put("quot", new Character((char) 0x0022)); // "

        HTMLEntities.put("num", new Character((char) 0x0023));
        HTMLEntities.put("dollar", new Character((char) 0x0024));
        HTMLEntities.put("percnt", new Character((char) 0x0025));

        // The values for amp, lt, gt and quot are put only once in this block and never replaced,
        // which is what lets decode undo encode.
        HTMLEntities.put("amp", new Character((char) 0x0026));

        HTMLEntities.put("apos", new Character((char) 0x0027)); // '
        HTMLEntities.put("lpar", new Character((char) 0x0028));
        HTMLEntities.put("rpar", new Character((char) 0x0029));
        HTMLEntities.put("ast", new Character((char) 0x002a));
        HTMLEntities.put("plus", new Character((char) 0x002b));
        HTMLEntities.put("comma", new Character((char) 0x002c));
        HTMLEntities.put("hyphen", new Character((char) 0x002d));
        // 'minus' is put again further down with 0x2212, and HashMap.put keeps the later value, so
        // "&minus;" decodes to 0x2212 while 'hyphen' keeps 0x002d.
        HTMLEntities.put("minus", new Character((char) 0x002d));
        HTMLEntities.put("period", new Character((char) 0x002e));
        HTMLEntities.put("sol", new Character((char) 0x002f));

        HTMLEntities.put("colon", new Character((char) 0x003a));
        HTMLEntities.put("semi", new Character((char) 0x003b));

        HTMLEntities.put("lt", new Character((char) 0x003c));

        HTMLEntities.put("equals", new Character((char) 0x003d));

        HTMLEntities.put("gt", new Character((char) 0x003e));

        HTMLEntities.put("quest", new Character((char) 0x003f));
        HTMLEntities.put("commat", new Character((char) 0x0040));

        HTMLEntities.put("lsqb", new Character((char) 0x005b));
        HTMLEntities.put("bsol", new Character((char) 0x005c));
        HTMLEntities.put("rsqb", new Character((char) 0x005d));
        // 'circ' here and 'tilde' below are both re-put near the end with 0x02c6 and 0x02dc, so
        // neither keeps the value given on these lines.
        HTMLEntities.put("circ", new Character((char) 0x005e));

        HTMLEntities.put("lowbar", new Character((char) 0x005f));
        HTMLEntities.put("horbar", new Character((char) 0x005f)); // from iso9573-13

        HTMLEntities.put("grave", new Character((char) 0x0060));

        HTMLEntities.put("lcub", new Character((char) 0x007b));
        HTMLEntities.put("verbar", new Character((char) 0x007c));
        HTMLEntities.put("rcub", new Character((char) 0x007d));
        HTMLEntities.put("tilde", new Character((char) 0x007e));

        // Windows-specific ones
        HTMLEntities.put("lsquor", new Character((char) 0x0082));
        // Several names in this group are put again later with values at 0x0152 and above, and the
        // last put wins: 'fnof' ends as 0x0192, 'hellip' as 0x2026 and 'trade' as 0x2122.
        HTMLEntities.put("fnof", new Character((char) 0x0083));
        HTMLEntities.put("ldquor", new Character((char) 0x0084));
        HTMLEntities.put("hellip", new Character((char) 0x0085));
        // 'ldots' is not put again, so it keeps 0x0085, while 'hellip', given the same value on
        // the line above, ends as 0x2026.
        HTMLEntities.put("ldots", new Character((char) 0x0085));
        HTMLEntities.put("dagger", new Character((char) 0x0086));
        HTMLEntities.put("Dagger", new Character((char) 0x0087));
        HTMLEntities.put("permil", new Character((char) 0x0089));
        HTMLEntities.put("Scaron", new Character((char) 0x008a));
        HTMLEntities.put("lsaquo", new Character((char) 0x008b));

        HTMLEntities.put("OElig", new Character((char) 0x008c));

        HTMLEntities.put("lsquo", new Character((char) 0x0091));
        // 'rsquor' is put only here and keeps 0x0091, whereas 'lsquo', put with the same value
        // just above, is replaced by 0x2018 later.
        HTMLEntities.put("rsquor", new Character((char) 0x0091));
        HTMLEntities.put("rsquo", new Character((char) 0x0092));
        HTMLEntities.put("ldquo", new Character((char) 0x0093));
        HTMLEntities.put("rdquor", new Character((char) 0x0093));
        HTMLEntities.put("rdquo", new Character((char) 0x0094));
        HTMLEntities.put("bull", new Character((char) 0x0095));
        HTMLEntities.put("ndash", new Character((char) 0x0096));
        // 'endash' and 'emdash' are not put again, so they keep 0x0096 and 0x0097, while 'ndash'
        // and 'mdash' end as 0x2013 and 0x2014.
        HTMLEntities.put("endash", new Character((char) 0x0096));

        HTMLEntities.put("mdash", new Character((char) 0x0097));
        HTMLEntities.put("emdash", new Character((char) 0x0097));
        HTMLEntities.put("trade", new Character((char) 0x0099));
        HTMLEntities.put("scaron", new Character((char) 0x009a));
        HTMLEntities.put("rsaquo", new Character((char) 0x009b));
        HTMLEntities.put("oelig", new Character((char) 0x009c));

        // 'Yuml' is replaced later by 0x0178, while the lowercase key 'yuml' keeps 0x00ff because
        // keys are case-sensitive.
        HTMLEntities.put("Yuml", new Character((char) 0x009f));

        HTMLEntities.put("nbsp", new Character((char) 0x00a0));
        HTMLEntities.put("iexcl", new Character((char) 0x00a1));
        HTMLEntities.put("cent", new Character((char) 0x00a2));
        HTMLEntities.put("pound", new Character((char) 0x00a3));
        HTMLEntities.put("curren", new Character((char) 0x00a4));
        HTMLEntities.put("yen", new Character((char) 0x00a5));

        // Synonyms such as 'brvbar' and 'brkbar', or 'reg' and 'req', are separate keys holding
        // the same value, so each decodes to the same char; encode never produces any of these
        // names.
        HTMLEntities.put("brvbar", new Character((char) 0x00a6));
        HTMLEntities.put("brkbar", new Character((char) 0x00a6));

        HTMLEntities.put("sect", new Character((char) 0x00a7));

        HTMLEntities.put("uml", new Character((char) 0x00a8));
        HTMLEntities.put("die", new Character((char) 0x00a8)); // from iso9573-13

        HTMLEntities.put("copy", new Character((char) 0x00a9));
        HTMLEntities.put("ordf", new Character((char) 0x00aa));
        HTMLEntities.put("laquo", new Character((char) 0x00ab));
        HTMLEntities.put("not", new Character((char) 0x00ac));
        HTMLEntities.put("shy", new Character((char) 0x00ad));
        HTMLEntities.put("reg", new Character((char) 0x00ae));
        HTMLEntities.put("req", new Character((char) 0x00ae)); // from iso9573-13
        HTMLEntities.put("macr", new Character((char) 0x00af));

        HTMLEntities.put("hibar", new Character((char) 0x00af)); // from iso9573-13

        HTMLEntities.put("deg", new Character((char) 0x00b0));
        HTMLEntities.put("plusmn", new Character((char) 0x00b1));
        HTMLEntities.put("sup2", new Character((char) 0x00b2));
        HTMLEntities.put("sup3", new Character((char) 0x00b3));
        HTMLEntities.put("acute", new Character((char) 0x00b4));
        HTMLEntities.put("micro", new Character((char) 0x00b5));
        HTMLEntities.put("para", new Character((char) 0x00b6));
        HTMLEntities.put("middot", new Character((char) 0x00b7));
        HTMLEntities.put("cedil", new Character((char) 0x00b8));
        HTMLEntities.put("sup1", new Character((char) 0x00b9));
        HTMLEntities.put("ordm", new Character((char) 0x00ba));
        HTMLEntities.put("raquo", new Character((char) 0x00bb));
        HTMLEntities.put("frac14", new Character((char) 0x00bc));
        HTMLEntities.put("frac12", new Character((char) 0x00bd));
        // 'half' and 'frac12' both map to 0x00bd, and decode treats them alike since each is its
        // own key.
        HTMLEntities.put("half", new Character((char) 0x00bd)); // syn. from iso 8879
        HTMLEntities.put("frac34", new Character((char) 0x00be));
        HTMLEntities.put("iquest", new Character((char) 0x00bf));

        HTMLEntities.put("Agrave", new Character((char) 0x00c0));
        HTMLEntities.put("Aacute", new Character((char) 0x00c1));
        HTMLEntities.put("Acirc", new Character((char) 0x00c2));
        HTMLEntities.put("Atilde", new Character((char) 0x00c3));
        HTMLEntities.put("Auml", new Character((char) 0x00c4));
        HTMLEntities.put("Aring", new Character((char) 0x00c5));
        HTMLEntities.put("AElig", new Character((char) 0x00c6));
        HTMLEntities.put("Ccedil", new Character((char) 0x00c7));
        HTMLEntities.put("Egrave", new Character((char) 0x00c8));
        HTMLEntities.put("Eacute", new Character((char) 0x00c9));
        HTMLEntities.put("Eacirc", new Character((char) 0x00ca));
        HTMLEntities.put("Euml", new Character((char) 0x00cb));
        HTMLEntities.put("Igrave", new Character((char) 0x00cc));
        HTMLEntities.put("Iacute", new Character((char) 0x00cd));
        HTMLEntities.put("Icirc", new Character((char) 0x00ce));
        HTMLEntities.put("Iuml", new Character((char) 0x00cf));
        HTMLEntities.put("ETH", new Character((char) 0x00d0));
        HTMLEntities.put("Ntilde", new Character((char) 0x00d1));
        HTMLEntities.put("Ograve", new Character((char) 0x00d2));
        HTMLEntities.put("Oacute", new Character((char) 0x00d3));
        HTMLEntities.put("Ocirc", new Character((char) 0x00d4));
        HTMLEntities.put("Otilde", new Character((char) 0x00d5));
        HTMLEntities.put("Ouml", new Character((char) 0x00d6));
        HTMLEntities.put("times", new Character((char) 0x00d7));
        HTMLEntities.put("Oslash", new Character((char) 0x00d8));
        HTMLEntities.put("Ugrave", new Character((char) 0x00d9));
        HTMLEntities.put("Uacute", new Character((char) 0x00da));
        HTMLEntities.put("Ucirc", new Character((char) 0x00db));
        HTMLEntities.put("Uuml", new Character((char) 0x00dc));
        HTMLEntities.put("Yacute", new Character((char) 0x00dd));
        HTMLEntities.put("THORN", new Character((char) 0x00de));

        HTMLEntities.put("szlig", new Character((char) 0x00df));
        HTMLEntities.put("agrave", new Character((char) 0x00e0));
        HTMLEntities.put("aacute", new Character((char) 0x00e1));
        HTMLEntities.put("acirc", new Character((char) 0x00e2));
        HTMLEntities.put("atilde", new Character((char) 0x00e3));
        HTMLEntities.put("auml", new Character((char) 0x00e4));
        HTMLEntities.put("aring", new Character((char) 0x00e5));
        HTMLEntities.put("aelig", new Character((char) 0x00e6));
        HTMLEntities.put("ccedil", new Character((char) 0x00e7));
        HTMLEntities.put("egrave", new Character((char) 0x00e8));
        HTMLEntities.put("eacute", new Character((char) 0x00e9));
        HTMLEntities.put("ecirc", new Character((char) 0x00ea));
        HTMLEntities.put("euml", new Character((char) 0x00eb));
        HTMLEntities.put("igrave", new Character((char) 0x00ec));
        HTMLEntities.put("iacute", new Character((char) 0x00ed));
        HTMLEntities.put("icirc", new Character((char) 0x00ee));
        HTMLEntities.put("iuml", new Character((char) 0x00ef));
        HTMLEntities.put("eth", new Character((char) 0x00f0));
        HTMLEntities.put("ntilde", new Character((char) 0x00f1));
        HTMLEntities.put("ograve", new Character((char) 0x00f2));
        HTMLEntities.put("oacute", new Character((char) 0x00f3));
        HTMLEntities.put("ocirc", new Character((char) 0x00f4));
        HTMLEntities.put("otilde", new Character((char) 0x00f5));
        HTMLEntities.put("ouml", new Character((char) 0x00f6));
        HTMLEntities.put("divide", new Character((char) 0x00f7));
        HTMLEntities.put("oslash", new Character((char) 0x00f8));
        HTMLEntities.put("ugrave", new Character((char) 0x00f9));
        HTMLEntities.put("uacute", new Character((char) 0x00fa));
        HTMLEntities.put("ucirc", new Character((char) 0x00fb));
        HTMLEntities.put("uuml", new Character((char) 0x00fc));
        HTMLEntities.put("yacute", new Character((char) 0x00fd));
        HTMLEntities.put("thorn", new Character((char) 0x00fe));
        HTMLEntities.put("yuml", new Character((char) 0x00ff));
        // This second put of 'fnof' overwrites the 0x0083 stored earlier in the block, so the
        // final entry is 0x0192.
        HTMLEntities.put("fnof", new Character((char) 0x0192));

        HTMLEntities.put("Alpha", new Character((char) 0x0391));
        HTMLEntities.put("Beta", new Character((char) 0x0392));
        HTMLEntities.put("Gamma", new Character((char) 0x0393));
        HTMLEntities.put("Epsilon", new Character((char) 0x0395));
        HTMLEntities.put("Zeta", new Character((char) 0x0396));
        HTMLEntities.put("Eta", new Character((char) 0x0397));
        HTMLEntities.put("Theta", new Character((char) 0x0398));
        HTMLEntities.put("Iota", new Character((char) 0x0399));
        HTMLEntities.put("Kappa", new Character((char) 0x039a));
        HTMLEntities.put("Lambda", new Character((char) 0x039b));
        HTMLEntities.put("Mu", new Character((char) 0x039c));
        HTMLEntities.put("Nu", new Character((char) 0x039d));
        HTMLEntities.put("Xi", new Character((char) 0x039e));
        HTMLEntities.put("Omicron", new Character((char) 0x039f));
        HTMLEntities.put("Pi", new Character((char) 0x03a0));
        HTMLEntities.put("Rho", new Character((char) 0x03a1));

        HTMLEntities.put("Sigma", new Character((char) 0x03a3));

        HTMLEntities.put("Tau", new Character((char) 0x03a4));
        HTMLEntities.put("Upsilon", new Character((char) 0x03a5));
        HTMLEntities.put("Phi", new Character((char) 0x03a6));
        HTMLEntities.put("Chi", new Character((char) 0x03a7));
        HTMLEntities.put("Psi", new Character((char) 0x03a8));
        HTMLEntities.put("Omega", new Character((char) 0x03a9));

        HTMLEntities.put("alpha", new Character((char) 0x03b1));
        HTMLEntities.put("beta", new Character((char) 0x03b2));
        HTMLEntities.put("gamma", new Character((char) 0x03b3));
        HTMLEntities.put("delta", new Character((char) 0x03b4));
        HTMLEntities.put("epsilon", new Character((char) 0x03b5));
        HTMLEntities.put("zeta", new Character((char) 0x03b6));
        HTMLEntities.put("eta", new Character((char) 0x03b7));
        HTMLEntities.put("theta", new Character((char) 0x03b8));
        HTMLEntities.put("iota", new Character((char) 0x03b9));
        HTMLEntities.put("kappa", new Character((char) 0x03ba));
        HTMLEntities.put("lambda", new Character((char) 0x03bb));
        HTMLEntities.put("mu", new Character((char) 0x03bc));
        HTMLEntities.put("nu", new Character((char) 0x03bd));
        HTMLEntities.put("xi", new Character((char) 0x03be));
        HTMLEntities.put("omicron", new Character((char) 0x03bf));
        HTMLEntities.put("pi", new Character((char) 0x03c0));
        HTMLEntities.put("rho", new Character((char) 0x03c1));
        HTMLEntities.put("sigmaf", new Character((char) 0x03c2));
        HTMLEntities.put("sigma", new Character((char) 0x03c3));
        HTMLEntities.put("tau", new Character((char) 0x03c4));
        HTMLEntities.put("upsilon", new Character((char) 0x03c5));
        HTMLEntities.put("phi", new Character((char) 0x03c6));
        HTMLEntities.put("chi", new Character((char) 0x03c7));
        HTMLEntities.put("psi", new Character((char) 0x03c8));
        HTMLEntities.put("omega", new Character((char) 0x03c9));
        HTMLEntities.put("thetasym", new Character((char) 0x03d1));
        HTMLEntities.put("upsih", new Character((char) 0x03d2));
        HTMLEntities.put("piv", new Character((char) 0x03d6));

        // 'bull' and 'hellip' here replace the values put for them earlier, so decode gives 0x2022
        // and 0x2026 for these names.
        HTMLEntities.put("bull", new Character((char) 0x2022));
        HTMLEntities.put("hellip", new Character((char) 0x2026));
        HTMLEntities.put("prime", new Character((char) 0x2032));
        HTMLEntities.put("Prime", new Character((char) 0x2033));
        HTMLEntities.put("oline", new Character((char) 0x203e));
        HTMLEntities.put("frasl", new Character((char) 0x2044));
        HTMLEntities.put("weierp", new Character((char) 0x2118));
        HTMLEntities.put("image", new Character((char) 0x2111));
        HTMLEntities.put("real", new Character((char) 0x211c));
        HTMLEntities.put("trade", new Character((char) 0x2122));
        HTMLEntities.put("alefsym", new Character((char) 0x2135));
        HTMLEntities.put("larr", new Character((char) 0x2190));
        HTMLEntities.put("uarr", new Character((char) 0x2191));
        HTMLEntities.put("rarr", new Character((char) 0x2192));
        HTMLEntities.put("darr", new Character((char) 0x2193));
        HTMLEntities.put("harr", new Character((char) 0x2194));
        HTMLEntities.put("crarr", new Character((char) 0x21b5));
        HTMLEntities.put("lArr", new Character((char) 0x21d0));
        HTMLEntities.put("uArr", new Character((char) 0x21d1));
        HTMLEntities.put("rArr", new Character((char) 0x21d2));
        HTMLEntities.put("dArr", new Character((char) 0x21d3));
        HTMLEntities.put("hArr", new Character((char) 0x21d4));
        HTMLEntities.put("forall", new Character((char) 0x2200));
        HTMLEntities.put("part", new Character((char) 0x2202));
        HTMLEntities.put("exist", new Character((char) 0x2203));
        HTMLEntities.put("empty", new Character((char) 0x2205));
        HTMLEntities.put("nabla", new Character((char) 0x2207));
        HTMLEntities.put("isin", new Character((char) 0x2208));
        HTMLEntities.put("notin", new Character((char) 0x2209));
        HTMLEntities.put("ni", new Character((char) 0x220b));
        HTMLEntities.put("prod", new Character((char) 0x220f));
        HTMLEntities.put("sum", new Character((char) 0x2211));
        // Replaces the 0x002d put earlier for 'minus'; 'hyphen' is untouched and still holds that
        // earlier value.
        HTMLEntities.put("minus", new Character((char) 0x2212));
        HTMLEntities.put("lowast", new Character((char) 0x2217));
        HTMLEntities.put("radic", new Character((char) 0x221a));
        HTMLEntities.put("prop", new Character((char) 0x221d));
        HTMLEntities.put("infin", new Character((char) 0x221e));
        HTMLEntities.put("ang", new Character((char) 0x2220));
        HTMLEntities.put("and", new Character((char) 0x2227));
        HTMLEntities.put("or", new Character((char) 0x2228));
        HTMLEntities.put("cap", new Character((char) 0x2229));
        HTMLEntities.put("cup", new Character((char) 0x222a));
        HTMLEntities.put("int", new Character((char) 0x222b));
        HTMLEntities.put("there4", new Character((char) 0x2234));
        HTMLEntities.put("sim", new Character((char) 0x223c));
        HTMLEntities.put("cong", new Character((char) 0x2245));
        HTMLEntities.put("asymp", new Character((char) 0x2248));
        HTMLEntities.put("ne", new Character((char) 0x2260));
        HTMLEntities.put("equiv", new Character((char) 0x2261));
        HTMLEntities.put("le", new Character((char) 0x2264));
        HTMLEntities.put("ge", new Character((char) 0x2265));
        HTMLEntities.put("sub", new Character((char) 0x2282));
        HTMLEntities.put("sup", new Character((char) 0x2283));
        HTMLEntities.put("nsub", new Character((char) 0x2284));
        HTMLEntities.put("sube", new Character((char) 0x2286));
        HTMLEntities.put("supe", new Character((char) 0x2287));
        HTMLEntities.put("oplus", new Character((char) 0x2295));
        HTMLEntities.put("otimes", new Character((char) 0x2297));
        HTMLEntities.put("perp", new Character((char) 0x22a5));
        HTMLEntities.put("sdot", new Character((char) 0x22c5));
        HTMLEntities.put("lceil", new Character((char) 0x2308));
        HTMLEntities.put("rceil", new Character((char) 0x2309));
        HTMLEntities.put("lfloor", new Character((char) 0x230a));
        HTMLEntities.put("rfloor", new Character((char) 0x230b));
        HTMLEntities.put("lang", new Character((char) 0x2329));
        HTMLEntities.put("rang", new Character((char) 0x232a));
        HTMLEntities.put("loz", new Character((char) 0x25ca));
        HTMLEntities.put("spades", new Character((char) 0x2660));
        HTMLEntities.put("clubs", new Character((char) 0x2663));
        HTMLEntities.put("hearts", new Character((char) 0x2665));
        HTMLEntities.put("diams", new Character((char) 0x2666));
        // From here to 'rsaquo', many names repeat earlier puts and take over their entries:
        // 'OElig', 'Scaron', 'Yuml', 'circ', 'tilde', 'ndash', 'lsquo', 'dagger' and others now
        // map to the values given on these lines.
        HTMLEntities.put("OElig", new Character((char) 0x0152));
        HTMLEntities.put("oelig", new Character((char) 0x0153));
        HTMLEntities.put("Scaron", new Character((char) 0x0160));
        HTMLEntities.put("scaron", new Character((char) 0x0161));
        HTMLEntities.put("Yuml", new Character((char) 0x0178));
        HTMLEntities.put("circ", new Character((char) 0x02c6));
        HTMLEntities.put("tilde", new Character((char) 0x02dc));
        HTMLEntities.put("ensp", new Character((char) 0x2002));
        HTMLEntities.put("emsp", new Character((char) 0x2003));
        HTMLEntities.put("thinsp", new Character((char) 0x2009));
        HTMLEntities.put("zwnj", new Character((char) 0x200c));
        HTMLEntities.put("zwj", new Character((char) 0x200d));
        HTMLEntities.put("lrm", new Character((char) 0x200e));
        HTMLEntities.put("rlm", new Character((char) 0x200f));
        HTMLEntities.put("ndash", new Character((char) 0x2013));
        HTMLEntities.put("mdash", new Character((char) 0x2014));
        HTMLEntities.put("lsquo", new Character((char) 0x2018));
        HTMLEntities.put("rsquo", new Character((char) 0x2019));
        HTMLEntities.put("sbquo", new Character((char) 0x201a));
        HTMLEntities.put("ldquo", new Character((char) 0x201c));
        HTMLEntities.put("rdquo", new Character((char) 0x201d));
        HTMLEntities.put("bdquo", new Character((char) 0x201e));
        HTMLEntities.put("dagger", new Character((char) 0x2020));
        HTMLEntities.put("Dagger", new Character((char) 0x2021));
        HTMLEntities.put("permil", new Character((char) 0x2030));
        HTMLEntities.put("lsaquo", new Character((char) 0x2039));
        HTMLEntities.put("rsaquo", new Character((char) 0x203a));
        // 'euro' is the last put. The block runs once during class initialization, so the table is
        // filled before encoder() returns or decode can look anything up.
        HTMLEntities.put("euro", new Character((char) 0x20ac));
    }
}
