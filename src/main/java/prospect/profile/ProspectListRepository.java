/*
 * refreshProspects takes a Boolean callback and completes with Unit. getProspectList returns the
 * audit data list, or null, synchronously.
 */
package prospect.profile;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.TortaRexAuditData;

public interface ProspectListRepository {
    @Nullable
    Object refreshProspects(@NotNull Function1<? super Boolean, Unit> function1, @NotNull Continuation<? super Unit> bool);

    @Nullable
    List<TortaRexAuditData> getProspectList();
}
