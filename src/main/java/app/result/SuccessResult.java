/*
 * A Result case that carries a nullable data value. Equality is null-safe and hashing uses the
 * data's own hash.
 */
package app.result;

public final class SuccessResult extends Result {
    public final Object data;

    public SuccessResult(Object data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuccessResult)) return false;
        SuccessResult that = (SuccessResult) o;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.data, that.data);
    }

    @Override
    public final int hashCode() {
        Object data = this.data;
        // Null data hashes to 0. This keeps two null-data results equal in hash, as they are equal
        // under equals.
        if (data == null) return 0;
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
