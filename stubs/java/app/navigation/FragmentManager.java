package app.navigation;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's fragment manager (no served package holds its internals): a back stack
 * of BackStackRecord entries, the pending actions run before a pop, the back callback that is
 * enabled while the stack holds entries, and the host's dispatcher that takes a back press otherwise.
 */
public class FragmentManager {
    public final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    public final ArrayList<OpGenerator> pendingActions = new ArrayList<>();
    /** The back callback; enabled while the back stack holds entries. */
    public final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback();
    /** The host's dispatcher; onBackPressed() hands a back press on to the host. */
    public final OnBackPressedDispatcher onBackPressedDispatcher;
    /** The primary navigation fragment, whose child manager a negative pop tries first. */
    public Fragment primaryNavigationFragment;

    public FragmentManager(Runnable hostBackPressed) {
        this.onBackPressedDispatcher = new OnBackPressedDispatcher(hostBackPressed);
    }

    /** Runs the pending actions, then enables the back callback while entries remain. */
    public boolean execPendingActions(boolean allowStateLoss) {
        boolean didSomething = false;
        for (OpGenerator action : new ArrayList<>(pendingActions)) {
            // The records each action generates go into lists that are then dropped, so nothing is
            // applied to backStack, and allowStateLoss is ignored; in this stub that differs from
            // AndroidX's FragmentManager, which executes the generated records and, without
            // allowStateLoss, throws once state has been saved.
            didSomething |= action.generateOps(new ArrayList(), new ArrayList());
        }
        pendingActions.clear();
        onBackPressedCallback.enabled = !backStack.isEmpty();
        return didSomething;
    }

    /** Pops the top entry now (the primary navigation fragment's child manager first). */
    public boolean popBackStackImmediate() {
        return popBackStackImmediate(-1, 0);
    }

    /**
     * Pops now: for a negative id the child manager of the primary navigation fragment first, and
     * this stack only when that popped nothing; then as popBackStackState.
     */
    public boolean popBackStackImmediate(int id, int flags) {
        execPendingActions(false);
        if (primaryNavigationFragment != null && id < 0
                && primaryNavigationFragment.getChildFragmentManager().popBackStackImmediate(-1, 0)) {
            return true;
        }
        boolean popped = popBackStackState(new ArrayList(), new ArrayList(), id, flags);
        onBackPressedCallback.enabled = !backStack.isEmpty();
        return popped;
    }

    /**
     * Moves the popped entries, top first, into records, each marked true in isPop. With flag 1
     * (inclusive) the entry with the id is popped too, and a negative id pops every entry; without
     * it a negative id pops the top entry.
     */
    public boolean popBackStackState(ArrayList records, ArrayList isPop, int id, int flags) {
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

    public static final class OnBackPressedCallback {
        public boolean enabled;
    }

    public static final class OnBackPressedDispatcher {
        private final Runnable host;

        OnBackPressedDispatcher(Runnable host) {
            this.host = host;
        }

        public void onBackPressed() {
            host.run();
        }
    }
}
