/*
 * Scientific notation modes; the only one defined is None.
 */
package com.ixvevio.charting.visuals.axes;

public enum ScientificNotation {
    None
}
