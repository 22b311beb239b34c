/*
 * Wraps an upstream Flow so that collecting it collects upstream through an intermediate collector
 * that forwards to the caller's collector. caseIndex 0 to 17 picks a MappingCollector tagged with
 * that same index; any other index uses a CountingCollector that shares a new integer counter,
 * starting at 0, with that collection. Every branch passes the caller's continuation straight to
 * upstream.collect and returns COROUTINE_SUSPENDED unchanged when upstream suspends, otherwise
 * Unit. No state is kept between collections, so the flow can be collected again.
 */
package app.lambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import base.CountingCollector;
import kotlin.jvm.internal.Ref;

public final class MappingFlow implements Flow {

    /**
     * Source flow, collected once for each collect call on this flow.
     */
    public final Flow upstream;
    /**
     * Handed to MappingCollector to choose its behaviour; values outside 0–17, negatives included,
     * select the counting branch.
     */
    public final int caseIndex;

    public MappingFlow(Flow upstream, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // Returned whenever upstream finishes without suspending.
        Unit unit = Unit.INSTANCE;
        Flow upstream = this.upstream;
        int caseIndex = this.caseIndex;
        // The cases differ only in the index given to MappingCollector, which must agree with how
        // MappingCollector handles that index.
        switch (caseIndex) {
            case 0: {
                // The caller's own continuation is reused, so when upstream suspends the later
                // resumption goes straight to the caller and never back through this method.
                Object outcome = upstream.collect(new MappingCollector(collector, 0), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Identity check against the singleton marker a suspend call returns when it has
                // not finished; it must be passed up untouched, or the caller would treat the flow
                // as already completed.
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    // Any result other than the marker is reported as Unit, whatever upstream
                    // returned.
                    return unit;
                }
            }
            case 1: {
                // Cases 1 to 17 repeat case 0 with their own tag, so any change to suspension
                // handling has to be made in every branch.
                Object outcome = upstream.collect(new MappingCollector(collector, 1), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 2: {
                Object outcome = upstream.collect(new MappingCollector(collector, 2), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 3: {
                Object outcome = upstream.collect(new MappingCollector(collector, 3), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 4: {
                Object outcome = upstream.collect(new MappingCollector(collector, 4), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 5: {
                Object outcome = upstream.collect(new MappingCollector(collector, 5), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 6: {
                Object outcome = upstream.collect(new MappingCollector(collector, 6), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 7: {
                Object outcome = upstream.collect(new MappingCollector(collector, 7), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 8: {
                Object outcome = upstream.collect(new MappingCollector(collector, 8), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 9: {
                Object outcome = upstream.collect(new MappingCollector(collector, 9), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 10: {
                Object outcome = upstream.collect(new MappingCollector(collector, 10), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 11: {
                Object outcome = upstream.collect(new MappingCollector(collector, 11), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 12: {
                Object outcome = upstream.collect(new MappingCollector(collector, 12), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 13: {
                Object outcome = upstream.collect(new MappingCollector(collector, 13), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 14: {
                Object outcome = upstream.collect(new MappingCollector(collector, 14), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 15: {
                Object outcome = upstream.collect(new MappingCollector(collector, 15), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 16: {
                Object outcome = upstream.collect(new MappingCollector(collector, 16), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            case 17: {
                Object outcome = upstream.collect(new MappingCollector(collector, 17), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
            // A fresh IntRef per collect makes counting restart at 0 each time the flow is
            // collected; the collector gets the counter together with the constant 6, which only
            // CountingCollector interprets.
            default: {
                Ref.IntRef itemCount = new Ref.IntRef();
                // The counter is local, so its final value is seen only by the collector during
                // this call.
                Object outcome = upstream.collect(new CountingCollector(collector, itemCount, 6), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                boolean isSuspended = outcome == suspended;
                if (isSuspended) {
                    return outcome;
                }
                else {
                    return unit;
                }
            }
        }
    }
}
