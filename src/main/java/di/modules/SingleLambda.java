package di.modules;

import definitions.DispatcherDefinitions;

import oe.m0_2;
import oe.y_2;

import te.p_2;

import ue.f_2;

import zb.l_2;

/**
 * Factory for the Koin single definitions of the dispatcher module; index picks which value create
 * returns, and every index falls back to the default branch past 2.
 */
public final class SingleLambda extends l_2 implements yb.c_2 {
    public final int index;
    public final DispatcherDefinitions module;

    public SingleLambda(DispatcherDefinitions module, int index) {
        super(2);
        this.index = index;
        this.module = module;
    }

    /**
     * Each branch null-checks its receiver and parameters first, so a null scope or params fails
     * before any value is produced.
     */
    public final y_2 create(ig.b_2 scope, fg.a_2 params) {
        switch (this.index) {
            case 0: {
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                this.module.getClass();
                return m0_2.a;
            }
            case 1: {
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                this.module.getClass();
                return m0_2.c;
            }
            case 2: {
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                this.module.getClass();
                // The local is read but unused; the branch still returns p_2.a.
                f_2 defaultScheduler = m0_2.a;
                return p_2.a;
            }
            default: {
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                this.module.getClass();
                f_2 defaultScheduler = m0_2.a;
                // Returns field C of p_2.a, so p_2.a must be a pe.c_2 or the cast throws.
                return ((pe.c_2) p_2.a).C;
            }
        }
    }

    @Override
    public final Object k(Object scope, Object params) {
        switch (this.index) {
            case 0:
                return create((ig.b_2) scope, (fg.a_2) params);
            case 1:
                return create((ig.b_2) scope, (fg.a_2) params);
            case 2:
                return create((ig.b_2) scope, (fg.a_2) params);
            default:
                return create((ig.b_2) scope, (fg.a_2) params);
        }
    }
}
