/*
 * An immutable pair of a string key and a Long value with value-based equality. equals compares
 * the key and the value with null-aware checks, and hashCode combines the same two fields, so
 * equal preferences hash alike.
 */
package app.holder;

import runtime.Intrinsics;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    public String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }

    /**
     * Combines the key hash with the value hash, using 0 for a null key or value.
     */
    public int hashCode() {
        int keyHash = this.key == null ? 0 : this.key.hashCode();
        Long value = this.value;
        int valueHash = 0;
        if (value != null) {
            valueHash = value.hashCode();
        }

        // For example, key "a" (hash 97) with value 5 gives 97 * 31 + 5 = 3012.
        return keyHash * 31 + valueHash;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Preference)) {
            return false;
        } else {
            Preference preference = (Preference)other;
            if (!Intrinsics.areEqual(this.key, preference.key)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.value, preference.value);
            }
        }
    }
}
