/*
 * Repository over a recruit profile. It offers nullable getters for the core entity, a FieldConfig
 * summary, several lists of ContactMethod and a list of ContactRecord forms. It also has a suspend
 * submit, a suspend connection observer and a compliance update.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.ComplianceItemEntity;
import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import tortarex.model.ContactMethod;
import tortarex.model.ContactRecord;
import tortarex.model.FieldConfig;

import recruit.models.RecruitProfileModels;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 仓库接口定义。
 */
public interface TortaRexRepository {

    @Nullable
    TortaRexCoreEntity getCoreProfile();


    @Nullable
    FieldConfig getSummary();

    @Nullable
    List<ContactMethod> getPendingItems();

    @Nullable
    List<ContactMethod> getAttachments();

    @Nullable
    List<ContactMethod> getRecruitDocuments();

    @Nullable
    List<ContactMethod> getHistory();

    @Nullable
    List<ContactMethod> getTasks();

    @Nullable
    List<ContactMethod> getRecruitNotes();

    /**
     * Suspends until done and yields a Pair of a Boolean and a String through the continuation.
     */
    @NotNull
    Object submitRequest(@NotNull RecruitProfileModels.RecruitCoreData coreData, @NotNull Continuation<? super Pair<Boolean, String>> continuation);


    @Nullable
    List<ContactRecord> getForms();

    /**
     * Reports Boolean values through onChanged and, as a suspend function, completes through the
     * continuation with Unit.
     */
    @Nullable
    Object observeConnection(@NotNull Function1<? super Boolean, Unit> onChanged, @NotNull Continuation<? super Unit> continuation);

    void updateCompliance(@NotNull ComplianceItemEntity item);

}
