// Stand-in for a chart axis: a visible range laid out linearly over a pixel length. A y axis runs
// upwards, so its pixel coordinate grows as the value falls. It serves as a numeric, logarithmic
// or date axis to the tick and label providers given to it, which it attaches to its own services
// when it is attached to a surface's.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.charting.numerics.tickProviders.ITickProvider;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;

public class LinearAxis implements IAxis, ILogarithmicNumericAxis, IDateAxis, IAttachable {
    private final boolean isYAxis;
    private final DoubleRange visibleRange = new DoubleRange();
    private final AttachableServiceContainer services = new AttachableServiceContainer();
    private ICoordinateCalculator coordinateCalculator;
    private ITickProvider tickProvider;
    private ILabelProvider labelProvider;
    public String axisId = "DefaultAxisId";
    public String textFormatting;
    public String cursorTextFormatting;
    public double logarithmicBase = 10;

    public LinearAxis(double min, double max, int length, boolean isYAxis) {
        this.isYAxis = isYAxis;
        setVisibleRange(min, max, length);
        services.registerService(IAxisCore.class, this);
    }

    /**
     * A new range or length gives a new coordinate calculator, which tells series to rebuild.
     */
    public void setVisibleRange(double min, double max, int length) {
        visibleRange.setMinMax(min, max);
        final double scale = length / (max - min);
        coordinateCalculator = isYAxis ? value -> length - (value - min) * scale : value -> (value - min) * scale;
    }

    public void setProviders(ITickProvider tickProvider, ILabelProvider labelProvider) {
        this.tickProvider = tickProvider;
        this.labelProvider = labelProvider;
    }

    /**
     * Recomputes the ticks, then their labels.
     */
    public void update() {
        tickProvider.update();
        labelProvider.update();
    }

    @Override
    public void attachTo(IServiceContainer services) {
        this.services.attachTo(services);
        tickProvider.attachTo(this.services);
        labelProvider.attachTo(this.services);
    }

    @Override
    public void detach() {
        labelProvider.detach();
        tickProvider.detach();
        services.detach();
    }

    @Override
    public boolean isAttached() {
        return services.isAttached();
    }

    @Override
    public ICoordinateCalculator getCurrentCoordinateCalculator() {
        return coordinateCalculator;
    }

    @Override
    public String getAxisId() {
        return axisId;
    }

    @Override
    public boolean getDrawLabels() {
        return true;
    }

    @Override
    public String getTextFormatting() {
        return textFormatting;
    }

    @Override
    public String getCursorTextFormatting() {
        return cursorTextFormatting;
    }

    @Override
    public ITickProvider getTickProvider() {
        return tickProvider;
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return labelProvider;
    }

    @Override
    public IRange<Double> getVisibleRange() {
        return visibleRange;
    }

    @Override
    public int getMinorsPerMajor() {
        return 5;
    }

    @Override
    public int getMaxAutoTicks() {
        return 10;
    }

    @Override
    public ScientificNotation getScientificNotation() {
        return ScientificNotation.None;
    }

    @Override
    public double getLogarithmicBase() {
        return logarithmicBase;
    }
}
