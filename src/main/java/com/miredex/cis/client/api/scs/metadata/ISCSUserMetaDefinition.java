package com.miredex.cis.client.api.scs.metadata;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The definition of one user metadata field.
 */
public interface ISCSUserMetaDefinition extends ISCSObject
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
     * Tells whether only administrators can edit the field.
     *
     * @return True if admin edit, false otherwise (also when not set).
     */
    public boolean isAdminEdit();

    /**
     * Sets whether only administrators can edit the field.
     *
     * @param adminEdit True if admin edit.
     */
    public void setAdminEdit(boolean adminEdit);

    /**
     * Tells whether the field has an option list.
     *
     * @return True if it has an option list, false otherwise (also when not set).
     */
    public boolean isOptionList();

    /**
     * Sets whether the field has an option list.
     *
     * @param optionList True if it has an option list.
     */
    public void setOptionList(boolean optionList);

    /**
     * Tells whether the field is view only.
     *
     * @return True if view only, false otherwise (also when not set).
     */
    public boolean isViewOnly();

    /**
     * Sets whether the field is view only.
     *
     * @param viewOnly True if view only.
     */
    public void setViewOnly(boolean viewOnly);

    /**
     * Gets the name of the field.
     *
     * @return The name.
     */
    public String getName();

    /**
     * Sets the name of the field.
     *
     * @param name The name.
     */
    public void setName(String name);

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
     * Gets the override bit flag, as a string.
     *
     * @return The override bit flag.
     */
    public String getOverrideBitFlag();

    /**
     * Sets the override bit flag.
     *
     * @param overrideBitFlag The override bit flag.
     */
    public void setOverrideBitFlag(String overrideBitFlag);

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
