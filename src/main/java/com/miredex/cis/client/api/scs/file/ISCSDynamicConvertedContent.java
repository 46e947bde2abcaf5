package com.miredex.cis.client.api.scs.file;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The details of a dynamically converted content item: the template and
 * layout used and the files produced.
 */
public interface ISCSDynamicConvertedContent extends ISCSObject
{
    /**
     * Gets the content ID of the converted item.
     *
     * @return The content ID, or null if not set.
     */
    public ISCSContentID getContentID();

    /**
     * Gets the document ID of the converted item.
     *
     * @return The document ID, or null if not set.
     */
    public ISCSDocumentID getDocumentID();

    /**
     * Gets the name of the template.
     *
     * @return The template name.
     */
    public String getTemplateName();

    /**
     * Gets the file format.
     *
     * @return The file format.
     */
    public String getFileFormat();

    /**
     * Gets the name of the output file.
     *
     * @return The output file name.
     */
    public String getOutputFileName();

    /**
     * Tells whether a conversion rule matched.
     *
     * @return True if a rule matched.
     */
    public boolean isRuleMatched();

    /**
     * Gets the conversion output directory.
     *
     * @return The directory.
     */
    public String getConversionOutputDirectory();

    /**
     * Gets the template class.
     *
     * @return The template class.
     */
    public String getTemplateClass();

    /**
     * Gets the relative web directory of the output.
     *
     * @return The directory.
     */
    public String getOutputRelativeWebDirectory();

    /**
     * Gets the name of the layout.
     *
     * @return The layout name.
     */
    public String getLayoutName();

    /**
     * Gets the file path of the template.
     *
     * @return The template file path.
     */
    public String getTemplateFilePath();

    /**
     * Gets the computed layout name.
     *
     * @return The computed layout name.
     */
    public String getComputedLayoutName();

    /**
     * Gets the computed template name.
     *
     * @return The computed template name.
     */
    public String getComputedTemplateName();

    /**
     * Gets the type of the template.
     *
     * @return The template type.
     */
    public String getTemplateType();

    /**
     * Gets the file path of the output.
     *
     * @return The output file path.
     */
    public String getOutputFilePath();

    /**
     * Gets the file path of the layout.
     *
     * @return The layout file path.
     */
    public String getLayoutFilePath();

    /**
     * Gets the full file name of the output.
     *
     * @return The output full file name.
     */
    public String getOutputFullFileName();

    /**
     * Gets the relative path of the output.
     *
     * @return The output relative path.
     */
    public String getOutputRelativePath();

    /**
     * Gets the output directory.
     *
     * @return The output directory.
     */
    public String getOutputDirectory();

    /**
     * Gets the file path of the input.
     *
     * @return The input file path.
     */
    public String getInputFilePath();

    /**
     * Gets the directory of the conversion output file.
     *
     * @return The directory.
     */
    public String getConversionOutputFileDirectory();

    /**
     * Gets the path of the conversion output file.
     *
     * @return The path.
     */
    public String getConversionOutputFilePath();
}
