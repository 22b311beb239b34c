/*
 * An immutable error outcome of Result that pairs an integer code with a required non-null
 * message. Two instances are equal only when both the code and the message match, and hashCode and
 * toString are built from the same two fields.
 */
package app.result;

public final class ErrorResult extends Result {
    public final int code;
    public final String message;

    public ErrorResult(int code, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErrorResult)) return false;
        ErrorResult that = (ErrorResult) o;
        if (this.code != that.code) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.message, that.message);
    }

    @Override
    public final int hashCode() {
        // The code is weighted by 31 before the message hash is added. For example, code 2 with
        // message hash 5 gives 62 + 5 = 67.
        int result = this.code * 31;
        return result + this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(code=" + this.code + ", message=" + this.message + ")";
    }
}
