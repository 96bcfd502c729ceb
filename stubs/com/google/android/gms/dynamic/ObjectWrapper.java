package com.google.android.gms.dynamic;

/**
 * Stand-in for Google Play services' ObjectWrapper.
 */
public final class ObjectWrapper<T> implements IObjectWrapper {
    /**
     * Drops the object, which the SDK's wrapper keeps for unwrapping.
     */
    private ObjectWrapper(T wrapped) {
    }

    public static <T> IObjectWrapper wrap(T wrapped) {
        return new ObjectWrapper<>(wrapped);
    }
}
