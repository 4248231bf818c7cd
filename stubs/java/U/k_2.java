package U;

import android.os.Parcel;
import android.os.Parcelable;

import app.navigation.BackStackState;
import app.navigation.b_2;

/**
 * Stand-in for the minified AndroidX parcel creator U.k_2 (no served package holds it). Kind 4
 * reads a BackStackState back in the order its writeToParcel writes it.
 */
public final class k_2 implements Parcelable.Creator {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        if (kind != 4) {
            throw new IllegalStateException("No creator of kind " + kind);
        }
        BackStackState state = new BackStackState();
        state.addedNames = in.createStringArrayList();
        state.removedNames = in.createStringArrayList();
        state.operations = in.createTypedArray(b_2.CREATOR);
        state.transitionStyle = in.readInt();
        state.breadCrumbTitle = in.readString();
        state.extraNames = in.createStringArrayList();
        state.extraStates = in.createTypedArrayList(b_2.CREATOR);
        state.extraItems = in.createTypedArrayList(b_2.CREATOR);
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return new BackStackState[size];
    }
}
