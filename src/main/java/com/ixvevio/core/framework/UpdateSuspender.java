/*
 * Counts itself in the target's shared suspender counter on construction and removes itself once,
 * on dispose or close. When that removal brings the count to zero, it calls resumeUpdates with
 * itself.
 */
package com.ixvevio.core.framework;

/**
 * Suspends an element's updates until disposed. The last suspender to be disposed resumes them.
 */
public class UpdateSuspender implements IUpdateSuspender {
    private final ISuspendable target;
    private boolean isDisposed;

    public UpdateSuspender(ISuspendable target) {
        this.target = target;
        // Suspension starts in the constructor, so creating the object is what suspends the
        // target.
        target.getUpdateSuspenderCount().incrementAndGet();
    }

    public static boolean getIsSuspended(ISuspendable target) {
        return target.getUpdateSuspenderCount().get() > 0;
    }

    /**
     * The count is decremented before resumeUpdates, so the element is no longer suspended when
     * it resumes. A second dispose does nothing.
     */
    @Override
    public void dispose() {
        // The flag keeps a repeated dispose or close from decrementing the shared counter twice.
        if (isDisposed)
            return;
        isDisposed = true;
        final int count = target.getUpdateSuspenderCount().decrementAndGet();
        // Called on every first dispose, whatever the remaining count.
        target.decrementSuspend();
        if (count == 0)
            target.resumeUpdates(this);
    }

    @Override
    public void close() {
        dispose();
    }
}
