// Stand-in for Fabric API's Event: not Fabric's code.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected volatile T invoker;

    /** Calls every registered listener. */
    public final T invoker() { return invoker; }

    public abstract void register(T listener);

    /** Host only: forgets every listener, as a new game start does. */
    public abstract void clear();
}
