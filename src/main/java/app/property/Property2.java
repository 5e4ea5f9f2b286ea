/*
 * Describes a named, typed property of objects of type T. get is abstract, set throws unless
 * overridden, and create builds a ReflectiveProperty from the two given classes.
 */
package app.property;

public abstract class Property2<T, V> {
    private final String name;
    private final Class<V> type;

    public Property2(Class<V> type, String name) {
        this.name = name;
        this.type = type;
    }

    public static <T, V> Property2<T, V> create(Class<T> type1, Class<V> type2, String name) {
        return new ReflectiveProperty<T, V>(type1, type2, name);
    }

    public abstract V get(T object);

    public String getName() {
        return name;
    }

    public Class<V> getType() {
        return type;
    }

    public boolean isReadOnly() {
        return false;
    }

    public void set(T object, V value) {
        // Subclasses that accept writes must override this; the exception message names the
        // property.
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }
}
