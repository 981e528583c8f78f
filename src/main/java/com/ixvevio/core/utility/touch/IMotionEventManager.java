/*
 * Subscriptions can be ended from either side, by naming the publisher or the receiver.
 */
package com.ixvevio.core.utility.touch;

/**
 * Subscribes receivers to the motion events of a publisher. A receiver has one subscription at a
 * time.
 */
public interface IMotionEventManager {
    void subscribe(IPublishMotionEvents source, IReceiveMotionEvents target);

    void unsubscribe(IPublishMotionEvents source);

    void unsubscribe(IReceiveMotionEvents target);
}
