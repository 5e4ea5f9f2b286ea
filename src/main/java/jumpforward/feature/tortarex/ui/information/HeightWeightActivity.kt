/*
 * Edits either a height or a weight record passed in as JSON intent extras, and picks the mode by
 * whether the height extra is present. onCreate decodes the extras and hands off to showHeight or
 * showWeight, which fill the views and store the starting values in the view model. Save rebuilds
 * the record from the views and returns it, along with the raw value and the caller's position, as
 * result extras. Back and Up both go through checkSave, which compares the views with the stored
 * starting values and asks before discarding edits.
 */
package jumpforward.feature.tortarex.ui.information

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.joanzapata.iconify.IconDrawable
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import jumpforward.feature.tortarex.R
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore

class HeightWeightActivity : AppCompatActivity() {

    /**
     * These keys are used both to read the launching intent and to fill the result intent on Save.
     */
    companion object {
        const val HEIGHT_WEIGHT_POSITION = "height_weight_position"

        const val VERIFIED_HEIGHT = "verified_height"
        const val VERIFIED_WEIGHT = "verified_weight"

        const val HEIGHT_VALUE = "height_value"
        const val WEIGHT_VALUE = "weight_value"
        const val HEIGHT_PRECISION = "height_precision"
    }

    /**
     * Obtained from TortaRexViewModelStore; its origin pairs are the baseline that hasChanged
     * compares the views against.
     */
    private val viewModel: HeightWeightViewModel by lazy {
        TortaRexViewModelStore.getViewModel(HeightWeightViewModel::class.java)
    }

    /**
     * Decides which record buildHeight/buildWeight produces on Save and which result extras are
     * written.
     */
    private var isHeight: Boolean = false

    /**
     * Indexed by the height spinner's position; it stays null in weight mode, so the getOrNull
     * lookups fall back to "".
     */
    private var heightValues: List<BaseModels.SelectItemModel>? = null
    /**
     * Precision options from the height record, indexed by the precision spinner's position.
     */
    private var heightOptions: List<BaseModels.SelectItemModel>? = null

