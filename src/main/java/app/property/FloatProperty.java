/*
 * Float-typed Property2 base whose boxed set unboxes into setFloat; a null value throws
 * NullPointerException.
 */
package app.property;

public abstract class FloatProperty<T> extends Property2<T, Float> {

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public final void set(T object, Float value) {
        setFloat(object, value.floatValue());
    }

    public abstract void setFloat(T object, float value);
}
