package app.comment;

import oe.e0_2;

/**
 * Tabs shown on a profile screen.
 */
public enum ProfileTab {
	USER,
	DETAILS;

	/**
	 * Entry list built once from values(), in declaration order.
	 */
	private static final tb.a_2 $ENTRIES = e0_2.M(values());
}
