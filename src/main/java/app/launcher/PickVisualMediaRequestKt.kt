/*
 * Builds MediaPickRequest objects through its Builder, with each function setting a different
 * subset of options and leaving the rest to the builder. buildRequest and requestWithOptions set
 * the same options, and buildRequest also sets an id. The two hidden deprecated forms stay in the
 * binary but cannot be called from Kotlin source.
 */
package app.launcher

import bottomCardData.IntRange
import topCardData.ActivityContracts.MaxItems
import topCardData.ActivityContracts.PickVisualMedia
import topCardData.ActivityContracts.PickVisualMedia.DefaultTab

/**
 * The lower bound of 2 on maxItems is stated only as an annotation, and the value goes to the
 * builder unchanged.
 */
fun buildRequest(
    id:        Long,
    mediaType: PickVisualMedia.MediaType = PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2) maxItems: Int    = MaxItems.Default.get(),
    isOrderedSelection: Boolean          = false,
    defaultTab: DefaultTab               = DefaultTab.Photos)
    = MediaPickRequest.Builder()
      .mediaType(mediaType)
      .maxItems(maxItems)
      .isOrderedSelection(isOrderedSelection)
      .defaultTab(defaultTab)
      .id(id)
      .build()

@Deprecated(
    "Superseded by PickVisualMediaRequest that take optional isOrderedSelection and " +
        "defaultTab",
    level = DeprecationLevel.HIDDEN
)
fun requestWithMaxItems(
    mediaType: PickVisualMedia.MediaType = PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2) maxItems: Int    = MaxItems.Default.get())
    = MediaPickRequest.Builder().mediaType(mediaType).maxItems(maxItems).build()

/**
 * Superseded by PickVisualMediaRequest that takes an optional maxItems
 */
@Deprecated(
    "Superseded by PickVisualMediaRequest that takes an optional maxItems",
    level = DeprecationLevel.HIDDEN
)
/**
 * Only the media type is set, so the item limit stays whatever the builder holds by default.
 */
fun singleMediaRequest(
    mediaType: PickVisualMedia.MediaType = PickVisualMedia.ImageAndVideo)
    = MediaPickRequest.Builder().mediaType(mediaType).build()

fun requestWithOptions(
    mediaType: PickVisualMedia.MediaType = PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2) maxItems: Int    = MaxItems.Default.get(),
    isOrderedSelection: Boolean          = false,
    defaultTab: DefaultTab               = DefaultTab.Photos)
= MediaPickRequest.Builder()
    .mediaType(mediaType)
    .maxItems(maxItems)
    .isOrderedSelection(isOrderedSelection)
    .defaultTab(defaultTab)
    .build()
