package com.miredex.cis.common.bean;

import com.miredex.cis.common.exception.ParameterValidationException;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Base of the parameter beans (the server commands). Subclasses override validate() to check
 * their parameters, collect the errors in one ParameterValidationException and build the error
 * texts with getErrorMessage.
 */
public class ParamBean implements Serializable, Cloneable
{
    /** Bundle with the validation messages (errorFieldRequired, ...). */
    protected static final String s_messageBundle = "com.miredex.cis.common.bean.resources.parambean";

    /**
     * Creates a bean with no parameters set.
     */
    public ParamBean()
    {
    }

    /**
     * Checks the parameters of this bean. The base bean has no parameters of its own, so it
     * accepts; subclasses call super.validate() and then add their own checks.
     *
     * @throws ParameterValidationException if a parameter is invalid
     */
    public void validate() throws ParameterValidationException
    {
    }

    /**
     * Returns the given exception, or a new empty one when it is null, so that errors of several
     * checks collect in one exception.
     *
     * @param exp the exception collected so far, or null
     * @return exp, or a new exception
     */
    public ParameterValidationException getException(ParameterValidationException exp)
    {
        if (exp == null)
        {
            // A new exception is created only for the first failed check. Later checks pass the
            // same instance back in, so all their errors end up in one exception.
            exp = new ParameterValidationException();
        }
        return exp;
    }

    /**
     * Returns the validation message for a key with one argument, e.g. the field name for
     * errorFieldRequired.
     *
     * @param key the message key
     * @param arg the message argument
     * @return the formatted message
     */
    public String getErrorMessage(String key, String arg)
    {
        // A null arg is formatted as the text "null".
        return getErrorMessage(key, new String[] { arg });
    }

    /**
     * Returns the validation message for a key, with {0}, {1}... replaced by the arguments as in
     * java.text.MessageFormat. The messages come from the parambean bundle in the default locale.
     *
     * @param key the message key
     * @param args the message arguments
     * @return the formatted message
     */
    public String getErrorMessage(String key, String[] args)
    {
        // The bundle is looked up with the loader of ParamBean, not the context loader, so the
        // bundle must be visible to that loader. The locale is the JVM default, not the user's
        // locale.
        ResourceBundle bundle = ResourceBundle.getBundle(s_messageBundle, Locale.getDefault(),
                                                         ParamBean.class.getClassLoader());
        // A missing key throws MissingResourceException. In the message texts a single quote
        // starts quoted text, so a literal quote must be written as two quotes.
        return MessageFormat.format(bundle.getString(key), (Object[]) args);
    }
}
