package com.google.android.gms.dynamic;

/**
 * Stand-in for Google Play services' IObjectWrapper, the type ObjectWrapper.wrap returns.
 */
public interface IObjectWrapper {
}
