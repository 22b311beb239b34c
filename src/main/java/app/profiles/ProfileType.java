/*
 * Two kinds of profile list rows, each with a fixed int code that getValue returns: PROFILE is 0
 * and NEW_PROFILE is 1.
 */
package app.profiles;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileType {

    PROFILE(0),
    NEW_PROFILE(1);

    private final int value;
    private static final EnumEntries $ENTRIES;

    private ProfileType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
