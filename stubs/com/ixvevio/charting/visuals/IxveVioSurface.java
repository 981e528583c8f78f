// Stand-in for the chart surface, a view in the host app. It holds the renderable series, attaches
// each to its services (the surface itself and the recording renderer as the drawing manager),
// counts the redraws it is asked for, and runs a render pass on request. As the chart listener
// service, it tells its listeners when its renderable series change. It publishes the touch and
// generic motion events it is given to its motion event dispatchers.
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.view.MotionEvent;

import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.changeListener.IChartListener;
import com.ixvevio.charting.visuals.changeListener.IChartListenerService;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.ISeriesDrawingManager;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.touch.IMotionEventDispatcher;
import com.ixvevio.core.utility.touch.IPublishMotionEvents;
import com.ixvevio.drawing.common.RecordingRenderContext2D;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class IxveVioSurface implements IIxveVioSurface, IChartListenerService, IPublishMotionEvents {
    private final Context context;
    private final RenderableSeriesCollection renderableSeries = new RenderableSeriesCollection();
    private final AttachableServiceContainer services = new AttachableServiceContainer();
    private final AtomicInteger updateSuspenderCount = new AtomicInteger();
    private final RecordingRenderContext2D renderer = new RecordingRenderContext2D();
    private final ArrayList<IChartListener> listeners = new ArrayList<>();
    private final ArrayList<IMotionEventDispatcher> dispatchers = new ArrayList<>();
    private int redrawCount;

    public IxveVioSurface(Context context) {
        this.context = context;
        services.registerService(IIxveVioSurface.class, this);
        services.registerService(ISeriesDrawingManager.class, renderer);
        services.registerService(IChartListenerService.class, this);
        renderableSeries.addObserver((source, e) -> {
            for (IRenderableSeries series : e.getOldItems())
                series.detach();
            for (IRenderableSeries series : e.getNewItems())
                series.attachTo(services);
            for (IChartListener listener : new ArrayList<>(listeners))
                listener.onCollectionChanged(0, e);
            invalidateElement();
        });
    }

    @Override
    public void addListener(IChartListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(IChartListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        dispatchers.add(dispatcher);
    }

    @Override
    public void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        dispatchers.remove(dispatcher);
    }

    /**
     * Every dispatcher gets the event; it counts as handled when one of them handled it.
     */
    public boolean onTouchEvent(MotionEvent e) {
        boolean isHandled = false;
        for (IMotionEventDispatcher dispatcher : new ArrayList<>(dispatchers))
            isHandled |= dispatcher.onTouchEvent(e);
        return isHandled;
    }

    public boolean onGenericMotionEvent(MotionEvent e) {
        boolean isHandled = false;
        for (IMotionEventDispatcher dispatcher : new ArrayList<>(dispatchers))
            isHandled |= dispatcher.onGenericMotionEvent(e);
        return isHandled;
    }

    public AttachableServiceContainer getServices() {
        return services;
    }

    public RecordingRenderContext2D getRenderer() {
        return renderer;
    }

    public int getRedrawCount() {
        return redrawCount;
    }

    /**
     * One render pass over every series: render pass data, update, then draw.
     */
    public void render(IAxis xAxis, IAxis yAxis, Size viewportSize) {
        final RenderPassState state = new RenderPassState(viewportSize);
        for (IRenderableSeries series : renderableSeries) {
            if (!series.isValidForUpdate())
                continue;
            series.updateRenderPassData(xAxis, yAxis, state);
            series.update(renderer, state);
            series.onDraw(renderer, renderer);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public RenderableSeriesCollection getRenderableSeries() {
        return renderableSeries;
    }

    @Override
    public void invalidateElement() {
        if (!getIsSuspended())
            redrawCount++;
    }

    @Override
    public boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender) {
        invalidateElement();
    }

    @Override
    public void decrementSuspend() {
        // the suspenders keep the count
    }

    @Override
    public AtomicInteger getUpdateSuspenderCount() {
        return updateSuspenderCount;
    }
}
