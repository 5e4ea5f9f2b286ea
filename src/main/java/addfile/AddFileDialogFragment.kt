/*
 * A bottom sheet offering four ways to add content under a folder path: create a subfolder, take a
 * photo, pick images or videos, or pick files. Its arguments come lazily from the bundle built by
 * create. Each button either requests permissions first or starts a picker through activity-result
 * launchers registered in onCreateDialog. Picker results become file paths that are passed to
 * RenameFileActivity with the data id, parent path and existing file names, and the sheet then
 * dismisses itself. A denied permission shows a tip over the host activity and dims its window
 * until the tip closes.
 */
package addfile

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.dialogs.BaseBottomSheet
import app.dialogs.PermissionDialog
import app.mediapicker.ImagePicker
import app.mediapicker.MediaPickerDialog
import app.mediapicker.MediaType
import app.util.AnalyticsTracker
import util.OlympicEventsStoreImpl
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity
import jumpforward.feature.tortarex.ui.tabs.document.RenameFileActivity
import jumpforward.foundation.resources.widget.ActiveIconView

class AddFileDialogFragment : BaseBottomSheet() {

    private val path: String by lazy { arguments?.getString("path") ?: "/" }
    private val folderNames: List<String> by lazy { arguments?.getStringArray("folder_names")?.toList().orEmpty() }
    private val fileNames: List<String> by lazy { arguments?.getStringArray(FILE_NAMES_KEY)?.toList().orEmpty() }
    /**
     * Bundle.getLong without a default returns 0 for a missing key, so -1 is used only when there
     * are no arguments at all.
     */
    private val jfDataId: Long by lazy { arguments?.getLong("jf_data_id") ?: -1 }
    /**
     * Unlike jfDataId, this passes -1 as the bundle default, so a missing key also yields -1.
     */
    private val recruitId: Long by lazy { arguments?.getLong(RECRUIT_ID_KEY, -1) ?: -1 }

    private val fileHelper: ImagePicker by lazy { ImagePicker(requireActivity()) }

    private lateinit var filePicker: OlympicEventsStoreImpl

    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var mediaPermissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var photoLauncher: ActivityResultLauncher<Intent>
    private lateinit var mediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var fileLauncher: ActivityResultLauncher<Intent>

