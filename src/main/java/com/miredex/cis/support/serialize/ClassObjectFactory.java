package com.miredex.cis.support.serialize;

import com.miredex.cis.common.util.StringTools;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic factory class that allows objects to be made by class type
 */
public abstract class ClassObjectFactory
{
  /**
   * map of class objects saved for later replacing
   */
  protected Map m_classObjects = new HashMap();

  /**
   * Set a map of objects that are replaced when encountered
   * @param classObjects Map of objects that are replaced when encountered
   */
  public void setClassObjects(Map classObjects)
  {
    // The map is replaced by reference, so later addClassObject calls write into the caller's map.
    m_classObjects = classObjects;
  }

  /**
   * Add a replacement for an object
   * @param className The name of the class object to add
   * @param type A unique label for the class that allows subtle differences (such as "default")
   * @param classObject The actual object instance
   */
  protected void addClassObject(String className, String type, Object classObject)
  {
    // Keys combine name and type, e.g. "java.util.List(default)". An empty type uses the bare
    // class name, so typed and untyped entries never share a key.
    if(!StringTools.isEmpty(type))
      className = className + "(" + type + ")";
    m_classObjects.put(className, classObject);
  }

  /**
   * Get a named class object
   * @param className Name of the class to retrieve
   * @param type A unique label for the class that allows subtle differences (such as "default")
   * @return the object
   */
  protected Object getClassObject(String className, String type)
  {
    if(!StringTools.isEmpty(type))
      className = className + "(" + type + ")";
    return m_classObjects.get(className);
  }

  /**
   * Get a class object for a particular object type
   * @param classType The class type of the object
   * @param type A unique label for the class that allows subtle differences (such as "default")
   * @return the object
   */
  protected Object getClassObject(Class classType, String type)
  {
    Object classObject = null;

    String name = classType.getName();
    // All array types share the key "array", whatever their component type.
    if(classType.isArray()) name = "array";

    // first try for the specific name
    classObject = getClassObject(name, type);

    // if not found try looking for an interface match
    if(classObject == null)
    {
      // Lookup order is the exact class, then each directly implemented interface recursively with
      // its superinterfaces, then the superclass chain. The first match wins. Interfaces have no
      // superclass, so recursion stops there.
      Class[] interfaces = classType.getInterfaces();
      for(int i=0; i<interfaces.length; i++)
      {
        Class anInterface = interfaces[i];
        classObject = getClassObject(anInterface, type);
        if(classObject != null)
          break;
      }

      // if that fails next try looking at all superclasses
      if(classObject == null && classType.getSuperclass() != null)
        classObject = getClassObject(classType.getSuperclass(), type);
    }

    return classObject;
  }
}
