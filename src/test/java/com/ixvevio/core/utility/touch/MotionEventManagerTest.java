/*
 * Tests the motion event manager, which links receivers to event publishers and shares each touch
 * within a motion event group. Publisher holds the dispatchers the manager gives it and pushes one
 * down event through them. Receiver records who got each event in the shared raised list and can
 * mark the event handled. A touch goes first to the receiver subscribed to the raising publisher,
 * then to enabled receivers of the same group on other publishers. Handled events are passed on
 * only to receivers that accept them.
 */
package com.ixvevio.core.utility.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionEventManagerTest {
    private final MotionEventManager manager = new MotionEventManager();
    /**
     * Source raises the events; other only hosts the group peers.
     */
    private final Publisher source = new Publisher();
    private final Publisher other = new Publisher();
    /**
     * Names of receivers in the order they got a touch; generic motion calls are prefixed so they
     * can be told apart.
     */
    private final List<String> raised = new ArrayList<>();

    static class Publisher implements IPublishMotionEvents {
        final List<IMotionEventDispatcher> dispatchers = new ArrayList<>();

        @Override
        public void addMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
            dispatchers.add(dispatcher);
        }

        @Override
        public void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
            dispatchers.remove(dispatcher);
        }

        boolean raise() {
            // A fresh ACTION_DOWN at (1, 2) for each raise.
            MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0);
            boolean handled = false;
            // Iterates over a copy so a dispatcher can be added or removed during delivery. The
            // result is true if any dispatcher reported the event handled.
            for (IMotionEventDispatcher dispatcher : new ArrayList<>(dispatchers))
                handled |= dispatcher.onTouchEvent(e);
            return handled;
        }
    }

    /**
     * Not static, so onTouch can append to the test's raised list.
     */
    class Receiver implements IReceiveMotionEventGroup {
        final String name;
        final String group;
        boolean enabled = true;
        boolean receiveHandled;
        boolean handles;
        ModifierTouchEventArgs lastArgs;

        Receiver(String name, String group) {
            this.name = name;
            this.group = group;
        }

        @Override
        public String getMotionEventGroup() {
            return group;
        }

        @Override
        public boolean getIsEnabled() {
            return enabled;
        }

        @Override
        public boolean getReceiveHandledEvents() {
            return receiveHandled;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void onTouch(ModifierTouchEventArgs args) {
            // The event is set only while this call runs; the tests later find it cleared through
            // lastArgs.
            assertTrue(args.e != null);
            lastArgs = args;
            raised.add(name);
            if (handles)
                args.isHandled = true;
        }

        @Override
        public void onGenericMotion(ModifierTouchEventArgs args) {
            raised.add("generic " + name);
        }
    }

    /**
     * The group table is read through a static method, so it can outlive one manager; removing
     * every subscription of both publishers keeps one test's groups from reaching the next.
     */
    @After
    public void unsubscribeAll() {
        manager.unsubscribe(source);
        manager.unsubscribe(other);
    }

    /**
     * Target, on source, gets the event first, then peer in group g on the other publisher;
     * stranger in group h never does. Raise returns false until a receiver marks the event
     * handled. Afterwards the args target kept have their event and handled flag reset.
     */
    @Test
    public void targetThenGroupPeersAndHandledFlag() {
        Receiver target = new Receiver("target", "g");
        Receiver peer = new Receiver("peer", "g");
        Receiver stranger = new Receiver("stranger", "h");
        manager.subscribe(other, peer);
        manager.subscribe(other, stranger);
        manager.subscribe(source, target);

        assertFalse(source.raise());
        assertEquals(List.of("target", "peer"), raised);

        target.handles = true;
        assertTrue(source.raise());
        assertNull(target.lastArgs.e);
        assertFalse(target.lastArgs.isHandled);
    }

    /**
     * Once target handles the event, a group peer still gets it only if it accepts handled events.
     * A disabled peer gets nothing either way.
     */
    @Test
    public void enabledAndHandledRules() {
        Receiver target = new Receiver("target", "g");
        Receiver skipsHandled = new Receiver("skipsHandled", "g");
        Receiver takesHandled = new Receiver("takesHandled", "g");
        Receiver disabled = new Receiver("disabled", "g");
        takesHandled.receiveHandled = true;
        disabled.enabled = false;
        target.handles = true;
        manager.subscribe(other, skipsHandled);
        manager.subscribe(other, takesHandled);
        manager.subscribe(other, disabled);
        manager.subscribe(source, target);

        assertTrue(source.raise());
        assertEquals(List.of("target", "takesHandled"), raised);
    }

    /**
     * Each subscription adds one dispatcher, so two receivers give source two. Subscribing target
     * to other moves it off source. Unsubscribing a publisher removes all its dispatchers, and
     * unsubscribing the last receiver empties the group table.
     */
    @Test
    public void subscriptionsMoveAndUnsubscribe() {
        Receiver target = new Receiver("target", "g");
        Receiver peer = new Receiver("peer", "g");
        manager.subscribe(source, target);
        manager.subscribe(source, peer);
        assertEquals(2, source.dispatchers.size());

        manager.subscribe(other, target);
        assertEquals(1, source.dispatchers.size());
        assertEquals(1, other.dispatchers.size());

        manager.unsubscribe(source);
        assertEquals(0, source.dispatchers.size());
        other.raise();
        assertEquals(List.of("target"), raised);

        manager.unsubscribe(target);
        assertEquals(0, other.dispatchers.size());
        assertEquals(0, MotionEventManager.getMotionEventGroups().size());
    }

    /**
     * A receiver in no group throws after marking the event handled. The exception reaches the
     * publisher, yet the args are still reset. Subscribing a null receiver is rejected with
     * IllegalArgumentException.
     */
    @Test
    public void argsAreClearedWhenAReceiverThrows() {
        Receiver target = new Receiver("target", null) {
            @Override
            public void onTouch(ModifierTouchEventArgs args) {
                super.onTouch(args);
                args.isHandled = true;
                throw new IllegalStateException("receiver failed");
            }
        };
        manager.subscribe(source, target);
        assertThrows(IllegalStateException.class, source::raise);
        assertNull(target.lastArgs.e);
        assertFalse(target.lastArgs.isHandled);
        assertThrows(IllegalArgumentException.class, () -> manager.subscribe(source, null));
    }
}
