/*
 * A suspend block that, run in a CoroutineScope, starts two child coroutines for a
 * ContentFragment: one loads items and one observes state. It returns without waiting for either.
 * invoke makes a fresh copy that holds the scope and runs its body once.
 */
package app.ui.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LoadContentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ContentFragment target;

    public LoadContentCoroutine(ContentFragment target, Continuation continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call works on its own copy from create, so one run's scope field is not shared with
        // another.
        LoadContentCoroutine coroutine = (LoadContentCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        LoadContentCoroutine coroutine = new LoadContentCoroutine(target, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block was resumed with a failure, before either child is started.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        ContentFragment target = this.target;
        // Both jobs start in the given scope with its context, so they run side by side and are
        // cancelled along with that scope; the launch order does not decide which runs first.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadItemsCoroutine(target, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveStateCoroutine(target, null));
        return Unit.INSTANCE;
    }
}
