package app.inject;

public final class InstanceKey extends ComponentKey {
    /**
     * Stays null until InstanceCreator kind 0 stores a value, and is kept after that.
     */
    public Object instance;

    protected InstanceKey(ag.a_2 key) {
        super(key);
    }
}
