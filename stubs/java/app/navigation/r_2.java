package app.navigation;

/** Stand-in for AndroidX's Fragment (minified r_2): g() is its child fragment manager. */
public class r_2 {
    private final I_2 childManager;

    public r_2(I_2 childManager) {
        this.childManager = childManager;
    }

    public I_2 g() {
        return childManager;
    }
}
