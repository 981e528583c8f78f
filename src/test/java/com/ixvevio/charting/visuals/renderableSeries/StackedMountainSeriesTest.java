/*
 * Tests a stacked mountain collection drawn on a surface that records primitives. Two three-point
 * series go into a test collection whose stacking step lifts each visible series onto the one
 * below it. The collection is put on the surface, and each render's recorded primitives are
 * checked for coordinates, colours and draw order. The x axis maps 0..2 onto 200 pixels and the
 * flipped y axis maps 0..10 onto 100 pixels, so a value v lands at pixel 100 - 10v. Other tests
 * cover visibility, palettes, listener propagation, hit testing and when stacking runs again.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.LinearAxis;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedMountainRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.RecordingRenderContext2D.Primitive;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StackedMountainSeriesTest {
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;

    /**
     * Stacks each visible series on the one before it, in pixels: the series keeps its height
     * above the zero line, measured from the top of the series below.
     */
    static class StackedMountains extends StackedSeriesCollectionBase<StackedMountainRenderableSeries> {
        /**
         * Counts calls to the stacking step; tests use it to tell whether a render restacked or
         * reused the previous pass's coordinates.
         */
        int stackCount;
        /**
         * Counts calls to internalUpdate; one render of the attached collection raises it by
         * exactly one.
         */
        int updateCount;

        StackedMountains() {
            super(null);
        }

        @Override
        protected void updateStackedRenderPassDataValues(IAxis xAxis, IAxis yAxis) {
            // Walks the visible series from bottom to top. The first is left as drawn, and each
            // later one is moved so its band sits on the top line of the one before. Each series
            // must have no more points than the one below, since the index runs over this series'
            // own count.
            stackCount++;
            StackedMountainRenderPassData below = null;
            for (StackedMountainRenderableSeries series : getVisibleSeries()) {
                StackedMountainRenderPassData data = (StackedMountainRenderPassData) series.getCurrentRenderPassData();
                if (below != null) {
                    for (int i = 0; i < data.yCoords.size(); i++) {
                        // The height is read before prevSeriesYCoords is overwritten on the next
                        // line; swapping them would measure from the lower series instead of the
                        // zero line. Example: upper's raw 80 over a zero line at 100 gives height
                        // 20, and below's top at 90 puts the stacked top at 70 and its base at 90.
                        double height = data.prevSeriesYCoords.getItemsArray()[i] - data.yCoords.getItemsArray()[i];
                        data.prevSeriesYCoords.getItemsArray()[i] = below.yCoords.getItemsArray()[i];
                        data.yCoords.getItemsArray()[i] = below.yCoords.getItemsArray()[i] - height;
                    }
                }
                // Hidden series are not in getVisibleSeries, so the next visible series stacks on
                // the last visible one.
                below = data;
            }
        }

        @Override
        protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
            // Only counted; nothing is drawn here, so every recorded primitive comes from the
            // child series.
            updateCount++;
        }
    }

    /**
     * Its renderer keeps a list of recorded primitives that the tests read instead of pixels.
     */
    private final IxveVioSurface surface = new IxveVioSurface(RuntimeEnvironment.getApplication());
    /**
     * Points at x 0, 1 and 2 land at pixels 0, 100 and 200.
     */
    private final LinearAxis xAxis = new LinearAxis(0, 2, 200, false);
    /**
     * Flipped so larger values sit higher: the zero line is at pixel 100 and a value of 1 is at
     * 90.
     */
    private final LinearAxis yAxis = new LinearAxis(0, 10, 100, true);
    private final StackedMountains collection = new StackedMountains();
    /**
     * Lower draws at 90, 80, 70. Upper, a constant 2, is a 20 pixel band that stacking moves to
     * 70, 60, 50.
     */
    private final StackedMountainRenderableSeries lower = mountain(RED, 1, 2, 3);
    private final StackedMountainRenderableSeries upper = mountain(BLUE, 2, 2, 2);

    /**
     * Builds a series whose x values are the indexes 0, 1, 2 and so on and whose y values are the
     * given numbers, stroked one pixel wide in the given colour.
     */
    private static StackedMountainRenderableSeries mountain(int color, double... y) {
        XyDataSeries<Double, Double> data = new XyDataSeries<>(Double.class, Double.class);
        for (int i = 0; i < y.length; i++)
            data.append((double) i, y[i]);
        StackedMountainRenderableSeries series = new StackedMountainRenderableSeries();
        series.setDataSeries(data);
        series.setStrokeStyle(new PenStyle(color, 1f, true));
        // Masking with 0x80FFFFFF keeps the colour bits and cuts an opaque alpha to 0x80, which
        // the first test checks on the area primitive.
        series.setAreaStyle(new BrushStyle(color & 0x80FFFFFF, true));
        return series;
    }

    private List<Primitive> render() {
        // Clears what earlier renders recorded, so the returned list holds only this pass.
        surface.getRenderer().primitives.clear();
        surface.render(xAxis, yAxis, new Size(200, 100));
        // The renderer's own list is returned, not a copy, so the next call to render clears it.
        return surface.getRenderer().primitives;
    }

    private void attach() {
        // Adding lower first makes it the base of the stack.
        collection.add(lower);
        collection.add(upper);
        surface.getRenderableSeries().add(collection);
    }

    /**
     * Each visible series records its area and then its line, lower first, giving four primitives.
     * Lower's area runs from 90, 80, 70 down to the zero line at 100. Upper's area runs from 70,
     * 60, 50 down to lower's top. A line primitive carries one colour per point, so colors[2] is
     * the stroke colour at the last point.
     */
    @Test
    public void drawsEachVisibleSeriesBandAndLineInOrder() {
        attach();
        List<Primitive> drawn = render();

        assertEquals(4, drawn.size());
        assertEquals("area", drawn.get(0).kind);
        assertArrayEquals(new double[] {0, 100, 200}, drawn.get(0).x, 1e-9);
        assertArrayEquals(new double[] {90, 80, 70}, drawn.get(0).y, 1e-9);
        assertArrayEquals(new double[] {100, 100, 100}, drawn.get(0).y1, 1e-9);
        assertEquals(RED & 0x80FFFFFF, drawn.get(0).colors[0]);
        assertEquals("line", drawn.get(1).kind);
        assertArrayEquals(new double[] {90, 80, 70}, drawn.get(1).y, 1e-9);
        assertEquals(RED, drawn.get(1).colors[2]);
        assertArrayEquals(new double[] {70, 60, 50}, drawn.get(2).y, 1e-9);
        assertArrayEquals(new double[] {90, 80, 70}, drawn.get(2).y1, 1e-9);
        assertArrayEquals(new double[] {70, 60, 50}, drawn.get(3).y, 1e-9);
        assertEquals(BLUE, drawn.get(3).colors[0]);
        assertEquals(1, collection.updateCount);
    }

    /**
     * A series with zero opacity records nothing. So does one with a stroke built with false as
     * its last argument and a null area. Giving upper a visible area again brings back exactly one
     * area primitive.
     */
    @Test
    public void hiddenStylesAndZeroOpacityDrawNothing() {
        attach();
        lower.setOpacity(0f);
        upper.setStrokeStyle(new PenStyle(BLUE, 1f, false));
        upper.setAreaStyle(null);
        assertTrue(render().isEmpty());

        upper.setAreaStyle(new BrushStyle(BLUE, true));
        List<Primitive> drawn = render();
        assertEquals(1, drawn.size());
        assertEquals("area", drawn.get(0).kind);
    }

    /**
     * A stroke palette on upper gives its line one colour per point, while lower's line keeps its
     * stroke colour at every point. The provider's update runs once for the one render.
     */
    @Test
    public void strokePaletteColoursTheLinePointByPoint() {
        attach();
        IntegerValues colors = new IntegerValues();
        colors.setSize(3);
        colors.getItemsArray()[0] = RED;
        colors.getItemsArray()[1] = 0xFF00FF00;
        colors.getItemsArray()[2] = BLUE;
        List<String> updates = new ArrayList<>();
        upper.setPaletteProvider(new IStrokePaletteProvider() {
            @Override
            public IntegerValues getStrokeColors() {
                return colors;
            }

            @Override
            public void update() {
                updates.add("update");
            }
        });
        List<Primitive> drawn = render();
        assertArrayEquals(new int[] {RED, 0xFF00FF00, BLUE}, drawn.get(3).colors);
        assertArrayEquals(new int[] {RED, RED, RED}, drawn.get(1).colors);
        assertEquals(1, updates.size());
    }

    /**
     * The collection reports visible while any child is visible and hidden when none is, and it
     * then renders nothing. Once setIsVisible is called on the collection itself, a child becoming
     * visible no longer changes it.
     */
    @Test
    public void visibilityFollowsChildrenUnlessSetByTheUser() {
        attach();
        lower.setIsVisible(false);
        assertTrue(collection.getIsVisible());
        upper.setIsVisible(false);
        assertFalse(collection.getIsVisible());
        assertTrue(render().isEmpty());

        upper.setIsVisible(true);
        assertTrue(collection.getIsVisible());
        collection.setIsVisible(false);
        lower.setIsVisible(true);
        assertFalse(collection.getIsVisible());
    }

    /**
     * A selection listener added to an attached collection also reaches a child added afterwards.
     * That late child is attached to the surface and finds the surface through its services.
     * Events arrive in the order the children changed, not the order they were added.
     */
    @Test
    public void listenersReachChildrenAddedLaterAndLateChildrenAttach() {
        collection.add(lower);
        surface.getRenderableSeries().add(collection);
        List<IRenderableSeriesCore> changed = new ArrayList<>();
        collection.addIsSelectedChangeListener(changed::add);
        collection.add(upper);

        assertTrue(upper.isAttached());
        assertSame(surface, upper.getParentSurface());
        assertSame(surface, upper.getServices().getService(IIxveVioSurface.class));
        upper.setIsSelected(true);
        lower.setIsSelected(true);
        assertEquals(List.of(upper, lower), changed);
    }

    /**
     * Hit tests report the first visible child that is hit. At x 50, midway between the first two
     * points, lower's band spans 85 to 100 and upper's spans 65 to 85. So y 90 hits lower, y 70
     * hits upper, and y 20 misses and clears the reused info. With lower hidden, the slice at x
     * 150 finds upper, and x 250 lies past the last point at 200.
     */
    @Test
    public void hitTestsReportTheFirstVisibleChildHit() {
        attach();
        render();
        HitTestInfo info = new HitTestInfo();
        collection.hitTest(info, 50, 90);
        assertTrue(info.isHit);
        assertSame(lower, info.hitRenderableSeries);

        collection.hitTest(info, 50, 70);
        assertSame(upper, info.hitRenderableSeries);
        assertEquals(0, info.pointIndex);

        collection.hitTest(info, 50, 20);
        assertFalse(info.isHit);
        assertNull(info.hitRenderableSeries);

        lower.setIsVisible(false);
        collection.verticalSliceHitTest(info, 150, 99);
        assertSame(upper, info.hitRenderableSeries);
        collection.verticalSliceHitTest(info, 250, 99);
        assertFalse(info.isHit);
    }

    /**
     * Rendering again with nothing changed skips stacking and keeps the stacked coordinates.
     * Changing the y range to 0..20 restacks: lower becomes 95, 90, 85, upper's height shrinks to
     * 10, and upper's top comes out at 85, 80, 75.
     */
    @Test
    public void stackingRunsOnlyWhenAChildNeededAnUpdate() {
        attach();
        render();
        List<Primitive> drawn = render();
        assertEquals(1, collection.stackCount);
        assertArrayEquals(new double[] {70, 60, 50}, drawn.get(2).y, 1e-9);

        yAxis.setVisibleRange(0, 20, 100);
        drawn = render();
        assertEquals(2, collection.stackCount);
        assertArrayEquals(new double[] {85, 80, 75}, drawn.get(2).y, 1e-9);
    }

    /**
     * After lower is removed, upper is the only series and is not stacked: its area runs from its
     * own 80 down to the zero line, in two primitives. With no children left the collection
     * reports not visible.
     */
    @Test
    public void removingAVisibleChildRestacksTheRest() {
        attach();
        render();
        collection.remove(lower);
        List<Primitive> drawn = render();
        assertEquals(2, drawn.size());
        assertArrayEquals(new double[] {80, 80, 80}, drawn.get(0).y, 1e-9);
        assertArrayEquals(new double[] {100, 100, 100}, drawn.get(0).y1, 1e-9);

        collection.remove(upper);
        assertFalse(collection.getIsVisible());
    }

    /**
     * Invalidating the render pass data asks for exactly one surface redraw and leaves the
     * collection not suspended. It also makes the next render run stacking again.
     */
    @Test
    public void invalidatingRenderPassDataRedrawsTheSurfaceOnce() {
        attach();
        render();
        int before = surface.getRedrawCount();
        collection.invalidateRenderPassData();
        assertEquals(before + 1, surface.getRedrawCount());
        assertFalse(collection.getIsSuspended());
        render();
        assertEquals(2, collection.stackCount);
    }
}
