/*
 * Builds, once at class load, a table indexed by ValueCase ordinal that gives each listed constant
 * a fixed case number from 1 to 8. For example, STRING maps to 6 whatever its ordinal, and any
 * unassigned slot stays 0.
 */
package app.datastore;

import app.ui.util.ValueCase;

public abstract class PreferenceTypeMapping {
	
	// ordinal lookup table for switches over ValueCase
	public static final int[] $SwitchMap$app$ui$util$ValueCase;
	
	static {
		int[] ordinals = new int[ValueCase.values().length];
		ordinals[ValueCase.BOOLEAN.ordinal()] = 1;
		ordinals[ValueCase.FLOAT.ordinal()] = 2;
		ordinals[ValueCase.DOUBLE.ordinal()] = 3;
		ordinals[ValueCase.INTEGER.ordinal()] = 4;
		ordinals[ValueCase.LONG.ordinal()] = 5;
		ordinals[ValueCase.STRING.ordinal()] = 6;
		ordinals[ValueCase.STRING_SET.ordinal()] = 7;
		ordinals[ValueCase.VALUE_NOT_SET.ordinal()] = 8;
		$SwitchMap$app$ui$util$ValueCase = ordinals;
	}
}
