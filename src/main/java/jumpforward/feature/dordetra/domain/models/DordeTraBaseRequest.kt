package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * sessionHashKey defaults to an empty string, not null.
 */
data class DordeTraBaseRequest<T>(
    @c_2("SessionHashKey") val sessionHashKey: String? = "",
    @c_2("Data") val data: T
)
