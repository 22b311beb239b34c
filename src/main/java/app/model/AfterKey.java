/*
 * Wraps a value as a key whose equality and hash come only from that value, so two AfterKeys
 * holding equal values compare equal and hash alike. The constructor rejects null, which lets
 * hashCode call value.hashCode() without a null check.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class AfterKey {

    public final Object value;

    public AfterKey(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AfterKey)) return false;
        AfterKey that = (AfterKey) other;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "AfterKey(value=" + this.value + ")";
    }
}
