package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActionLauncherView;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Typed references to the views of fragment_dialog_add_file: a close icon, a title, and four
 * entries for folder, album, camera and file explorer.
 */
public final class DialogAddFileBinding implements RootViewProvider {
    @bottomCardData.NonNull
    private final LinearLayout rootView;

    @bottomCardData.NonNull
    public final ActiveIconView closeIcon;

    @bottomCardData.NonNull
    public final LinearLayout createFolder;

    @bottomCardData.NonNull
    public final LinearLayout openAlbum;

    @bottomCardData.NonNull
    public final LinearLayout openCamera;

    @bottomCardData.NonNull
    public final ActionLauncherView openFileExplorer;

    @bottomCardData.NonNull
    public final LinearLayout titleView;

    private DialogAddFileBinding(@bottomCardData.NonNull LinearLayout rootView,
            @bottomCardData.NonNull ActiveIconView closeIcon,
            @bottomCardData.NonNull LinearLayout createFolder,
            @bottomCardData.NonNull LinearLayout openAlbum,
            @bottomCardData.NonNull LinearLayout openCamera,
            @bottomCardData.NonNull ActionLauncherView openFileExplorer,
            @bottomCardData.NonNull LinearLayout titleView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.createFolder = createFolder;
        this.openAlbum = openAlbum;
        this.openCamera = openCamera;
        this.openFileExplorer = openFileExplorer;
        this.titleView = titleView;
    }

    @bottomCardData.NonNull
    public static DialogAddFileBinding bind(@bottomCardData.NonNull View view) {
        // Holds the ID being looked up. After a break it names the first missing view in the
        // exception.
        int id;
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
            // Unlike the other three entries, the file-explorer entry must be an
            // ActionLauncherView. A LinearLayout under this ID throws ClassCastException instead
            // of being reported as missing.
            ActionLauncherView openFileExplorer = (ActionLauncherView) ViewFinder.findViewByIdRecursive(view, id);
            if (openFileExplorer == null) {
                break missingId;
            }

            id = R.ViewIds.title_view;
            LinearLayout titleView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a LinearLayout throws
            // ClassCastException.
            return new DialogAddFileBinding((LinearLayout) view, closeIcon, createFolder, openAlbum,
                    openCamera, openFileExplorer, titleView);
        }
        // Reached only by a break. getResourceName throws Resources.NotFoundException if the ID is
        // unknown to the view's resources.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @bottomCardData.NonNull
    public static DialogAddFileBinding inflate(@bottomCardData.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @bottomCardData.NonNull
    public static DialogAddFileBinding inflateAndAttach(
            @bottomCardData.NonNull LayoutInflater inflater, @bottomCardData.Nullable2 ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by addView before bind, so a
        // failing bind leaves the root attached. A null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_dialog_add_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @bottomCardData.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
