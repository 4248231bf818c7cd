/*
 * No-op Runnable; run returns immediately with no side effects.
 */
package com.syravo.app;

// Does nothing when run
public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
