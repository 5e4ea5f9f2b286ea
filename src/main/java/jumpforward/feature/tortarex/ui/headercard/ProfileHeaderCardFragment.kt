/*
 * Fragment that renders a prospect header card from the shared TortaRexViewModel and turns its
 * actions into outgoing intents. onCreateView inflates and binds the views, then onViewCreated
 * fetches the view model, observes its success flag, wires the click handlers and registers the
 * activity-result launchers. Each load fills the labels, headshot, status colour and contact
 * buttons, and re-posts the core data as a sticky EventBus event. The headshot flow goes from
 * avatar tap to a source sheet, then a permission request, the camera or a picker, then
 * HeadShotEditActivity, whose returned URL is loaded back into the image. Email, text and call
 * buttons open ContactPicker sheets whose picks become mailto, smsto or tel intents.
 */
package jumpforward.feature.tortarex.ui.headercard

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.makeramen.roundedimageview.RoundedImageView

import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.common.headshot.HeadShotEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView

import app.util.AnalyticsTracker
import jumpforward.feature.tortarex.ui.contact.ContactType
import app.contactpicker.ContactPicker
import app.dialogs.PermissionDialog
import app.dialogs.ProgressDialogs
import jumpforward.foundation.resources.utils.headshot.AsyncHeadShotLoader
import app.mediapicker.ImagePicker
import app.mediapicker.MediaPickerDialog
import app.mediapicker.MediaType
import app.model3.NameHolder
import app.profile.event.ProfileCoreEvent
import app.profile.tabs.TortaRexViewModel
import app.viewmodel.ViewModelHolder
import featureapi.ZenteZoFeatureApi
import tortarex.model.FieldConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Header card of the prospect profile. It shows the name, school, grad year, compliance status and
 * headshot, and offers email, text and call actions plus a headshot picker. All data comes from
 * the shared TortaRexViewModel.
 */
class ProfileHeaderCardFragment : Fragment() {

    // Views
    private lateinit var profileAvatar: ConstraintLayout
    /**
     * Views below are assigned in bindViews during onCreateView, so they may only be touched after
     * that call and before the view is destroyed.
     */
    private lateinit var headShot: RoundedImageView
    private lateinit var prospectNameLabel: TextView
    private lateinit var prospectSchoolLabel: TextView
    private lateinit var prospectGradYearLabel: TextView
    private lateinit var prospectStatusLabel: TextView
    private lateinit var actionButtons: LinearLayout
    private lateinit var email: ActiveIconView
    private lateinit var message: ActiveIconView
    private lateinit var phone: ActiveIconView

    // ViewModel
    private lateinit var viewModel: TortaRexViewModel

    // Activity Result Launchers
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Each launcher is registered once in registerLaunchers and routes its result to one of the
     * on…Result handlers in the Launcher Handlers region.
     */
    private lateinit var mediaPermissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var photoLauncher: ActivityResultLauncher<Intent>
    private lateinit var mediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var uploadHeadShotLauncher: ActivityResultLauncher<Intent>

