package app.util;

import mb.d0_2;

import oe.e0_2;

public final class PreferenceWriter extends sb.h_2 implements yb.c_2 {

	public Object editor;

	public final c1.e_2 key;
	public final Object value;

	public PreferenceWriter(c1.e_2 key, Object value, qb.d_2 completion) {
		super(2, completion);
		this.key = key;
		this.value = value;
	}

	@Override
	public final Object k(Object obj, Object obj2) {
		// Builds a fresh instance bound to the editor, then runs it at once.
		PreferenceWriter preferenceWriter = (PreferenceWriter) u((c1.a_2) obj, (qb.d_2) obj2);
		d0_2 unit = d0_2.a;
		preferenceWriter.x(unit);
		return unit;
	}

	/**
	 * Each call gets its own instance so the editor is never shared between runs.
	 */
	@Override
	public final qb.d_2 u(Object obj, qb.d_2 completion) {
		PreferenceWriter preferenceWriter = new PreferenceWriter(this.key, this.value, completion);
		preferenceWriter.editor = obj;
		return preferenceWriter;
	}

	/**
	 * Writes the value under its key through the editor; completes without suspending.
	 */
	@Override
	public final Object x(Object result) {
		rb.a_2 coroutineState = rb.a_2.COROUTINE_SUSPENDED;
		// Runs on the incoming result first, before any write happens.
		e0_2.h1(result);
		c1.a_2 editor = (c1.a_2) this.editor;
		c1.e_2 repository = this.key;
		editor.b(repository, this.value);
		return d0_2.a;
	}
}
