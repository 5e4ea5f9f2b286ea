/*
 * Holds a reassignable default limit and, in IntentActions, fixed string names for extras, an
 * action and a permission.
 */
package app.cards;

public class CardsLibrary {

    /**
     * Not final, so any code can reassign it at runtime and every later reader sees the new value.
     */
    public static int defaultLimit = 21;

    public static class IntentActions {

        public static final String extraErrorLoading = "ExtraErrorLoading";
        public static final String extraResult = "ExtraResult";
        public static final String extraCardId = "ExtraCardId";
        public static final String imageDownloadedAction = "it.gmariotti.cardslib.library.intent.action.IMAGE_DOWNLOADED";
        public static final String imageDownloadedPermission = "it.gmariotti.cardslib.library.permission.IMAGE_DOWNLOADED";
    }
}
