/*
 * Holds stream metadata as raw bytes plus an optional title and url, and moves it across a Parcel.
 * Only the title reaches a MetadataBuilder, and only when it is non-null; the entry wraps no
 * format and no bytes, so both getters return null.
 */
package app.stream;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.MetadataBuilder;
import app.media.TrackFormat;

import app.metadata.MetadataEntry;

import app.parcel.ParcelableCreator;

import java.util.Arrays;

/** Stream ICY metadata. */
public final class IcyMetadata implements MetadataEntry {

  public static final Parcelable.Creator<IcyMetadata> CREATOR =
      new ParcelableCreator(19);

  public final byte[] rawMetadata;

  public IcyMetadata(Parcel in) {
    // Reads fields in the order writeToParcel writes them: bytes, title, url; changing one order
    // without the other mixes the values up.
    this.rawMetadata = in.createByteArray();
    this.title = in.readString();
    this.url = in.readString();
  }

  public final void populateMetadata(MetadataBuilder mediaMetadata) {
    String str = this.title;
    if (str != null) {
      mediaMetadata.a = str;
    }
  }

  public final TrackFormat getWrappedFormat() {
    return null;
  }

  public final byte[] getWrappedBytes() {
    return null;
  }

  public final String title;

  public final String url;

  /**
   * Equality and the hash look only at the raw bytes, so two entries with equal bytes but a
   * different title or url count as equal.
   */
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (IcyMetadata.class != obj.getClass()) return false;
    IcyMetadata other = (IcyMetadata) obj;
    return Arrays.equals(this.rawMetadata, other.rawMetadata);
  }

  public final int hashCode() {
    return Arrays.hashCode(this.rawMetadata);
  }

  public final int describeContents() {
    return 0;
  }

  public final String toString() {
    return String.format(
        "ICY: title=\"%s\", url=\"%s\", rawMetadata.length=\"%s\"",
        this.title, this.url, Integer.valueOf(this.rawMetadata.length));
  }

  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeByteArray(this.rawMetadata);
    dest.writeString(this.title);
    dest.writeString(this.url);
  }

  public IcyMetadata(String title, String url, byte[] rawMetadata) {
    this.rawMetadata = rawMetadata;
    this.title = title;
    this.url = url;
  }
}
