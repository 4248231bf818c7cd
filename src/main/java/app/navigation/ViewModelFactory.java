/*
 * Supplies view models to a ViewModelProvider and ignores the requested class. Kind 0 yields a
 * FragmentManagerViewModel built with true, and any other kind yields a LoaderViewModel.
 */
package app.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ViewModelFactory(int i) {
        this.kind = i;
    }

    @Override
    public final ViewModel create(Class modelClass) {

        if (kind != 0) {
            return new LoaderViewModel();
        }

        return new FragmentManagerViewModel(true);
    }
}
