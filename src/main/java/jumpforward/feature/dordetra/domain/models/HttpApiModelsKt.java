/*
 * Declares an empty final class with no fields or methods, only the default constructor.
 */
package jumpforward.feature.dordetra.domain.models;

public final class HttpApiModelsKt {
}
