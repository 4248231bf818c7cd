package h0;

import androidx.lifecycle.ViewModel;

/** Stand-in for AndroidX's loader manager view model (minified h0.a_2), which ViewModelFactory kind 1 creates. */
public class a_2 extends ViewModel {
}
