/*
 * Dispatchers are added to and removed from a publisher through this pair of methods.
 */
package com.ixvevio.core.utility.touch;

/**
 * A source of motion events, which hands each event to every dispatcher added to it.
 */
public interface IPublishMotionEvents {
    void addMotionEventDispatcher(IMotionEventDispatcher dispatcher);

    void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher);
}
