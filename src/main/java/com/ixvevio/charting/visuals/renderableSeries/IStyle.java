/*
 * Targets are plain objects, so each style decides which targets it handles.
 */
package com.ixvevio.charting.visuals.renderableSeries;

/**
 * A set of appearance settings that can be applied to a series, such as its selected style.
 */
public interface IStyle {
    void applyStyle(Object target);

    void discardStyle(Object target);
}
