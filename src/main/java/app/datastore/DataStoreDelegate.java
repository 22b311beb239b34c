/*
 * Forwards DataStore calls to a wrapped store. getData passes straight through, while updateData
 * first wraps the caller's transform in a PreferencesTransform and hands that wrapper, with the
 * same continuation, to the delegate.
 */
package app.datastore;

import app.lambda.BackingDataStore;
import app.lambda.DataStore;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class DataStoreDelegate implements DataStore {
	
	public final DataStore delegate;
	
	public DataStoreDelegate(BackingDataStore wrappedDataStore) {
		this.delegate = wrappedDataStore;
	}
	
	@Override
	public Object updateData(Function2 transform, Continuation completion) {
		PreferencesTransform transformWrapper = new PreferencesTransform(transform, null);
		return this.delegate.updateData(transformWrapper, completion);
	}
	
	@Override
	public Flow getData() {
		return this.delegate.getData();
	}
}
