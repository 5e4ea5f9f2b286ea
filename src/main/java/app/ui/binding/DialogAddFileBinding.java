/*
 * Binds the add-file dialog layout: a LinearLayout root containing a title row, a close icon,
 * three LinearLayout entries and one ActionLauncherView entry. bind resolves six ids in order and
 * throws, naming the first absent one. inflateAndAttach inflates R.layout.fragment_dialog_add_file
 * and always passes the root to bind. The fields are public and final, so callers can read them
 * directly but cannot reassign them.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActionLauncherView;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DialogAddFileBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActiveIconView closeIcon;

    @NonNull
    public final LinearLayout createFolder;

    @NonNull
    public final LinearLayout openAlbum;

    @NonNull
    public final LinearLayout openCamera;

    /**
     * Unlike the other entries, this one is an ActionLauncherView, so the layout must declare that
     * class for open_file_explorer or the cast in bind fails.
     */
    @NonNull
    public final ActionLauncherView openFileExplorer;

    @NonNull
    public final LinearLayout titleView;

    /**
     * Parameters follow the order in which bind collects them. Several are LinearLayout, so a swap
     * here compiles but wires the wrong view.
     */
    private DialogAddFileBinding(@NonNull LinearLayout rootView,
            @NonNull ActiveIconView closeIcon,
            @NonNull LinearLayout createFolder,
            @NonNull LinearLayout openAlbum,
            @NonNull LinearLayout openCamera,
            @NonNull ActionLauncherView openFileExplorer,
            @NonNull LinearLayout titleView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.createFolder = createFolder;
        this.openAlbum = openAlbum;
        this.openCamera = openCamera;
        this.openFileExplorer = openFileExplorer;
        this.titleView = titleView;
    }

    @NonNull
    public static DialogAddFileBinding bind(@NonNull View view) {
        int id;
        // A labelled block with a single failure exit: id is updated before every lookup, so a
        // break leaves it naming the view not found. With close_icon and create_folder present but
        // open_album missing, the third lookup breaks and the message names open_album.
        missingId: {
            id = R.ViewIds.close_icon;
            ActiveIconView closeIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.ViewIds.create_folder;
            LinearLayout createFolder = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (createFolder == null) {
                break missingId;
            }

            id = R.ViewIds.open_album;
            LinearLayout openAlbum = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (openAlbum == null) {
                break missingId;
            }

            id = R.ViewIds.open_camera;
            LinearLayout openCamera = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (openCamera == null) {
                break missingId;
            }

            id = R.ViewIds.open_file_explorer;
            ActionLauncherView openFileExplorer = (ActionLauncherView) ViewFinder.findViewByIdRecursive(view, id);
            if (openFileExplorer == null) {
                break missingId;
            }

            id = R.ViewIds.title_view;
            LinearLayout titleView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six children are found.
            return new DialogAddFileBinding((LinearLayout) view, closeIcon, createFolder, openAlbum,
                    openCamera, openFileExplorer, titleView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogAddFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogAddFileBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params to the inflated root; adding it to the parent is left
        // to the addView below.
        View root = inflater.inflate(R.layout.fragment_dialog_add_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
