/*
 * Implements what every series shares: appearance settings kept in notifiable properties,
 * attachment to a surface's service container, update suspension, visibility and selection
 * listeners, and hit testing. Within a pass, updateRenderPassData rebuilds the pixel coordinates
 * under the render pass data write lock, update lets the palette provider refresh, and onDraw
 * hands the same render pass data to the subclass's internalDraw under the read lock. Hit tests
 * read that render pass data through the hit and nearest-point providers given to the constructor.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.content.Context;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.SimpleReadWriteLock;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.transformation.IRenderPassDataTransformation;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.InvalidatableElementCallback;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.AttachableHelper;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A series over a data series. Each render pass turns its x and y values into pixel coordinates
 * with the axes' current coordinate calculators, when the data was invalidated or the calculators
 * or viewport changed; update and draw then work from those coordinates.
 */
public abstract class BaseRenderableSeries implements IRenderableSeries {
    /**
     * Built on this series and given to every notifiable property below as its change
     * notification.
     */
    protected final InvalidatableElementCallback invalidateElementCallback = new InvalidatableElementCallback(this);

    protected final SmartPropertyBoolean isVisibleProperty = new NotifiableSmartPropertyBoolean(invalidateElementCallback, true);
    protected final SmartPropertyBoolean isSelectedProperty = new NotifiableSmartPropertyBoolean(invalidateElementCallback, false);
    protected final SmartProperty<Float> opacityProperty = new NotifiableSmartProperty<>(invalidateElementCallback, 1f);
    /**
     * The default stroke is opaque with a thickness of 2; getSeriesColor reports its colour.
     */
    protected final SmartProperty<PenStyle> strokeStyleProperty = new NotifiableSmartProperty<>(invalidateElementCallback, new PenStyle(0xFF4682B4, 2f, true));
    /**
     * Null by default, meaning no palette; setPaletteProvider detaches the old provider before
     * attaching the new one.
     */
    protected final SmartProperty<IPaletteProvider> paletteProviderProperty = new NotifiableSmartProperty<>(invalidateElementCallback, null);
    protected final SmartProperty<IPointMarker> pointMarkerProperty = new NotifiableSmartProperty<>(invalidateElementCallback, null);
    /**
     * Applied or discarded by setIsSelected when the selection flips; null means selection changes
     * no appearance.
     */
    protected final SmartProperty<IStyle> selectedSeriesStyleProperty = new NotifiableSmartProperty<>(invalidateElementCallback, null);
    protected final SmartProperty<IRenderPassDataTransformation> renderPassDataTransformationProperty = new NotifiableSmartProperty<>(invalidateElementCallback, null);
    /**
     * Both axis ids below default to the same id string.
     */
    protected final SmartProperty<ResamplingMode> resamplingModeProperty = new NotifiableSmartProperty<>(invalidateElementCallback, ResamplingMode.Auto);
    protected final SmartProperty<String> xAxisIdProperty = new NotifiableSmartProperty<>(invalidateElementCallback, "DefaultAxisId");
    protected final SmartProperty<String> yAxisIdProperty = new NotifiableSmartProperty<>(invalidateElementCallback, "DefaultAxisId");

    private final ISeriesRenderPassData renderPassData;
    private final IHitProvider hitProvider;
    private final INearestPointProvider nearestPointProvider;
    private final AttachableServiceContainer services = new AttachableServiceContainer();
    /**
     * Exposed through getUpdateSuspenderCount; nothing in this class changes it.
     */
    private final AtomicInteger updateSuspenderCount = new AtomicInteger();
    /**
     * Guards renderPassData: updateRenderPassData writes under it and onDraw reads under it.
     */
    private final IReadWriteLock renderPassDataLock = new SimpleReadWriteLock();
    /**
     * Returned by getDataSeriesLock while no data series is set, so callers always get a lock.
     */
    private final IReadWriteLock ownDataSeriesLock = new SimpleReadWriteLock();
    /**
     * Each listener list is guarded by synchronizing on the list itself.
     */
    private final ArrayList<RenderableSeriesChangeListener> visibilityChangeListeners = new ArrayList<>();
    private final ArrayList<RenderableSeriesChangeListener> selectedChangeListeners = new ArrayList<>();

