package app.inject;

import ib.c_2;

/**
 * Identity rests on the key field alone, and equals and hashCode are final, so subclasses cannot
 * change how keys compare.
 */
public abstract class ComponentKey {

    public final ag.a_2 key;

    public ComponentKey(ag.a_2 key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        // Any argument that is not a ComponentKey is passed on to the comparison as a null key.
        ComponentKey other;
        ag.a_2 otherKey = null;
        if (o instanceof ComponentKey) {
            other = (ComponentKey) o;
        } else {
            other = null;
        }
        if (other != null) {
            otherKey = other.key;
        }
        return c_2.j(this.key, otherKey);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
