/*
 * Each link platform has a label and an Int value, and the label can be looked up without regard
 * to case.
 */
package jumpforward.feature.tortarex.data.entity

enum class WebLinkTypes(val label: String, val value: Int) {
    Facebook("Facebook", 1),
    Twitter("Twitter", 2),
    Instagram("Instagram", 3),
    Youtube("Youtube", 4),
    Hudl("Hudl", 5),
    TikTok("TikTok", 6);

    companion object {
        /**
         * Returns the first constant whose label matches without regard to case, so "tiktok" gives
         * TikTok. A label that matches nothing gives null.
         */
        fun fromString(label: String): WebLinkTypes? {
            WebLinkTypes.values().forEach {
                if (it.label.lowercase() == label.lowercase()) {
                    return it
                }
            }
            return null
        }
    }
}
