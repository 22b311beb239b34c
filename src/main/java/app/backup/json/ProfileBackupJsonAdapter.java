/*
 * Converts ProfileBackup to and from JSON in two modes, chosen by kind. When built from Moshi
 * (kind 0), it reads either a bare array of profiles or an object with "version" and "profiles",
 * and it always writes the object form, using an int adapter and a List<Profile> adapter from
 * Moshi. When built from two adapters (kind 1), it passes reading and writing to the adapter held
 * in versionAdapter and only sets an indent around writes. The options field holds the name table
 * in kind 0 and the indent string in kind 1.
 */
package app.backup.json;

import com.galravan.unreddit.data.model.backup.ProfileBackup;

import com.galravan.unreddit.data.model.backup.Profile;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;


public final class ProfileBackupJsonAdapter extends JsonAdapter {
    // 0: reads and writes a ProfileBackup; 1: writes through the delegate in versionAdapter with an indent
    public final int kind;
    public final JsonAdapter profilesAdapter;
    public final JsonAdapter versionAdapter;
    public final Object options;

    /**
     * Kind 1 constructor: the delegate does all reading and writing, and options becomes a
     * two-space indent.
     */
    public ProfileBackupJsonAdapter(JsonAdapter adapter, JsonAdapter delegate) {
        kind = 1;
        profilesAdapter = adapter;
        versionAdapter = delegate;
        options = "  ";
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        int kind = this.kind;
        JsonAdapter versionAdapter = this.versionAdapter;
        switch (kind) {
            case 0:
                {
                    JsonReader.Token token = reader.peek();
                    List profiles = Collections.emptyList();
                    JsonAdapter profilesAdapter = this.profilesAdapter;
                    ProfileBackup backup;
                    // A bare array is taken as the whole profile list and goes through the
                    // one-argument ProfileBackup constructor, so no version is read. If the list
                    // adapter returns null, the empty list is used instead.
                    if (token == JsonReader.Token.BEGIN_ARRAY) {
                        List list = (List) profilesAdapter.fromJson(reader);
                        List value = list != null ? list : profiles;
                        backup = new ProfileBackup(value);
                    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        // Names that are absent keep their defaults of version 0 and the empty
                        // profiles list, so "{}" gives version 0 with no profiles.
                        int version = 0;
                        while (reader.hasNext()) {
                            // The index follows the order given to Options.of: 0 is "version" and
                            // 1 is "profiles". Any other name returns -1, and its value is
                            // skipped.
                            int index = reader.selectName((JsonReader.Options) options);
                            if (index == -1) {
                                reader.skipName();
                                reader.skipValue();
                            } else if (index == 0) {
                                Integer value = (Integer) versionAdapter.fromJson(reader);
                                // A JSON null for either known field throws instead of falling
                                // back to the default.
                                if (value == null) {
                                    throw Util.unexpectedNull("version", "version", reader);
                                }
                                version = value;
                            } else if (index == 1) {
                                profiles = (List) profilesAdapter.fromJson(reader);
                                if (profiles == null) {
                                    throw Util.unexpectedNull("profiles", "profiles", reader);
                                }
                            }
                        }
                        reader.endObject();
                        backup = new ProfileBackup(version, profiles);
                    } else {
                        // Any other top-level token, such as a JSON null or a string, is consumed
                        // and gives a null backup.
                        reader.skipValue();
                        backup = null;
                    }
                    return backup;
                }
            default:
                // Kind 1 reads through the delegate unchanged; the indent only affects writing.
                return versionAdapter.fromJson(reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        int kind = this.kind;
        JsonAdapter versionAdapter = this.versionAdapter;
        switch (kind) {
            case 0:
                {
                    ProfileBackup backup = (ProfileBackup) value;
                    if (backup == null) {
                        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
                    }
                    // Writes both fields in this order, so input read as a bare array comes back
                    // out in the object form.
                    writer.beginObject();
                    writer.name("version");
                    versionAdapter.toJson(writer, backup.version);
                    writer.name("profiles");
                    profilesAdapter.toJson(writer, backup.profiles);
                    writer.endObject();
                    return;
                }
            default:
                {
                    // The writer's indent is restored in finally, so a delegate that throws still
                    // leaves the writer as it found it.
                    String originalIndent = writer.getIndent();
                    writer.setIndent((String) options);
                    try {
                        versionAdapter.toJson(writer, value);
                    } finally {
                        writer.setIndent(originalIndent);
                    }
                    return;
                }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                // For example, a delegate that prints as A gives A.indent("  ") with the two-space
                // indent.
                return new StringBuilder().append(versionAdapter).append(".indent(\"").append((String) options).append("\")").toString();
            default:
                return super.toString();
        }
    }

    public ProfileBackupJsonAdapter(Moshi moshi) {
        kind = 0;
        // The order of names here fixes the indexes that selectName returns in fromJson.
        options = JsonReader.Options.of("version", "profiles");
        Class<Integer> intType = int.class;
        Set noAnnotations = Collections.emptySet();
        versionAdapter = moshi.adapter(intType, noAnnotations, "version");
        profilesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Profile.class), noAnnotations, "profiles");
    }
}
