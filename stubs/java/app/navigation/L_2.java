package app.navigation;

import androidx.lifecycle.ViewModel;

/** Stand-in for AndroidX's fragment manager view model (minified L_2), kept across configuration changes. */
public class L_2 extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public L_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