    /**
     * Null until set; while null, the series is not valid for update or drawing.
     */
    private IDataSeries dataSeries;
    private ISeriesInfoProvider seriesInfoProvider;
    /**
     * Set by attachTo and cleared by detach; invalidateElement and getContext both depend on it.
     */
    private IIxveVioSurface parentSurface;
    private IAxis xAxis;
    private IAxis yAxis;
    /**
     * Starts true so the first pass that has a data series always rebuilds the coordinates.
     */
    private boolean isRenderPassDataInvalid = true;
    /**
     * The calculators and viewport size used by the last rebuild, which
     * isUpdateOfRenderPassDataRequired compares against.
     */
    private ICoordinateCalculator lastXCalculator;
    private ICoordinateCalculator lastYCalculator;
    private Size lastViewportSize;

    protected BaseRenderableSeries(ISeriesRenderPassData renderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider) {
        this.renderPassData = renderPassData;
        this.hitProvider = hitProvider;
        this.nearestPointProvider = nearestPointProvider;
        // Registered under both interfaces, so a service lookup by either type returns this
        // series.
        services.registerService(IRenderableSeriesCore.class, this);
        services.registerService(IRenderableSeries.class, this);
    }

    /**
     * Called by onDraw only when the series is valid for drawing, with the render pass data read
     * lock held.
     */
    protected abstract void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData);

    /**
     * Lets the palette provider recompute its colours for this pass.
     */
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
        final IPaletteProvider paletteProvider = getPaletteProvider();
        if (paletteProvider != null)
            paletteProvider.update();
    }

    @Override
    public void attachTo(IServiceContainer services) {
        // Joins the parent container first, then looks up the parent surface in it, then attaches
        // the palette and series info providers to this series where they support attachment.
        this.services.attachTo(services);
        parentSurface = services.getService(IIxveVioSurface.class);
        AttachableHelper.tryAttachTo(this, getPaletteProvider());
        AttachableHelper.tryAttachTo(this, seriesInfoProvider);
    }

    @Override
    public void detach() {
        // Undoes attachTo in reverse order: providers first, then the surface reference, then the
        // services.
        AttachableHelper.tryDetachFrom(this, seriesInfoProvider);
        AttachableHelper.tryDetachFrom(this, getPaletteProvider());
        parentSurface = null;
        services.detach();
    }

    @Override
    public final boolean isAttached() {
        return services.isAttached();
    }

    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    @Override
    public final Context getContext() {
        // Null while detached.
        return parentSurface != null ? parentSurface.getContext() : null;
    }

    @Override
    public final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }

    @Override
    public void invalidateElement() {
        // Redraw requests are dropped while updates are suspended or no surface is attached.
        if (!getIsSuspended() && parentSurface != null)
            parentSurface.invalidateElement();
    }

    @Override
    public final boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender) {
        // Issues the single redraw for the changes made while updates were suspended.
        invalidateElement();
    }

    /**
     * The suspenders keep the count; nothing else is kept per suspender.
     */
    @Override
    public void decrementSuspend() {
        // no-op
    }

    @Override
    public final AtomicInteger getUpdateSuspenderCount() {
        return updateSuspenderCount;
    }

    @Override
    public boolean getIsVisible() {
        return isVisibleProperty.getValue();
    }

    @Override
    public void setIsVisible(boolean isVisible) {
        // The property is set either way, but listeners run only when the value actually changed,
        // and they see the new value.
        final boolean oldValue = getIsVisible();
        isVisibleProperty.setStrongValue(isVisible);
        if (oldValue != isVisible)
            notifyListeners(visibilityChangeListeners);
    }

    @Override
    public boolean getIsSelected() {
        return isSelectedProperty.getValue();
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        final boolean oldValue = getIsSelected();
        isSelectedProperty.setStrongValue(isSelected);
        if (oldValue != isSelected) {
            // The selected style is applied or discarded before listeners are told, so they see
            // the series already styled; with no style set, only the listeners run.
            final IStyle selectedStyle = getSelectedSeriesStyle();
            if (selectedStyle != null) {
                if (isSelected)
                    selectedStyle.applyStyle(this);
                else
                    selectedStyle.discardStyle(this);
            }
            notifyListeners(selectedChangeListeners);
        }
    }

    private void notifyListeners(ArrayList<RenderableSeriesChangeListener> listeners) {
        final ArrayList<RenderableSeriesChangeListener> copy;
        // The copy is taken under the lock and the listeners are called without it, so a listener
        // that adds or removes listeners does not change the list being iterated.
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (RenderableSeriesChangeListener listener : copy)
            listener.onSeriesChanged(this);
    }

    private static void addListener(ArrayList<RenderableSeriesChangeListener> listeners, RenderableSeriesChangeListener listener) {
        // Null is rejected, and a listener already present is not added twice, so it is notified
        // once per change.
        Guard.notNull(listener, "listener");
        synchronized (listeners) {
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
    }

    private static void removeListener(ArrayList<RenderableSeriesChangeListener> listeners, RenderableSeriesChangeListener listener) {
        synchronized (listeners) {
            // Removing a listener that is not in the list does nothing.
            listeners.remove(listener);
        }
    }

    @Override
    public final void addIsVisibleChangeListener(RenderableSeriesChangeListener listener) {
        addListener(visibilityChangeListeners, listener);
    }

    @Override
    public final void removeIsVisibleChangeListener(RenderableSeriesChangeListener listener) {
        removeListener(visibilityChangeListeners, listener);
    }

    @Override
    public final void addIsSelectedChangeListener(RenderableSeriesChangeListener listener) {
        addListener(selectedChangeListeners, listener);
    }

    @Override
    public final void removeIsSelectedChangeListener(RenderableSeriesChangeListener listener) {
        removeListener(selectedChangeListeners, listener);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        // no-op
    }

    @Override
    public final ISeriesRenderPassData getCurrentRenderPassData() {
        return renderPassData;
    }

    @Override
    public final IReadWriteLock getDataSeriesLock() {
        // Uses the data series' own lock when one is set, so callers here and updateRenderPassData
        // share the same lock.
        return dataSeries != null ? dataSeries.getLock() : ownDataSeriesLock;
    }

    @Override
    public final IReadWriteLock getRenderPassDataLock() {
        return renderPassDataLock;
    }

    @Override
    public IDataSeries getDataSeries() {
        return dataSeries;
    }

    @Override
    public void setDataSeries(IDataSeries dataSeries) {
        // Null is allowed; either way, the coordinates are rebuilt on the next pass that has a
        // data series.
        this.dataSeries = dataSeries;
        invalidateRenderPassData();
        invalidateElement();
    }

    @Override
    public boolean hasDataSeries() {
        return dataSeries != null;
    }

    @Override
    public float getOpacity() {
        return opacityProperty.getValue();
    }

    @Override
    public void setOpacity(float opacity) {
        opacityProperty.setStrongValue(opacity);
    }

    @Override
    public IPaletteProvider getPaletteProvider() {
        return paletteProviderProperty.getValue();
    }

    @Override
    public void setPaletteProvider(IPaletteProvider paletteProvider) {
        // The old provider is detached before the property changes and the new one is attached
        // after, so a replaced provider is not left attached to this series.
        AttachableHelper.tryDetachFrom(this, getPaletteProvider());
        paletteProviderProperty.setStrongValue(paletteProvider);
        AttachableHelper.tryAttachTo(this, paletteProvider);
    }

    @Override
    public IPointMarker getPointMarker() {
        return pointMarkerProperty.getValue();
    }

    @Override
    public void setPointMarker(IPointMarker pointMarker) {
        pointMarkerProperty.setStrongValue(pointMarker);
    }

    @Override
    public IStyle getSelectedSeriesStyle() {
        return selectedSeriesStyleProperty.getValue();
    }

    @Override
    public void setSelectedSeriesStyle(IStyle selectedStyle) {
        selectedSeriesStyleProperty.setStrongValue(selectedStyle);
    }

    @Override
    public PenStyle getStrokeStyle() {
        return strokeStyleProperty.getValue();
    }

    @Override
    public void setStrokeStyle(PenStyle strokeStyle) {
        strokeStyleProperty.setStrongValue(strokeStyle);
    }

    @Override
    public int getSeriesColor() {
        final PenStyle strokeStyle = getStrokeStyle();
        // 0 when there is no stroke style.
        return strokeStyle != null ? strokeStyle.getColor() : 0;
    }

    @Override
    public final IRenderPassDataTransformation getRenderPassDataTransformation() {
        return renderPassDataTransformationProperty.getValue();
    }

    @Override
    public final void setRenderPassDataTransformation(IRenderPassDataTransformation renderPassDataTransformation) {
        renderPassDataTransformationProperty.setStrongValue(renderPassDataTransformation);
    }

    @Override
    public ResamplingMode getResamplingMode() {
        return resamplingModeProperty.getValue();
    }

    @Override
    public void setResamplingMode(ResamplingMode resamplingMode) {
        resamplingModeProperty.setStrongValue(resamplingMode);
    }

    @Override
    public ISeriesInfoProvider getSeriesInfoProvider() {
        return seriesInfoProvider;
    }

    @Override
    public void setSeriesInfoProvider(ISeriesInfoProvider seriesInfoProvider) {
        // As with the palette provider, the old info provider is detached before the new one is
        // attached.
        AttachableHelper.tryDetachFrom(this, this.seriesInfoProvider);
        this.seriesInfoProvider = seriesInfoProvider;
        AttachableHelper.tryAttachTo(this, seriesInfoProvider);
    }

    @Override
    public IAxis getXAxis() {
        return xAxis;
    }

    @Override
    public IAxis getYAxis() {
        return yAxis;
    }

    @Override
    public String getXAxisId() {
        return xAxisIdProperty.getValue();
    }

    @Override
    public void setXAxisId(String xAxisId) {
        xAxisIdProperty.setStrongValue(xAxisId);
    }

    @Override
    public String getYAxisId() {
        return yAxisIdProperty.getValue();
    }

    @Override
    public void setYAxisId(String yAxisId) {
        yAxisIdProperty.setStrongValue(yAxisId);
    }

    @Override
    public void hitTest(HitTestInfo hitTestInfo, float xPos, float yPos) {
        // Uses a hit test radius of 10.
        hitTest(hitTestInfo, xPos, yPos, 10f);
    }

    @Override
    public void hitTest(HitTestInfo hitTestInfo, float xPos, float yPos, float hitTestRadius) {
        // Reset comes first, so a series that is hidden, has no data or has invalid render pass
        // data leaves a fresh miss rather than stale results.
        hitTestInfo.reset(xPos, yPos, hitTestRadius);
        if (!isValidForDrawing())
            return;
        // The nearest point is found before the hit provider runs on the same hitTestInfo.
        nearestPointProvider.findNearestPoint(renderPassData, hitTestInfo);
        hitProvider.hitTest(renderPassData, hitTestInfo);
        // Only a hit records this series; a miss leaves hitRenderableSeries as the reset left it.
        if (hitTestInfo.isHit)
            hitTestInfo.hitRenderableSeries = this;
    }

    @Override
    public void verticalSliceHitTest(HitTestInfo hitTestInfo, float xPos, float yPos) {
        // Same flow as hitTest, but with a zero radius and the hit provider's vertical slice test.
        hitTestInfo.reset(xPos, yPos, 0f);
        if (!isValidForDrawing())
            return;
        nearestPointProvider.findNearestPoint(renderPassData, hitTestInfo);
        hitProvider.verticalSliceHitTest(renderPassData, hitTestInfo);
        if (hitTestInfo.isHit)
            hitTestInfo.hitRenderableSeries = this;
    }

    @Override
    public void invalidateRenderPassData() {
        // Only sets a flag; the rebuild happens on the next updateRenderPassData call.
        isRenderPassDataInvalid = true;
    }

    protected boolean isUpdateOfRenderPassDataRequired(ICoordinateCalculator xCoordinateCalculator, ICoordinateCalculator yCoordinateCalculator, Size viewportSize) {
        // Calculators are compared by identity, so an axis handing out a new calculator object
        // forces a rebuild even if it maps the same way. The viewport size is compared with
        // equals, which is false against the null lastViewportSize before the first rebuild.
        return isRenderPassDataInvalid || xCoordinateCalculator != lastXCalculator || yCoordinateCalculator != lastYCalculator || !viewportSize.equals(lastViewportSize);
    }

    @Override
    public boolean isValidForUpdate() {
        // A hidden series or one without data skips both updating and drawing.
        return getIsVisible() && hasDataSeries();
    }

    @Override
    public boolean isValidForDrawing() {
        // Drawing and hit testing also need the render pass data to report itself valid.
        return isValidForUpdate() && renderPassData.isValid();
    }

    @Override
    public void onRenderSurfaceChanged() {
        // A surface change forces the coordinates to be rebuilt on the next pass.
        invalidateRenderPassData();
    }

    /**
     * Rebuilds the pixel coordinates from the data series, read under its lock, when they are
     * out of date.
     */
    @Override
    public void updateRenderPassData(IAxis xAxis, IAxis yAxis, RenderPassState renderPassState) {
        // The axes are stored even when no rebuild follows, so getXAxis and getYAxis reflect the
        // latest pass.
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        final ICoordinateCalculator xCalculator = xAxis.getCurrentCoordinateCalculator();
        final ICoordinateCalculator yCalculator = yAxis.getCurrentCoordinateCalculator();
        final Size viewportSize = renderPassState.getViewportSize();
        // With no data series, the invalid flag stays set, so data set later is still converted.
        if (dataSeries == null || !isUpdateOfRenderPassDataRequired(xCalculator, yCalculator, viewportSize))
            return;

        // Fresh buffers on each rebuild, filled under the data lock and then handed to
        // renderPassData.update.
        final DoubleValues xValues = new DoubleValues();
        final DoubleValues yValues = new DoubleValues();
        final IReadWriteLock dataLock = dataSeries.getLock();
        // Values are copied out under the data series read lock, so the lock is released before
        // the conversion to pixels runs.
        dataLock.readLock();
        try {
            // Copies only as many points as both lists hold; for example, 100 x values and 98 y
            // values give 98 points.
            final int count = Math.min(dataSeries.getXValues().size(), dataSeries.getYValues().size());
            dataSeries.getXValues().getDoubleValues(xValues, 0, count);
            dataSeries.getYValues().getDoubleValues(yValues, 0, count);
        } finally {
            dataLock.readUnlock();
        }

        // The write lock keeps onDraw and other readers of the render pass data from seeing it
        // half updated.
        renderPassDataLock.writeLock();
        try {
            renderPassData.update(xValues, yValues, xCalculator, yCalculator);
        } finally {
            renderPassDataLock.writeUnlock();
        }
        // The state is recorded only after the update succeeds; if renderPassData.update throws,
        // these lines are skipped and the next pass tries again.
        isRenderPassDataInvalid = false;
        lastXCalculator = xCalculator;
        lastYCalculator = yCalculator;
        lastViewportSize = viewportSize;
    }

    @Override
    public void update(IAssetManager2D assetManager, RenderPassState renderPassState) {
        // Only runs the subclass hook; no validity check is made here.
        internalUpdate(assetManager, renderPassState);
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager) {
        // A hidden series, one without data, or one with invalid render pass data draws nothing.
        if (!isValidForDrawing())
            return;
        renderPassDataLock.readLock();
        try {
            internalDraw(renderContext, assetManager, renderPassData);
        } finally {
            renderPassDataLock.readUnlock();
        }
    }
}
