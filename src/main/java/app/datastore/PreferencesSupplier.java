/*
 * Acts as a zero-argument function whose result depends on kind, and every branch calls source
 * exactly once. Kind 0 returns source's File after checking its extension. Kinds 1 to 6 cast the
 * result to d1_2 through produceOwner, 7 unwraps a WrappedDataState, and 8 turns an Iterable into
 * a set. Any other kind returns a List, falling back to an empty list on
 * SSLPeerUnverifiedException.
 */
package app.datastore;

import androidx.lifecycle.d1_2;

import java.io.File;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.text.RegexUtils;

import app.collections.CollectionExtensions;
import app.collections.EmptyList;

import app.state.DataState;
import app.state.WrappedDataState;

public final class PreferencesSupplier extends Lambda implements Function0 {

	public final int kind;
	
	public final Function0 source;

	public PreferencesSupplier(Function0 source, int kind) {
		super(0);
		this.kind = kind;
		this.source = source;
	}

	/**
	 * Every branch performs the same cast, so the result is source's value whatever kind is.
	 */
	public final d1_2 produceOwner() {
		final int kind = this.kind;
		final Function0 source = this.source;

		switch (kind) {
			case 1:
				return (d1_2) source.invoke();
			case 2:
				return (d1_2) source.invoke();
			case 3:
				return (d1_2) source.invoke();
			case 4:
				return (d1_2) source.invoke();
			case 5:
				return (d1_2) source.invoke();
			default:
				return (d1_2) source.invoke();
		}
	}

	@Override
	public final Object invoke() {
		final int kind = this.kind;
		final Function0 source = this.source;

		switch (kind) {
			case 0:
				File file = (File) source.invoke();
				Intrinsics.checkNotNullParameter(file, "<this>");
				String name = file.getName();
				Intrinsics.checkNotNullExpressionValue(name, "name");
				// Takes the text after the last dot, so settings.preferences_pb passes and
				// a.preferences_pb.bak throws.
				String extension = RegexUtils.substringAfterLast(name, '.', "");
				if (!Intrinsics.areEqual(extension, "preferences_pb")) {
					throw new IllegalStateException(("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb").toString());
				}
			return file;
			case 1:
				return produceOwner();
			case 2:
				return produceOwner();
			case 3:
				return produceOwner();
			case 4:
				return produceOwner();
			case 5:
				return produceOwner();
			case 6:
				return produceOwner();
			case 7:
				Object data = source.invoke();
				DataState dataState = (DataState) data;
				// Any other DataState is returned unchanged.
				return dataState instanceof WrappedDataState ? ((WrappedDataState) dataState).unwrap() : dataState;
			case 8:
				return CollectionExtensions.toSet((Iterable) source.invoke());
			default:
				List list;
				try {
					// lets the checked exception be caught; the producer may throw it undeclared
					if (false) {
						throw (SSLPeerUnverifiedException) null;
					}
					list = (List) source.invoke();
				} catch (SSLPeerUnverifiedException e) {
					// Only this exception is mapped to EmptyList; any other exception from source
					// propagates.
					list = EmptyList.INSTANCE;
				}
				return list;
		}
	}
}
