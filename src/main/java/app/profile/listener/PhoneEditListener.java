package app.profile.listener;

import app.model.prospect.FenroVanModels;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for phone edits. Unlike email edits, there is no changed callback, only add, remove
 * and default change.
 */
public interface PhoneEditListener {

    /**
     * On phone added.
     *
     * @param item the item
     */
    void onPhoneAdded(@NotNull FenroVanModels.FenroVan item);

    /**
     * On phone removed.
     *
     * @param item the item
     */
    void onPhoneRemoved(@NotNull FenroVanModels.FenroVan item);

    /**
     * On phone default changed.
     *
     * @param item the item
     */
    void onPhoneDefaultChanged(@NotNull FenroVanModels.FenroVan item);

}
