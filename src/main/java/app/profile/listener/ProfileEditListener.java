package app.profile.listener;

import app.model.prospect.ProspectListModels;

import org.jetbrains.annotations.NotNull;

public interface ProfileEditListener {

    /**
     * On email added.
     *
     * @param item the item
     */
    void onEmailAdded(@NotNull ProspectListModels.Prospect2 item);

    /**
     * On email changed.
     *
     * @param item the item
     */
    void onEmailChanged(@NotNull ProspectListModels.Prospect2 item);

    /**
     * On email removed.
     *
     * @param item the item
     */
    void onEmailRemoved(@NotNull ProspectListModels.Prospect2 item);

    /**
     * On email default changed.
     *
     * @param item the item
     */
    void onEmailDefaultChanged(@NotNull ProspectListModels.Prospect2 item);

}
