/*
 * A bottom sheet that lists device images, or images and videos, from MediaStore in a three-column
 * grid and returns the chosen URIs through ResultCallback. On each resume it refreshes the
 * permission text and reloads media on a background thread. The results are handed to the UI
 * thread, where they replace the contents of mediaItems, the same list the adapter holds. The
 * adapter is built only once the grid's width is known, so refreshList checks that it exists. With
 * a selection limit of 1 the first tap delivers the result and dismisses; otherwise the Add button
 * shows the count and delivers the set when clicked.
 */
package app.mediapicker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.dialogs.BaseBottomSheet
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView
import kotlin.concurrent.thread
import androidx.activity.result.contract.ActivityResultContracts

/**
 * A mediaType of Image limits the query to images; any other value also admits videos.
 */
internal class MediaPickerDialog(
    private val mediaType: MediaType,
    val selectionLimit: Int
): BaseBottomSheet(), MediaAdapter.SelectionListener {

    /**
     * Filled only on the UI thread and shared by reference with the adapter, so it must be changed
     * in place and never reassigned.
     */
    private val mediaItems: ArrayList<MediaItem> = arrayListOf()
    private lateinit var recyclerView: RecyclerView
    private lateinit var textView: TextView
    private lateinit var manage: TextView
    private lateinit var emptyTextView: TextView
    private lateinit var adapter: MediaAdapter
    /**
     * On API 34+ only the partial user-selected visual media permission is requested. API 33
     * requests image and video read access. Older versions request read access to external storage.
     */
    private val permissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            arrayOf(
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    /**
     * Registered in a property initializer, during construction, because the Activity Result API
     * requires registration before the fragment is created.
     */
    private val permissionLauncher = this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ::onPermissionResult
        )
    /**
     * When null, taps still change the selection, and in single mode the sheet still dismisses,
     * but no URIs are delivered.
     */
    private var callback: ResultCallback? = null
    private lateinit var addView: TextView

    interface ResultCallback {
        fun onSelected(uris: List<Uri>)
    }

    /**
     * The layout is set on the dialog itself rather than returned from onCreateView, so every view
     * is looked up through dialog.findViewById.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(View.inflate(dialog.context, R.layout.fragment_dialog_media_picker, null))
        dialog.findViewById<ActiveIconView>(R.id.close_icon)
            .setOnClickListener {
                dismissOnClick(dialog)
            }

        textView = dialog.findViewById(R.id.text_view)
        manage = dialog.findViewById(R.id.manage)
        manage.setOnClickListener(::onManageClick)

        recyclerView = dialog.findViewById(R.id.recycler_view)
        // The cell size depends on the laid-out width, so the adapter is created before the first draw
        recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed on the first call, so the adapter and layout manager are built once and
                // not before every frame.
                recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                val spanCount = 3
                // For example, a 1080-pixel-wide grid gives 360-pixel square cells; any remainder
                // from the integer division is dropped.
                val itemSize = recyclerView.width / spanCount
                val context = dialog.context
                val mediaItems = this@MediaPickerDialog.mediaItems
                val selectionLimit = this@MediaPickerDialog.selectionLimit

                adapter = MediaAdapter(
                    context,
                    mediaItems,
                    itemSize,
                    selectionLimit,
                    this@MediaPickerDialog
                )

                recyclerView.layoutManager = GridLayoutManager(context, spanCount)
                recyclerView.adapter = adapter
                // Returning false cancels this frame, so the next frame draws with the adapter
                // already attached.
                return false
            }
        })
        emptyTextView = dialog.findViewById(R.id.empty_text_view)
        addView = dialog.findViewById(R.id.add_select)
        addView.setOnClickListener(::onAddClick)
        return dialog
    }

    /**
     * In single mode the tapped URI is delivered and the sheet closes at once, so the Add button
     * below is never used.
     */
    override fun onSelectionChanged(selectedItems: Set<Uri>) {
        if (selectionLimit == 1) {
            callback?.onSelected(selectedItems.toList())
            this.dismiss()
            return
        }

        // The label is the add string followed by the count in parentheses, such as "(2)", and it
        // is hidden while nothing is selected.
        addView.isVisible = selectedItems.isNotEmpty()
        addView.text = this.getString(jumpforward.foundation.resources.R.string.add) + " (" + selectedItems.size + ")"
    }

    /**
     * Runs on every return to the dialog, including back from the permission prompt or the
     * settings screen, so a changed grant shows without reopening.
     */
    override fun onResume() {
        super.onResume()
        updatePermissionStatus()
        loadMediaItems()
    }

    /**
     * Only the first requested permission is checked here. Granted shows the limited-access text
     * with "Manage"; otherwise the not-authorized text with "Request".
     */
    private fun updatePermissionStatus() {
            val activity = requireActivity()
            val readMediaRes = ContextCompat.checkSelfPermission(
                activity,
                permissions[0]
            )

            if (readMediaRes == PackageManager.PERMISSION_GRANTED) {
            textView.text = context?.getString(R.string.given_limited_access_to_media)
            manage.text = context?.getString(R.string.manage)
        } else {
            textView.text = context?.getString(R.string.not_authorized_access_to_media)
            manage.text = context?.getString(R.string.request)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadMediaItems() {
        // The MediaStore query runs off the main thread, and only the finished list is passed back
        // to the UI thread.
        thread {
            val loadedItems = arrayListOf<MediaItem>()

            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_ADDED
            )

            // The Files table holds more than images and videos, so the selection admits only the
            // media types this picker shows.
            val selection = if (mediaType == MediaType.Image) {
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            } else {
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                        " OR " +
                        MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            }

            // Newest items come first.
            val sortOrder = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            // Querying the Files table on the external volume returns images and videos from one
            // query, and each row's URI is built from this base.
            val contentUri = MediaStore.Files.getContentUri("external")

            val contentResolver = context?.contentResolver
            // If the fragment is detached, the context is null and no query runs; a null cursor
            // likewise leaves the shown list unchanged.
            val cursor = contentResolver?.query(contentUri, projection, selection, null, sortOrder)

            cursor?.let { cur ->
                val idColumn = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val typeColumn = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)

                while (cur.moveToNext()) {
                    val id = cur.getLong(idColumn)
                    val type = cur.getInt(typeColumn)
                    val uri = ContentUris.withAppendedId(contentUri, id)

                    // Any type other than video becomes an image, which covers everything the
                    // selection lets through.
                    if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                        loadedItems += MediaItem(
                            uri,
                            MediaType.Video
                        )
                    } else {
                        loadedItems += MediaItem(
                            uri,
                            MediaType.Image
                        )
                    }
                }

                cur.close()
                // Adapter data and views may only be touched on the UI thread; if the activity is
                // already gone, the results are dropped.
                activity?.runOnUiThread {
                    mediaItems.clear()
                    mediaItems.addAll(loadedItems)
                    refreshList()
                }
            }
        }
    }

    /**
     * Opens the system app-details screen for this package, where the user can change media
     * access.
     */
    private fun openAppSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = "package:${context?.packageName}".toUri()
            context?.startActivity(this)
        }
    }

    fun setResultCallback(callback: ResultCallback?) {
        this.callback = callback
    }

    private fun requestPermission() {
        permissionLauncher.launch(permissions)
    }

    /**
     * The grant map is not read. On API 34 and above the settings screen opens; earlier versions
     * reload the media directly, and onResume reloads again when the dialog returns.
     */
    private fun onPermissionResult(map: Map<String, Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            openAppSettings()
        } else {
            loadMediaItems()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshList() {
        // Media can arrive before the first layout builds the adapter; in that case the adapter
        // picks up the filled list when it is created, and only the empty text is updated here.
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
        emptyTextView.isVisible = mediaItems.isEmpty()
    }

    private fun onManageClick(view: View) {
        // Both labels, "Manage" and "Request", launch the same permission request; only the text
        // differs.
        requestPermission()
    }

    private fun dismissOnClick(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun onAddClick(view: View) {
        // Delivers the current multi-selection but leaves the sheet open.
        callback?.onSelected(adapter.getSelectedUris().toList())
    }
}
