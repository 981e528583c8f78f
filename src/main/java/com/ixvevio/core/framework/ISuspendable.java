/*
 * Contract for the elements UpdateSuspender works on. The suspender increments the shared counter
 * on creation; on dispose it decrements the counter, calls decrementSuspend, then calls
 * resumeUpdates once the count reaches zero.
 */
package com.ixvevio.core.framework;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An element whose updates can be suspended. Each suspender counts on getUpdateSuspenderCount,
 * and resumeUpdates is called when the last one is disposed.
 */
public interface ISuspendable {
    boolean getIsSuspended();

    IUpdateSuspender suspendUpdates();

    void resumeUpdates(IUpdateSuspender suspender);

    void decrementSuspend();

    AtomicInteger getUpdateSuspenderCount();
}
