/*
 * Gives each axis its own service container, with the axis registered in it as IAxisCore, and
 * links that container to the surface's services on attach. The tick and label providers then
 * attach to the axis's container, where AxisProviderBase finds this axis. Detaching undoes these
 * steps in reverse.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.charting.numerics.tickProviders.ITickProvider;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;

/**
 * An axis whose values are indexes into the x values of its base series. Attached to a
 * surface's services, it registers itself and attaches its tick and label providers there.
 */
public abstract class CategoryAxisBase implements IAxisCore, IAttachable {
    /**
     * Providers attach to this container, not the surface's, so looking up IAxisCore there returns
     * this axis.
     */
    private final AttachableServiceContainer services = new AttachableServiceContainer();
    /**
     * Starts at 0 to 10. The field itself is returned rather than a copy, so tick providers read
     * its current bounds.
     */
    private final DoubleRange visibleRange = new DoubleRange(0d, 10d);
    private String axisId = "DefaultAxisId";
    private boolean drawLabels = true;
    private String textFormatting;
    private String cursorTextFormatting;
    private int minorsPerMajor = 5;
    /**
     * The defaults of 5 minors per major and up to 10 ticks are passed to the delta calculator as
     * minorsPerMajor and desiredTicks.
     */
    private int maxAutoTicks = 10;
    private ITickProvider tickProvider;
    private ILabelProvider labelProvider;

    protected CategoryAxisBase(ITickProvider tickProvider, ILabelProvider labelProvider) {
        this.tickProvider = tickProvider;
        this.labelProvider = labelProvider;
        // Registered before any attach, so the container already holds the axis when the providers
        // look it up.
        services.registerService(IAxisCore.class, this);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        this.services.attachTo(services);
        // The container is attached first, so the providers attach to a container that is already
        // linked to the surface's services.
        tickProvider.attachTo(this.services);
        labelProvider.attachTo(this.services);
    }

    @Override
    public void detach() {
        // Providers detach in the reverse order of attaching, and before the container does.
        labelProvider.detach();
        tickProvider.detach();
        services.detach();
    }

    @Override
    public boolean isAttached() {
        return services.isAttached();
    }

    @Override
    public String getAxisId() {
        return axisId;
    }

    public void setAxisId(String axisId) {
        this.axisId = axisId;
    }

    @Override
    public boolean getDrawLabels() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    @Override
    public String getTextFormatting() {
        return textFormatting;
    }

    public void setTextFormatting(String textFormatting) {
        this.textFormatting = textFormatting;
    }

    @Override
    public String getCursorTextFormatting() {
        return cursorTextFormatting;
    }

    public void setCursorTextFormatting(String cursorTextFormatting) {
        this.cursorTextFormatting = cursorTextFormatting;
    }

    @Override
    public IRange<Double> getVisibleRange() {
        return visibleRange;
    }

    @Override
    public int getMinorsPerMajor() {
        return minorsPerMajor;
    }

    public void setMinorsPerMajor(int minorsPerMajor) {
        this.minorsPerMajor = minorsPerMajor;
    }

    @Override
    public int getMaxAutoTicks() {
        return maxAutoTicks;
    }

    public void setMaxAutoTicks(int maxAutoTicks) {
        this.maxAutoTicks = maxAutoTicks;
    }

    @Override
    public ITickProvider getTickProvider() {
        return tickProvider;
    }

    public void setTickProvider(ITickProvider tickProvider) {
        this.tickProvider = tickProvider;
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return labelProvider;
    }

    public void setLabelProvider(ILabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }
}
