package app.navigation;

import app.navigation.G_2;
import app.navigation.I_2;
import app.navigation.r_2;

import java.util.ArrayList;

public final class PopBackStackAction implements G_2 {
    public final I_2 fragmentManager;
    public final int popFlags;
    public final int popId;

    public PopBackStackAction(I_2 fragmentManager, int i) {
        this.fragmentManager = fragmentManager;
        this.popId = i;
        // Always 1. Only popId varies between instances.
        this.popFlags = 1;
    }

    @Override
    public final boolean a(ArrayList arrayList, ArrayList arrayList2) {
        I_2 fragmentManager = this.fragmentManager;
        r_2 fragment = fragmentManager.w;
        int popId = this.popId;

        // A negative popId lets the current fragment's own g() manager try N(-1, 0) first. If that
        // succeeds, this manager pops nothing and returns false.
        if (fragment != null && popId < 0 && fragment.g().N(-1, 0)) {
            return false;
        }

        return fragmentManager.O(arrayList, arrayList2, popId, this.popFlags);
    }
}
