package com.miredex.cis.support.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Static helpers for working with bean objects.
 */
public class ObjectUtil
{
    /**
     * Makes a deep copy of an object by writing it out with Java serialization
     * and reading it back. Transient fields are not copied.
     *
     * @param object The object to copy; must be serializable
     * @return The copy, or null when object is null
     * @throws CloneNotSupportedException If the object could not be serialized
     *   or read back
     */
    public static Object clone(Object object) throws CloneNotSupportedException
    {
        // Returning here also keeps the catch block's object.getClass() from seeing null.
        if (object == null)
        {
            return null;
        }

        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream's buffered data into the byte array before it is
            // read back.
            out.close();

            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            Object copy = in.readObject();
            in.close();
            return copy;
        }
        catch (Exception exp)
        {
            // Every failure, including NotSerializableException and ClassNotFoundException,
            // becomes CloneNotSupportedException with the original kept as its cause.
            CloneNotSupportedException error = new CloneNotSupportedException(
                    "Unable to clone " + object.getClass().getName() + ": " + exp);
            error.initCause(exp);
            throw error;
        }
    }
}
