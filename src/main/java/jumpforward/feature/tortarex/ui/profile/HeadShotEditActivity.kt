/*
 * Lets the user frame a head shot, crops it to a Base64 JPEG string and passes it to the shared
 * view model for upload, closing when the view model reports success. onCreate sets the layout
 * before any view lookup and fetches the view model before observing it. A saving dialog kept in a
 * field spans the time from the crop to the upload result.
 */
package jumpforward.feature.tortarex.ui.profile

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.io.ByteArrayOutputStream

import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore
import jumpforward.foundation.resources.utils.ImagePicker
import jumpforward.foundation.resources.widget.JFAlertDialog
import jumpforward.foundation.resources.widget.RoundImageClipView

class HeadShotEditActivity : AppCompatActivity() {

    private lateinit var viewModel: TortaRexViewModel

    /**
     * Saving dialog from clipBitmap; dismissed there if cropping yields nothing, otherwise by the
     * upload observer.
     */
    private var dialog: Dialog? = null

    private var recruitID: Long = 0

    companion object {
        const val FILE_PATH = "FilePath"
        const val RECRUIT_ID = "RecruitId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initViewModel()
        initData()
        configureButtons()
        configureUploadFinishedObserver()
    }

    private fun initView() {
        supportActionBar?.hide()
        setContentView(R.layout.activity_head_shot_edit)
    }

    private fun initViewModel() {
        viewModel = TortaRexViewModelStore.getViewModel(TortaRexViewModel::class.java)
    }

    private fun initData() {
        val filePathExtra = intent.getStringExtra(FILE_PATH)
        // Falls back to -1 when the launching intent carries no recruit ID.
        recruitID = intent.getLongExtra(RECRUIT_ID, -1)
        // A file path extra takes priority; without one the image is read from the intent as a
        // picker result.
        val image = filePathExtra?.let { filePath ->
            ImagePicker(this).getImageFromFile(filePath)
        } ?: ImagePicker(this).getImageFromResult(intent)

        findViewById<RoundImageClipView>(R.id.image_crop_view).setImageBitmap(image)
    }

    private fun configureButtons() {
        configureCancelButton()
        configureSelectButton()
    }

    private fun configureCancelButton() {
        findViewById<TextView>(R.id.cancel_button).apply {
            setOnClickListener {
                finish()
            }
        }
    }

    private fun configureSelectButton() {
        findViewById<TextView>(R.id.select_button).apply {
            setOnClickListener {
                // Nothing is uploaded when clipBitmap returns null.
                clipBitmap()?.let { viewModel.uploadHeadShot(it) }
            }
        }
    }

    private fun clipBitmap(): String? {
        dialog = JFAlertDialog.createDialog(
            this,
            getString(R.string.saving)
        ).apply { show() }

        // Encodes at JPEG quality 100 with Base64.DEFAULT, which wraps the output with line
        // breaks.
        return findViewById<RoundImageClipView>(R.id.image_crop_view)
            .extractBitmap(225)
            ?.let {
                val byteArrayOutputStream = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
            }
            .also { if (it == null) dialog?.dismiss() }
    }

    private fun configureUploadFinishedObserver() {
        viewModel.uploadHeadShotFinished.observe(this) { uploaded ->
            dialog?.dismiss()
            if (uploaded) {
                finish()
            } else {
                JFAlertDialog.showDialog(
                    this, getString(R.string.save_failed), R.string.ic_cross_r,
                    R.color.JFToastRed, JFAlertDialog.Companion.Duration.LENGTH_SHORT
                )
                Toast.makeText(this, getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
            }
        }
    }
}
