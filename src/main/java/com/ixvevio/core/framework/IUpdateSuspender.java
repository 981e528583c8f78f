package com.ixvevio.core.framework;

/**
 * Extends AutoCloseable so a suspender fits try-with-resources; close declares no checked
 * exception.
 */
public interface IUpdateSuspender extends AutoCloseable {
    void dispose();

    @Override
    void close();
}
