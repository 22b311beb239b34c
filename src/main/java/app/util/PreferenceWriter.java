/*
 * Writes one preference: given a MutablePreferences editor, it sets the stored key to the stored
 * value. invoke makes a fresh copy bound to that editor through create and runs its body at once,
 * so the instance holding only key and value never has its editor set.
 */
package app.util;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {

	public Object editor;

	public final Preferences.Key key;
	public final Object value;

	public PreferenceWriter(Preferences.Key key, Object value, Continuation completion) {
		super(2, completion);
		this.key = key;
		this.value = value;
	}

	@Override
	public final Object invoke(Object editor, Object completion) {
		// The first argument must be a MutablePreferences, or the cast throws ClassCastException.
		PreferenceWriter preferenceWriter = (PreferenceWriter) create((MutablePreferences) editor, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		preferenceWriter.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object editor, Continuation completion) {
		PreferenceWriter preferenceWriter = new PreferenceWriter(this.key, this.value, completion);
		preferenceWriter.editor = editor;
		return preferenceWriter;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// A failed result is rethrown before anything is written.
		ResultKt.throwOnFailure(result);
		MutablePreferences editor = (MutablePreferences) this.editor;
		editor.set(this.key, this.value);
		return Unit.INSTANCE;
	}
}
