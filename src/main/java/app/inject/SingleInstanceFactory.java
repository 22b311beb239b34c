/*
 * Holds one bean definition plus the object InstanceCreator caches for it.
 */
package app.inject;

public final class SingleInstanceFactory extends InstanceFactory {
    public Object instance;

    protected SingleInstanceFactory(ag.a_2 beanDefinition) {
        super(beanDefinition);
    }
}
