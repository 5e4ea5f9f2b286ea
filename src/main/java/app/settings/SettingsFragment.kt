/*
 * Shows a settings list for one user role in a RecyclerView. The initial rows come synchronously
 * from the view model, and then the view model is asked to load more. A single adapter picks each
 * row's layout from the item's type. It binds SettingItem rows to click handlers keyed by their
 * InfoAction, which open a dialog, another feature, an email chooser or a web page. Row changes go
 * back through the adapter by position, and preference choices are written both through the view
 * model and into SessionStore.
 */
package app.settings

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.config.SettingFeatureApi
import app.config4.TortaRexFeatureApi
import app.contacts2.ContactsManagementFeatureApi
import app.model.athlete.AthleteModels
import app.walkthrough.WalkThroughFeatureApi
import session.SessionStore
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import jumpforward.feature.setting.R
import jumpforward.feature.setting.views.SettingView
import androidx.core.content.ContextCompat
import settings.InfoAction
import settings.SettingItem

/**
 * settingsType is handed to the view model's getItemsForType to decide which rows appear.
 */
class SettingsFragment(private val settingsType: SettingFeatureApi.UserRole) : Fragment(R.layout.fragment_settings_new) {

    private lateinit var listView: RecyclerView
    private lateinit var progressBar: ProgressBarCircularIndeterminate
    /**
     * Only reloadItems reads this, and it does nothing while the value is null.
     */
    private var items: List<AthleteModels.SelectedField>? = null

    /**
     * Created lazily on first access by a factory built from this fragment's context, so it must
     * not be touched before the fragment is attached.
     */
    private val viewModel: SettingsViewModel by viewModels {
        SettingsViewModelFactory(requireContext())
    }

    private fun showContent() { listView.visibility = View.VISIBLE; progressBar.visibility = View.GONE }
    
    /**
     * Both contact permissions must be granted; holding only READ_CONTACTS still counts as not
     * granted.
     */
    private fun hasContactPermissions() = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && 
                                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
    
    // Position 1 stores "True", position 2 stores "False", anything else clears the preference.
    private fun savePreference(position: Int) {
        // The position-to-value mapping is evaluated twice, once for the remote write and once for
        // the session copy; for example, index 0 sends an empty string to both.
        persistPreference(when (position) { 1 -> "True"; 2 -> "False"; else -> "" })
        SessionStore.updatePreference(when (position) { 1 -> "True"; 2 -> "False"; else -> "" })
        // save runs after updatePreference so the new value is the one persisted.
        SessionStore.save()
    }
    private fun showLoading() { progressBar.visibility = View.VISIBLE; listView.visibility = View.GONE }
    private fun loadSettings() = viewModel.loadSettings()
    fun openGroupDeletion() = ContactsManagementFeatureApi.getApi().openContactsManagement(requireActivity())
    /**
     * Shows the spinner and asks for info tabs only once items is set; while items is null the
     * list stays hidden behind the progress bar.
     */
    private fun reloadItems() { showLoading(); items?.let { viewModel.loadInfoTabs(it) } }

    /**
     * Observes with the view lifecycle, so this may only be called after onViewCreated; a false
     * result shows an error toast and a true one does nothing.
     */
    private fun persistPreference(pref: String) = viewModel.queryMatches(pref).observe(viewLifecycleOwner) { if (!it) Toast.makeText(activity, "Error setting preference", Toast.LENGTH_LONG).show() }

    /**
     * Only a SettingItem at that position changes, and any other row is left alone. Status and
     * colour are always replaced, but the subtitle only when s2 is given. The changed item is then
     * written back to the same position.
     */
    private fun updateItem(position: Int, status: String, color: Int, s2: String? = null) { val item = adapter.getItem(position) as? SettingItem; item?.status = status; item?.statusColor = color; s2?.let { item?.subTitle = it }; item?.let { adapter.setItem(position, it, true) } }

