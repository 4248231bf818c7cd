package app.navigation;

/** Stand-in for the AndroidX callback interface that NoOpBackCallback implements. */
public interface BackCallback {
    void invoke();
}
