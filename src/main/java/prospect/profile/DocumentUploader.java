/*
 * Contract for a recruit's documents: fetching the document record, checking, caching, downloading
 * and uploading files with optional progress callbacks, and submitting files. Most methods are
 * Kotlin suspend functions taking a trailing Continuation, while uploadFile returns a Job instead.
 * The static helpers pass an omitted progress callback on as null.
 */
package prospect.profile;

import java.io.File;
import java.util.List;

import jumpforward.feature.tortarex.data.entity.FileBody;
import jumpforward.feature.tortarex.data.entity.RecruitDocumentEntity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DocumentUploader {
    /**
     * From Java, the Object returned is either the Pair result or the coroutine-suspended marker,
     * after which the result arrives through the continuation; the other Continuation methods
     * follow the same rule.
     */
    @NotNull
    Object getRecruitDocument(@NotNull Continuation<? super Pair<Boolean, RecruitDocumentEntity>> continuation);

    @Nullable
    Object checkFileExists(@NotNull String url, @NotNull String extName, @NotNull Continuation<? super Boolean> continuation);
    @NotNull
    File getCacheFile(@NotNull String filename);
    @Nullable
    Object downloadFile(long id, long fileUid, @NotNull String fileDisplayName, long fileSize, @Nullable Function1<? super Float, Unit> progressCallback, @NotNull Continuation<? super File> continuation);
    /**
     * Not a suspend function: it returns the Job at once, so callers follow or cancel the upload
     * through it instead of awaiting a result.
     */
    @NotNull
    Job uploadFile(@NotNull File file, long uid, @NotNull String requestId, @NotNull String originalName, @Nullable Function1<? super Float, Unit> progressCallback);
    @NotNull
    Object submitDocuments(@NotNull List<FileBody> files, @NotNull Continuation<? super Pair<Boolean, String>> continuation);
    @NotNull
    Object submitFiles(@NotNull List<FileBody> files, @NotNull Continuation<? super Pair<Boolean, String>> continuation);

    long getMaxFileSize();

    void clearCache();

    @Nullable
    Object hasPendingUploads(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Bit 16 of mask marks the fifth parameter, progressCallback, as omitted, so it is passed on
     * as null; a non-null superCalls always throws.
     */
    static Object downloadFile$default(DocumentUploader documentUploader, long id, long fileUid, String fileDisplayName, long fileSize, Function1 progressCallback, Continuation continuation, int mask, Object superCalls) {
        if (superCalls != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: downloadFile");
        }
        if ((mask & 16) != 0) {
            progressCallback = null;
        }
        return documentUploader.downloadFile(id, fileUid, fileDisplayName, fileSize, progressCallback, continuation);
    }



    /**
     * Same mask rule as downloadFile$default: bit 16 nulls progressCallback.
     */
    static Job uploadFile$default(DocumentUploader documentUploader, File file, long uid, String requestId, String originalName, Function1 progressCallback, int mask, Object superCalls) {
        if (superCalls != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
        }
        if ((mask & 16) != 0) {
            progressCallback = null;
        }
        return documentUploader.uploadFile(file, uid, requestId, originalName, progressCallback);
    }
}
