package app.mvp;

/**
 * The view a PresenterView drives (written from its callers: the bound of PresenterView's and
 * PresenterHolder's view type); each screen's contract names its own members.
 */
public interface ClubAdapter {
}
