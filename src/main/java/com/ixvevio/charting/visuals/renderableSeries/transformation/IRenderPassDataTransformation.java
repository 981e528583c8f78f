/*
 * Declares an empty interface; it marks types and adds no methods.
 */
package com.ixvevio.charting.visuals.renderableSeries.transformation;

public interface IRenderPassDataTransformation {
}
