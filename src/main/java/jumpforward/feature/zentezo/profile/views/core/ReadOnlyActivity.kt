package jumpforward.feature.zentezo.profile.views.core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import jumpforward.feature.zentezo.databinding.ActivityReadonlyListBinding
import jumpforward.feature.zentezo.databinding.SelectListItemReadonlyBinding
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFBaseActivity
import org.greenrobot.eventbus.EventBus
import recruiting.models.CustomInfoModels.CustomInfoTabs

/**
 * Shows one custom field of a profile, read only: its options with the chosen ones checked, or its
 * value when it has no options. The field is the one whose id is the "RequestCode" extra, among
 * the other-info or the main custom fields ("IsOtherInfo") of the CustomInfoTabs posted sticky by
 * the caller; "FilterTitle" is the screen's title.
 */
class ReadOnlyActivity : JFBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityReadonlyListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra("FilterTitle")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val tabs = EventBus.getDefault().getStickyEvent(CustomInfoTabs::class.java)
        val fields = if (intent.getBooleanExtra("IsOtherInfo", false)) tabs?.customOtherInfoTabFields else tabs?.customInfoTabFields
        val field = fields?.firstOrNull { it.customFieldId == intent.getIntExtra("RequestCode", 0) }
        val rows = field?.options?.takeIf { it.isNotEmpty() }
            ?: listOfNotNull(field?.value?.let { BaseModels.FilterOption().apply { name = it; selected = true } })

        binding.readOnlyList.adapter = object : ArrayAdapter<BaseModels.FilterOption>(this, 0, rows) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = convertView?.let { SelectListItemReadonlyBinding.bind(it) }
                    ?: SelectListItemReadonlyBinding.inflate(layoutInflater, parent, false)
                val option = getItem(position)!!
                row.selectItemReadonlyLabel.text = option.name ?: option.value
                row.selectItemReadonlyChecked.setIcon(jumpforward.feature.zentezo.R.string.ic_check_r)
                row.selectItemReadonlyChecked.visibility = if (option.selected) View.VISIBLE else View.INVISIBLE
                return row.root
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        if (isFinishing) EventBus.getDefault().removeStickyEvent(CustomInfoTabs::class.java)
        super.onDestroy()
    }
}
