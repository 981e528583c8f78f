/*
 * Grouped receivers share events by matching the string that getMotionEventGroup returns.
 */
package com.ixvevio.core.utility.touch;

/**
 * A receiver that also gets the events of every receiver in the same named group. A null or empty
 * name means no group.
 */
public interface IReceiveMotionEventGroup extends IReceiveMotionEvents {
    String getMotionEventGroup();
}
