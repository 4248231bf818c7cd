/*
 * No-op click listener; onClick returns without doing anything.
 */
package com.syravo.app;

import android.view.View;

// Does nothing on click
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
