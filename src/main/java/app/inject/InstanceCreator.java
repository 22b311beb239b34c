/*
 * Runs one of two jobs, chosen by kind, when c() is called. For kind 0 it creates the object for a
 * SingleInstanceFactory once and caches it. It logs the bean definition, builds the object from
 * the context's parameters and, on failure, logs a shortened stack trace and rethrows a wrapped
 * exception unchecked. Other kinds read source as an f_2 and return a String array sized by it.
 */
package app.inject;

import java.util.ArrayList;

import app.result.Utils;

import ib.c_2;

import k6.j_2;

import mb.d0_2;

import me.o_2;

import nb.p_2;

import ye.f_2;

import zb.l_2;

import yb.a_2;

public final class InstanceCreator extends l_2 implements a_2 {
    /**
     * Selects the branch in c(): 0 means single-instance creation, and any other value means the
     * names array.
     */
    public final int kind;
    /**
     * A SingleInstanceFactory when kind is 0, otherwise an f_2.
     */
    public final Object source;
    /**
     * Cast to j_2 for kind 0, where its x, y and z fields supply logging, the creator's first
     * argument and the parameters.
     */
    public final Object context;

    public InstanceCreator(Object source, int kind, Object context) {
        super(0);
        this.kind = kind;
        this.source = source;
        this.context = context;
    }

    @Override // yb.a_2
    public final Object c() {
        int kind = this.kind;
        Object context = this.context;
        Object source = this.source;
        // Kind 0 fills the cached instance of a SingleInstanceFactory, and both paths of that branch return
        // d0_2.a. Any other kind treats source as an f_2.
        switch (kind) {
            case 0:
                SingleInstanceFactory factory = (SingleInstanceFactory) source;
                // Creation runs only while no instance is cached, so every call after a successful
                // one returns at once.
                if ((factory.instance != null ? 1 : 0) == 0) {
                    c_2.N((j_2) context, "context");
                    Object instance = factory.instance;
                    if (instance == null) {
                        j_2 instanceContext = (j_2) context;
                        ((dg.a_2) instanceContext.x).a("| (+) '" + factory.beanDefinition + '\'');
                        try {
                            fg.a_2 parameters = (fg.a_2) instanceContext.z;
                            if (parameters == null) {
                                // A context without parameters gets an empty fg.a_2, so the
                                // creator never receives null here.
                                parameters = new fg.a_2();
                            }
                            instance = factory.beanDefinition.d.k((ig.b_2) instanceContext.y, parameters);
                        } catch (Exception e) {
                            // Stack frames up to the first reflection frame
                            ArrayList<StackTraceElement> frames = new ArrayList<>();
                            for (StackTraceElement element : e.getStackTrace()) {
                                if (o_2.z1(element.getClassName(), "sun.reflect", false)) {
                                    break;
                                }
                                frames.add(element);
                            }
                            String stackTrace = e + "\n\t" + p_2.B1(frames, "\n\t", null, null, null, 62);
                            ((dg.a_2) instanceContext.x).d(dg.b_2.ERROR, "* Instance creation error : could not create instance for '" + factory.beanDefinition + "': " + stackTrace);
                            // sneakyThrow never returns, and the throw keyword only tells the
                            // compiler this path ends. The caught exception stays as the cause.
                            throw sneakyThrow(new ra.a_2("Could not create instance for '" + factory.beanDefinition + '\'', e));
                        }
                    } else if (instance == null) {
                        throw new IllegalStateException("Single instance created couldn't return value".toString());
                    }
                    // Storing the result here is what makes later calls skip creation.
                    factory.instance = instance;
                }
                return d0_2.a;
            default:
                f_2 elements = (f_2) source;
                // The array length follows elements.c(), and a size of 0 returns an empty array.
                int size = elements.c();
                String[] names = new String[size];
                if (size > 0) {
                    elements.e(0);
                    Utils.requireNullObject(context);
                    throw null;
                }
                return names;
        }
    }

    // Rethrows the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time and a checked exception escapes
        // without a throws clause.
        throw (T) thrown;
    }
}
