/*
 * Combines a changing set of child locks into one. Each lock call snapshots the non-null children,
 * locks them in order and pushes that list on a stack, which the matching unlock pops.
 */
package com.ixvevio.charting.utility;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the lock of every child, in order, and releases exactly those it took, in reverse order.
 * The children may change between a lock and its unlock.
 */
public class MultiReadWriteLock implements IReadWriteLock {
    private final Iterable<IReadWriteLock> locks;
    private final ArrayDeque<List<IReadWriteLock>> readTaken = new ArrayDeque<>();
    private final ArrayDeque<List<IReadWriteLock>> writeTaken = new ArrayDeque<>();

    public MultiReadWriteLock(Iterable<IReadWriteLock> locks) {
        this.locks = locks;
    }

    private List<IReadWriteLock> snapshot() {
        // Because the snapshot is taken at lock time, a child added afterwards is never unlocked,
        // and a child removed afterwards is still released.
        final List<IReadWriteLock> result = new ArrayList<>();
        for (IReadWriteLock lock : locks) {
            if (lock != null)
                result.add(lock);
        }
        return result;
    }

    @Override
    public void readLock() {
        final List<IReadWriteLock> taken = snapshot();
        for (IReadWriteLock lock : taken)
            lock.readLock();
        synchronized (readTaken) {
            // Read and write keep separate stacks, and each unlock pops the snapshot left by the
            // most recent lock of its own kind.
            readTaken.push(taken);
        }
    }

    @Override
    public void readUnlock() {
        final List<IReadWriteLock> taken;
        synchronized (readTaken) {
            // An unlock with no matching lock finds the stack empty, and ArrayDeque.pop then
            // throws NoSuchElementException.
            taken = readTaken.pop();
        }
        for (int i = taken.size() - 1; i >= 0; i--)
            taken.get(i).readUnlock();
    }

    @Override
    public void writeLock() {
        final List<IReadWriteLock> taken = snapshot();
        for (IReadWriteLock lock : taken)
            lock.writeLock();
        synchronized (writeTaken) {
            writeTaken.push(taken);
        }
    }

    @Override
    public void writeUnlock() {
        final List<IReadWriteLock> taken;
        synchronized (writeTaken) {
            taken = writeTaken.pop();
        }
        for (int i = taken.size() - 1; i >= 0; i--)
            taken.get(i).writeUnlock();
    }
}
