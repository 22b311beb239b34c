/*
 * Wraps a name for use as a map key. equals, hashCode and toString use only the name, so two keys
 * built from the same string find the same preference entry.
 */
package app.datastore;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceKey {
	
	public final String name;
	
	public PreferenceKey(String name) {
		this.name = name;
	}
	
	@Override
	public final boolean equals(Object other) {
		boolean equal;
		if (other instanceof PreferenceKey) {
			String name = ((PreferenceKey) other).name;
			equal = Intrinsics.areEqual(this.name, name);
		} else {
			equal = false;
		}
		return equal;
	}
	
	@Override
	public final int hashCode() {
		return this.name.hashCode();
	}
	
	@Override
	public final String toString() {
		return this.name;
	}
}
