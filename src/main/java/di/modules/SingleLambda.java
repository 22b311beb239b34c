/*
 * Provides four Koin definitions for coroutine dispatchers from one Lambda class. The index fixed
 * at construction picks Default (0), IO (1), Main (2) or Main's immediate form (any other value).
 * invoke only casts its two arguments and hands them to create, which checks them for null and
 * returns the matching dispatcher object from kotlinx.coroutines.
 */
package di.modules;

import definitions.DispatcherDefinitions;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SingleLambda extends Lambda implements Function2 {
    /**
     * Branch selector: values above 2, and negatives too, yield the immediate main dispatcher.
     */
    public final int index;
    public final DispatcherDefinitions module;

    public SingleLambda(DispatcherDefinitions module, int index) {
        super(2);
        this.index = index;
        this.module = module;
    }

    /**
     * A null scope or params throws through the intrinsic checks; neither is otherwise read, so
     * the result depends only on index.
     */
    public final CoroutineDispatcher create(Scope scope, ParametersHolder params) {
        switch (this.index) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                this.module.getClass();
                return Dispatchers.getDefault();
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                this.module.getClass();
                return Dispatchers.getIO();
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                this.module.getClass();
                // Main is usable only when a main-thread dispatcher implementation, such as the
                // Android one, is on the classpath.
                return Dispatchers.getMain();
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                this.module.getClass();
                // The main dispatcher's immediate form.
                return Dispatchers.getMain().getImmediate();
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        // Every branch makes the same call; a scope or params of the wrong type throws
        // ClassCastException at the cast.
        switch (this.index) {
            case 0:
                return create((Scope) scope, (ParametersHolder) params);
            case 1:
                return create((Scope) scope, (ParametersHolder) params);
            case 2:
                return create((Scope) scope, (ParametersHolder) params);
            default:
                return create((Scope) scope, (ParametersHolder) params);
        }
    }
}
