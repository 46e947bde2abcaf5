package com.miredex.cis.server.api.scs.commands.schema;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * getViewFragment retrieves a schema view fragment
 */
public class SchemaGetViewFragmentCommand extends SCSCommand 
{

  /**
  * Constant representing the command parameter that identifies the name of the requested
  * view
  */
  private static final String SCH_VIEW_NAME = "viewName";

  /**
  * Gets the name of the schema view that should be returned
  *
  * @return  name of the schema view
  */
  public String getViewName()
  {
    return m_viewName;
  }

  /**
  * Sets the name of the schema view that should be returned
  *
  * @param viewName  name of the schema view
  */
  public void setViewName(String viewName)
  {
    m_viewName = viewName;
  }

  /**
  * Retrieves the name a relation under which the fragment is being applied.
  *
  * @return name of the relation or <code>null</code> if the fragment is being
  *         requested for the entire view
  */
  public String getRelationName() { return m_relationName; }

  /**
  * Sets the name a relation under which the fragment is being applied.
  *
  * @param relationName of the relation or <code>null</code> if the fragment is being
  *         requested for the entire view
  */
  public void setRelationName(String relationName)
  {
    m_relationName = relationName;
  }

  /**
  * Retrieves the value of the parent that owns the relation.
  *
  * @return value of the parent or <code>null</code> if the fragment is being
  *         requested for the entire view
  */
  public String getParentValue()
  {
    return m_parentValue;
  }
  /**
  * Sets the value of the parent that owns the relation.
  *
  * @param parentValue of the parent or <code>null</code> if the fragment is being
  *         requested for the entire view
  */
  public void setParentValue(String parentValue)
  {
    m_parentValue = parentValue;
  }

  /**
   * Add as many properties as necessary to <code>ISCSServerBinder</code> that will
   * be used to retrieve the view fragment.
   *
   * @param serverBinder  binder to be populated
   * @return              filled <code>ISCSServerBinder</code>
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    // The superclass populates the binder first, and the schema-specific properties are added
    // after it.
    serverBinder = super.populateBinder(serverBinder);
    // add the view name
    if(!StringTools.isEmpty(getViewName()))
    {
      serverBinder.setProperty("schViewName", getViewName());
    }
    
    if(!StringTools.isEmpty(getRelationName()))
    {
      serverBinder.setProperty("schRelationName", getRelationName());
    }
    if(!StringTools.isEmpty(getParentValue()))
    {
      serverBinder.setProperty("schParentValue", getParentValue());
    }
    // Only the stream method switches the response format. It sets IsJava to 0 and coreContentOnly
    // to 1 and changes the format type, while getViewFragment keeps the defaults.
    if ("getViewFragmentStream".equals(this.getMethod())){
      serverBinder.setProperty("IsJava", "0");
      serverBinder.setProperty("coreContentOnly", "1");
      setFormatType(1);
    }
    
    return serverBinder;
  }
  
  /**
  * Verifies the available fields to see if the necessary fields have been specified.
  * @throws ParameterValidationException if the necessary fields have not been specified.
  */
  public void validate() throws ParameterValidationException
  {
    // The superclass checks run first, and then the view name is required.
    super.validate();
    // verify the view name is entered
    if(getViewName() == null)
    {
      ParameterValidationException exp = new ParameterValidationException();
      // The error is keyed by the field name "viewName", so it lines up with the descriptor's
      // field of the same name.
      exp.addError(SCH_VIEW_NAME, getErrorMessage("errorFieldRequired", SCH_VIEW_NAME));
      throw exp;
    }

  }

  /**
  * Name of the schema view
  */
  private String m_viewName=null;

  /**
  * Name of the relation
  */
  private String m_relationName=null;
  /**
  * Value of the parent that owns the relation
  */
  private String m_parentValue=null;
}
