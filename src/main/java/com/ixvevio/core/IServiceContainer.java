package com.ixvevio.core;

/**
 * Services looked up by the class they are registered under.
 */
public interface IServiceContainer {
    <T> T getService(Class<T> serviceClass);
}
