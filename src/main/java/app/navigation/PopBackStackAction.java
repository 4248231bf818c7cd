package app.navigation;

import java.util.ArrayList;

public final class PopBackStackAction implements OpGenerator {
    public final FragmentManager fragmentManager;
    public final int popFlags;
    public final int popId;

    public PopBackStackAction(FragmentManager fragmentManager, int i) {
        this.fragmentManager = fragmentManager;
        this.popId = i;
        // Always 1. Only popId varies between instances.
        this.popFlags = 1;
    }

    @Override
    public final boolean generateOps(ArrayList records, ArrayList isPop) {
        FragmentManager fragmentManager = this.fragmentManager;
        Fragment fragment = fragmentManager.primaryNavigationFragment;
        int popId = this.popId;

        // A negative popId lets the current fragment's child manager pop first. If that
        // succeeds, this manager pops nothing and returns false.
        if (fragment != null && popId < 0 && fragment.getChildFragmentManager().popBackStackImmediate(-1, 0)) {
            return false;
        }

        return fragmentManager.popBackStackState(records, isPop, popId, this.popFlags);
    }
}
