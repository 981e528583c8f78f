/*
 * Presents a group of stacked series as one renderable series. It is an observable list of child
 * series and passes lifecycle, drawing, hit testing, resampling and listener registration on to
 * them, while the styling and data accessors that belong to a single series throw
 * UnsupportedOperationException. A cached list of visible children is rebuilt whenever a child is
 * attached, changes visibility or is removed, and the collection's own visibility is set weakly to
 * whether any child is visible. updateRenderPassData lets each visible child compute its own data
 * and then calls the abstract updateStackedRenderPassDataValues to restack them. Listeners
 * registered on the collection are remembered and copied onto children attached later.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.content.Context;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.MultiReadWriteLock;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.transformation.IRenderPassDataTransformation;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.InvalidatableElementCallback;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;
import com.ixvevio.core.utility.AttachableHelper;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class StackedSeriesCollectionBase<T extends IStackedRenderableSeries> extends ObservableCollection<T>
	implements IRenderableSeries, IIxveVioSurfaceProvider
{
	protected static final String OPERATION_NOT_SUPPORTED_MESSAGE =
		"This operation is not supported in StackedSeriesCollectionBase and inheritors";
	protected static final String TAG = "StackedSeriesCollection";

	/**
	 * Every notifiable property below calls this when it changes, which leads to invalidateElement
	 * on this collection and from there on the parent surface.
	 */
	protected final InvalidatableElementCallback invalidateElementCallback =
		new InvalidatableElementCallback(this);

	/**
	 * setResamplingMode pushes the value to every child as well as storing it here.
	 */
	protected final SmartProperty<ResamplingMode> resamplingModeProperty =
		new NotifiableSmartProperty<>(invalidateElementCallback, ResamplingMode.Auto);

	protected final SmartProperty<String> xAxisIdProperty =
		new NotifiableSmartProperty<>(invalidateElementCallback, "DefaultAxisId");
	protected final SmartProperty<String> yAxisIdProperty =
		new NotifiableSmartProperty<>(invalidateElementCallback, "DefaultAxisId");

	/**
	 * This starts out true, but updateVisibility overwrites it with a weak value each time the
	 * visible list is rebuilt.
	 */
	protected final SmartPropertyBoolean isVisibleProperty =
		new NotifiableSmartPropertyBoolean(invalidateElementCallback, true);
	protected final SmartPropertyBoolean isSelectedProperty =
		new NotifiableSmartPropertyBoolean(invalidateElementCallback, false);

	/**
	 * This listener is added to every attached child. It rebuilds the visible list first, so
	 * onSeriesVisibilityChanged then invalidates the new set of visible children.
	 */
	private final RenderableSeriesChangeListener updateVisibilityListener = core -> {
		updateVisibility();
		onSeriesVisibilityChanged(core);
	};

	/**
	 * Each lock is built over a projection of this collection onto one per-child lock, so a single
	 * collection lock stands for the matching locks of its children.
	 */
	private final MultiReadWriteLock dataSeriesLock =
		new MultiReadWriteLock(new ProjectionCollection<>(
			this, IRenderableSeries::getDataSeriesLock));

	private final MultiReadWriteLock renderPassDataLock =
		new MultiReadWriteLock(new ProjectionCollection<>(
			this, IRenderableSeries::getRenderPassDataLock));

	private final AttachableServiceContainer services = new AttachableServiceContainer();
	/**
	 * UpdateSuspender uses this counter, and getIsSuspended is answered from it.
	 */
	private final AtomicInteger updateSuspenderCount = new AtomicInteger();

	/**
	 * Listeners registered on the collection are kept here so attachSeries can add them to
	 * children that arrive later and detachSeries can take them off again.
	 */
	private final ArrayList<RenderableSeriesChangeListener> visibilityChangeListeners =
		new ArrayList<>();
	private final ArrayList<RenderableSeriesChangeListener> selectedChangeListeners =
		new ArrayList<>();
	/**
	 * Holds the children whose getIsVisible was true at the last rebuild, in collection order.
	 * Drawing, updating, render pass data and hit testing all iterate this list, never the full
	 * collection.
	 */
	private final ArrayList<T> visibleSeries = new ArrayList<>();
	private IAxis yAxis;
	private IAxis xAxis;
	private ISeriesInfoProvider seriesInfoProvider;
	private IIxveVioSurface parentSurface;
	private boolean is2DLicensed;

	protected StackedSeriesCollectionBase(ISeriesInfoProvider seriesInfoProvider)
	{
		initialize(seriesInfoProvider);
	}

	protected StackedSeriesCollectionBase(
		Collection<T> collection, ISeriesInfoProvider seriesInfoProvider)
	{
		// Children in the initial collection are not attached here; attachTo attaches them later
		// through attachSeries(this).
		super(collection);

		initialize(seriesInfoProvider);
	}

	/**
	 * Called from updateRenderPassData only when at least one visible child needed an update and
	 * at least one has valid render pass data.
	 */
	protected abstract void updateStackedRenderPassDataValues(IAxis xAxis, IAxis yAxis);

	private void onSeriesVisibilityChanged(IRenderableSeriesCore sender)
	{
		// Every visible child is invalidated, because a change in visibility can change the
		// stacked values of all remaining layers.
		List<T> localVisibleSeries = getVisibleSeries();

		for (int i = 0, size = localVisibleSeries.size(); i < size; i++)
		{
			localVisibleSeries.get(i).invalidateRenderPassData();
		}
	}

	@Override
	public final void addIsSelectedChangeListener(RenderableSeriesChangeListener listener)
	{
		Guard.notNull(listener, "listener");

		synchronized (selectedChangeListeners)
		{
			// A listener that is already registered is not added again, so children never get it
			// twice through this path.
			if (!selectedChangeListeners.contains(listener))
			{
				selectedChangeListeners.add(listener);

				for (int i = 0, size = this.size(); i < size; i++)
				{
					get(i).addIsSelectedChangeListener(listener);
				}
			}
		}
	}

	@Override
	public final void addIsVisibleChangeListener(RenderableSeriesChangeListener listener)
	{
		Guard.notNull(listener, "listener");

		synchronized (visibilityChangeListeners)
		{
			if (!visibilityChangeListeners.contains(listener))
			{
				visibilityChangeListeners.add(listener);

				for (int i = 0, size = this.size(); i < size; i++)
				{
					get(i).addIsVisibleChangeListener(listener);
				}
			}
		}
	}

	@Override
	public void applyThemeProvider(IThemeProvider themeProvider)
	{
		// no-op
	}

	@Override
	public void attachTo(IServiceContainer services)
	{
		this.services.attachTo(services);
		// The parent surface is read from the container being attached to; getContext and
		// invalidateElement depend on it.
		this.parentSurface = services.getService(IIxveVioSurface.class);

		// All current children are attached to this collection's own service container, which was
		// just attached to the parent's container.
		attachSeries(this);

		AttachableHelper.tryAttachTo(this, seriesInfoProvider);
	}

	@Override
	public void detach()
	{
		// detach undoes attachTo in reverse order: info provider, then children, then the surface
		// reference, then the services.
		AttachableHelper.tryDetachFrom(this, seriesInfoProvider);

		detachSeries(this);
		parentSurface = null;

		this.services.detach();
	}

	@Override
	public final Context getContext()
	{
		// Returns null while the collection is detached.
		return parentSurface != null ? parentSurface.getContext() : null;
	}

	@Override
	public final ISeriesRenderPassData getCurrentRenderPassData()
	{
		// A stack has no single render pass data; each child keeps its own.
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public IDataSeries getDataSeries()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public final IReadWriteLock getDataSeriesLock()
	{
		return dataSeriesLock;
	}

	@Override
	public boolean getIsSelected()
	{
		return isSelectedProperty.getValue();
	}

	@Override
	public final boolean getIsSuspended()
	{
		return UpdateSuspender.getIsSuspended(this);
	}

	@Override
	public boolean getIsVisible()
	{
		return isVisibleProperty.getValue();
	}

	@Override
	public float getOpacity()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public IPaletteProvider getPaletteProvider()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public final IIxveVioSurface getParentSurface()
	{
		return parentSurface;
	}

	@Override
	public IPointMarker getPointMarker()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public final IReadWriteLock getRenderPassDataLock()
	{
		return renderPassDataLock;
	}

	@Override
	public final IRenderPassDataTransformation getRenderPassDataTransformation()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public ResamplingMode getResamplingMode()
	{
		return resamplingModeProperty.getValue();
	}

	@Override
	public IStyle getSelectedSeriesStyle()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public int getSeriesColor()
	{
		// The first child's colour stands for the stack, or -1 when the collection is empty.
		return size() > 0 ? get(0).getSeriesColor() : -1;
	}

	@Override
	public ISeriesInfoProvider getSeriesInfoProvider()
	{
		return seriesInfoProvider;
	}

	@Override
	public final IServiceContainer getServices()
	{
		return services;
	}

	@Override
	public PenStyle getStrokeStyle()
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public final AtomicInteger getUpdateSuspenderCount()
	{
		return updateSuspenderCount;
	}

	protected List<T> getVisibleSeries()
	{
		return visibleSeries;
	}

	@Override
	public IAxis getXAxis()
	{
		return xAxis;
	}

	@Override
	public String getXAxisId()
	{
		return xAxisIdProperty.getValue();
	}

	@Override
	public IAxis getYAxis()
	{
		return yAxis;
	}

	@Override
	public String getYAxisId()
	{
		return yAxisIdProperty.getValue();
	}

	@Override
	public boolean hasDataSeries()
	{
		// All children must have data for this to be true; an empty collection returns true.
		boolean hasDataSeries = true;

		for (int i = 0, size = this.size(); i < size; i++)
		{
			hasDataSeries &= get(i).hasDataSeries();
		}

		return hasDataSeries;
	}

	@Override
	public void hitTest(HitTestInfo outHitTestInfo, float xPos, float yPos)
	{
		// Uses a default hit radius of 10.
		hitTest(outHitTestInfo, xPos, yPos, 10f);
	}

	@Override
	public void invalidateElement()
	{
		// While suspended, the call is logged and dropped; resumeUpdates makes up for it by
		// calling invalidateElement once.
		if (getIsSuspended())
		{
			IxveVioDebugLogger.instance().writeLine(
				TAG, "IsSuspended=true. Ignoring InvalidateElement() call");

			return;
		}

		if (parentSurface != null)
		{
			parentSurface.invalidateElement();
		}
	}

	@Override
	public void invalidateRenderPassData()
	{
		// The loop runs under a suspender on this collection, during which invalidateElement here
		// is ignored; the finally block releases the suspender even if a child throws.
		IUpdateSuspender suspender = suspendUpdates();

		try
		{
			for (int i = 0, size = this.size(); i < size; i++)
			{
				get(i).invalidateRenderPassData();
			}
		}
		finally
		{
			suspender.dispose();
		}
	}

	@Override
	public final boolean isAttached()
	{
		return services.isAttached();
	}

	@Override
	public boolean isValidForDrawing()
	{
		return isValidForUpdate();
	}

	@Override
	public boolean isValidForUpdate()
	{
		// A collection with no visible children can be neither updated nor drawn, as long as its
		// visibility comes from updateVisibility.
		return getIsVisible();
	}

	@Override
	public void onDraw(IRenderContext2D renderContext, IAssetManager2D drawingFactory)
	{
		List<T> localVisibleSeries = getVisibleSeries();
		// Only visible children are drawn, in collection order.
		for (int i = 0, size = localVisibleSeries.size(); i < size; i++)
		{
			localVisibleSeries.get(i).onDraw(renderContext, drawingFactory);
		}
	}

	@Override
	public void onRenderSurfaceChanged()
	{
		for (int i = 0, size = this.size(); i < size; i++)
		{
			get(i).onRenderSurfaceChanged();
		}
	}

	@Override
	public final void removeIsSelectedChangeListener(RenderableSeriesChangeListener listener)
	{
		// Unlike the add methods, no null check is made here; the listener is removed from the
		// collection and from every current child.
		synchronized (selectedChangeListeners)
		{
			selectedChangeListeners.remove(listener);

			for (int i = 0, size = this.size(); i < size; i++)
			{
				get(i).removeIsSelectedChangeListener(listener);
			}
		}
	}

	@Override
	public final void removeIsVisibleChangeListener(RenderableSeriesChangeListener listener)
	{
		synchronized (visibilityChangeListeners)
		{
			visibilityChangeListeners.remove(listener);

			for (int i = 0, size = this.size(); i < size; i++)
			{
				get(i).removeIsVisibleChangeListener(listener);
			}
		}
	}

	@Override
	public void decrementSuspend()
	{
		// no-op
	}

	@Override
	public void resumeUpdates(IUpdateSuspender suspender)
	{
		// Resuming only requests one redraw; render pass data is not recomputed here.
		invalidateElement();
	}

	@Override
	public void setDataSeries(IDataSeries dataSeries)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setIsSelected(boolean isSelected)
	{
		isSelectedProperty.setStrongValue(isSelected);
	}

	@Override
	public void setIsVisible(boolean isVisible)
	{
		isVisibleProperty.setStrongValue(isVisible);
	}

	@Override
	public void setOpacity(float opacity)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setPaletteProvider(IPaletteProvider paletteProvider)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setPointMarker(IPointMarker pointMarker)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public final void setRenderPassDataTransformation(
		IRenderPassDataTransformation renderPassDataTransformation)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setResamplingMode(ResamplingMode resamplingMode)
	{
		// Every child gets the mode, hidden ones included, so a child keeps it when it is shown
		// again.
		resamplingModeProperty.setStrongValue(resamplingMode);

		for (int i = 0, size = this.size(); i < size; i++)
		{
			get(i).setResamplingMode(resamplingMode);
		}
	}

	@Override
	public void setSelectedSeriesStyle(IStyle selectedStyle)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setSeriesInfoProvider(ISeriesInfoProvider seriesInfoProvider)
	{
		// Passing the current provider does nothing: no detach, reattach or redraw.
		if (this.seriesInfoProvider == seriesInfoProvider)
		{
			return;
		}

		// The old provider is detached before the new one is attached, and then a redraw is
		// requested.
		AttachableHelper.tryDetachFrom(this, this.seriesInfoProvider);

		this.seriesInfoProvider = seriesInfoProvider;

		AttachableHelper.tryAttachTo(this, this.seriesInfoProvider);

		invalidateElement();
	}

	@Override
	public void setStrokeStyle(PenStyle strokePen)
	{
		throw new UnsupportedOperationException(OPERATION_NOT_SUPPORTED_MESSAGE);
	}

	@Override
	public void setXAxisId(String xAxisId)
	{
		xAxisIdProperty.setStrongValue(xAxisId);
	}

	@Override
	public void setYAxisId(String yAxisId)
	{
		yAxisIdProperty.setStrongValue(yAxisId);
	}

	@Override
	public final IUpdateSuspender suspendUpdates()
	{
		return new UpdateSuspender(this);
	}

	@Override
	public void update(IAssetManager2D drawingFactory, RenderPassState renderPassState)
	{
		// Visible children are updated first, and then the subclass's internalUpdate runs on their
		// results.
		List<T> visibleSeries = getVisibleSeries();

		for (int i = 0, size = visibleSeries.size(); i < size; i++)
		{
			visibleSeries.get(i).update(drawingFactory, renderPassState);
		}

		internalUpdate(drawingFactory, renderPassState);
	}

	@Override
	public void updateRenderPassData(IAxis xAxis, IAxis yAxis, RenderPassState renderPassState)
	{
		boolean isStackedRenderPassDataInvalid = false;
		boolean hasValidRenderPassData = false;

		List<T> visibleSeries = getVisibleSeries();

		for (int i = 0, size = visibleSeries.size(); i < size; i++)
		{
			IStackedRenderableSeries renderableSeries = visibleSeries.get(i);

			// Each child is asked whether it needs an update before it updates its own data, so
			// the answer reflects the state it brought into this pass.
			isStackedRenderPassDataInvalid |= renderableSeries
				.isUpdateOfStackedRenderPassDataRequired(xAxis.getCurrentCoordinateCalculator(),
				yAxis.getCurrentCoordinateCalculator(), renderPassState.getViewportSize());

			renderableSeries.updateRenderPassData(xAxis, yAxis, renderPassState);

			hasValidRenderPassData |= renderableSeries.hasValidRenderPassData();
		}

		// Example: with three visible layers where one reports a required update and any one ends
		// with valid data, the stack is recomputed; if none needed an update, or none has valid
		// data, restacking is skipped.
		if (isStackedRenderPassDataInvalid && hasValidRenderPassData)
		{
			updateStackedRenderPassDataValues(xAxis, yAxis);
		}

		// The axes are stored only after the pass, so getXAxis and getYAxis return the axes of the
		// last completed update.
		this.xAxis = xAxis;
		this.yAxis = yAxis;
	}

	@Override
	public void verticalSliceHitTest(HitTestInfo outHitTestInfo, float xPos, float yPos)
	{
		List<T> visibleSeries = getVisibleSeries();

		for (int i = 0, size = visibleSeries.size(); i < size; i++)
		{
			IRenderableSeries renderableSeries = visibleSeries.get(i);

			renderableSeries.verticalSliceHitTest(outHitTestInfo, xPos, yPos);

			// The first visible child reporting a hit wins and the search stops. The hit series is
			// set to that child unless the child is itself a stacked collection, which leaves the
			// value its own search chose.
			if (outHitTestInfo.isHit)
			{
				if (!(renderableSeries instanceof StackedSeriesCollectionBase))
				{
					outHitTestInfo.hitRenderableSeries = renderableSeries;
				}
				break;
			}
		}
	}

	@Override
	public void hitTest(HitTestInfo hitTestInfo, float xPos, float yPos, float hitTestRadius)
	{
		List<T> visibleSeries = getVisibleSeries();

		for (int i = 0, size = visibleSeries.size(); i < size; i++)
		{
			IRenderableSeries renderableSeries = visibleSeries.get(i);

			renderableSeries.hitTest(hitTestInfo, xPos, yPos, hitTestRadius);

			if (hitTestInfo.isHit)
			{
				if (!(renderableSeries instanceof StackedSeriesCollectionBase))
				{
					hitTestInfo.hitRenderableSeries = renderableSeries;
				}
				break;
			}
		}
	}

	private void initialize(ISeriesInfoProvider seriesInfoProvider)
	{
		// The collection registers itself under both interfaces in its own container, the one its
		// children are attached to.
		services.registerService(IRenderableSeriesCore.class, this);
		services.registerService(IRenderableSeries.class, this);

		setSeriesInfoProvider(seriesInfoProvider);

		// Changes made before the collection is attached are ignored here; attachTo later attaches
		// whatever children are present.
		addObserver((dataSource, e) -> {
			ISuspendable parentSurface = getParentSurface();
			if (parentSurface == null)
			{
				return;
			}

			// Detaching and attaching run under the parent surface's update suspender, which
			// try-with-resources releases.
			try (IUpdateSuspender suspender = parentSurface.suspendUpdates())
			{
				// Removed children are detached before added ones are attached; when a child is
				// replaced, the old one leaves the visible list before the new one is counted.
				detachSeries(e.getOldItems());
				attachSeries(e.getNewItems());
				// Removed children leave the stack as hidden ones do: visibility is rebuilt and the
				// remaining series are restacked.
				if (!e.getOldItems().isEmpty())
				{
					updateVisibilityListener.onSeriesChanged(this);
				}

				invalidateElement();
			}
		});

		// Sets is2DLicensed for this instance through the nested validator.
		new LicenseValidator().validate(this);
	}

	private void attachSeries(List<T> seriesToAttach)
	{
		// For each child the order is: attach it, rebuild the visible list so the child is
		// counted, add the stored visibility listeners, add updateVisibilityListener, then add the
		// stored selection listeners.
		for (T series : seriesToAttach)
		{
			series.attachTo(services);

			updateVisibility();

			synchronized (visibilityChangeListeners)
			{
				for (int i = 0, size = visibilityChangeListeners.size(); i < size; i++)
				{
					series.addIsVisibleChangeListener(visibilityChangeListeners.get(i));
				}
			}

			series.addIsVisibleChangeListener(updateVisibilityListener);

			synchronized (selectedChangeListeners)
			{
				for (int i = 0, size = selectedChangeListeners.size(); i < size; ++i)
				{
					series.addIsSelectedChangeListener(selectedChangeListeners.get(i));
				}
			}
		}
	}

	private void detachSeries(List<T> seriesToDetach)
	{
		// This mirrors attachSeries: it removes the same listeners and takes the child out of the
		// cached visible list directly instead of rebuilding it, then detaches the child.
		for (T rs : seriesToDetach)
		{
			synchronized (visibilityChangeListeners)
			{
				for (int i = 0, size = visibilityChangeListeners.size(); i < size; i++)
				{
					rs.removeIsVisibleChangeListener(visibilityChangeListeners.get(i));
				}
			}

			rs.removeIsVisibleChangeListener(updateVisibilityListener);

			synchronized (selectedChangeListeners)
			{
				for (int i = 0, size = selectedChangeListeners.size(); i < size; ++i)
				{
					rs.removeIsSelectedChangeListener(selectedChangeListeners.get(i));
				}
			}

			visibleSeries.remove(rs);
			rs.detach();
		}
	}

	protected abstract void internalUpdate(
		IAssetManager2D assetManager, RenderPassState renderPassState);

	private void updateVisibility()
	{
		// The list is rebuilt from the whole collection. Example: children A visible and B hidden
		// give [A] and a visibility of true; if all are hidden the value is false.
		visibleSeries.clear();
		int size = size();
		for (int i = 0; i < size; i++)
		{
			T seriesItem = get(i);

			if (seriesItem.getIsVisible())
			{
				visibleSeries.add(seriesItem);
			}
		}
		// Written as a weak value, while setIsVisible writes a strong one.
		isVisibleProperty.setWeakValue(!visibleSeries.isEmpty());
	}

	private final static class LicenseValidator extends Credentials implements ILicenseProvider
	{

		@Override
		public void validate(Object o)
		{
			// Only StackedSeriesCollectionBase instances are handled; is2DLicensed is true only if
			// the license is valid and includes the 2D feature.
			if (o instanceof StackedSeriesCollectionBase<?>)
			{
				StackedSeriesCollectionBase<?> blendedSC = (StackedSeriesCollectionBase<?>) o;

				blendedSC.is2DLicensed = isLicenseValid() && hasFeature(Credentials.FEATURE_2D);
			}
		}
	}
}
