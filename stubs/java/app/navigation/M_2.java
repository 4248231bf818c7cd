package app.navigation;

/** Stand-in for the AndroidX callback interface (minified M_2) that NoOpBackCallback implements. */
public interface M_2 {
    void a();
}
