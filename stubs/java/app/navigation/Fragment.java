package app.navigation;

/** Stand-in for AndroidX's Fragment, with its child fragment manager. */
public class Fragment {
    private final FragmentManager childManager;

    public Fragment(FragmentManager childManager) {
        this.childManager = childManager;
    }

    public FragmentManager getChildFragmentManager() {
        return childManager;
    }
}
