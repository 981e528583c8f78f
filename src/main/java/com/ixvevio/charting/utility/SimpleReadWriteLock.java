/*
 * Delegates to a ReentrantReadWriteLock. Unlocking a side that the current thread does not hold
 * throws IllegalMonitorStateException, and a thread holding the read lock cannot upgrade to the
 * write lock.
 */
package com.ixvevio.charting.utility;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A reentrant lock with many readers or one writer.
 */
public class SimpleReadWriteLock implements IReadWriteLock {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public void readLock() {
        lock.readLock().lock();
    }

    @Override
    public void readUnlock() {
        lock.readLock().unlock();
    }

    @Override
    public void writeLock() {
        lock.writeLock().lock();
    }

    @Override
    public void writeUnlock() {
        lock.writeLock().unlock();
    }
}
