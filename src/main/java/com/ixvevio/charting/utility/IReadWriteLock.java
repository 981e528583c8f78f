/*
 * Shared and exclusive locking through explicit lock and unlock calls.
 */
package com.ixvevio.charting.utility;

public interface IReadWriteLock {
    void readLock();

    void readUnlock();

    void writeLock();

    void writeUnlock();
}
