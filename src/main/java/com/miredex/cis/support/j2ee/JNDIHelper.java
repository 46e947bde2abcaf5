package com.miredex.cis.support.j2ee;

import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Encorporates some JNDI routines you always forget how to work with.
 */
public class JNDIHelper
{

  /** The global log for this helper. */
  protected static Log s_log =  LogFactory.getLog(JNDIHelper.class);


  /**
   * Use JNDI context object to retrieve the sub context context object based on delimited JNDI name 
   * (into individual components). If context did not exist yet, create (if requested).
   * @param rootContext The root starting location for the sub context.
   * @param name The name of the subcontext, delimited by '/'.
   * @param create Create the context if it did not already exist.
   * @return The created or loaded sub context.
   */
  public static Context locateSubContext(Context rootContext, String name, boolean create) 
         throws NamingException
  {
    // The name is walked one '/' segment at a time, and empty segments are skipped, e.g. "a//b"
    // looks up "a" then "b".
    Context context = rootContext;
    StringTokenizer st = new StringTokenizer(name, "/");
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      try {
        // A binding that is not a Context throws ClassCastException, not NamingException.
        context = (Context)context.lookup(token);
      } 
      catch (NameNotFoundException exp) {
        if (create) {
          // Only the missing segment is created; walking goes on from the new context, so a whole
          // chain of missing segments can be created in one call.
          context = context.createSubcontext(token);
          
          if (s_log.isDebugEnabled()) {
            s_log.debug(new StringBuffer().append("created sub-context: ").append(token).toString());
          }
        } 
        else {
          // When create is off, a missing segment is reported to the caller.
          throw exp;
        } 
      } 
    } 
    return context;
  }


  
}
