/*
 * Two-argument functions chosen by kind, kept as shared singletons since they capture no state.
 * Kinds 1, 2 and 4–10 take an accumulator and a coroutine context element, the shape of a context
 * fold; kind 0 fails a pending store update; kind 3 compares two ordered values; kinds 11 and 12
 * build injected singletons by resolving a named dependency from the scope and wrapping it. Kinds
 * 2 and 4 share mergeContext, which switches on kind again.
 */
package app.lambda;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.api.StealthApi;
import contexts.ContextChain;
import coroutines.DeferredResult;
import coroutines.TaskDispatcher;
import inject.ModuleScope;
import injectparams.InjectionParameters;
import ordering.OrderedValue;
import ordering.OrderingUtils;
import qualifier.NamedQualifier;
import repository.StealthRepository;
import app.result.PlaceholderResolver;
import app.result.Utils;
import runtime.Checks;
import shared.SharedInstances;
import threadcontext.ThreadState;

public final class ContextFoldLambda extends Lambda implements Function2 {

	public static final ContextFoldLambda ERROR_HANDLER = new ContextFoldLambda(0);
	public static final ContextFoldLambda JOINER = new ContextFoldLambda(1);
	public static final ContextFoldLambda CONTEXT_MERGER = new ContextFoldLambda(2);
	public static final ContextFoldLambda COMPARATOR = new ContextFoldLambda(3);
	public static final ContextFoldLambda CONTEXT_FOLDER = new ContextFoldLambda(4);
	public static final ContextFoldLambda BOOLEAN_FOLDER = new ContextFoldLambda(5);
	public static final ContextFoldLambda EQUALS_FOLDER = new ContextFoldLambda(6);
	public static final ContextFoldLambda INCREMENT_FOLDER = new ContextFoldLambda(7);
	public static final ContextFoldLambda IDENTITY_FOLDER = new ContextFoldLambda(8);
	public static final ContextFoldLambda DISCARD_FOLDER = new ContextFoldLambda(9);
	public static final ContextFoldLambda ELEMENT_FOLDER = new ContextFoldLambda(10);
	public static final ContextFoldLambda STEALTH_MODULE = new ContextFoldLambda(11);
	public static final ContextFoldLambda DEFAULT_MODULE = new ContextFoldLambda(12);

	/**
	 * Selects the branch; any value above 12, like 12, reaches the default factory.
	 */
	public final int kind;

