/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.util.ArrayList;
import java.util.List;

/**
 * A metadata query as the API writes it in QueryText: clauses "field operator value", where the
 * operator is one of &lt;substring&gt;, &lt;contains&gt; (all words of the value are words of the
 * field), &lt;matches&gt;, &lt;starts&gt;, &lt;ends&gt;, "=" or "==" (the last three: equal), and the
 * value is a single-quoted text or one word, e.g. <code>dID = '42'</code> or
 * <code>dDocTitle &lt;substring&gt; 'annual report'</code>. Clauses are joined by AND, OR and NOT
 * (the latter meaning "and not"), also written &lt;AND&gt;, &lt;OR&gt;, &lt;NOT&gt;; NOT may also
 * precede a clause, and AND binds closer than OR. All comparisons ignore case; a field a revision
 * lacks counts as empty. A blank query matches everything.
 */
public class SearchQuery
{
    /** The tokens of the query text. */
    protected List m_tokens = new ArrayList();

    /** The position of the next token while parsing. */
    protected int m_position = 0;

    /** The parsed query, or null for a blank query. */
    protected Node m_root = null;

    /** The query text. */
    protected String m_text = null;

    /**
     * Parses the query text.
     *
     * @throws IllegalArgumentException if the text is not a query of the form above
     */
    public SearchQuery(String text)
    {
        m_text = text == null ? "" : text;
        tokenize();
        if (!m_tokens.isEmpty())
        {
            m_root = parseOr();
            if (m_position < m_tokens.size())
            {
                throw error("did not expect " + m_tokens.get(m_position));
            }
        }
    }

    /**
     * Tells whether a revision matches the query.
     */
    public boolean matches(Revision revision)
    {
        return m_root == null || m_root.matches(revision);
    }

    /**
     * or := and { OR and }
     */
    protected Node parseOr()
    {
        Node node = parseAnd();
        while (isJoin("OR"))
        {
            m_position++;
            node = new Join(node, parseAnd(), true, false);
        }
        return node;
    }

    /**
     * and := unary { AND unary | NOT unary }
     */
    protected Node parseAnd()
    {
        Node node = parseUnary();
        while (isJoin("AND") || isJoin("NOT"))
        {
            boolean negate = isJoin("NOT");
            m_position++;
            node = new Join(node, parseUnary(), false, negate);
        }
        return node;
    }

    /**
     * unary := NOT unary | field operator value
     */
    protected Node parseUnary()
    {
        if (isJoin("NOT"))
        {
            m_position++;
            return new Join(null, parseUnary(), false, true);
        }
        Token field = next("a field name");
        Token operator = next("an operator after " + field);
        String op = operator.m_text.toLowerCase();
        if (operator.m_quoted || !(op.equals("<substring>") || op.equals("<contains>")
            || op.equals("<matches>") || op.equals("<starts>") || op.equals("<ends>")
            || op.equals("=") || op.equals("==")))
        {
            throw error("expected an operator after " + field + " but found " + operator);
        }
        Token value = next("a value after " + operator);
        return new Clause(field.m_text, op, value.m_text);
    }

    /**
     * Tells whether the next token is the given join word, bare or in angle brackets.
     */
    protected boolean isJoin(String word)
    {
        if (m_position >= m_tokens.size())
        {
            return false;
        }
        Token token = (Token)m_tokens.get(m_position);
        return !token.m_quoted && (token.m_text.equalsIgnoreCase(word)
            || token.m_text.equalsIgnoreCase("<" + word + ">"));
    }

    /**
     * Returns the next token, failing with the given expectation at the end of the text.
     */
    protected Token next(String expected)
    {
        if (m_position >= m_tokens.size())
        {
            throw error("expected " + expected + " at the end");
        }
        return (Token)m_tokens.get(m_position++);
    }

