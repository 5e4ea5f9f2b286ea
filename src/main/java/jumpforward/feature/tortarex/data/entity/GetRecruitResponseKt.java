/*
 * Declares an empty final class with no fields or methods.
 */
package jumpforward.feature.tortarex.data.entity;

public final class GetRecruitResponseKt {
}
