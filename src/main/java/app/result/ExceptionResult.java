/*
 * A Result case that wraps a Throwable. Equality and hashing delegate to the wrapped Throwable, so
 * two wrappers are equal when their throwables are equal.
 */
package app.result;

public final class ExceptionResult extends Result {
    public final Throwable throwable;

    public ExceptionResult(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExceptionResult)) return false;
        ExceptionResult that = (ExceptionResult) o;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.throwable, that.throwable);
    }

    @Override
    public final int hashCode() {
        // The result is the throwable's own hash, which keeps it consistent with equals.
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "Exception(throwable=" + this.throwable + ")";
    }
}
