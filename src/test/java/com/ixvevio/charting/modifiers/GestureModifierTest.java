/*
 * Robolectric tests of touch handling and hit testing. A gesture modifier subscribed through a
 * MotionEventManager must report a tap only after the double-tap timeout has run out on the main
 * looper, and nothing after unsubscribing. The second test chains NearestXyPointProvider and
 * PointMarkerHitProvider over two transformed points to check the hit radius.
 */
package com.ixvevio.charting.modifiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.touch.MotionEventManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GestureModifierTest {
    @Test
    public void aTapOnTheSurfaceReachesOnSingleTapConfirmed() {
        IxveVioSurface surface = new IxveVioSurface(RuntimeEnvironment.getApplication());
        List<MotionEvent> taps = new ArrayList<>();
        // Records each confirmed tap so the test can count them and read their coordinates.
        GestureModifierBase modifier = new GestureModifierBase() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                taps.add(e);
                return true;
            }
        };
        modifier.attachTo(surface.getServices());
        MotionEventManager manager = new MotionEventManager();
        manager.subscribe(surface, modifier);

        // The down comes at 0 ms and the up at 50 ms, both at (10, 20).
        surface.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        surface.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 20, 0));
        // Confirmation is held back while a second tap could still make a double tap.
        assertTrue(taps.isEmpty());
        // Moving the main looper's clock 10 ms past the double-tap timeout lets the held
        // confirmation run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        assertEquals(1, taps.size());
        assertEquals(10f, taps.get(0).getX(), 0);

        // After unsubscribing, the same tap a second later plus a full second of idling leaves the
        // count at 1.
        manager.unsubscribe(surface);
        surface.onTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 10, 20, 0));
        surface.onTouchEvent(MotionEvent.obtain(1000, 1050, MotionEvent.ACTION_UP, 10, 20, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, taps.size());
    }

    @Test
    public void pointMarkerHitsWithinTheRadiusOfTheNearestPoint() {
        XyRenderPassData data = new XyRenderPassData();
        DoubleValues values = new DoubleValues();
        values.setSize(2);
        values.getItemsArray()[0] = 0;
        values.getItemsArray()[1] = 1;
        // With the first lambda mapping x and the second y, point 0 lands at (0, 100) and point 1
        // at (100, 0).
        data.update(values, values, v -> v * 100, v -> 100 - v * 100);

        HitTestInfo info = new HitTestInfo();
        // The touch at (96, 3) is 4 across and 3 down from point 1, exactly 5 away, so a distance
        // equal to the radius 5 still counts as a hit.
        info.reset(96, 3, 5);
        new NearestXyPointProvider().findNearestPoint(data, info);
        new PointMarkerHitProvider().hitTest(data, info);
        assertTrue(info.isHit);
        assertEquals(1, info.pointIndex);

        // At (96, 8) the distance to point 1 is about 8.94, beyond 5, so there is no hit.
        info.reset(96, 8, 5);
        new NearestXyPointProvider().findNearestPoint(data, info);
        new PointMarkerHitProvider().hitTest(data, info);
        assertFalse(info.isHit);
    }
}
