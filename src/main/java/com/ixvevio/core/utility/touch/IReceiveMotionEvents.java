/*
 * Besides the two event callbacks, a receiver reports whether it is enabled, whether it wants
 * events already handled, and its name.
 */
package com.ixvevio.core.utility.touch;

/**
 * A receiver of motion events. It reads args.e and sets args.isHandled to consume the event.
 */
public interface IReceiveMotionEvents {
    boolean getIsEnabled();

    boolean getReceiveHandledEvents();

    String getName();

    void onTouch(ModifierTouchEventArgs args);

    void onGenericMotion(ModifierTouchEventArgs args);
}
