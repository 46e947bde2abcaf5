package com.miredex.cis.client.api.scs.document.information;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The definition of one document metadata field.
 */
public interface ISCSDocMetaDefinition extends ISCSObject
{
    /**
     * Gets the caption of the field.
     *
     * @return The caption.
     */
    public String getCaption();

    /**
     * Sets the caption of the field.
     *
     * @param caption The caption.
     */
    public void setCaption(String caption);

    /**
     * Gets the default value of the field.
     *
     * @return The default value.
     */
    public String getDefaultValue();

    /**
     * Sets the default value of the field.
     *
     * @param defaultValue The default value.
     */
    public void setDefaultValue(String defaultValue);

    /**
     * Tells whether the field is enabled.
     *
     * @return True if enabled (also when not set).
     */
    public boolean isEnabled();

    /**
     * Sets whether the field is enabled.
     *
     * @param enabled True if enabled.
     */
    public void setEnabled(boolean enabled);

    /**
     * Gets the name of the field.
     *
     * @return The name.
     */
    public String getName();

    /**
     * Tells whether the field is required.
     *
     * @return True if required (also when not set).
     */
    public boolean isRequired();

    /**
     * Sets whether the field is required.
     *
     * @param required True if required.
     */
    public void setRequired(boolean required);

    /**
     * Tells whether the field is searchable.
     *
     * @return True if searchable (also when not set).
     */
    public boolean isSearchable();

    /**
     * Sets whether the field is searchable.
     *
     * @param searchable True if searchable.
     */
    public void setSearchable(boolean searchable);

    /**
     * Tells whether the field has an option list.
     *
     * @return True if it has an option list, false otherwise (also when not set).
     */
    public boolean isOptionList();

    /**
     * Sets whether the field has an option list.
     *
     * @param isOptionList True if it has an option list.
     */
    public void setOptionList(boolean isOptionList);

    /**
     * Gets the key of the option list.
     *
     * @return The option list key.
     */
    public String getOptionListKey();

    /**
     * Sets the key of the option list.
     *
     * @param optionListKey The option list key.
     */
    public void setOptionListKey(String optionListKey);

    /**
     * Gets the type of the option list.
     *
     * @return The option list type.
     */
    public String getOptionListType();

    /**
     * Sets the type of the option list.
     *
     * @param optionListType The option list type.
     */
    public void setOptionListType(String optionListType);

    /**
     * Gets the order of the field.
     *
     * @return The order, 0 when not set.
     */
    public int getOrder();

    /**
     * Sets the order of the field.
     *
     * @param order The order.
     */
    public void setOrder(int order);

    /**
     * Gets the type of the field.
     *
     * @return The type.
     */
    public String getType();

    /**
     * Sets the type of the field.
     *
     * @param type The type.
     */
    public void setType(String type);
}