    /**
     * Built on first use in onViewCreated with an empty list; ItemLayoutSelector picks each row's
     * layout, and the lambda binds the item at the given position.
     */
    private val adapter: HeaderFooterRecyclerAdapter<Any> by lazy {
        HeaderFooterRecyclerAdapter<Any>(listOf(), ItemLayoutSelector) { view, any, position ->
                // The base adapter makes every row clickable; a category header or divider does nothing, so it is no tap target.
                if (any !is SettingItem) { view.setOnClickListener(null); view.isClickable = false }
                when (any) {
                    is SettingItem -> {
                        // Only SettingView rows get their setting and a click handler; a
                        // SettingItem bound to any other view is shown without either.
                        if (view is SettingView) {
                            view.setting = any
                            view.setStatusColorResource(any.statusColor)
                            val type = any.type
                            // The handler captures type and position from this bind, so it acts on
                            // the row as it was when bound.
                            view.setOnClickListener { view2 ->
                                when (type) {
                                    // Opens a single-choice list of the view model's tab names
                                    // with the current tab checked. Select writes the chosen name
                                    // into the row subtitle and saves the choice by its index;
                                    // Cancel changes nothing.
                                    InfoAction.SchoolClubPreference -> {
                                        AlertDialog.Builder(activity)
                                                .setSingleChoiceItems(
                                                        viewModel.tabNames.toTypedArray(),
                                                        viewModel.selectedTabIndex,
                                                        null)
                                                .setTitle("Prospect DB Preference")
                                                .setPositiveButton("Select") { dialog, _ ->
                                                    dialog.dismiss()
                                                    // The checked index is read from the dialog's own
                                                    // list, and the same index picks both the subtitle
                                                    // and the stored value; for example, index 2 shows
                                                    // tabNames[2] and stores "False".
                                                    val checkedItemPosition = (dialog as AlertDialog).listView.checkedItemPosition
                                                    val item = adapter.getItem(position) as? SettingItem
                                                    item?.subTitle = viewModel.tabNames[checkedItemPosition]
                                                    adapter.setItem(position, item!!, true)
                                                    savePreference(checkedItemPosition)
                                                }
                                                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                                                .show()
                                    }

                                    InfoAction.DeleteGroup -> {
                                        // With both contact permissions granted, contact
                                        // management opens at once. Otherwise both permissions are
                                        // requested together with request code 1, and only when
                                        // the host is an AppCompatActivity.
                                        if (hasContactPermissions()) {
                                            openGroupDeletion()
                                        } else if (requireActivity() is AppCompatActivity) {
                                            requireActivity().requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), 1)
                                        }
                                    }

                                    InfoAction.SupportEmail -> {
                                        // The subject carries the institution name, user name and
                                        // session key from SessionStore, URI-encoded so that
                                        // spaces and colons survive inside the mailto link.
                                        val uriText = "mailto:support@acme.example?subject=" + Uri.encode("ANDROID Support Ticket from Institution ${SessionStore.institutionName} for ${SessionStore.userName}: ${SessionStore.sessionKey}")
                                        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(uriText))
                                        // ACTION_SENDTO with a mailto URI limits the chooser to
                                        // apps that handle that scheme.
                                        startActivity(Intent.createChooser(emailIntent, "Email Acme Support Using..."))
                                    }

                                    InfoAction.WalkThrough -> {
                                        // Skipped when the fragment has no activity at the moment
                                        // of the tap.
                                        activity?.let {
                                            WalkThroughFeatureApi.getApi().startWalkThrough(it)
                                        }
                                    }

                                    InfoAction.PrivacyPolicy -> {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.acme.example/information/privacy-policy"))
                                        // The flag starts the viewer in a new task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(intent)
                                    }

                                    InfoAction.CacheFile -> {

                                        // The row first shows Removing in yellow. Each value the
                                        // observed source emits then sets it back to Remove, green
                                        // when true and red when false, with the subtitle
                                        // refreshed from the current cache size.
                                        context?.let { ctx ->
                                            updateItem(position, "Removing", R.color.JFYellow)
                                            TortaRexFeatureApi.getFeatureApi().observeEnabled(ctx).observe(viewLifecycleOwner) { removed ->
                                                    updateItem(position, "Remove", if (removed) R.color.JFFilterGreen else R.color.JFRed, viewModel.getCacheSizeText(ctx))
                                            }
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        }

                    }

                    is String -> {
                        // A blank string gets the divider layout, which has no category text, so
                        // only non-blank strings are looked up and set as the header title.
                        if (any.isNotBlank()) view.findViewById<TextView>(R.id.setting_category).setText(any)
                    }
                    else -> {}
                }
            }
    }

    /**
     * Chooses the row layout by item type. A SettingItem gets the setting row and a non-blank
     * String a category header, while a blank String or any other type gets a divider; for
     * example, "" maps to setting_divider.
     */
    object ItemLayoutSelector : (Any) -> Int {
        override fun invoke(p1: Any): Int {
            return when (p1) {
                is SettingItem -> R.layout.setting_item
                is String -> when {
                    p1.isBlank() -> R.layout.setting_divider
                    else -> R.layout.setting_category
                }
                else -> R.layout.setting_divider
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
         // The views must be found before the adapter is attached, since binding and the loading
         // helpers use them.
         listView = view.findViewById(R.id.list)
        progressBar = view.findViewById(R.id.progress)

        listView.adapter = adapter

        context?.let {
            // The initial rows for this role are set synchronously, so the list is filled before
            // loadSettings starts.
            adapter.setItems(viewModel.getItemsForType(it, settingsType))
        }

        loadSettings()
    }
}
