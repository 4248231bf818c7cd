package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for AndroidX's saved back stack record (minified b_2): one entry's name and id. */
public class b_2 implements Parcelable {
    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in.readString(), in.readInt());
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    public final String name;
    public final int id;

    public b_2(String name, int id) {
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
