/*
 * Holds download locations for two numbered sequences of onboarding walkthrough images as string
 * constants. Each one points at a PNG on a remote media service. Nothing here fetches or orders
 * them, so loading, caching and step order are left to the callers that read these names.
 */
package app.onboarding

/**
 * Only the companion carries members; an instance holds nothing, so callers refer to the constants
 * through the class name.
 */
class WalkthroughImages {

    /**
     * const val values are inlined into calling code at compile time, so changing one requires
     * callers to be rebuilt. No list or array groups them, so each step is picked by its constant
     * name.
     */
    companion object {
        // Walkthrough 11 steps
        const val walkthroughImage1 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_1.png"
        /**
         * The number in each constant name matches the number in its image file name, so step
         * order depends on callers choosing names in sequence.
         */
        const val walkthroughImage2 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_2.png"
        const val walkthroughImage3 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_3.png"
        const val walkthroughImage4 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_4.png"
        const val walkthroughImage5 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_5.png"
        const val walkthroughImage6 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_6.png"
        const val walkthroughImage7 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_7.png"
        const val walkthroughImage8 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_8.png"
        const val walkthroughImage9 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_9.png"
        const val walkthroughImage10 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_10.png"
        /**
         * This is the last step of the first sequence. Adding a step means adding a constant and
         * updating any caller that enumerates these names.
         */
        const val walkthroughImage11 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_11.png"

        // SA Walkthrough 10 steps
        const val saWalkthroughImage1 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_1.png"
        /**
         * This sequence points at separate image files from the first and has one step fewer, so
         * both cannot be walked with the same bounds.
         */
        const val saWalkthroughImage2 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_2.png"
        const val saWalkthroughImage3 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_3.png"
        const val saWalkthroughImage4 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_4.png"
        const val saWalkthroughImage5 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_5.png"
        const val saWalkthroughImage6 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_6.png"
        const val saWalkthroughImage7 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_7.png"
        const val saWalkthroughImage8 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_8.png"
        const val saWalkthroughImage9 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_9.png"
        /**
         * This is the last step of the second sequence, so its highest valid index is 10.
         */
        const val saWalkthroughImage10 = "https://media.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_10.png"
    }
}