    companion object {
        const val RECRUIT_ID_KEY = "recruit_id"
        const val FILE_NAMES_KEY = "file_names"

        // folderNames go only to the folder dialog and fileNames only to the rename screen; both
        // are stored as string arrays and read back as lists.
        fun create(
            path: String,
            folderNames: List<String>,
            fileNames: List<String>,
            jfDataId: Long,
            recruitId: Long
        ) = AddFileDialogFragment().apply {
            arguments = Bundle().apply {
                putString("path", path)
                putStringArray("folder_names", folderNames.toTypedArray())
                putStringArray(FILE_NAMES_KEY, fileNames.toTypedArray())
                putLong("jf_data_id", jfDataId)
                putLong(RECRUIT_ID_KEY, recruitId)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Launchers must be registered before the fragment reaches STARTED, so this runs
            // before any click listener below can use them.
            registerLaunchers()
            setContentView(View.inflate(context, R.layout.fragment_dialog_add_file, null))
            findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener { dismiss() }
            findViewById<View>(R.id.create_folder).setOnClickListener { openCreateFolderDialog() }
            findViewById<View>(R.id.open_camera).setOnClickListener { openCamera() }
            findViewById<View>(R.id.open_album).setOnClickListener { openAlbum() }
            findViewById<View>(R.id.open_file_explorer).setOnClickListener { openFileExplorer() }
        }

    private fun openCreateFolderDialog() {
        // The folder dialog is shown on the documents tab's fragment manager, since this sheet is
        // dismissed first and the folder dialog reloads its parent tab on success.
        val tab = requireParentFragment()
        // Dismissing first means the folder dialog never stacks on this sheet; tab was already
        // captured, so it does not depend on this fragment staying attached.
        dismiss()
        AddFolderDialogFragment.newInstance(
            recruitId,
            path,
            folderNames
        ).show(tab.childFragmentManager, "AddFolderDialogFragment")
    }

    /**
     * Changing the attributes object alone has no effect; assigning it back to the window applies
     * the alpha. With no activity attached, nothing changes.
     */
    private fun setWindowAlpha(alpha: Float) {
        val attrs = activity?.window?.attributes?.apply { this.alpha = alpha }
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity?.window?.apply { attributes = attrs }
    }

    /**
     * Walks indices 0 to itemCount - 1; a ClipData with zero items yields an empty list.
     */
    private fun getClipUris(data: ClipData): List<ClipData.Item> =
        (0 until data.getItemCount()).map { data.getItemAt(it) }

    /**
     * Each Uri is turned into a path by fileHelper before being sent; an empty list starts
     * nothing.
     */
    private fun launchRenameActivity(uris: List<Uri>) {
        if (uris.any()) {
            with (Intent(context, RenameFileActivity::class.java)) {
                putExtra("uris", uris.map { fileHelper.getRealPathFromUri(it) }.toTypedArray())
                putExtra("jf_data_id", jfDataId)
                putExtra("parent_path", path)
                putExtra("file_names", fileNames.toTypedArray())
                startActivity(this)
            }
        }
    }

    private fun registerLaunchers() {
        cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            AnalyticsTracker.logPermissionResult(permissions)
            // The camera is launched only when every returned permission is granted; otherwise
            // the tip is shown once.
            when {
                // An empty map, as returned when the request is interrupted, does nothing and
                // leaves the sheet open.
                permissions.isEmpty() -> Unit
                permissions.all { it.value } -> photoLauncher.launch(fileHelper.createCameraIntent())
                else -> showPermissionDeniedTip()
            }
        }

        mediaPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            AnalyticsTracker.logPermissionResult(permissions)
            // Unlike the camera check, a single granted permission is enough here.
            val isAllowedState = permissions.any { it.value }
            // On API 34 and above the in-app MediaPickerDialog is used. Below that the system
            // photo picker, which needs no permission, is launched whatever the result was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (isAllowedState) showMediaPicker()
                else {
                    dismiss()
                    showPermissionDeniedTip()
                }
            }
            else {
                mediaLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageAndVideo
                    )
                )
            }
        }

        photoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Sources are tried in order: the photo path fileHelper recorded for the camera
                // intent, then multi-item clipData, then the single data Uri. For example, a
                // recorded path of "/p.jpg" gives listOf("/p.jpg"), and the returned intent is
                // ignored.
                val uris = fileHelper.getCurrentPhotoPath()?.takeIf { it.isNotBlank() }
                    ?.let { listOf(it) }
                    ?: result.data?.clipData?.let { getClipUris(it) }?.map { fileHelper.getRealPathFromUri(it.uri) }

                    ?: result.data?.data?.let { fileHelper.getRealPathFromUri(it) }?.let { listOf(it) }

                if (!uris.isNullOrEmpty()) {
                    with (Intent(context, RenameFileActivity::class.java)) {
                        putExtra("uris", uris.toTypedArray())
                        putExtra("jf_data_id", jfDataId)
                        putExtra("parent_path", path)
                        putExtra("file_names", fileNames.toTypedArray())
                        startActivity(this)
                    }
                }
                // The sheet closes on any OK result, even when no path could be resolved.
                dismiss()
            }
            else {
                // On cancel or failure, the photo fileHelper holds is deleted and the sheet stays
                // open.
                fileHelper.deleteCurrentPhoto()
            }
        }

        // The limit of 9 matches selectionLimit in showMediaPicker. A cancelled pick gives an
        // empty list, so nothing is launched, but the sheet still closes.
        mediaLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(9)) { uris: List<Uri> ->
            launchRenameActivity(uris)
            dismiss()
        }

         // filePicker is assigned in openFileExplorer, and again here if the fragment was
         // recreated while the picker was open.
         fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (!::filePicker.isInitialized) filePicker = OlympicEventsStoreImpl(requireActivity())
            // Multiple selections arrive in clipData and a single one in data. Paths here come
            // from filePicker, not fileHelper.
            val uris = result.data?.clipData?.let { getClipUris(it) }?.map { filePicker.getPathFromUri(it.uri) }
                ?: result.data?.data?.let { uri -> filePicker.getPathFromUri(uri) }?.let { listOf(it) }

            if (!uris.isNullOrEmpty()) {
                with (Intent(context, RenameFileActivity::class.java)) {
                    putExtra("uris", uris.toTypedArray())
                    putExtra("jf_data_id", jfDataId)
                    putExtra("parent_path", path)
                    putExtra("file_names", fileNames.toTypedArray())
                    startActivity(this)
                }
            }
            // Unlike photoLauncher, this dismisses whatever the result code is.
            dismiss()
        }
    }

    private fun showMediaPicker() {
        val dialog = MediaPickerDialog(
            mediaType = MediaType.ImageAndVideo,
            selectionLimit = 9
        )
        dialog.setResultCallback(object : MediaPickerDialog.ResultCallback {
            override fun onSelected(uris: List<Uri>) {
                launchRenameActivity(uris)
                dismiss()
            }
        })
        // The picker is a child of this sheet, and its callback closes the sheet after forwarding
        // the selection.
        dialog.show(childFragmentManager, "MediaPickerDialogFragment")
    }

    private fun openAlbum() {
        // Without storage permission, the permission launcher's callback decides which picker to
        // show.
        if (!fileHelper.hasStoragePermission()) mediaPermissionsLauncher.launch(fileHelper.getStoragePermissions())
        else showMediaPicker()
    }

    private fun openCamera() {
        val isAllowedState = fileHelper.hasCameraPermission()

        // When permission is missing, the camera starts only from cameraPermissionLauncher's
        // callback, after every permission is granted.
        if (!isAllowedState) cameraPermissionLauncher.launch(fileHelper.getCameraPermissions())
        else photoLauncher.launch(fileHelper.createCameraIntent())
    }

    private fun openFileExplorer() {
        // A fresh instance is created on each open and must exist before fileLauncher's callback
        // reads it.
        filePicker = OlympicEventsStoreImpl(requireActivity())
        fileLauncher.launch(filePicker.createPickFileIntent())
    }

    // The host activity stays dimmed until the tip is dismissed
    private fun showPermissionDeniedTip() {
        val message = getString(R.string.permission_message)
        val dialog = context?.let { PermissionDialog(it, null, message, null) }
        dialog?.setOnDismissListener {
            setWindowAlpha(1f)
        }
        setWindowAlpha(0.5f)
        // The tip is anchored to the host's swipeRefreshLayout, so the host activity has to be a
        // TortaRexActivity.
        dialog?.showAt(
            (activity as TortaRexActivity).swipeRefreshLayout
        )
    }

}
