package app.mediapicker

/** What a media picker lists, or what one picked item is. */
enum class MediaType {
    Image,
    Video,
    ImageAndVideo
}
