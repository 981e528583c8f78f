/*
 * Forwards a surface's touch and generic motion events to an Android GestureDetector that calls
 * back this modifier, and marks an event handled when the detector consumes it. Attaching stores
 * the service container and builds the detector once, from the surface's Context. Detaching drops
 * only the container.
 */
package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.view.GestureDetector;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.utility.touch.IReceiveMotionEvents;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

/**
 * A chart modifier driven by gestures. Subscribed to a surface's motion events, it hands every
 * event to a GestureDetector that calls back its own gesture methods, which subclasses override.
 * The detector is made once the modifier is attached to services whose surface gives a Context.
 */
public class GestureModifierBase extends GestureDetector.SimpleOnGestureListener implements IReceiveMotionEvents, IAttachable {
    private IServiceContainer services;
    private GestureDetector gestureDetector;
    private boolean isEnabled = true;
    private boolean receiveHandledEvents;

    @Override
    public void attachTo(IServiceContainer services) {
        this.services = services;
        final IIxveVioSurface surface = services.getService(IIxveVioSurface.class);
        final Context context = surface != null ? surface.getContext() : null;
        // The detector is built once and kept across detach and reattach. If no surface or Context
        // is registered at attach time, it stays null and events pass through untouched.
        if (gestureDetector == null && context != null)
            gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public void detach() {
        // Only the container is cleared; the detector survives, so a later attachTo reuses it.
        services = null;
    }

    @Override
    public boolean isAttached() {
        return services != null;
    }

    @Override
    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public boolean getReceiveHandledEvents() {
        return receiveHandledEvents;
    }

    public void setReceiveHandledEvents(boolean receiveHandledEvents) {
        this.receiveHandledEvents = receiveHandledEvents;
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onTouch(ModifierTouchEventArgs args) {
        // isHandled is only ever set to true here and never cleared, so a handled flag set by an
        // earlier receiver stays.
        if (gestureDetector != null && gestureDetector.onTouchEvent(args.e))
            args.isHandled = true;
    }

    @Override
    public void onGenericMotion(ModifierTouchEventArgs args) {
        // Same rule as onTouch, for hover and other generic motion events.
        if (gestureDetector != null && gestureDetector.onGenericMotionEvent(args.e))
            args.isHandled = true;
    }
}