    private var menuSave: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_height_weight_edit)

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // The listener is registered before showHeight/showWeight set isChecked, so a true
        // starting value also reveals the details.
        findViewById<SwitchCompat>(R.id.edit_verified).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<LinearLayout>(R.id.edit_details).isVisible = isChecked
        }

        val verifiedHeight = intent?.getStringExtra(VERIFIED_HEIGHT)?.let {
            Gson().fromJson(it, BaseModels.VerifiedInfoHeight::class.java)
        }
        val verifiedWeight = intent?.getStringExtra(VERIFIED_WEIGHT)?.let {
            Gson().fromJson(it, BaseModels.VerifiedInfoWeight::class.java)
        }

        // A missing height extra means weight mode; if the weight extra is missing as well, the !!
        // in the weight branch throws.
        isHeight = verifiedHeight != null

        title = if (isHeight) "Height" else "Weight"

        if (isHeight) {
            showHeight(verifiedHeight!!)
        } else {
            showWeight(verifiedWeight!!)
        }
    }

    private fun showWeight(verifiedWeight: BaseModels.VerifiedInfoWeight) {
        findViewById<LinearLayout>(R.id.edit_weight_container).isVisible = true

        findViewById<EditText>(R.id.edit_description).setText(verifiedWeight.vDescription)
        findViewById<SwitchCompat>(R.id.edit_verified).isChecked = verifiedWeight.isVerified

        // A missing weight extra becomes "", and that same "" is stored as the origin, so an
        // untouched empty field counts as unchanged.
        val weight = intent?.getStringExtra(WEIGHT_VALUE) ?: ""
        findViewById<EditText>(R.id.edit_weight).setText(weight)

        viewModel.originWeight = weight to verifiedWeight

        findViewById<LinearLayout>(R.id.edit_height_container).isVisible = false
        findViewById<LinearLayout>(R.id.edit_precision_container).isVisible = false
    }

    private fun showHeight(verifiedHeight: BaseModels.VerifiedInfoHeight) {
        findViewById<LinearLayout>(R.id.edit_weight_container).isVisible = false
        findViewById<LinearLayout>(R.id.edit_height_container).isVisible = true

        findViewById<EditText>(R.id.edit_description).setText(verifiedHeight.vDescription)
        findViewById<SwitchCompat>(R.id.edit_verified).isChecked = verifiedHeight.isVerified

        // The extra holds a JSON Pair whose first element is the current height value and whose
        // second is the selectable items; the TypeToken keeps the generic list type for Gson.
        val heightInfo = intent?.getStringExtra(HEIGHT_VALUE)?.let {
            Gson().fromJson(
                it,
                object : TypeToken<Pair<String, List<BaseModels.SelectItemModel>>>() {}.type
            ) as Pair<String, List<BaseModels.SelectItemModel>>
        }
        heightValues = heightInfo?.second

        val heightSpinner = findViewById<Spinner>(R.id.edit_height_dropdown)
        heightSpinner.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            heightInfo?.second?.map { it.description } ?: emptyList()
        )
        // indexOfFirst gives -1 when nothing matches, so the index is clamped to the valid range.
        // For example, with 3 items and no match, max(0, min(-1, 2)) = 0; with an empty list,
        // max(0, min(-1, -1)) = 0.
        var heightIdx = heightInfo?.second?.indexOfFirst {
            it.value == heightInfo?.first
        } ?: 0
        heightIdx = max(0, min(heightIdx, heightInfo?.second?.size?.minus(1) ?: 0))
        heightSpinner.setSelection(heightIdx)

        val options = verifiedHeight.options
        val precisionSpinner = findViewById<Spinner>(R.id.edit_precision_dropdown)
        precisionSpinner.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            options.map { it.description }
        )
        // Same clamp for precision: 4 options with a match at 2 keep 2, and no match gives 0.
        var idx = options.indexOfFirst {
            it.value == verifiedHeight.value
        }
        idx = max(0, min(idx, options.size - 1))
        precisionSpinner.setSelection(idx)
        findViewById<LinearLayout>(R.id.edit_precision_container).isVisible = true

        heightOptions = options

        // Keeps the raw height string ("" if absent) next to the decoded record for hasChanged.
        viewModel.originHeight = (heightInfo?.first ?: "") to verifiedHeight
    }

    /**
     * With the switch off, value and description are null. With it on, value is the option at the
     * precision spinner's position, or "" if there is none.
     */
    private fun buildHeight(): BaseModels.VerifiedInfoHeight {
        return BaseModels.VerifiedInfoHeight().apply {
            isVerified = findViewById<SwitchCompat>(R.id.edit_verified).isChecked
            value = if (isVerified) {
                val precisionSpinner = findViewById<Spinner>(R.id.edit_precision_dropdown)
                val idx = precisionSpinner.selectedItemPosition
                heightOptions?.getOrNull(idx)?.value ?: ""
            } else null
            vDescription = if (isVerified) findViewById<EditText>(R.id.edit_description).text.toString() else null
        }
    }

    /**
     * Only the flag and description go here; the weight number itself travels separately as
     * WEIGHT_VALUE.
     */
    private fun buildWeight(): BaseModels.VerifiedInfoWeight {
        return BaseModels.VerifiedInfoWeight().apply {
            isVerified = findViewById<SwitchCompat>(R.id.edit_verified).isChecked
            vDescription = if (isVerified) findViewById<EditText>(R.id.edit_description).text.toString() else null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)

        // Kept so setSaveEnabled can dim or restore the icon; here it is always enabled.
        menuSave = menu?.findItem(R.id.save)
        menuSave?.icon = IconDrawable(this, ActiveFontIcons.ic_check_r)
            .colorRes(android.R.color.white)
            .actionBarSize()
        setSaveEnabled(true)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                val data = Intent()
                // The caller's position is echoed back, or -1 if none was sent; the cast selects
                // the Serializable overload of putExtra.
                data.putExtra(
                    HEIGHT_WEIGHT_POSITION,
                    intent?.getIntExtra(HEIGHT_WEIGHT_POSITION, -1) as Serializable?
                )
                if (isHeight) {
                    val heightDropdown = findViewById<Spinner>(R.id.edit_height_dropdown)
                    val heightIdx = heightDropdown.selectedItemPosition
                    val height = heightValues?.getOrNull(heightIdx)?.value ?: ""
                    // HEIGHT_PRECISION carries the chosen option's description text, while its
                    // value goes inside the VERIFIED_HEIGHT JSON.
                    val displayValue = heightOptions?.getOrNull(
                        findViewById<Spinner>(R.id.edit_precision_dropdown).selectedItemPosition
                    )?.description ?: ""

                    data.putExtra(HEIGHT_VALUE, height)
                    data.putExtra(HEIGHT_PRECISION, displayValue)
                    data.putExtra(VERIFIED_HEIGHT, Gson().toJson(buildHeight()))
                } else {
                    data.putExtra(
                        WEIGHT_VALUE,
                        findViewById<EditText>(R.id.edit_weight).text.toString()
                    )
                    data.putExtra(VERIFIED_WEIGHT, Gson().toJson(buildWeight()))
                }
                // Only Save sets RESULT_OK; Back and Up finish without setting a result.
                setResult(Activity.RESULT_OK, data)
                finish()
                return true
            }
            android.R.id.home -> {
                checkSave { finish() }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setSaveEnabled(enabled: Boolean) {
        menuSave?.apply {
            val icon = icon
            // 0xff is fully opaque and 0x66 dims the icon for the disabled state.
            icon.alpha = if (enabled) 0xff else 0x66
            setIcon(icon)
            setEnabled(enabled)
        }
    }

    override fun onBackPressed() {
        // Back is routed through the same unsaved-changes check as Up.
        checkSave { super.onBackPressed() }
    }

    /**
     * With no changes the action runs at once. Otherwise a dialog appears: Discard runs the
     * action, and Stay only closes the dialog.
     */
    private fun checkSave(action: () -> Unit) {
        if (hasChanged()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.unsaved_alert)
                .setPositiveButton(R.string.discard) { _, _ ->
                    action()
                }
                .setNegativeButton(R.string.stay) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            action()
        }
    }

    /**
     * The height origin is checked first, the weight origin only when that is null, and the result
     * is false when neither was set. Null descriptions compare as "". Spinner indices are wrapped
     * in max(0, …) so an unmatched origin (-1) equals the clamped selection 0; for example, an
     * origin value missing from the list gives -1 → 0, and a spinner at 0 counts as unchanged.
     */
    private fun hasChanged(): Boolean {
        return viewModel.originHeight?.let { height ->
            findViewById<EditText>(R.id.edit_description).text.toString() != (height.second.vDescription ?: "")
                    || findViewById<SwitchCompat>(R.id.edit_verified).isChecked != height.second.isVerified
                    || max(0, findViewById<Spinner>(R.id.edit_height_dropdown).selectedItemPosition) !=
                        max(0, heightValues?.indexOfFirst { it.value == height.first } ?: 0)
                    || max(0, findViewById<Spinner>(R.id.edit_precision_dropdown).selectedItemPosition) !=
                        max(0, height.second.options.indexOfFirst { it.value == height.second.value })
        } ?: viewModel.originWeight?.let { (weightStr, weight) ->
            findViewById<EditText>(R.id.edit_weight).text.toString() != weightStr
                    || findViewById<EditText>(R.id.edit_description).text.toString() != (weight.vDescription ?: "")
                    || findViewById<SwitchCompat>(R.id.edit_verified).isChecked != weight.isVerified
        } ?: false
    }

}
