/*
 * Prediction rules that PredictionEngine selects by ordinal, so reordering the constants changes
 * which rule runs.
 */
package com.syravo.app;

public enum Strategy {
    REPEATER,
    REVERTER,
    MOST_FREQUENT,
    RECENT_FREQUENCY,
    GAP_SKIP,
    BIG_SMALL_TRANSITION
}
