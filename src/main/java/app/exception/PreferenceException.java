/*
 * Checked exception carrying a message, which Intrinsics requires to be non-null.
 */
package app.exception;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceException extends Exception {
    public PreferenceException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