	public ContextFoldLambda(int kind) {
		// Arity 2 is given to Lambda, matching the two arguments of invoke.
		super(2);
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object value1, Object value2) {
		int kind = this.kind;
		switch (kind) {
			case 0: {
				StoreMessage op = (StoreMessage) value1;
				Throwable throwable = (Throwable) value2;
				Checks.checkNotNullParameter(op, "msg");
				// Only update messages carry an ack to fail; other messages are dropped without
				// effect.
				if (op instanceof UpdateMessage) {
					UpdateMessage update = (UpdateMessage) op;
					Throwable th = throwable;
					// A null cause means the scope ended without an error, so the ack is failed
					// with a new CancellationException instead.
					if (th == null) {
						CancellationException cancellationException = new CancellationException("DataStore scope was cancelled before updateData could complete");
						th = cancellationException;
					}
					((DeferredResult) update.ack).completeExceptionally(th);
				}
				return Unit.INSTANCE;
			}
			case 1: {
				String acc = (String) value1;
				CoroutineContext.Element element = (CoroutineContext.Element) value2;
				Checks.checkNotNullParameter(acc, "acc");
				Checks.checkNotNullParameter(element, "element");
				// Builds a comma-separated description: folding A then B from an empty string
				// gives "A", then "A, B".
				boolean isEmpty = acc.length() == 0;
				if (isEmpty) {
					return element.toString();
				}
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(acc);
				stringBuilder.append(", ");
				stringBuilder.append(element);
				return stringBuilder.toString();
			}
			case 2: {
				CoroutineContext acc2 = (CoroutineContext) value1;
				return mergeContext((CoroutineContext.Element) value2, acc2);
			}
			case 3: {
				OrderedValue predecessorSpans = (OrderedValue) value1;
				OrderedValue successorSpans = (OrderedValue) value2;
				Integer findEarliestAncestorSpanId = OrderingUtils.compareOrNull(predecessorSpans, successorSpans);
				// A null comparison result counts as equal and gives 0.
				return findEarliestAncestorSpanId != null ? findEarliestAncestorSpanId.intValue() : 0;
			}
			case 4: {
				CoroutineContext acc = (CoroutineContext) value1;
				return mergeContext((CoroutineContext.Element) value2, acc);
			}
			case 5: {
				// Kinds 5, 8 and 10 return the accumulator unchanged; kind 7 counts elements, so
				// folding a three-element context from 0 gives 3; kind 6 tests the two arguments
				// for equality.
				boolean flag = ((Boolean) value1).booleanValue();
				CoroutineContext.Element element3 = (CoroutineContext.Element) value2;
				return Boolean.valueOf(flag);
			}
			case 6: {
				return Boolean.valueOf(Checks.areEqual(value1, value2));
			}
			case 7: {
				int count = ((Number) value1).intValue();
				CoroutineContext.Element element4 = (CoroutineContext.Element) value2;
				count++;
				return Integer.valueOf(count);
			}
			case 8: {
				CoroutineContext.Element context = (CoroutineContext.Element) value2;
				return value1;
			}
			case 9: {
				// The accumulator is passed to Utils.requireNullObject, and the result is null in
				// every case.
				Utils.requireNullObject(value1);
				CoroutineContext.Element element5 = (CoroutineContext.Element) value2;
				return null;
			}
			case 10: {
				ThreadState elementDef = (ThreadState) value1;
				CoroutineContext.Element element6 = (CoroutineContext.Element) value2;
				return elementDef;
			}
			case 11: {
				ModuleScope scope = (ModuleScope) value1;
				InjectionParameters parameters = (InjectionParameters) value2;
				Checks.checkNotNullParameter(scope, "$this$single");
				Checks.checkNotNullParameter(parameters, "it");
				// Resolves the API bound under the "stealth" qualifier, so that binding has to
				// exist in the scope.
				NamedQualifier qualifier = new NamedQualifier("stealth");
				StealthApi stealthApi = (StealthApi) scope.resolve(null, Reflection.getOrCreateKotlinClass(StealthApi.class), qualifier);
				return new StealthRepository(stealthApi);
			}
			default: {
				ModuleScope scope2 = (ModuleScope) value1;
				InjectionParameters parameters2 = (InjectionParameters) value2;
				Checks.checkNotNullParameter(scope2, "$this$single");
				Checks.checkNotNullParameter(parameters2, "it");
				// Resolves the dispatcher bound under the "default_dispatcher" qualifier and hands
				// it to the resolver.
				NamedQualifier qualifier2 = new NamedQualifier("default_dispatcher");
				TaskDispatcher dispatcher = (TaskDispatcher) scope2.resolve(null, Reflection.getOrCreateKotlinClass(TaskDispatcher.class), qualifier2);
				return new PlaceholderResolver(dispatcher);
			}
		}
	}

	/**
	 * Kind 2 adds element to acc after dropping any element with the same key, so the new one
	 * wins, and keeps the continuation interceptor apart by pulling it out and chaining it next to
	 * element; other kinds use acc.plus.
	 */
	public final CoroutineContext mergeContext(CoroutineContext.Element element, CoroutineContext acc) {
		CoroutineContext result = element;
		switch (kind) {
			case 2: {
				Checks.checkNotNullParameter(acc, "acc");
				Checks.checkNotNullParameter(element, "element");
				CoroutineContext minusKey = acc.minusKey(element.getKey());
				EmptyCoroutineContext inst = EmptyCoroutineContext.INSTANCE;
				// When acc held nothing besides element's key, the result stays element alone.
				if (minusKey != inst) {
					SharedInstances interceptorKey = SharedInstances.INTERCEPTOR_KEY;
					ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(interceptorKey);
					if (interceptor == null) {
						result = new ContextChain(element, minusKey);
					} else {
						// Example: acc = [job, interceptor], element = name; minusKey leaves [job,
						// interceptor], left is [job], so the result is ContextChain(interceptor,
						// ContextChain(name, job)). With acc = [interceptor] alone, left is empty
						// and the result is ContextChain(interceptor, name).
						CoroutineContext left = minusKey.minusKey(interceptorKey);
						boolean minused = left == inst;
						if (minused) {
							result = new ContextChain(interceptor, element);
						} else {
							result = new ContextChain(interceptor, new ContextChain(element, left));
						}
					}
				}
				return result;
			}
			default:
				return acc.plus(element);
		}
	}
}
