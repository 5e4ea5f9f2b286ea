package app.image2;

/**
 * Maps one value of type O to a value of type T.
 */
public interface Converter<T, O> {
    T convert(O enity);
}
