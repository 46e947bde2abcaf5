package com.miredex.cis.client.api.common;

/**
 * Creates the objects of the client API from their interface types. An interface
 * <code>pkg.IName</code> is created as <code>pkg.impl.Name</code> unless another implementation
 * is registered for it.
 */
public interface ICISAPIObjectFactory
{
    /**
     * Creates an object of the specified type, without source data or adapter.
     *
     * @param type the interface or class to create
     * @return Object    the new object
     * @throws CreateAPIObjectException if the object cannot be created
     */
    public Object createObject(Class type) throws CreateAPIObjectException;

    /**
     * Creates an object of the specified type and initializes it with the data and adapter
     * name, if it is initializable.
     *
     * @param type the interface or class to create
     * @param data the source data of the object, or null
     * @param adapterName name of the adapter the object belongs to
     * @return Object    the new object
     * @throws CreateAPIObjectException if the object cannot be created or initialized
     */
    public Object createObject(Class type, Object data, String adapterName)
            throws CreateAPIObjectException;

    /**
     * Creates a data object of a type of the <code>IData*</code> hierarchy.
     *
     * @param type interface class from the <code>com.miredex.cis.server.api.scs.data</code> package
     * @return Object    the new data object
     * @throws CreateAPIObjectException if the type is invalid
     */
    public Object createDataObject(Class type) throws CreateAPIObjectException;

    /**
     * Registers a factory wrapper, which may transform the data of objects being created.
     *
     * @param factoryWrapper wrapper implementation
     */
    public void registerFactoryWrapper(FactoryWrapper factoryWrapper);

    /**
     * A custom wrapper that transforms the source data passed to the factory before the created
     * object is initialized with it.
     */
    public interface FactoryWrapper
    {
        /**
         * Returns true if this wrapper transforms the specified object.
         *
         * @param object the source data
         * @return boolean    true if the object is supported
         */
        public boolean supportsObject(Object object);

        /**
         * Transforms the specified object.
         *
         * @param object the source data
         * @return Object    the transformed object
         */
        public Object wrapObject(Object object);
    }
}
