package com.miredex.cis.common.marshall;

import com.miredex.cis.common.exception.BaseRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Carries a value across a remote call as its Java-serialized bytes, so that the receiver can
 * deserialize it itself, with the class loader of its choice (see CommandFacade).
 */
public class RemoteValueContainer implements Serializable
{
    /** The value written with ObjectOutputStream. */
    protected byte[] m_objectBytes = null;

    /**
     * Serializes a value into the container.
     *
     * @param value the value to carry; may be null, and must otherwise be serializable
     * @throws BaseRuntimeException if the value cannot be serialized
     */
    public RemoteValueContainer(Object value)
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A null value is written as a null marker, so it reads back as null.
            out.writeObject(value);
            // Closing flushes the block buffer of ObjectOutputStream. Without it, toByteArray
            // could return incomplete bytes.
            out.close();
            m_objectBytes = bytes.toByteArray();
        }
        catch (IOException exp)
        {
            // NotSerializableException is an IOException, so a non-serializable value or field
            // ends here.
            throw new BaseRuntimeException("Unable to serialize the remote value", exp);
        }
    }

    /**
     * Returns the serialized value, to be read back with an ObjectInputStream.
     */
    public byte[] getObjectBytes()
    {
        return m_objectBytes;
    }
}
