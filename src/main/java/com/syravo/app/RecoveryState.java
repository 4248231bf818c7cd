/*
 * Loss-sequence stages; PredictionEngine depends on this declaration order through ordinals.
 */
package com.syravo.app;

public enum RecoveryState {
    NORMAL,
    RECOVERY_1,
    RECOVERY_2,
    STOP
}
