/*
 * Provides labels for category axes, where axis values are point indices: it maps an index to the
 * x value of a base data series and formats that value, and it maps values back to indices by
 * searching the same series. The base series is looked up when the provider is attached to
 * services and again whenever the chart listener reports a change at index 0. xValues and
 * dataSortedAscending hold the result for all later conversions. update recomputes barTimeFrame
 * through the subclass hook before the formatter and tick labels are refreshed.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.model.dataSeries.IXDataSeriesValues;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.CategoryAxisBase;
import com.ixvevio.charting.visuals.changeListener.IChartListener;
import com.ixvevio.charting.visuals.changeListener.IChartListenerService;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.numerics.SearchMode;

import java.util.Objects;

public abstract class CategoryLabelProviderBase<T extends CategoryAxisBase> extends FormatterLabelProviderBase<T> implements ICategoryLabelProvider, IChartListener {

    private IIxveVioSurface chartSurface;
    /**
     * X values of the base series; null after detach or when no renderable series uses this axis.
     */
    private ISciList<?> xValues;
    private boolean dataSortedAscending;
    private double barTimeFrame;
    private IChartListenerService chartListenerService;

    protected CategoryLabelProviderBase(final Class<T> type, final ILabelFormatter<T> labelFormatter) {
        super(type, labelFormatter);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        chartSurface = services.getService(IIxveVioSurface.class);
        chartListenerService = services.getService(IChartListenerService.class);
        chartListenerService.addListener(this);

        updateBaseDataSeries();
    }

    @Override
    public void detach() {
        // The listener is removed while the service reference is still set, and all looked-up
        // state is dropped before the base class detaches.
        chartListenerService.removeListener(this);
        chartListenerService = null;
        chartSurface = null;
        xValues = null;
        super.detach();
    }

    @Override
    public CharSequence formatCursorLabel(double data) {
        // The cursor value is an index, so it is rounded (for example, 3.6 to 4) and the x value
        // at that index is formatted.
        return super.formatCursorLabel(getDataForIndex((int) Math.round(data)));
    }

    @Override
    public CharSequence formatLabel(double data) {
        return super.formatLabel(getDataForIndex((int) Math.round(data)));
    }

    @Override
    public final double getBarTimeFrame() {
        return barTimeFrame;
    }

    @Override
    public final int transformDataToIndex(double data) {
        return transformDataToIndexInternal(data, SearchMode.Nearest, xValues, dataSortedAscending);
    }

    @Override
    public final int transformDataToIndex(double data, SearchMode searchMode) {
        return transformDataToIndexInternal(data, searchMode, xValues, dataSortedAscending);
    }

    @Override
    public final double transformIndexToData(int index) {
        return getDataForIndex(index);
    }

    @Override
    public void update() {
        // Computed first, so the bar time frame is current when the base update refreshes the
        // formatter and the labels.
        barTimeFrame = updateBarTimeFrame(axis, xValues);
        super.update();
    }

    protected abstract double updateBarTimeFrame(T axis, ISciList<?> dataSeriesXData);

    private void updateBaseDataSeries() {
        if (chartSurface != null) {
            final RenderableSeriesCollection renderableSeries = chartSurface.getRenderableSeries();
            // When the surface has no series collection, the previous xValues and sort flag are
            // kept unchanged.
            if (renderableSeries != null) {
                final IXDataSeriesValues<?, ?> baseRenderableSeries = getBaseDataSeries(axis, renderableSeries);
                if (baseRenderableSeries != null) {
                    xValues = baseRenderableSeries.getXValues();
                    dataSortedAscending = baseRenderableSeries.isDataSortedAscending();
                } else {
                    xValues = null;
                    dataSortedAscending = false;
                }
            }
        }
    }

    protected IXDataSeriesValues<?, ?> getBaseDataSeries(final T axis, RenderableSeriesCollection series) {
        final String axisId = axis.getAxisId();
        // The base series is the first one whose x axis id equals this axis's id; Objects.equals
        // lets two null ids match each other.
        final IRenderableSeries renderableSeries = ListUtil.firstOrDefault(series, item -> Objects.equals(item.getXAxisId(), axisId));
        return renderableSeries != null ? Guard.as(renderableSeries.getDataSeries(), IXDataSeriesValues.class) : null;
    }

    protected int transformDataToIndexInternal(double data, SearchMode searchMode, ISciList<?> list, boolean isSortedAscending) {
        return list.findIndex(data, searchMode, isSortedAscending);
    }

    protected double transformIndexToDataInternal(int index, ISciList<?> list) {
        // The index is clamped to the range 0 to size minus one, so index -2 reads the first value
        // and an index past the end reads the last.
        return list.getDoubleValue(NumberUtil.constrain(index, 0, (list.size() - 1)));
    }

    private double getDataForIndex(int position) {
        return transformIndexToDataInternal(position, xValues);
    }

    private void handleChangeIndex(int index) {
        if (index == 0) {
            updateBaseDataSeries();
        }
    }

    @Override
    public void onCollectionChanged(int index, CollectionChangedEventArgs<?> args) {
        handleChangeIndex(index);
    }

    @Override
    public void onPropertyChanged(int index) {
        handleChangeIndex(index);
    }
}
