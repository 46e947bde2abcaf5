package zendatra.common;

import java.io.IOException;
import java.io.Writer;

/**
 * Output side of a {@link Parser} scan: text the parser has passed over is held as pending until
 * {@link #writePending()} copies it to the writer.
 */
public class ParseOutput
{
    /** Where pending text is written. */
    public Writer m_writer;

    /** Text passed over by the parser and not yet written. */
    protected StringBuffer m_pending = new StringBuffer();

    public ParseOutput()
    {
    }

    /**
     * Adds one character to the pending text.
     */
    public void addPending(char ch)
    {
        m_pending.append(ch);
    }

    /**
     * Writes the pending text to the writer and clears it.
     */
    public void writePending() throws IOException
    {
        // With nothing pending nothing is written, so m_writer is not touched.
        if (m_pending.length() > 0)
        {
            // Cleared only after the write returns; after an IOException the text stays pending.
            m_writer.write(m_pending.toString());
            m_pending.setLength(0);
        }
    }
}
