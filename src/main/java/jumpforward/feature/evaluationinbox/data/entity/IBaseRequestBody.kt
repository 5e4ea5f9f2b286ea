package jumpforward.feature.evaluationinbox.data.entity

/**
 * Common fields of a backend request body
 */
interface  IBaseRequestBody<out T> {
    /**
     * Read-only, which lets T be covariant: a subtype body fits where its supertype is expected.
     */
    val data: T?
    val sessionHashKey: String
    val sportId: Int
}
