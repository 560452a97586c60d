/*
 * Holds one tip as an immutable value and copies it through a Parcel so it can travel in an Intent
 * extra. writeToParcel writes the id, heading, text and category in that order, and CREATOR reads
 * them back in the same order, so the two must change together or the fields shift.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One beauty tip: its id, heading, text and category (one of the keys of
 * MainActivity.getCategoryImage). Parcelable, so that it can be handed to MainActivity as "tip_details".
 */
public class Tip implements Parcelable {
    private final int id;
    private final String heading, tipText, category;

    public Tip(int id, String heading, String tipText, String category) {
        this.id = id;
        this.heading = heading;
        this.tipText = tipText;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getTipText() {
        return tipText;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(heading);
        out.writeString(tipText);
        out.writeString(category);
    }

    /**
     * Java evaluates the constructor arguments left to right, so the int read and the three string
     * reads line up with the order writeToParcel used.
     */
    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel in) {
            return new Tip(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
