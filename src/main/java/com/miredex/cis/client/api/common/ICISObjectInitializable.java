package com.miredex.cis.client.api.common;

/**
 * Implemented by API objects that the API object factory initializes after creating them, with
 * the source data they wrap and the name of the adapter they belong to.
 */
public interface ICISObjectInitializable
{
    /**
     * Initializes the object with the specified data and adapter name.
     *
     * @param factory object factory that was used to create this object
     * @param object the source data of the object; its type depends on the implementation
     * @param adapterName name of adapter that this object belongs to
     * @throws CreateAPIObjectException if the object cannot be initialized from the data
     */
    public void intialize(ICISAPIObjectFactory factory, Object object, String adapterName)
            throws CreateAPIObjectException;

    /**
     * Implemented by initializable API objects that also need the version of their adapter.
     * The factory sets the version after initializing the object.
     */
    public interface AdapterVersionAware extends ICISObjectInitializable
    {
        /**
         * Sets the version of the adapter that this object belongs to.
         *
         * @param version the adapter version
         */
        public void setAdapterVersion(String version);
    }
}
