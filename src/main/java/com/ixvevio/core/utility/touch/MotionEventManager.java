/*
 * Connects motion event publishers to receivers. subscribe wraps each target in a
 * SubscriptionDispatcher, registers it with the source, and records it in two maps: one from
 * source to its targets, one from target to its dispatcher. Both unsubscribe methods keep these
 * maps in step. When a source calls a dispatcher, the event goes to the target and then to every
 * other subscribed group receiver that has the same non-empty group name. Group receivers sit in a
 * static list, so peers are found across all manager instances.
 */
package com.ixvevio.core.utility.touch;

import android.view.MotionEvent;

import com.ixvevio.core.common.Action2;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MotionEventManager implements IMotionEventManager {
    /**
     * Used as the log tag when a receiver is raised.
     */
    protected static final String TAG = MotionEventManager.class.getSimpleName();

    /**
     * Static, so it is shared by every manager instance; collectGroupPeers scans it on each
     * dispatch.
     */
    private static final List<IReceiveMotionEventGroup> motionEventGroups = new ArrayList<IReceiveMotionEventGroup>();

    // Warning: We assume that target is unique across following collections

    private final HashMap<IPublishMotionEvents, List<IReceiveMotionEvents>> subscribersBySource = new HashMap<IPublishMotionEvents, List<IReceiveMotionEvents>>();

    /**
     * One dispatcher per target; unsubscribe(target) finds the target's source through this
     * dispatcher's args.
     */
    private final HashMap<IReceiveMotionEvents, SubscriptionDispatcher> dispatchersByTarget = new HashMap<IReceiveMotionEvents, SubscriptionDispatcher>();

    static List<IReceiveMotionEventGroup> getMotionEventGroups() {
        return motionEventGroups;
    }

    @Override
    public void subscribe(IPublishMotionEvents source, IReceiveMotionEvents target) {
        Guard.notNull(source, "source is null");
        Guard.notNull(target, "target is null");

        // Resubscribing a target moves it: its old dispatcher leaves its old source first, so a
        // target never has two live dispatchers or two entries in the group list.
        unsubscribe(target); // Detach

        // The dispatcher owns the one args object reused for every event this subscription
        // carries.
        SubscriptionDispatcher dispatcher = new SubscriptionDispatcher(source, target);
        source.addMotionEventDispatcher(dispatcher);

        dispatchersByTarget.put(target, dispatcher);

        List<IReceiveMotionEvents> subscribers = subscribersBySource.get(source);
        if (subscribers == null) {
            subscribers = new LinkedList<>();
            subscribersBySource.put(source, subscribers);
        }
        subscribers.add(target);

        if (target instanceof IReceiveMotionEventGroup) {
            motionEventGroups.add((IReceiveMotionEventGroup) target);
        }
    }

    @Override
    public void unsubscribe(IPublishMotionEvents source) {
        // The whole subscriber list is removed up front, so each detach only has to clean the
        // dispatcher map and the group list.
        List<IReceiveMotionEvents> targets = subscribersBySource.remove(source);
        if (targets == null) {
            return;
        }

        for (final IReceiveMotionEvents target : targets) {
            detach(target);
        }
    }

    /**
     * Leaves subscribersBySource alone; each caller updates that map itself.
     */
    private void detach(IReceiveMotionEvents target) {
        SubscriptionDispatcher dispatcher = dispatchersByTarget.remove(target);
        // A target that was never subscribed is ignored.
        if (dispatcher == null) {
            return;
        }

        dispatcher.args.source.removeMotionEventDispatcher(dispatcher);

        if (target instanceof IReceiveMotionEventGroup) {
            motionEventGroups.remove(target);
        }
    }

    @Override
    public void unsubscribe(IReceiveMotionEvents target) {
        // Read with get because detach removes the entry, and the source is still needed
        // afterwards to trim the subscriber list.
        SubscriptionDispatcher dispatcher = dispatchersByTarget.get(target);
        if (dispatcher != null) {
            detach(target); // Detach
            IPublishMotionEvents source = dispatcher.args.source;
            final List<IReceiveMotionEvents> subscribers = subscribersBySource.get(source);
            if (subscribers != null) {
                subscribers.remove(target);
                // An empty list is dropped so the source key does not linger in the map.
                if (subscribers.isEmpty()) {
                    subscribersBySource.remove(source);
                }
            }
        }
    }

    static class SubscriptionDispatcher implements IMotionEventDispatcher {
        private final ModifierTouchEventArgs args;
        /**
         * Reused buffer refilled on each dispatch; the list it returns is only valid until the
         * next event on this dispatcher.
         */
        private final List<IReceiveMotionEventGroup> groupPeers = new ArrayList<IReceiveMotionEventGroup>();

        /**
         * The target is raised first, then each peer, all on the same args, so a handled flag set
         * by the target can make peers skip the event.
         */
        private final Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>> touchAction = new Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>>() {
            @Override
            public void execute(IReceiveMotionEvents target, List<IReceiveMotionEventGroup> groupPeers) {
                SubscriptionDispatcher.raiseTouch(args, target);
                for (int i = 0, size = groupPeers.size(); i < size; i++) {
                    SubscriptionDispatcher.raiseTouch(args, groupPeers.get(i));
                }
            }
        };

        private final Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>> genericMotionAction = new Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>>() {
            @Override
            public void execute(IReceiveMotionEvents target, List<IReceiveMotionEventGroup> groupPeers) {
                SubscriptionDispatcher.raiseGenericMotion(args, target);
                for (int i = 0, size = groupPeers.size(); i < size; i++) {
                    SubscriptionDispatcher.raiseGenericMotion(args, groupPeers.get(i));
                }
            }
        };

        public SubscriptionDispatcher(IPublishMotionEvents source, IReceiveMotionEvents target) {
            this.args = new ModifierTouchEventArgs(source, target);
        }

        private static void raiseGenericMotion(final ModifierTouchEventArgs args, final IReceiveMotionEvents target) {
            // && binds tighter than ||. For example, an enabled receiver with receiveHandledEvents
            // false is skipped once isHandled is true, and a disabled receiver is always skipped.
            if (!target.getIsEnabled() || !target.getReceiveHandledEvents() && args.isHandled) {
                return;
            }
            IxveVioDebugLogger.instance().writeLine(TAG, "Raising onGenericMotionEvent on %s", target.getName());
            target.onGenericMotion(args);
        }

        private static void raiseTouch(final ModifierTouchEventArgs args, final IReceiveMotionEvents target) {
            if (!target.getIsEnabled() || !target.getReceiveHandledEvents() && args.isHandled) {
                return;
            }
            IxveVioDebugLogger.instance().writeLine(TAG, "Raising onTouchEvent on %s", target.getName());
            target.onTouch(args);
        }

        @Override
        public boolean onGenericMotionEvent(final MotionEvent e) {
            return this.dispatch(e, genericMotionAction);
        }

        @Override
        public boolean onTouchEvent(final MotionEvent e) {
            return this.dispatch(e, touchAction);
        }

        private boolean dispatch(final MotionEvent e, final Action2<IReceiveMotionEvents, List<IReceiveMotionEventGroup>> action) {
            boolean isHandled;
            try {
                // The event lives on args only for the duration of this call.
                args.e = e;

                final IReceiveMotionEvents target = args.target;

                IReceiveMotionEventGroup group = Guard.as(target, IReceiveMotionEventGroup.class);
                // A non-group target gets an empty list, so only the target itself is raised.
                action.execute(target, (group == null) ? Collections.<IReceiveMotionEventGroup>emptyList() : collectGroupPeers(group));
            } finally {
                // Read inside finally before args.clear(), so the handled result survives the
                // clear even if a receiver throws.
                isHandled = args.isHandled;
                args.clear();
            }
            return isHandled;
        }

        private List<IReceiveMotionEventGroup> collectGroupPeers(final IReceiveMotionEventGroup group) {
            groupPeers.clear();

            final String groupName = group.getMotionEventGroup();
            // A null or empty group name yields no peers.
            if (groupName != null && !groupName.isEmpty()) {
                for (IReceiveMotionEventGroup other : MotionEventManager.getMotionEventGroups()) {
                    // The identity check keeps the target out of its own peer list; names are
                    // matched with equals.
                    if (other != group && groupName.equals(other.getMotionEventGroup())) {
                        groupPeers.add(other);
                    }
                }
            }

            return groupPeers;
        }
    }
}
