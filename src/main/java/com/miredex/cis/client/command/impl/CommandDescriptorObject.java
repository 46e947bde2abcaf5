package com.miredex.cis.client.command.impl;

/**
 * The CommandDescriptorObject provides common information and procedures for
 * command field and command method objects.
 *
 */
public abstract class CommandDescriptorObject {

    /**
     * Resolves a class from a simple type or will return a class based the type
     * fully qualified name.
     *
     * @param className The class type we want to the class for. (int, boolean,
     *        IFullUserView)
     * @return The class that corresponds to the class name.
     */
    protected Class resolveClassFromType(String className) {

        // Primitive names map to their TYPE classes; any other name is loaded as a class.
        Class classType = null;

        if ("int".equals(className)) {
            classType = Integer.TYPE;
        } else if ("long".equals(className)) {
            classType = Long.TYPE;
        } else if ("boolean".equals(className)) {
            classType = Boolean.TYPE;
        } else if ("char".equals(className)) {
            classType = Character.TYPE;
        } else if ("float".equals(className)) {
            classType = Float.TYPE;
        } else if ("byte".equals(className)) {
            classType = Byte.TYPE;
        } else if ("double".equals(className)) {
            classType = Double.TYPE;
        } else if ("void".equals(className)) {
            classType = Void.TYPE;
        } else {
            try {
                // This class's loader is tried first, then the thread context loader, so classes
                // visible only to the caller's loader still resolve. If both fail, the trace is
                // printed and null is returned instead of throwing.
                classType = this.getClass().getClassLoader().loadClass(
                        className);
            } catch (ClassNotFoundException exp) {
                try {
                    classType = Thread.currentThread().getContextClassLoader()
                            .loadClass(className);
                } catch (ClassNotFoundException exp2) {
                    exp2.printStackTrace();
                }
            }
        }

        return classType;

    }

}
