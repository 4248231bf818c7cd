/*
 * Comparator whose behaviour is picked by kind. Kind 0 treats source as a map from integer keys to
 * counts and orders keys by falling count. Any other kind treats source as a
 * MaterialButtonToggleGroup and orders its buttons by state and position. Callers must pass
 * elements and a source that match the kind, since each branch casts them.
 */
package com.syravo.app;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;
import java.util.Map;

public final class OrderComparator implements Comparator {
    public final int kind;
    public final Object source;

    public OrderComparator(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                // Descending order of the counts stored in the map
                int rightKey = ((Number) right).intValue();
                Map map = (Map) this.source;
                Integer rightCount = (Integer) map.get(Integer.valueOf(rightKey));
                // A key absent from the map counts as 0.
                int rightValue = rightCount != null ? rightCount.intValue() : 0;
                Integer leftCount = (Integer) map.get(Integer.valueOf(((Number) left).intValue()));
                int leftValue = leftCount != null ? leftCount.intValue() : 0;
                if (rightValue == leftValue) {
                    return 0;
                }
                // Example: counts {1=3, 2=5} give compare(1, 2) = 5 compareTo 3 = 1, so key 2
                // sorts first.
                return Integer.valueOf(rightValue).compareTo(Integer.valueOf(leftValue));
            default:
                MaterialButton first = (MaterialButton) left;
                MaterialButton second = (MaterialButton) right;
                // Checked state is compared first, then pressed state, with false before true. Child
                // index is the last tie-break, so distinct children never compare equal.
                int i = Boolean.valueOf(first.isChecked()).compareTo(Boolean.valueOf(second.isChecked()));
                if (i == 0) {
                    i = Boolean.valueOf(first.isPressed()).compareTo(Boolean.valueOf(second.isPressed()));
                    if (i == 0) {
                        ViewGroup toggleGroup = (MaterialButtonToggleGroup) this.source;
                        // indexOfChild returns -1 for a button not in the group, which then sorts
                        // before every child.
                        i = Integer.valueOf(toggleGroup.indexOfChild(first)).compareTo(Integer.valueOf(toggleGroup.indexOfChild(second)));
                    }
                }
                return i;
        }
    }
}
