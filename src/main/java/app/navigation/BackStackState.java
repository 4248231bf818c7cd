/*
 * Carries saved back-stack data through a Parcel. writeToParcel flattens the name lists, operation
 * records, transition style, breadcrumb title and extra state lists, and the ParcelableCreator in
 * CREATOR rebuilds an instance. Because a Parcel stores no field names, the reader must consume
 * the values in exactly this write order.
 */
package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    public static final Creator<BackStackState> CREATOR = new ParcelableCreator(4);
    public ArrayList extraNames;
    public ArrayList extraStates;
    public ArrayList extraItems;
    public BackStackRecord[] operations;
    public int transitionStyle;
    public String breadCrumbTitle;
    public ArrayList addedNames;
    public ArrayList removedNames;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(addedNames);
        parcel.writeStringList(removedNames);
        parcel.writeTypedArray(operations, i);
        parcel.writeInt(transitionStyle);
        parcel.writeString(breadCrumbTitle);
        parcel.writeStringList(extraNames);
        parcel.writeTypedList(extraStates);
        parcel.writeTypedList(extraItems);
    }
}
