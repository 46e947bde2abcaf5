/*
 * Translates encoding names through one fixed lowercase table, from key to value in
 * translateEncoding and from value back to key in translateJavaEncoding. A name with no entry is
 * passed back rather than rejected.
 */
package com.miredex.cis.support.encode;

import com.miredex.cis.common.util.StringTools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps ISO/IANA encoding names to Java encoding names and back.
 */
public class IsoEncodingMapper {
    
	/**
	 * Filled once by the static block below and never changed afterwards. Keys and values are all
	 * lowercase, so both lookups lower-case their input first.
	 */
	protected static Map s_encodingMap = new HashMap();
	
	static {
	   //UTF8 alias
       s_encodingMap.put("utf-8", "utf8");
       
       // JIS and extended JIS
       s_encodingMap.put("eucjp", "euc_jp");	   
  
	   // ISO-8859 names mapped to Windows code pages
	   s_encodingMap.put("iso-8859-1", 	"cp1252");
	   s_encodingMap.put("iso-8859-5", 	"cp1251");
	   s_encodingMap.put("iso-8859-7", 	"cp1253");
	   s_encodingMap.put("iso-8859-9", 	"cp1254");
	   
	   //Japanese encodings
	   s_encodingMap.put("shift_jis", 	"ms932");

	   // Korean encodings
	   s_encodingMap.put("euc-kr", 		"ksc5601");
	   
	   // Unicode encodings
	   s_encodingMap.put("utf-16be",    "unicodebigunmarked");
	   s_encodingMap.put("utf-16le",    "unicodelittleunmarked");
   }
	
	
	public static String translateEncoding(String isoEncoding) {
		if (StringTools.isEmpty(isoEncoding)) {
			return isoEncoding;
		}
		
		// The lookup ignores case: "ISO-8859-1" gives "cp1252". An unmatched name is returned with
		// its original case.
		String encoding = (String)s_encodingMap.get(isoEncoding.toLowerCase());

		if (encoding != null ) {
			return encoding;
		}

		return isoEncoding;	
	}
	
	
	public static String translateJavaEncoding(String javaEncoding) {
		if (StringTools.isEmpty(javaEncoding)) {
			return javaEncoding;
		}

		javaEncoding = javaEncoding.toLowerCase();
		
		// The reverse lookup scans every entry and returns the first key whose value matches. For
		// example, "UTF8" gives "utf-8".
		Iterator it = s_encodingMap.keySet().iterator();
		
		while (it.hasNext()) {
			String isoEncoding = (String)it.next();
			String value = (String)s_encodingMap.get(isoEncoding);
			
			if (javaEncoding.equals(value)) {
				return isoEncoding;
			}
		}
		
		// Unlike translateEncoding, an unmatched name comes back lowercased.
		return javaEncoding;
	}
}
