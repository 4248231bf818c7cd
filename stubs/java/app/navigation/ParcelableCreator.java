package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for an AndroidX parcel creator that no served package holds. Kind 4 reads a
 * BackStackState back in the order its writeToParcel writes it.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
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
        state.operations = in.createTypedArray(BackStackRecord.CREATOR);
        state.transitionStyle = in.readInt();
        state.breadCrumbTitle = in.readString();
        state.extraNames = in.createStringArrayList();
        state.extraStates = in.createTypedArrayList(BackStackRecord.CREATOR);
        state.extraItems = in.createTypedArrayList(BackStackRecord.CREATOR);
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return new BackStackState[size];
    }
}
