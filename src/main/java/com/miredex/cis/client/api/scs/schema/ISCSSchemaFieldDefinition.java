package com.miredex.cis.client.api.scs.schema;

import com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition;

/**
 * Schema-specific view of a document meta definition.
 */
public interface ISCSSchemaFieldDefinition extends ISCSDocMetaDefinition
{
    /**
     * Returns the schema field name.
     */
    public String getSchemaFieldName();

    /**
     * Returns the field name.
     */
    public String getFieldName();

    /**
     * Returns true if the field uses a view list; false when unset.
     */
    public boolean isUseViewList();

    /**
     * Returns true if the field uses a tree control; false when unset.
     */
    public boolean isUseTreeControl();

    /**
     * Returns true if the field uses an option list; false when unset.
     */
    public boolean isUseOptionList();

    /**
     * Returns true if the field is a document meta field; false when unset.
     */
    public boolean isDocumentMetaField();

    /**
     * Returns true if the field is metadata; false when unset.
     */
    public boolean isMetaData();

    /**
     * Returns true if the field is a dependent list; false when unset.
     */
    public boolean isDependentList();

    /**
     * Returns the key of the view that supplies the options.
     */
    public String getOptionViewKey();

    /**
     * Returns the field this field depends on.
     */
    public String getDependentField();

    /**
     * Returns the relationship to the dependent field.
     */
    public String getDependentRelationship();

    /**
     * Returns when the schema was last loaded; 0 if never recorded.
     */
    public long getSchemaLastLoaded();
}
