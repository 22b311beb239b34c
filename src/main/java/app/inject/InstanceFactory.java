package app.inject;

import ib.c_2;

/**
 * Identity rests on the bean definition alone, and equals and hashCode are final, so subclasses cannot
 * change how keys compare.
 */
public abstract class InstanceFactory {

    /**
     * Final, so the definition a factory hashes on cannot be swapped after it is stored as a key.
     */
    public final ag.a_2 beanDefinition;

    public InstanceFactory(ag.a_2 beanDefinition) {
        this.beanDefinition = beanDefinition;
    }

    @Override
    public final boolean equals(Object o) {
        // Any argument that is not an InstanceFactory is passed on to the comparison as a null key.
        InstanceFactory other;
        ag.a_2 otherDefinition = null;
        if (o instanceof InstanceFactory) {
            other = (InstanceFactory) o;
        } else {
            other = null;
        }
        if (other != null) {
            otherDefinition = other.beanDefinition;
        }
        return c_2.j(this.beanDefinition, otherDefinition);
    }

    @Override
    public final int hashCode() {
        // A null beanDefinition makes hashCode throw NullPointerException; the constructor does
        // not reject null.
        return this.beanDefinition.hashCode();
    }
}