    // Helpers
    private val mediaHelper by lazy {
        // Created on first use, which must happen while the fragment is attached because
        // requireActivity throws otherwise. The single instance holds the current camera photo
        // path between createCameraIntent, getCurrentPhotoPath and deleteCurrentPhoto, so those
        // calls must go through this same object.
        ImagePicker(requireActivity())
    }

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // bindViews runs before returning so every lateinit view is set before onViewCreated.
        return inflater.inflate(R.layout.profile_header_card_view, container, false).also {
            bindViews(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: viewModel must be assigned before the observers and click listeners
        // that read it. Launchers are registered here, which is before onStart, since
        // registerForActivityResult must be called before the fragment reaches STARTED.
        initViewModel()
        setupObservers()
        setupClickListeners()
        registerLaunchers()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so NameHolder events arrive only while the fragment
        // is started and a second registration never happens.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    // endregion

    // region Event Bus

    @Subscribe
    fun onReloadHistoryEvent(nameHolder: NameHolder?) {
        // A null holder, a null title or a blank title is ignored. Otherwise the title is stored
        // as a compliance item and the status label is redrawn from the current prospect info.
        nameHolder?.nameTitle?.let { value ->
            if (value.isNotBlank()) {
                viewModel.saveComplianceItem(value)
                viewModel.getProspectInfo()?.let { applyProspectStatus(it) }
            }
        }
    }

    // endregion

    // region Setup

    private fun initViewModel() {
        // The host must be an AppCompatActivity
        activity as AppCompatActivity
        viewModel = ViewModelHolder.get(TortaRexViewModel::class.java)
    }

    private fun bindViews(view: View) {
        profileAvatar = view.findViewById<ConstraintLayout>(R.id.profile_avatar)
        headShot = view.findViewById<RoundedImageView>(R.id.head_shot)
        prospectNameLabel = view.findViewById<TextView>(R.id.prospect_name_label)
        prospectSchoolLabel = view.findViewById<TextView>(R.id.prospect_school_label)
        prospectGradYearLabel = view.findViewById<TextView>(R.id.prospect_grad_year_label)
        prospectStatusLabel = view.findViewById<TextView>(R.id.prospect_status_label)
        actionButtons = view.findViewById<LinearLayout>(R.id.action_buttons)
        email = view.findViewById<ActiveIconView>(R.id.email)
        message = view.findViewById<ActiveIconView>(R.id.message)
        phone = view.findViewById<ActiveIconView>(R.id.phone)
    }

    private fun setupClickListeners() {
        profileAvatar.setOnClickListener { showPhotoSourceSheet() }

        email.setOnClickListener {
            context?.let {
                ContactPicker(it).apply {
                    // Email uses the fourth tab's items, text the first and call the second. Each
                    // pick dismisses the sheet first, and a null value becomes an empty string
                    // before it is handed on.
                    val sheet = createSheet(ContactType.EMAIL, viewModel.getFourthTabItems())
                    setOnPickListener { type, value, _ ->
                        sheet.dismiss()
                        handleEmailSelected(type, value.orEmpty())
                    }
                }
            }
        }

        message.setOnClickListener {
            context?.let {
                ContactPicker(it).apply {
                    val sheet = createSheet(ContactType.TEXT, viewModel.getFirstTabItems())
                    setOnPickListener { type, value, _ ->
                        sheet.dismiss()
                        handleTextSelected(type, value.orEmpty())
                    }
                }
            }
        }

        phone.setOnClickListener {
            context?.let {
                ContactPicker(it).apply {
                    val sheet = createSheet(ContactType.CALL, viewModel.getSecondTabItems())
                    // Only the call flow forwards the prefix argument; the email and text pickers
                    // drop it.
                    setOnPickListener { type, value, prefix ->
                        sheet.dismiss()
                        handleCallSelected(type, value.orEmpty(), prefix)
                    }
                }
            }
        }
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // cannot touch stale views. A null value throws at the non-null assertion, and false
        // leaves the card unchanged.
        viewModel.success.observe(viewLifecycleOwner, Observer { loaded ->
            if (activity != null) {
                if (loaded!!) {
                    viewModel.getProspectInfo()?.let {
                        applyProspectInfo(it)
                        applyHeadShot(it.caption)
                        applyProspectStatus(it)
                        applyContactVisibility(it)
                    }
                    viewModel.getTortaRexCore()?.let {
                        // Posted sticky so subscribers that register after this load still receive
                        // the latest ProfileCoreEvent.
                        EventBus.getDefault().postSticky(ProfileCoreEvent(it))
                    }
                }
            }
        })
    }

    private fun registerLaunchers() {
        cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onPhotoPermissionsResult(it) }

        mediaPermissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onMediaPermissionsResult(it) }

        photoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onCameraResult(it) }

        mediaLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { onUploadUriResult(it) }

        uploadHeadShotLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onHeadShotEdited(it) }
    }

    // endregion

    // region Data Binding

    private fun applyProspectInfo(info: FieldConfig) {
        // The name label is shown when either part exists; empty parts are dropped before joining,
        // so title "A" with a null subtitle gives "A", and both present give "A B".
        if (!info.title.isNullOrEmpty() || !info.subtitle.isNullOrEmpty()) {
            prospectNameLabel.visibility = View.VISIBLE
            prospectNameLabel.text =
                listOf(info.title, info.subtitle).filter { !it.isNullOrEmpty() }.joinToString(" ")
            // Text shrinks uniformly from 20 dip down to 12 dip in 1-dip steps to fit long names.
            prospectNameLabel.setAutoSizeTextTypeUniformWithConfiguration(
                12,
                20,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }

        // hint, placeholder and value feed the school line, for example ("X", " ", "Z") becomes
        // "X, Z".
        val schoolLabel = buildSchoolLabel(info.hint, info.placeholder, info.value)
        if (schoolLabel.isNotEmpty() || schoolLabel.isNotBlank()) {
            prospectSchoolLabel.visibility = View.VISIBLE
            prospectSchoolLabel.text = schoolLabel
        }

        if (info.maxLength != null) {
            prospectGradYearLabel.visibility = View.VISIBLE
            // The grad year label shows maxLength as plain text and stays hidden when it is null.
            prospectGradYearLabel.text = info.maxLength.toString()
        }
    }

    private fun applyHeadShot(url: String?) {
        // Does nothing when detached or when the URL is null or blank, so the current image stays.
        context?.let { ctx ->
            url?.takeIf { it.isNotBlank() }?.let { uri ->
                AsyncHeadShotLoader(ctx).load(headShot, uri)
            }
        }
    }

    private fun applyProspectStatus(info: FieldConfig) {
        // The status label is hidden when there is no section. With one, the compliance warning
        // text is set when present, and the background is tinted green if calls are allowed, red
        // if not.
        prospectStatusLabel.visibility = if (info.section != null) View.VISIBLE else View.GONE
        info.section?.let { status ->
            status.complianceWarning?.let { prospectStatusLabel.text = it }
            val colorRes =
                if (status.callAllowed) R.color.prospect_status_green else R.color.prospect_status_red
            tintDrawable(prospectStatusLabel.background, requireActivity().getColor(colorRes))
        }
    }

    private fun applyContactVisibility(info: FieldConfig) {
        // Each button follows one flag: email isRequired, text isMultiline, call isReadOnly; the
        // button row hides only when all three are false.
        email.visibility = if (info.isRequired) View.VISIBLE else View.GONE
        message.visibility = if (info.isMultiline) View.VISIBLE else View.GONE
        phone.visibility = if (info.isReadOnly) View.VISIBLE else View.GONE
        actionButtons.visibility =
            if (info.isRequired || info.isMultiline || info.isReadOnly) View.VISIBLE else View.GONE
    }

    private fun buildSchoolLabel(first: String?, second: String?, third: String?): String {
        val parts = mutableListOf<String>()
        first?.let { addIfNotBlank(it, parts) }
        second?.let { addIfNotBlank(it, parts) }
        third?.let { addIfNotBlank(it, parts) }
        // No parts give "", one part is returned as is, and two or three are joined with ", ".
        return when (parts.size) {
            0 -> ""
            1 -> parts[0]
            else -> parts.joinToString(", ")
        }
    }

    private fun addIfNotBlank(value: String, list: MutableList<String>) {
        // Empty and whitespace-only strings are skipped, so they never add a stray separator.
        if (value.length > 0 && !value.isBlank()) {
            list.add(value)
        }
    }

    // endregion

    // region Actions

    private fun handleEmailSelected(type: ContactType, value: String) {
        // Forwards unchanged; the contact type is checked in openEmailApp.
        openEmailApp(type, value)
    }

    private fun handleTextSelected(type: ContactType, value: String) {
        openSmsApp(type, value)
    }

    private fun handleCallSelected(type: ContactType, value: String, prefix: Long) {
        placeCall(type, value, prefix)
    }

    private fun openEmailApp(type: ContactType, email: String) {
        val ctx = context ?: return
        // Any type other than EMAIL does nothing.
        if (type == ContactType.EMAIL) {
            // matches needs the whole string to fit the address pattern. A valid address opens a
            // chooser over SENDTO with a mailto URI, which limits it to email apps; an invalid one
            // shows a non-cancelable dialog with the address put into the message.
            if (email.matches(Patterns.EMAIL_ADDRESS.toRegex())) {
                ctx.startActivity(
                    Intent.createChooser(
                        Intent("android.intent.action.SENDTO").apply {
                            data = Uri.fromParts("mailto", email, null as String?)
                        },
                        ctx.getString(R.string.email_using)
                    )
                )
            } else {
                AlertDialog.Builder(context).apply {
                    setMessage(
                        String.format(
                            ctx.getString(R.string.following_email_address_is_invalid),
                            email
                        )
                    )
                    setCancelable(false)
                    setNegativeButton(ctx.getString(android.R.string.ok)) { di, _ -> di.cancel() }
                }.create().show()
            }
        }
    }

    private fun openSmsApp(type: ContactType, phone: String) {
        if (context == null) return
        // Only TEXT picks act; the number is URI-encoded into an smsto URI, so characters such as
        // '+' or spaces survive parsing.
        if (type == ContactType.TEXT) {
            requireContext().startActivity(
                Intent("android.intent.action.SENDTO").apply {
                    data = Uri.parse("smsto:${Uri.encode(phone)}")
                }
            )
        }
    }

    private fun placeCall(type: ContactType, phone: String, prefix: Long) {
        val ctx = context ?: return
        if (type == ContactType.CALL) {
            val prospect = viewModel.getProspectInfo()
            // When the prospect's section is flagged as a violation, the call only goes ahead
            // after the user taps yes. No cancels the dialog without calling, and a missing
            // prospect or section calls at once.
            if (prospect != null && prospect.section?.isViolation == true) {
                AlertDialog.Builder(context).apply {
                    setMessage(ctx.getString(R.string.call_warning_message))
                    setCancelable(false)
                    setPositiveButton(R.string.label_action_yes) { dialog, _ ->
                        dialog.dismiss()
                        callProspect(prefix, phone)
                    }
                    setNegativeButton(R.string.label_action_no) { dialog, _ -> dialog.cancel() }
                }.create().show()
            } else {
                callProspect(prefix, phone)
            }
        }
    }

    private fun callProspect(prefix: Long, phone: String) {
        // The outgoing-call broadcast is sent before the call intent, using the profile id and the
        // name label text. The cast needs that text to be a String, as applyProspectInfo sets it.
        context?.let { ctx ->
            ZenteZoFeatureApi.api.sendNewOutgoingCallBroadcast(
                ctx,
                phone,
                prefix,
                viewModel.profileId,
                prospectNameLabel.text as String
            )
        }
        val callIntent = Intent("android.intent.action.CALL").apply {
            // ACTION_CALL places the call directly, with no dialer step, and needs the
            // CALL_PHONE permission; without it the dialer opens with the number instead.
            data = Uri.parse("tel:${Uri.encode(phone)}")
        }
        try {
            context?.startActivity(callIntent)
        } catch (e: SecurityException) {
            // Only a SecurityException is caught here; the fallback reuses the same encoded tel
            // URI with ACTION_DIAL.
            context?.startActivity(Intent(Intent.ACTION_DIAL, callIntent.data))
        }
    }

    private fun uploadHeadShot(uri: Uri) {
        // If the URI cannot be turned into a file path, nothing is launched.
        mediaHelper.getRealPathFromUri(uri)?.let { path ->
            Intent(context, HeadShotEditActivity::class.java).let {
                it.putExtra("recruit_id", viewModel.profileId)
                // setAction returns the same Intent, so the extras in apply land on the intent
                // that is launched.
                it.setAction("android.intent.action.VIEW").apply {
                    putExtra("is_upload", true)
                    putExtra("FilePath", path)
                }
                uploadHeadShotLauncher.launch(it)
            }
        }
    }

    // endregion

    // region Photo / Media Pickers

    @SuppressLint("InflateParams")
    private fun showPhotoSourceSheet() {
        activity?.let { act ->
            val bottomSheet = BottomSheetDialog(act)
            val sheetView =
                layoutInflater.inflate(R.layout.photo_selection_bottom_sheet_layout, null)
            bottomSheet.setContentView(sheetView)

            sheetView.findViewById<LinearLayout>(R.id.take_photo).setOnClickListener {
                bottomSheet.dismiss()
                // Each choice dismisses the sheet first. The action runs at once when permission
                // is already held; otherwise the permission launcher's handler continues the flow.
                if (!mediaHelper.hasCameraPermission()) {
                    cameraPermissionLauncher.launch(mediaHelper.getCameraPermissions())
                } else {
                    photoLauncher.launch(mediaHelper.createCameraIntent())
                }
            }

            sheetView.findViewById<LinearLayout>(R.id.select_photo).setOnClickListener {
                bottomSheet.dismiss()
                if (!mediaHelper.hasStoragePermission()) {
                    mediaPermissionsLauncher.launch(mediaHelper.getStoragePermissions())
                } else {
                    openMediaPicker()
                }
            }

            bottomSheet.show()

            sheetView.findViewById<LinearLayout>(R.id.cancel_button).setOnClickListener {
                bottomSheet.dismiss()
            }

            // Clears the default background of Material's sheet container so only the inflated
            // layout's own background shows; the lookup is null-safe.
            bottomSheet.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.background = null
        }
    }

    private fun openMediaPicker() {
        MediaPickerDialog(MediaType.Image, 1).apply {
            setResultCallback(object : MediaPickerDialog.ResultCallback {
                override fun onSelected(uris: List<Uri>) {
                    // The selection is used only when exactly one URI comes back; an empty or
                    // multi-item list is ignored.
                    uris.singleOrNull()?.let { handleMediaPicked(it) }
                }
            })
        }.show(childFragmentManager, "MediaPickerDialogFragment")
    }

    private fun handleMediaPicked(uri: Uri) {
        uploadHeadShot(uri)
    }

    // endregion

    // region Launcher Handlers

    private fun onPhotoPermissionsResult(result: Map<String, Boolean>) {
        // Permission results are logged to analytics before they are acted on.
        AnalyticsTracker.instance.logPermissionResults(result)
        result.entries.forEach { entry ->
            if (entry.value) {
                photoLauncher.launch(mediaHelper.createCameraIntent())
            } else {
                showPermissionRationale()
            }
        }
    }

    private fun onMediaPermissionsResult(result: Map<String, Boolean>) {
        AnalyticsTracker.instance.logPermissionResults(result)
        var anyGranted = false
        result.entries.forEach { entry -> if (entry.value) anyGranted = true }

        // On API 34 and up, the in-app picker opens if at least one permission was granted, else
        // the rationale is shown. Below 34 the system photo picker is launched, limited to images,
        // whatever the result.
        if (Build.VERSION.SDK_INT >= 34) {
            if (!anyGranted) showPermissionRationale() else openMediaPicker()
        } else {
            mediaLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Needs RESULT_OK and a stored photo path from mediaHelper; without a path the editor
            // is not launched.
            Intent(context, HeadShotEditActivity::class.java).let {
                it.putExtra("recruit_id", viewModel.profileId)
                it.setAction("android.intent.action.VIEW").apply {
                    putExtra("is_upload", true)
                }
                mediaHelper.getCurrentPhotoPath()?.let { path ->
                    it.putExtra("FilePath", path)
                    uploadHeadShotLauncher.launch(it)
                }
            }
        }
    }

    private fun onUploadUriResult(uri: Uri?) {
        uri?.let { uploadHeadShot(it) }
    }

    /**
     * Runs only for RESULT_OK with a non-null headshot_url extra. It then loads the new image,
     * shows a short green confirmation and deletes the temporary camera photo.
     */
    private fun onHeadShotEdited(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            (result.data)?.let { intent ->
                intent.getStringExtra("headshot_url")?.let { newUrl ->
                    val activity = activity as AppCompatActivity
                    applyHeadShot(newUrl)
                    ProgressDialogs.showTimed(
                        activity,
                        activity.getString(R.string.head_shot_updated),
                        R.string.ic_check_r,
                        R.color.JFToastGreen,
                        ProgressDialogs.Factory.Duration.LENGTH_SHORT
                    )
                    mediaHelper.deleteCurrentPhoto()
                    // Marks the shared view model as initialized after a successful headshot
                    // update.
                    viewModel.initialized = true
                }
            }
        }
    }

    // endregion

    // region Helpers

    private fun setWindowAlpha(alpha: Float) {
        val params = requireActivity().window.attributes.apply {
            this.alpha = alpha
        }
        // The window flag is added before the changed attributes are written back, so the new
        // alpha takes effect with it.
        requireActivity().window.addFlags(2)
        requireActivity().window.attributes = params
    }

    private fun showPermissionRationale() {
        val message = getString(R.string.permission_message)
        PermissionDialog(requireActivity(), null, message, null).apply {
            // The window dims to half alpha while the dialog is open, and full alpha comes back
            // only through the dismiss action.
            setOnDismissAction { setWindowAlpha(1.0f) }
            setWindowAlpha(0.5f)
            showAt(requireActivity().window.decorView.rootView)
        }
    }

    private fun tintDrawable(drawable: Drawable, color: Int) {
        // Sets the tint on the wrapped drawable.
        DrawableCompat.wrap(drawable).apply {
            DrawableCompat.setTint(this, color)
        }
    }

    // endregion
}
