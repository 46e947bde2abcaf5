package com.miredex.cis.common.exception;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the field errors found while validating the parameters of a command. A field may
 * have several errors; they are kept in the order they were added.
 */
public class ParameterValidationException extends BaseException
{
    /** Field name to the List of its error messages, in the order the fields were first added. */
    protected Map m_errors = new LinkedHashMap();

    /**
     * Creates an exception with no errors yet.
     */
    public ParameterValidationException()
    {
        super();
    }

    /**
     * Adds an error message for a field; earlier errors of the same field are kept.
     *
     * @param field the name of the invalid field
     * @param message the error message
     */
    public void addError(String field, String message)
    {
        // The field's list is created on its first error. This keeps the field at its first
        // position in the LinkedHashMap, so getMessage lists fields in first-seen order.
        List messages = (List) m_errors.get(field);
        if (messages == null)
        {
            messages = new ArrayList();
            m_errors.put(field, messages);
        }
        messages.add(message);
    }

    /**
     * Removes every error recorded for a field.
     *
     * @param field the name of the field
     */
    public void removeError(String field)
    {
        // All errors of the field go at once. If this was the last field, hasErrors turns false.
        m_errors.remove(field);
    }

    /**
     * Returns true if at least one field error is recorded.
     */
    public boolean hasErrors()
    {
        // The exception can exist with no errors, so callers test this before throwing it.
        return !m_errors.isEmpty();
    }

    /**
     * Lists the field errors, one "field: message" line per error. With no errors this is the
     * plain exception message.
     */
    public String getMessage()
    {
        if (m_errors.isEmpty())
        {
            // With no errors this is the base message, which is null for the no-argument
            // constructor.
            return super.getMessage();
        }

        StringBuffer buffer = new StringBuffer();
        for (Iterator fields = m_errors.entrySet().iterator(); fields.hasNext();)
        {
            Map.Entry entry = (Map.Entry) fields.next();
            for (Iterator messages = ((List) entry.getValue()).iterator(); messages.hasNext();)
            {
                // Lines are separated, not terminated. For example, two errors on "name" and one
                // on "city" give "name: required\nname: too long\ncity: required".
                if (buffer.length() > 0)
                {
                    buffer.append('\n');
                }
                buffer.append(entry.getKey()).append(": ").append(messages.next());
            }
        }
        return buffer.toString();
    }
}
