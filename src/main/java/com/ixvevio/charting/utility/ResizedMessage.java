package com.ixvevio.charting.utility;

/**
 * Sent when a chart's parent surface changes size.
 */
public class ResizedMessage {
}
