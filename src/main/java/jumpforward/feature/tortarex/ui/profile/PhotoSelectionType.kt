/*
 * Lists the two photo sources: camera and gallery.
 */
package jumpforward.feature.tortarex.ui.profile

enum class PhotoSelectionType {
    CAMERA, GALLERY
}
