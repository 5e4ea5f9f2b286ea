/*
 * Declares the asynchronous workflow and evaluation operations the app calls: fetching form,
 * evaluation and library lists, counts and details, and sending assign, approve, deny, reject,
 * reassign, cancel and start requests. Every abstract method takes a kotlin Continuation last and
 * returns Object, the Kotlin convention for suspending functions seen from Java: the result is
 * delivered through the continuation, and the return value is either that result or the suspension
 * marker. The static $default helpers let callers leave out trailing arguments, filling defaults
 * by bit mask and forwarding to the matching abstract method on the given service.
 */
package app.assignment;

import java.util.List;

import app.evaluation.data.EvaluationData;
import app.evaluation.data.FormListItemData;

import workflowdata.UnreadCounts;

import jumpforward.feature.workflow.data.entity.ApproveEntity;
import jumpforward.feature.workflow.data.entity.AssigneeEmail;
import jumpforward.feature.workflow.data.entity.DenyEntity;
import jumpforward.feature.workflow.data.entity.DigitalWorkflowEntity;
import jumpforward.feature.workflow.data.entity.FormCategoryEntity;
import jumpforward.feature.workflow.data.entity.KeyValueEntity;
import jumpforward.feature.workflow.data.entity.LibraryQueryResponseData;
import jumpforward.feature.workflow.data.entity.Paging;
import jumpforward.feature.workflow.data.entity.ReassignDataEntity;
import jumpforward.feature.workflow.data.entity.ReassignEntity;
import jumpforward.feature.workflow.data.entity.RejectEntity;
import jumpforward.feature.workflow.data.entity.StartWorkflowsValidationItem;
import jumpforward.feature.workflow.data.entity.WorkflowShortEntity;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import workflow.WorkflowFeatureApi;

