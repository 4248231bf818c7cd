package app.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.L_2;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ViewModelFactory(int i) {
        this.kind = i;
    }

    @Override
    public final ViewModel create(Class modelClass) {

        if (kind != 0) {
            return new h0.a_2();
        }

        return new L_2(true);
    }
}
