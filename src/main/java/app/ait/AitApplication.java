/*
 * Holds one parsed application entry, a control code and a URL. As a metadata entry it adds
 * nothing to a format builder and wraps no bytes or format. It is parcelled as URL then control
 * code, so any reader of the parcel must take the fields in that order.
 */
package app.ait;

import android.os.Parcel;
import android.os.Parcelable;

import app.result.Utils;

import app.media.MetadataBuilder;
import app.media.TrackFormat;

import app.parcel.ParcelableCreator;

import app.metadata.MetadataEntry;

public final class AitApplication implements MetadataEntry {
    public static final Parcelable.Creator<AitApplication> CREATOR = new ParcelableCreator(14);

    public final int controlCode;
    public final String url;

    public AitApplication(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final void populateMetadata(MetadataBuilder formatBuilder) {
    }

    @Override
    public final byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public final TrackFormat getWrappedFormat() {
        return null;
    }

    @Override
    public final String toString() {
        // For control code 1 the builder holds "Ait(controlCode=1,url=" here, and
        // Utils.concatToString adds the URL and closing parenthesis.
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");

        return Utils.concatToString(sb, this.url, ")");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Written string first, int second; swapping these lines breaks any reader expecting that
        // order.
        dest.writeString(this.url);
        dest.writeInt(this.controlCode);
    }
}
