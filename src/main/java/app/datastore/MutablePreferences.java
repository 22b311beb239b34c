/*
 * Keeps preference values in a map keyed by PreferenceKey, plus a frozen flag that makes set throw
 * once it is true. set adds or replaces a value, removes the key on null, and stores sets as
 * unmodifiable views. Equality, hash and text form all come from the map alone.
 */
package app.datastore;

import app.collections.CollectionExtensions;
import app.ui.util.AppLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MutablePreferences extends Preferences {
	
	public final Map<PreferenceKey, Object> preferencesMap;
	
	/**
	 * Read by checkNotFrozen on every set; its starting value comes from the constructor argument.
	 */
	public final AtomicBoolean frozen;
	
	public MutablePreferences(Map<PreferenceKey, Object> map, boolean startFrozen) {
		Intrinsics.checkNotNullParameter(map, "preferencesMap");
		this.preferencesMap = map;
		this.frozen = new AtomicBoolean(startFrozen);
	}
	
	public void checkNotFrozen() {
		if (!(!this.frozen.get())) {
			throw new IllegalStateException("Do mutate preferences once returned to DataStore.".toString());
		}
	}
	
	public <T> void set(PreferenceKey key, T value) {
		Intrinsics.checkNotNullParameter(key, "key");
		checkNotFrozen();
		// A null value deletes the entry rather than storing null.
		if (value == null) {
			checkNotFrozen();
			this.preferencesMap.remove(key);
		} else {
			// Wrapping in Collections.unmodifiableSet stops the stored set from being changed
			// through the map entry.
			if (value instanceof Set) {
				value = (T) Collections.unmodifiableSet(CollectionExtensions.toSet((Iterable) value));
				Intrinsics.checkNotNullExpressionValue(value, "unmodifiableSet(value.toSet())");
			}
			this.preferencesMap.put(key, value);
		}
	}
	
	@Override
	public final boolean equals(Object other) {
		if (other instanceof MutablePreferences) {
			Map<PreferenceKey, Object> otherMap = ((MutablePreferences) other).preferencesMap;
			return Intrinsics.areEqual(this.preferencesMap, otherMap);
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		return this.preferencesMap.hashCode();
	}
	
	@Override
	public final String toString() {
		Set<Map.Entry<PreferenceKey, Object>> entries = this.preferencesMap.entrySet();
		Function1<Map.Entry<PreferenceKey, Object>, String> transform = AppLambda.ENTRY_FORMATTER;
		// For two formatted entries a and b the text is "{\na,\nb\n}", one entry per line between
		// braces.
		return CollectionExtensions.joinToString(entries, ",\n", "{\n", "\n}", transform, 24);
	}
	
	public MutablePreferences(boolean startFrozen) {
		this(new LinkedHashMap(), startFrozen);
	}
}