public interface WorkflowService {
    // The $default helpers substitute default values for the arguments whose bits are set in mask.
    static Object getFormList$default(WorkflowService service, WorkflowFeatureApi.WorkflowStatus reviewStatus,
            List workflowType, int pageSize, int page, String searchText, boolean forFilter, List categoryIds,
            List formIds, Continuation continuation, int mask, Object handler) {
        // A non-null handler marks a super call, where defaults are not supported, so the helper
        // throws UnsupportedOperationException; only a null handler reaches the forwarding call.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFormList");
        }
        // Bit i of mask stands for parameter i, counting reviewStatus as 0: 4 is pageSize, 8 is
        // page, 0x10 is searchText and 0x20 is forFilter. Example: mask 0x0C gives pageSize 1 and
        // page 100 while searchText and forFilter pass through; reviewStatus, workflowType,
        // categoryIds and formIds have no defaults and are forwarded unchanged.
        return service.getFormList(reviewStatus, workflowType, (mask & 4) != 0 ? 1 : pageSize,
                (mask & 8) != 0 ? 100 : page, (mask & 0x10) != 0 ? "" : searchText,
                (mask & 0x20) != 0 ? true : forFilter, categoryIds, formIds, continuation);
    }

    /**
     * Only bits 2 (pageSize, default 1) and 8 (searchText, default empty) are read; page and
     * forFilter are forwarded as given whatever the mask. Example: mask 0x0A with page 3 calls
     * getEvaluationList(reviewStatus, 1, 3, "", forFilter, continuation).
     */
    static Object getEvaluationList$default(WorkflowService service, WorkflowFeatureApi.WorkflowStatus reviewStatus,
            int pageSize, int page, String searchText, boolean forFilter, Continuation continuation, int mask,
            Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEvaluationList");
        }
        return service.getEvaluationList(reviewStatus, (mask & 2) != 0 ? 1 : pageSize, page,
                (mask & 8) != 0 ? "" : searchText, forFilter, continuation);
    }

    static Object assignDigitalWorkflows$default(WorkflowService service, List recipient, List workflows,
            int assigneeType, String messageText, List assigneeEmails, Continuation continuation, int mask,
            Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: assignDigitalWorkflows");
        }
        return service.assignDigitalWorkflows(recipient, workflows, assigneeType, (mask & 8) != 0 ? null : messageText,
                (mask & 0x10) != 0 ? null : assigneeEmails, continuation);
    }

    /**
     * Bit 4 replaces calendarId, parameter 2, with null while messageText and the entity list pass
     * through; processDeny$default and processReject$default below apply the same rule.
     */
    static Object processApprove$default(WorkflowService service, String messageText, List approveEntities,
            Integer calendarId, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: processApprove");
        }
        return service.processApprove(messageText, approveEntities, (mask & 4) != 0 ? null : calendarId, continuation);
    }

    static Object processDeny$default(WorkflowService service, String messageText, List rejectEntities,
            Integer calendarId, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: processDeny");
        }
        return service.processDeny(messageText, rejectEntities, (mask & 4) != 0 ? null : calendarId, continuation);
    }

    /**
     * Bit 2 sets workflowType to null, which getWorkflowCount accepts; reviewStatus has no
     * default.
     */
    static Object getWorkflowCount$default(WorkflowService service, WorkflowFeatureApi.WorkflowStatus reviewStatus,
            List workflowType, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWorkflowCount");
        }
        return service.getWorkflowCount(reviewStatus, (mask & 2) != 0 ? null : workflowType, continuation);
    }

    static Object getFormLibrary$default(WorkflowService service, int pageSize, int pageNumber,
            Integer formCategoryId, String formName, String tagName, String orderBy, Continuation continuation,
            int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFormLibrary");
        }
        return service.getFormLibrary(pageSize, pageNumber, (mask & 4) != 0 ? null : formCategoryId,
                (mask & 8) != 0 ? null : formName, tagName, orderBy, continuation);
    }

    /**
     * Bit 8 nulls messageText, parameter 3 counting evaluations as 0; both id lists and
     * assigneeType are forwarded unchanged.
     */
    static Object assignEvaluations$default(WorkflowService service, List evaluations, List calendars,
            int assigneeType, String messageText, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: assignEvaluations");
        }
        return service.assignEvaluations(evaluations, calendars, assigneeType, (mask & 8) != 0 ? null : messageText,
                continuation);
    }

    static Object processReject$default(WorkflowService service, String messageText, List rejectEntities,
            Integer calendarId, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: processReject");
        }
        return service.processReject(messageText, rejectEntities, (mask & 4) != 0 ? null : calendarId, continuation);
    }

    /**
     * Resumes with a Boolean paired with two KeyValueEntity lists for the given review status.
     */
    @Nullable
    Object getKeyValueLists(
            @NotNull WorkflowFeatureApi.WorkflowStatus reviewStatus,
            @NotNull Continuation<? super Pair<Boolean, ? extends Pair<? extends List<KeyValueEntity>, ? extends List<KeyValueEntity>>>> continuation
    );

    @Nullable
    Object getDigitalWorkflows(
            @NotNull List<? extends WorkflowFeatureApi.WorkflowRecipientType> workflowTypes,
            @NotNull Continuation<? super Triple<Boolean, String, ? extends List<DigitalWorkflowEntity>>> continuation
    );

    /**
     * calendarId may be null; processReject$default passes null when its mask has bit 4 set.
     */
    @Nullable
    Object processReject(
            @NotNull String messageText,
            @NotNull List<RejectEntity> rejectEntities,
            @Nullable Integer calendarId,
            @NotNull Continuation<? super Pair<Boolean, String>> continuation
    );

    /**
     * Resumes with Paging and EvaluationData, the same result shape as getFormListByQuery.
     */
    @Nullable
    Object getEvaluationList(
            @NotNull WorkflowFeatureApi.WorkflowStatus reviewStatus,
            int pageSize,
            int page,
            @NotNull String searchText,
            boolean forFilter,
            @NotNull Continuation<? super Pair<Paging, EvaluationData>> continuation
    );

    /**
     * Each evaluation is a Pair of two Longs; the call resumes with a Boolean and String pair,
     * like approve, deny and reject.
     */
    @Nullable
    Object processEvaluations(
            @NotNull List<Pair<Long, Long>> evaluations,
            @NotNull String messageText,
            @Nullable Integer calendarId,
            @NotNull Continuation<? super Pair<Boolean, String>> continuation
    );

    /**
     * Resumes with a Triple whose first part is itself a Boolean and String pair, followed by a
     * Boolean and a list of StartWorkflowsValidationItem.
     */
    @Nullable
    Object assignDigitalWorkflows(
            @NotNull List<Integer> recipient,
            @NotNull List<Integer> workflows,
            int assigneeType,
            @Nullable String messageText,
            @Nullable List<AssigneeEmail> assigneeEmails,
            @NotNull Continuation<? super Triple<Pair<Boolean, String>, Boolean, ? extends List<StartWorkflowsValidationItem>>> continuation
    );

    /**
     * Resumes with an Integer count; a null workflowType is allowed.
     */
    @Nullable
    Object getWorkflowCount(
            @NotNull WorkflowFeatureApi.WorkflowStatus reviewStatus,
            @Nullable List<? extends WorkflowFeatureApi.WorkflowRecipientType> workflowType,
            @NotNull Continuation<? super Integer> continuation
    );

    /**
     * Resumes with a Boolean, a String and a pair of Integers.
     */
    @Nullable
    Object startWorkflows(
            int recipientId,
            @NotNull WorkflowFeatureApi.WorkflowUserType recipientType,
            @NotNull List<? extends WorkflowFeatureApi.WorkflowRecipientType> assigneeTypes,
            @NotNull Continuation<? super Triple<Boolean, String, Pair<Integer, Integer>>> continuation
    );

    @Nullable
    Object getFormListByQuery(
            @NotNull String searchText,
            @NotNull WorkflowFeatureApi.WorkflowStatus reviewStatus,
            boolean forFilter,
            @NotNull Continuation<? super Pair<Paging, EvaluationData>> continuation
    );

    /**
     * The node is named by subWorkflowId plus the nodeType and nodeId strings, the same key
     * getWorkflowDetails takes; reassigns may be null.
     */
    @Nullable
    Object reassignWorkflow(
            @NotNull String messageText,
            long subWorkflowId,
            @NotNull String nodeType,
            @NotNull String nodeId,
            @Nullable List<ReassignEntity> reassigns,
            @NotNull Continuation<? super Pair<Boolean, String>> continuation
    );

    @Nullable
    Object isFeatureEnabled(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object getWorkflowDetails(
            long subWorkflowId,
            @NotNull String nodeType,
            @NotNull String nodeId,
            @NotNull Continuation<? super Triple<Boolean, String, WorkflowShortEntity>> continuation
    );

    @Nullable
    Object getFormCategories(@NotNull Continuation<? super Pair<Boolean, ? extends List<FormCategoryEntity>>> continuation);

    /**
     * Takes DenyEntity items although the parameter is named rejectEntities; processReject takes
     * RejectEntity instead.
     */
    @Nullable
    Object processDeny(
            @NotNull String messageText,
            @NotNull List<DenyEntity> rejectEntities,
            @Nullable Integer calendarId,
            @NotNull Continuation<? super Pair<Boolean, String>> continuation
    );

    @Nullable
    Object cancelWorkflows(
            @NotNull List<Long> subWorkflowIds,
            @NotNull String messageText,
            @NotNull Continuation<? super Pair<Boolean, String>> continuation
    );

    @Nullable
    Object getFormLibrary(
            int pageSize,
            int pageNumber,
            @Nullable Integer formCategoryId,
            @Nullable String formName,
            @Nullable String tagName,
            @Nullable String orderBy,
            @NotNull Continuation<? super Pair<Boolean, LibraryQueryResponseData>> continuation
    );

    /**
     * Resumes with a Boolean, Paging and a list of FormListItemData; workflowType may be null, but
     * categoryIds and formIds must be non-null lists.
     */
    @Nullable
    Object getFormList(
            @NotNull WorkflowFeatureApi.WorkflowStatus reviewStatus,
            @Nullable List<? extends WorkflowFeatureApi.WorkflowRecipientType> workflowType,
            int pageSize,
            int page,
            @NotNull String searchText,
            boolean forFilter,
            @NotNull List<Integer> categoryIds,
            @NotNull List<Integer> formIds,
            @NotNull Continuation<? super Triple<Boolean, Paging, ? extends List<FormListItemData>>> continuation
    );

    @Nullable
    Object createWorkflow(
            int formId,
            @NotNull String formName,
            int categoryId,
            int eventId,
            @NotNull Continuation<? super Triple<Boolean, String, WorkflowShortEntity>> continuation
    );

    @Nullable
    Object getCurrentUser(@NotNull Continuation<? super UnreadCounts> continuation);

    /**
     * Resumes with a Boolean and a ReassignDataEntity for one sub-workflow.
     */
    @Nullable
    Object getReassignData(
            long subWorkflowId,
            @NotNull Continuation<? super Pair<Boolean, ReassignDataEntity>> continuation
    );

    @Nullable
    Object assignEvaluations(
            @NotNull List<Integer> evaluations,
            @NotNull List<Integer> calendars,
            int assigneeType,
            @Nullable String messageText,
            @NotNull Continuation<? super Pair<Boolean, String>> continuation
    );

    @Nullable
    Object processApprove(
            @NotNull String messageText,
            @NotNull List<ApproveEntity> approveEntities,
            @Nullable Integer calendarId,
            @NotNull Continuation<? super Pair<Boolean, String>> continuation
    );
}
