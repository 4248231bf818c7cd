package app.navigation;

import app.navigation.M_2;
import app.navigation.r_2;

public final class NoOpBackCallback implements M_2 {
    public final r_2 task;

    public NoOpBackCallback(r_2 task) {
        this.task = task;
    }

    @Override
    public final void a() {
        // Does nothing except throw NullPointerException when task is null.
        task.getClass();
    }
}
