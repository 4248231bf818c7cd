package app.navigation;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's fragment manager (minified I_2; no served package holds it): a back stack
 * of b_2 entries, the pending actions run before a pop, the back callback that is enabled while the
 * stack holds entries, and the host's dispatcher that takes a back press otherwise.
 */
public class I_2 {
    public final ArrayList<b_2> backStack = new ArrayList<>();
    public final ArrayList<G_2> pendingActions = new ArrayList<>();
    /** The back callback; a is true while the back stack holds entries. */
    public final Callback h = new Callback();
    /** The host's dispatcher; c() hands a back press on to the host. */
    public final Dispatcher g;
    /** The primary navigation fragment, whose child manager a negative pop tries first. */
    public r_2 w;

    public I_2(Runnable hostBackPressed) {
        this.g = new Dispatcher(hostBackPressed);
    }

    /** Runs the pending actions, then enables the back callback while entries remain. */
    public boolean y(boolean allowStateLoss) {
        boolean didSomething = false;
        for (G_2 action : new ArrayList<>(pendingActions)) {
            didSomething |= action.a(new ArrayList(), new ArrayList());
        }
        pendingActions.clear();
        h.a = !backStack.isEmpty();
        return didSomething;
    }

    /** Pops the top entry now (the primary navigation fragment's child manager first). */
    public boolean M() {
        return N(-1, 0);
    }

    /**
     * Pops now: for a negative id the child manager of w first, and this stack only when that popped
     * nothing; then as O.
     */
    public boolean N(int id, int flags) {
        y(false);
        if (w != null && id < 0 && w.g().N(-1, 0)) {
            return true;
        }
        boolean popped = O(new ArrayList(), new ArrayList(), id, flags);
        h.a = !backStack.isEmpty();
        return popped;
    }

    /**
     * Moves the popped entries, top first, into records, each marked true in isPop. With flag 1
     * (inclusive) the entry with the id is popped too, and a negative id pops every entry; without
     * it a negative id pops the top entry.
     */
    public boolean O(ArrayList records, ArrayList isPop, int id, int flags) {
        int index = backStack.size() - 1;
        if (id >= 0) {
            while (index >= 0 && backStack.get(index).id != id) {
                index--;
            }
            if (index < 0) {
                return false;
            }
            if ((flags & 1) == 0) {
                index++;
            }
        } else if ((flags & 1) != 0) {
            index = 0;
        }
        if (index < 0 || index >= backStack.size()) {
            return false;
        }
        for (int i = backStack.size() - 1; i >= index; i--) {
            records.add(backStack.remove(i));
            isPop.add(true);
        }
        return true;
    }

    public static final class Callback {
        public boolean a;
    }

    public static final class Dispatcher {
        private final Runnable host;

        Dispatcher(Runnable host) {
            this.host = host;
        }

        public void c() {
            host.run();
        }
    }
}
