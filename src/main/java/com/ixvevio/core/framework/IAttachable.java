/*
 * Lifecycle of an element that joins and leaves a service container.
 */
package com.ixvevio.core.framework;

import com.ixvevio.core.IServiceContainer;

public interface IAttachable {
    void attachTo(IServiceContainer services);

    void detach();

    boolean isAttached();
}
