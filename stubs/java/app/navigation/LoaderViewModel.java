package app.navigation;

import androidx.lifecycle.ViewModel;

/** Stand-in for AndroidX's loader manager view model, which ViewModelFactory kind 1 creates. */
public class LoaderViewModel extends ViewModel {
}
