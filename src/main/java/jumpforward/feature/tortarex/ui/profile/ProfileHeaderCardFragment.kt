/*
 * Shows a prospect's header card (name, school line, graduation year, headshot, calling-compliance
 * badge and email, message and phone actions) from profile data in a shared view model, and lets
 * the user replace the headshot. On view creation it gets the view model, then observes two
 * LiveData streams. A finished core-data fetch fills every section and rebroadcasts the raw data
 * as a sticky EventBus event. An uploaded headshot URL reloads the image and shows a confirmation.
 * Action icons open a contact picker, whose choice becomes an email chooser, SMS or call intent;
 * the avatar runs bottom sheet → permission check → picker intent → onActivityResult →
 * HeadShotEditActivity.
 */
package jumpforward.feature.tortarex.ui.profile

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.makeramen.roundedimageview.RoundedImageView

import java.util.ArrayList

import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.domain.data.TortaRexCoreData
import jumpforward.feature.tortarex.domain.event.ProfileCoreEvent
import jumpforward.feature.tortarex.ui.contact.ContactPickerHelper
import jumpforward.feature.tortarex.ui.contact.ContactType
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.profile.event.ReloadHistoryEvent
import jumpforward.foundation.resources.utils.ImagePicker
import jumpforward.foundation.resources.utils.headshot.AsyncHeadShotLoader
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.JFAlertDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProfileHeaderCardFragment : Fragment(R.layout.profile_header_card_view) {
    /**
     * Shared instance from TortaRexViewModelStore; every observer, click handler and event handler
     * below reads it, so it must be assigned before any of them is set up.
     */
    private lateinit var viewModel: TortaRexViewModel

    /**
     * Created only when a picker intent is launched, so onActivityResult guards every use with an
     * isInitialized check.
     */
    private lateinit var imagePicker: ImagePicker

    /**
     * Request code for the picker launch; only a RESULT_OK result carrying this code is routed to
     * the headshot editor.
     */
    private val imageRequest = 101

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because the observers and button handlers configured next all dereference
        // viewModel.
        initViewModel()
        configureObservers()
        configureButtons()
    }

    private fun configureObservers() {
        configureFetchProfileCoreDataObserver()
        configureUploadHeadShotUrlObserver()
    }

    private fun configureButtons() {
        configureEmailButton()
        configureMessageButton()
        configurePhoneButton()
        configureEditAvatarButton()
    }

    private fun initViewModel() {
        val appActivity = activity as AppCompatActivity
        viewModel = TortaRexViewModelStore.getViewModel(TortaRexViewModel::class.java)
    }

    /**
     * Takes a resolved color int, not a resource id; callers pass the value from getColor.
     */
    private fun setDrawableColor(drawable: Drawable, color: Int) {
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, color)
    }

    private fun configureFetchProfileCoreDataObserver() {
        // False emissions do nothing, so previously rendered values stay on screen until a later
        // fetch finishes.
        viewModel.fetchProfileCoreDataFinished.observe(viewLifecycleOwner) { finished ->
            activity?.let {
                if (finished) {
                    viewModel.profileCoreData?.let { coreData ->
                        updateProspectInfo(coreData)
                        updateHeadShot(coreData.headShot)
                        updateCallingRule(coreData)
                        updateActionButtons(coreData)
                    }
                    viewModel.profileCoreRaw?.let {
                        // Sticky posting keeps the latest ProfileCoreEvent available to
                        // subscribers that register after this point.
                        EventBus.getDefault().postSticky(ProfileCoreEvent(it))
                    }
                }
            }
        }
    }

    /**
     * Each label is only ever made visible here, never hidden, and is filled only when its source
     * data is present.
     */
    private fun updateProspectInfo(coreData: TortaRexCoreData) {
        if ((!coreData.firstName.isNullOrEmpty()) || (!coreData.lastName.isNullOrEmpty())) {
            requireView().findViewById<TextView>(R.id.prospect_name_label).visibility = View.VISIBLE
            // Missing parts become empty strings and trim drops the extra space, e.g. firstName
            // "Ann" with lastName null gives "Ann".
            val name = "${coreData.firstName.orEmpty()} ${coreData.lastName.orEmpty()}".trim()
            requireView().findViewById<TextView>(R.id.prospect_name_label).text = name
        }

        val attribute = processHighSchoolInfo(
            coreData.highSchoolName,
            coreData.highSchoolCity,
            coreData.highSchoolState
        )
        // Shown only when at least one school part survived filtering in processHighSchoolInfo.
        if (attribute.isNotEmpty() || attribute.isNotBlank()) {
            requireView().findViewById<TextView>(R.id.prospect_school_label).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.prospect_school_label).text = attribute
        }

        if (coreData.projectYear != null) {
            requireView().findViewById<TextView>(R.id.prospect_grad_year_label).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.prospect_grad_year_label).text =
                coreData.projectYear.toString()
        }
    }

    /**
     * Joins the non-blank parts in name, city, state order, e.g. "Central", null, "OH" gives
     * "Central, OH"; a whitespace-only city is skipped the same way as null.
     */
    private fun processHighSchoolInfo(name: String?, city: String?, state: String?): String {
        val sb = ArrayList<String>()
        name?.let {
            addIfValid(it, sb)
        }
        city?.let {
            addIfValid(it, sb)
        }
        state?.let {
            addIfValid(it, sb)
        }

        // With nothing usable the result is "", which keeps the school label in its current state.
        val response = when (sb.size) {
            0 -> {
                // return empty string if contains nothing
                ""
            }
            1 -> {
                // return current string if only has one element
                sb[0]
            }
            else -> {
                // join all parts with a comma
                sb.joinToString(", ")
            }
        }
        return response
    }

    private fun addIfValid(text: String, list: ArrayList<String>) {
        // Accepts only text with at least one non-whitespace character.
        if (text.isNotEmpty() && text.isNotBlank()) {
            list.add(text)
        }
    }

    /**
     * A null, empty or blank URL leaves the current image in place; a detached fragment with no
     * context loads nothing.
     */
    private fun updateHeadShot(url: String?) {
        context?.let {
            url?.let { assignedUrl ->
                if (assignedUrl.isNotEmpty() && assignedUrl.isNotBlank()) {
                    // A new loader is created per call, since this runs both after a profile fetch
                    // and after each headshot upload.
                    val deferredHeadShotLoader = AsyncHeadShotLoader(it)
                    deferredHeadShotLoader.load(
                        requireView().findViewById<RoundedImageView>(R.id.head_shot),
                        assignedUrl
                    )
                }
            }
        }
    }

    /**
     * Also called from onReloadHistoryEvent after the view model updates the compliance item, so
     * it must render purely from coreData.
     */
    private fun updateCallingRule(coreData: TortaRexCoreData) {
        requireView().findViewById<TextView>(R.id.prospect_status_label)
            .visibility = if (coreData.complianceItemData != null) View.VISIBLE else View.GONE
        coreData.complianceItemData?.let { data ->
            data.complianceWarning?.let {
                requireView().findViewById<TextView>(R.id.prospect_status_label).text = it
            }
            // The badge background turns green when calling is allowed and red otherwise.
            val colorRes = if (data.callAllowed) {
                R.color.prospect_status_green
            } else {
                R.color.prospect_status_red
            }
            setDrawableColor(
                requireView().findViewById<TextView>(R.id.prospect_status_label).background,
                requireActivity().getColor(colorRes)
            )
        }
    }

    private fun updateActionButtons(coreData: TortaRexCoreData) {
        // Each icon is toggled by its own availability flag from the profile data.
        requireView().findViewById<ActiveIconView>(R.id.email)
            .visibility = if (coreData.emailAvailable) View.VISIBLE else View.GONE
        requireView().findViewById<ActiveIconView>(R.id.message)
            .visibility = if (coreData.messageAvailable) View.VISIBLE else View.GONE
        requireView().findViewById<ActiveIconView>(R.id.phone)
            .visibility = if (coreData.phoneAvailable) View.VISIBLE else View.GONE
        // if none of these three ActiveIconView are available
        // hide the action button row
        requireView().findViewById<LinearLayout>(R.id.action_buttons).visibility =
            if ((!coreData.emailAvailable) and (!coreData.messageAvailable) and (!coreData.phoneAvailable)) View.GONE else View.VISIBLE
    }

    private fun configureEmailButton() {
        // show email ui pop-up
        requireView().findViewById<ActiveIconView>(R.id.email)
            .setOnClickListener {
                // A fresh helper and dialog are built per tap; the dialog is dismissed before the
                // chosen contact is handled.
                context?.let { context ->
                    val helper = ContactPickerHelper(context)
                    val dialog = helper.createContactPickerDialog(ContactType.EMAIL, viewModel.emailList)
                    // The third callback argument is only needed for calls, so it is ignored here.
                    helper.setContactOnClickListener { contactType, contact, _ ->
                        dialog.dismiss()
                        handleEmailAction(contactType, contact)
                    }
                }
            }
    }

    private fun configureMessageButton() {
        requireView().findViewById<ActiveIconView>(R.id.message)
            .setOnClickListener {
                context?.let { context ->
                    val helper = ContactPickerHelper(context)
                    // The picker for texting is fed the mobile list, not the general phone list.
                    val dialog = helper.createContactPickerDialog(ContactType.TEXT, viewModel.mobileList)
                    helper.setContactOnClickListener { contactType, contact, _ ->
                        dialog.dismiss()
                        handleMessageAction(contactType, contact)
                    }
                }
            }
    }

    private fun configurePhoneButton() {
        requireView().findViewById<ActiveIconView>(R.id.phone)
            .setOnClickListener {
                context?.let { context ->
                    val helper = ContactPickerHelper(context)
                    val dialog = helper.createContactPickerDialog(ContactType.CALL, viewModel.phoneList)
                    // The contact id is kept here because execCall passes it on with the
                    // outgoing-call broadcast.
                    helper.setContactOnClickListener { contactType, contact, contactId ->
                        dialog.dismiss()
                        handlePhoneAction(contactType, contact, contactId)
                    }
                }
            }
    }

    private fun handleEmailAction(type: ContactType, contact: String) {
        // Returns without action when detached or when the picker reports a type other than email.
        if (context == null || type != ContactType.EMAIL) {
            return
        }
        // An address failing the platform email pattern gets a non-cancelable dialog with the
        // address inserted into the message; OK just closes it.
        if (Patterns.EMAIL_ADDRESS.matcher(contact).matches()) {
            context?.let {
                val uri = Uri.fromParts("mailto", contact, null)
                val preIntent = Intent(Intent.ACTION_SENDTO, uri)
                // The mailto SENDTO intent is wrapped in a chooser so the user picks the mail app.
                val shareIntent = Intent.createChooser(preIntent, it.getString(R.string.email_using))
                it.startActivity(shareIntent)
            }
        } else {
            context?.let {
                val problemMessage = it.getString(R.string.following_email_address_is_invalid)
                AlertDialog.Builder(context).apply {
                    setMessage(String.format(problemMessage, contact))
                    setCancelable(false)
                    setNegativeButton(
                        it.getString(android.R.string.ok)
                    ) { dialog, _ ->
                        dialog.cancel()
                    }
                }
                    .create()
                    .show()
            }
        }
    }

    private fun handleMessageAction(type: ContactType, contact: String) {
        if (context == null || type != ContactType.TEXT) {
            return
        }
        context?.let {
            Intent(Intent.ACTION_SENDTO).apply {
                // The number is URI-encoded so characters such as spaces or plus signs survive
                // inside the smsto URI.
                data = Uri.parse("smsto:" + Uri.encode(contact))
                requireContext().startActivity(this)
            }
        }
    }

    private fun handlePhoneAction(type: ContactType, contact: String, contactId: Long) {
        if (context == null || type != ContactType.CALL) {
            return
        }
        context?.let {
            // Only an explicit violation flag asks for confirmation; missing compliance data or
            // false goes straight to the call.
            if (viewModel.profileCoreData?.complianceItemData?.isViolation == true) {
                AlertDialog.Builder(context).apply {
                    setMessage(it.getString(
                        R.string.call_warning_message))
                    setCancelable(false)
                    // Yes runs the call; No only cancels the dialog.
                    setPositiveButton(R.string.label_action_yes) { dialog, _ ->
                        dialog.dismiss()
                        execCall(contactId, contact)
                    }
                    setNegativeButton(R.string.label_action_no) { dialog, _ -> dialog.cancel() }
                }.create().show()
            } else {
                execCall(contactId, contact)
            }
        }
    }

    private fun execCall(contactId: Long, contact: String) {
        context?.let {
            // The outgoing-call broadcast is sent before dialing, carrying the contact, its id and
            // the view model's recruit id.
            ZenteZoFeatureApi.getApi().sendNewOutgoingCallBroadcast(it, contact, contactId, viewModel.recruitId)
        }
        // ACTION_CALL dials directly rather than opening the dialer, which needs the CALL_PHONE
        // permission at runtime.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:${Uri.encode(contact)}")
        context?.startActivity(intent)
    }

    private fun configureEditAvatarButton() {
        requireView().findViewById<ConstraintLayout>(R.id.profile_avatar)
            .setOnClickListener {
                showPhotoSelection()
            }
    }

    private fun showPhotoSelection() {
        activity?.let {
            val bottomSheetDialog = BottomSheetDialog(it)
            // Inflated without a parent because the bottom sheet becomes its container.
            val view = layoutInflater.inflate(R.layout.photo_selection_bottom_sheet_layout, null)
            bottomSheetDialog.setContentView(view)
            view.findViewById<TextView>(R.id.take_photo).setOnClickListener {
                bottomSheetDialog.dismiss()
                // The sheet closes first; the picker starts only if the permission is already
                // granted, otherwise a permission request is issued and the tap ends there.
                if (checkAndRequestPermission(CAMERA_PERMISSION)) {
                    startImagePicker(PhotoSelectionType.CAMERA)
                }
            }
            view.findViewById<TextView>(R.id.select_photo).setOnClickListener {
                bottomSheetDialog.dismiss()
                if (checkAndRequestPermission(STORAGE_PERMISSION)) {
                    startImagePicker(PhotoSelectionType.GALLERY)
                }
            }
            bottomSheetDialog.show()
        }
    }

    /**
     * Each launch replaces any earlier ImagePicker, so onActivityResult always works with the one
     * tied to the latest intent.
     */
    fun startImagePicker(method: PhotoSelectionType) {
        context?.let {
            imagePicker = ImagePicker(it)
            val intent = when (method) {
                PhotoSelectionType.CAMERA -> {
                    imagePicker.cameraIntent
                }
                PhotoSelectionType.GALLERY -> {
                    imagePicker.galleryIntent
                }
            }
            // A null intent from the picker means nothing is launched.
            intent?.let { intent ->
                startActivityForResult(intent, imageRequest)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == imageRequest) {
            // Non-null result data is handled as a picked URI: the picker's temp file is deleted
            // and the URI goes to the editor.
            if (null != data) {
                if (::imagePicker.isInitialized) imagePicker.deleteTempFile()
                val intent = Intent(context, HeadShotEditActivity::class.java)
                intent.data = data.data
                intent.putExtra("RecruitId", viewModel.recruitId)
                startActivity(intent)
            } else {
                // Null result data is handled as a camera capture: the saved photo path goes to
                // the editor as "FilePath", and nothing opens if no path was recorded.
                if (::imagePicker.isInitialized) imagePicker.currentPhotoPath?.let { filePath ->
                    val intent = Intent(context, HeadShotEditActivity::class.java)
                    intent.putExtra("FilePath", filePath)
                    intent.putExtra("RecruitId", viewModel.recruitId)
                    startActivity(intent)
                }
            }
        } else {
            // Cancelled results and other request codes only clean up the picker's temp file.
            if (::imagePicker.isInitialized) imagePicker.deleteTempFile()
        }

    }

    private fun configureUploadHeadShotUrlObserver() {
        // Every emitted URL reloads the headshot and shows a short green confirmation dialog.
        viewModel.uploadHeadShotUrl.observe(viewLifecycleOwner) { url ->
            val appActivity = activity as AppCompatActivity
            updateHeadShot(url)
            JFAlertDialog.showDialog(
                appActivity, appActivity.getString(R.string.head_shot_updated),
                R.string.ic_check_r, R.color.JFToastGreen, JFAlertDialog.Companion.Duration.LENGTH_SHORT
            )
        }
    }

    /**
     * Returns true only when the permission is already granted; otherwise it requests it with code
     * 1 and returns false, so callers do nothing this time.
     */
    private fun checkAndRequestPermission(permissionName: String): Boolean {
        val appActivity = activity as AppCompatActivity
        val request = appActivity.checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED
        if (!request) {
            appActivity.requestPermissions(arrayOf(permissionName), 1)
        }
        return request
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits event delivery to when the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Default EventBus delivery runs on the posting thread, so the view update here assumes the
     * event is posted from the main thread.
     */
    @Subscribe
    fun onReloadHistoryEvent(event: ReloadHistoryEvent?) {
        // Null events, null messages and blank messages are ignored; otherwise the view model's
        // compliance item is updated and the badge re-rendered from the stored profile.
        event?.let { e ->
            e.message?.let { message ->
                if (message.isNotBlank()) {
                    viewModel.updateComplianceItem(message)
                    viewModel.profileCoreData?.let { coreData ->
                        updateCallingRule(coreData)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Permission names checked by the photo-selection sheet before starting the camera or
         * gallery picker.
         */
        const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        const val STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
