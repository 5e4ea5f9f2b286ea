/*
 * Shows a picked image in a round crop view and lets the user confirm or cancel the crop.
 * Confirming crops the image, JPEG-encodes it and turns it into a Base64 string. Depending on the
 * is_upload extra, that string is either sent through the view model or returned straight to the
 * caller with the cropped bitmap. Upload results come back through the view model's LiveData: on
 * success the screen closes with the headshot URL, and on failure it shows an error dialog and a
 * toast. One progress dialog is shared: the export step opens it and each exit path dismisses it.
 */
package jumpforward.feature.tortarex.ui.tabs.common.headshot

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.mediapicker.ImagePicker
import app.prospect.remote.ProspectHeadShotRepository
import app.tortarex.api.HeadShotApiImpl
import app.viewmodel.RepoStepFactory
import session.SessionStore
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.RoundImageClipView
import tortarex.model.TortaRexParams
import app.headshot.HeadShotViewModel
import java.io.ByteArrayOutputStream

class HeadShotEditActivity : AppCompatActivity() {

    /**
     * Intent extra keys used both to read the caller's input and to fill the result intent.
     */
    companion object {
        const val RECRUIT_ID_EXTRA = "recruit_id"
        const val FILE_PATH_EXTRA = "FilePath"
        const val IS_UPLOAD_EXTRA = "is_upload"
        const val HEADSHOT_URL_EXTRA = "headshot_url"
        const val HEADSHOT_DATA_EXTRA = "headshot_data"
        const val HEADSHOT_IMAGE_EXTRA = "headshot_image"
    }

    private lateinit var imageCropView: RoundImageClipView
    private lateinit var cancelButton: TextView
    private lateinit var selectButton: TextView

    private lateinit var viewModel: HeadShotViewModel
    private var progressDialog: Dialog? = null

    /**
     * Read lazily from the launching intent; without the extra, isUpload is false and recruitId is
     * -1.
     */
    private val isUpload: Boolean by lazy { intent.getBooleanExtra(IS_UPLOAD_EXTRA, false) }
    private val recruitId: Long by lazy { intent?.getLongExtra(RECRUIT_ID_EXTRA, -1) ?: -1 }

    /**
     * The order matters: views must exist before loadImage uses imageCropView, and the view model
     * must exist before the listeners and observer reach it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initViewModel(recruitId)
        loadImage()
        setupClickListeners()
        observeViewModel()
    }

    private fun initViews() {
        supportActionBar?.hide()
        setContentView(R.layout.activity_head_shot_edit)

        imageCropView = findViewById(R.id.image_crop_view)
        cancelButton = findViewById(R.id.cancel_button)
        selectButton = findViewById(R.id.select_button)
    }

    private fun loadImage() {
        // Prefer the file path extra, fall back to the image carried by the intent
        val bitmap = intent.getStringExtra(FILE_PATH_EXTRA)?.let { path ->
            ImagePicker(this).loadBitmapFromFile(path)
        } ?: ImagePicker(this).getBitmapFromIntent(intent)
        if (bitmap == null) {
            finish()
        }

        imageCropView.setImageBitmap(bitmap)
    }

    private fun initViewModel(recruitId: Long) {
        val api = HeadShotApiImpl(this, ApiHelper())
        val repo = ProspectHeadShotRepository(api)
        // Repository parameters come from the current session plus the recruit id read from the
        // intent.
        val data = TortaRexParams(
            SessionStore.sessionHashKey.orEmpty(),
            SessionStore.sportId,
            recruitId
        )
        val viewModelFactory = RepoStepFactory(repo, data)
        // Fetched through ViewModelProvider so the same instance is returned across configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(HeadShotViewModel::class.java)
    }

    private fun setupClickListeners() {
        cancelButton.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        selectButton.setOnClickListener {
            // If cropping yields no bitmap, export returns null and the click does nothing
            // further; the progress dialog was already dismissed there.
            val (base64String, croppedBitmap) = exportCroppedHeadShot() ?: return@setOnClickListener
            if (isUpload) {
                // In upload mode the progress dialog stays open; observeViewModel dismisses it
                // when the result arrives.
                viewModel.upload(base64String)
            } else {
                val returnIntent = Intent().apply {
                    putExtra(HEADSHOT_DATA_EXTRA, base64String)
                    putExtra(HEADSHOT_IMAGE_EXTRA, croppedBitmap)
                }
                progressDialog?.dismiss()
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.uploadResult().observe(this) { (isOk, url) ->
            progressDialog?.dismiss()
            if (isOk) {
                setResult(
                    RESULT_OK,
                    Intent().apply { putExtra(HEADSHOT_URL_EXTRA, url) }
                )
                finish()
            } else {
                // On failure the screen stays open so the user can try again, showing a timed
                // error dialog and a longer toast.
                ProgressDialogs.Factory.showTimed(
                    this,
                    getString(R.string.save_failed),
                    R.string.ic_cross_r,
                    R.color.JFToastRed,
                    ProgressDialogs.Factory.Duration.LENGTH_SHORT
                )
                Toast.makeText(this, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun exportCroppedHeadShot(): Pair<String, Bitmap>? {
        // Shown before cropping, so every path out of the select click must dismiss it.
        progressDialog = ProgressDialogs.buildDialog(this, getString(R.string.saving))?.also { it.show() }
        val croppedBitmap = imageCropView.createCroppedBitmap(225) ?: run {
            progressDialog?.dismiss()
            return null
        }

        val outputStream = ByteArrayOutputStream()
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        // Quality 100 keeps full JPEG quality; Base64.DEFAULT inserts line breaks into the encoded
        // string.
        val base64 = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)

        return base64 to croppedBitmap
    }
}
