package app.navigation;

import androidx.lifecycle.ViewModel;

/** Stand-in for AndroidX's fragment manager view model, kept across configuration changes. */
public class FragmentManagerViewModel extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public FragmentManagerViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
