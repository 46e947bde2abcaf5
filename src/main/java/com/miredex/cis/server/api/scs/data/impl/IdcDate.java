package com.miredex.cis.server.api.scs.data.impl;

import java.util.Date;

/** A subclass of Date to allow for the date string to show up as something other than a huge number in the UI. */
public class IdcDate extends Date
{
   private String m_stringFormat = null;

   public IdcDate( long date, String stringFormat )
    {
        super( date );
        m_stringFormat = stringFormat;
    }

    public String toString()
    {
        // Falls back to the standard Date output when no text was given.
        if ( m_stringFormat != null )
        {
            return m_stringFormat;
        }
        else
        {
            return super.toString();
        }
    }
}
