/*
 * Resolves services from its own map first and falls back to the container it was attached to.
 * Attaching sets that parent and detaching clears it, and the parent also decides isAttached.
 */
package com.ixvevio.core;

import com.ixvevio.core.framework.IAttachable;

import java.util.HashMap;

/**
 * Its own registrations, then those of the container it is attached to.
 */
public class AttachableServiceContainer implements IServiceContainer, IAttachable {
    private final HashMap<Class<?>, Object> services = new HashMap<>();
    private IServiceContainer parent;

    public <T> void registerService(Class<T> serviceClass, T service) {
        // Keyed by the exact class given, so a second registration under the same class replaces
        // the first.
        services.put(serviceClass, service);
    }

    @Override
    public <T> T getService(Class<T> serviceClass) {
        final Object service = services.get(serviceClass);
        if (service != null)
            return serviceClass.cast(service);
        // When detached, a service missing from the local map resolves to null.
        return parent != null ? parent.getService(serviceClass) : null;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        parent = services;
    }

    @Override
    public void detach() {
        parent = null;
    }

    @Override
    public boolean isAttached() {
        return parent != null;
    }
}
