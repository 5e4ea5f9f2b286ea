/*
 * Integer-typed Property2 base whose boxed set unboxes into setInt; a null value throws
 * NullPointerException.
 */
package app.property;

public abstract class IntProperty<T> extends Property2<T, Integer> {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void set(T object, Integer value) {
        setInt(object, value.intValue());
    }

    public abstract void setInt(T object, int value);
}