    /**
     * Splits the text into quoted values, &lt;words&gt;, "=" or "==", and other words.
     */
    protected void tokenize()
    {
        int i = 0;
        int length = m_text.length();
        while (i < length)
        {
            char c = m_text.charAt(i);
            int end;
            if (Character.isWhitespace(c))
            {
                i++;
                continue;
            }
            if (c == '\'')
            {
                end = m_text.indexOf('\'', i + 1);
                if (end < 0)
                {
                    throw error("a quote is not closed");
                }
                m_tokens.add(new Token(m_text.substring(i + 1, end), true));
                i = end + 1;
                continue;
            }
            if (c == '<')
            {
                end = m_text.indexOf('>', i);
                end = end < 0 ? length : end + 1;
            }
            else if (c == '=')
            {
                end = i + 1 < length && m_text.charAt(i + 1) == '=' ? i + 2 : i + 1;
            }
            else
            {
                end = i;
                while (end < length && !Character.isWhitespace(m_text.charAt(end))
                    && "'<=".indexOf(m_text.charAt(end)) < 0)
                {
                    end++;
                }
            }
            m_tokens.add(new Token(m_text.substring(i, end), false));
            i = end;
        }
    }

    /**
     * Builds the error for a query that cannot be read.
     */
    protected IllegalArgumentException error(String problem)
    {
        return new IllegalArgumentException("Unable to parse the query text '" + m_text + "': " + problem + ".");
    }

    /**
     * A token: its text and whether it was quoted.
     */
    protected static class Token
    {
        protected String m_text;
        protected boolean m_quoted;

        protected Token(String text, boolean quoted)
        {
            m_text = text;
            m_quoted = quoted;
        }

        public String toString()
        {
            return m_quoted ? "'" + m_text + "'" : m_text;
        }
    }

    /**
     * A part of the parsed query.
     */
    protected abstract static class Node
    {
        protected abstract boolean matches(Revision revision);
    }

    /**
     * Two parts joined by AND or OR, the right one negated for NOT; with no left part, only the
     * negated right one.
     */
    protected static class Join extends Node
    {
        protected Node m_left;
        protected Node m_right;
        protected boolean m_or;
        protected boolean m_negate;

        protected Join(Node left, Node right, boolean or, boolean negate)
        {
            m_left = left;
            m_right = right;
            m_or = or;
            m_negate = negate;
        }

        protected boolean matches(Revision revision)
        {
            boolean right = m_right.matches(revision) != m_negate;
            if (m_left == null)
            {
                return right;
            }
            return m_or ? m_left.matches(revision) || right : m_left.matches(revision) && right;
        }
    }

    /**
     * One comparison of a field with a value.
     */
    protected static class Clause extends Node
    {
        protected String m_field;
        protected String m_operator;
        protected String m_value;

        protected Clause(String field, String operator, String value)
        {
            m_field = field;
            m_operator = operator;
            m_value = value.toLowerCase();
        }

        protected boolean matches(Revision revision)
        {
            String text = revision.get(m_field).toLowerCase();
            if (m_operator.equals("<substring>"))
            {
                return text.indexOf(m_value) >= 0;
            }
            if (m_operator.equals("<starts>"))
            {
                return text.startsWith(m_value);
            }
            if (m_operator.equals("<ends>"))
            {
                return text.endsWith(m_value);
            }
            if (m_operator.equals("<contains>"))
            {
                List words = words(text);
                List wanted = words(m_value);
                return !wanted.isEmpty() && words.containsAll(wanted);
            }
            return text.equals(m_value);
        }

        /**
         * Splits a text into its words (runs of letters and digits).
         */
        protected static List words(String text)
        {
            List words = new ArrayList();
            int start = -1;
            for (int i = 0; i <= text.length(); i++)
            {
                boolean letter = i < text.length() && Character.isLetterOrDigit(text.charAt(i));
                if (letter && start < 0)
                {
                    start = i;
                }
                else if (!letter && start >= 0)
                {
                    words.add(text.substring(start, i));
                    start = -1;
                }
            }
            return words;
        }
    }
}
