/*
 * Back callback whose invoke only calls task.getClass(), which throws when task is null and
 * otherwise does nothing.
 */
package app.navigation;

public final class NoOpBackCallback implements BackCallback {
    public final Fragment task;

    public NoOpBackCallback(Fragment task) {
        this.task = task;
    }

    @Override
    public final void invoke() {
        task.getClass();
    }
}
