/*
 * Two profile tabs, USER then DETAILS, with entries kept in that order.
 */
package app.comment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileTab {
	USER,
	DETAILS;

	private static final EnumEntries<ProfileTab> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
