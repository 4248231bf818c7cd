package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for AndroidX's saved back stack record: one entry's name and id. */
public class BackStackRecord implements Parcelable {
    public static final Creator<BackStackRecord> CREATOR = new Creator<BackStackRecord>() {
        @Override
        public BackStackRecord createFromParcel(Parcel in) {
            return new BackStackRecord(in.readString(), in.readInt());
        }

        @Override
        public BackStackRecord[] newArray(int size) {
            return new BackStackRecord[size];
        }
    };

    public final String name;
    public final int id;

    public BackStackRecord(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeInt(id);
    }
}
