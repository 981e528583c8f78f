/*
 * Declares no members; implementing it adds no behavior.
 */
package com.ixvevio.charting.themes;

public interface IThemeProvider {
}
