/*
 * Pairs a nullable Long amount with a required TimeUnit. Equality compares the value null-safely
 * and the unit by identity, which holds because TimeUnit is an enum.
 */
package app.result;

import java.util.concurrent.TimeUnit;

public final class TimeValue {
    public final Object value;
    public final TimeUnit unit;

    public TimeValue(Long value, TimeUnit unit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        this.value = value;
        this.unit = unit;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeValue)) return false;
        TimeValue that = (TimeValue) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.value, that.value)) return false;
        return this.unit == that.unit;
    }

    @Override
    public final int hashCode() {
        Object value = this.value;
        // A null value counts as 0. For example, a null value with unit hash h gives 0 * 31 + h =
        // h.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        return result + this.unit.hashCode();
    }

    @Override
    public final String toString() {
        return "TimeValue(value=" + this.value + ", unit=" + this.unit + ")";
    }
}
