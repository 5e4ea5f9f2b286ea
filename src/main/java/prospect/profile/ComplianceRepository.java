/*
 * A single suspend call fetches the overall compliance response, paired with a Boolean, through
 * the supplied Continuation.
 */
package prospect.profile;

import jumpforward.feature.tortarex.data.entity.GetComplianceOverallResponseEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ComplianceRepository {
    @NotNull
    Object getComplianceOverall(@NotNull Continuation<? super Pair<Boolean, GetComplianceOverallResponseEntity>> bool);
}
