/*
 * Shows a prospect's profile in two sections, personal info and athletic-related, each filled by a
 * RecyclerView adapter from the view model. Each section has a boolean loading observable. Each
 * emission shows or hides that section and then calls finishLoadStep. finishLoadStep counts down
 * pendingLoadSteps to hide the progress bar, and it shows the failure view when both sections are
 * hidden. The edit buttons open edit activities, passing the current data as JSON and the prospect
 * id. A RESULT_OK from an edit reloads only that section, with a step count of one.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import app.prospect.ui.ContactActionsFragment
import app.viewmodel.ViewModelHolder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.profile.AthleticRelatedEditActivity
import jumpforward.feature.tortarex.ui.tabs.profile.PersonalInfoEditActivity

class ProfileFragment : ContactActionsFragment() {
	private lateinit var viewModel: TortaRexViewModel
	private lateinit var personalInfoListView: RecyclerView
	private lateinit var athleticRelatedListView: RecyclerView
	private lateinit var personalInfoTagsContainer: ChipGroup
	private lateinit var personalInfoView: ConstraintLayout
	private lateinit var athleticRelatedView: ConstraintLayout
	private lateinit var editPersonalInfo: LinearLayout
	private lateinit var editAthleticRelated: LinearLayout
	private lateinit var loadingProgressBar: FrameLayout
	private lateinit var loadFailed: ConstraintLayout


	private lateinit var personalInfoEditLauncher: ActivityResultLauncher<Intent>
	private lateinit var athleticRelatedEditLauncher: ActivityResultLauncher<Intent>
	/**
	 * Number of section results still expected before the progress bar hides. showLoading resets
	 * it and finishLoadStep decrements it.
	 */
	private var pendingLoadSteps = 2

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.fragment_profile, container, false)
		bindViews(view)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The view model must be set before the adapters and observers below use it. showLoading
		// must set the counter before refresh can trigger any observer emission.
		initViewModel()
		showLoading(LOAD_STEP_COUNT)
		setUpRecyclerViews()
		observePersonalInfo()
		setUpEditPersonalInfoClick()
		observeAthleticRelated()
		setUpEditAthleticRelatedClick()
		loadProfileData()
		registerActivityLaunchers()
	}

	private fun registerActivityLaunchers() {
		// Each launcher sends its activity result to the matching handler. Results other than
		// RESULT_OK leave the screen unchanged.
		personalInfoEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			onPersonalInfoEdited(it)
		}
		athleticRelatedEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			onAthleticRelatedEdited(it)
		}
	}

	private fun onPersonalInfoEdited(result: ActivityResult) {
		if (result.resultCode == Activity.RESULT_OK) {
			showSuccessToast(getString(R.string.personal_info_updated))
			// Only the personal info section reloads here, so one finished step is enough to hide
			// the progress bar.
			showLoading(RELOAD_STEP_COUNT)
			viewModel.loadPersonalInfo()
			onPrimaryActionClicked()
		}
	}

	private fun onAthleticRelatedEdited(result: ActivityResult) {
		if (result.resultCode == Activity.RESULT_OK) {
			showSuccessToast(getString(R.string.athletic_related_updated))
			// Only the athletic section is fetched again, so the count is one.
			showLoading(RELOAD_STEP_COUNT)
			viewModel.loadAthleticRelated()
		}
	}

	private fun initViewModel() {
		// The host is required to be an AppCompatActivity
		val hostActivity = activity as AppCompatActivity
		viewModel = ViewModelHolder.get(TortaRexViewModel::class.java)
	}

	private fun bindViews(view: View) {
		personalInfoListView = view.findViewById(R.id.personal_info_list_view)
		athleticRelatedListView = view.findViewById(R.id.athletic_related_list_view)
		personalInfoTagsContainer = view.findViewById(R.id.personal_info_tags_container)
		personalInfoView = view.findViewById(R.id.personal_info_view)
		athleticRelatedView = view.findViewById(R.id.athletic_related_view)
		editPersonalInfo = view.findViewById(R.id.edit_personal_info)
		editAthleticRelated = view.findViewById(R.id.edit_athletic_related)
		loadingProgressBar = view.findViewById(R.id.loading_progress_bar)
		loadFailed = view.findViewById(R.id.load_failed)
	}

	/**
	 * This leaves loadFailed as it is. The next finishLoadStep call recomputes it.
	 */
	private fun showLoading(steps: Int) {
		loadingProgressBar.visibility = View.VISIBLE
		pendingLoadSteps = steps
	}

	private fun setUpRecyclerViews() {
		personalInfoListView.layoutManager = LinearLayoutManager(activity)
		personalInfoListView.adapter = viewModel.createPersonalInfoAdapter()

		athleticRelatedListView.layoutManager = LinearLayoutManager(activity)
		athleticRelatedListView.adapter = viewModel.createAthleticRelatedAdapter()
	}

	private fun observePersonalInfo() {
		// The emitted boolean is true when personal info loaded. The tag chips are rebuilt on
		// every emission, whatever its value.
		viewModel.getPersonalInfoLoading().observe(viewLifecycleOwner) {
			if (activity != null) {
				// Clearing first stops repeated emissions from stacking duplicate chips. It also
				// keeps child indices aligned with tag indices below.
				personalInfoTagsContainer.removeAllViews()

				viewModel.getPersonalInfoLabels()?.let { generalTags ->
					personalInfoTagsContainer.visibility =
						if (generalTags.isNotEmpty()) View.VISIBLE else View.GONE

					// Passing the container as root attaches the new chip and returns the
					// container, not the chip. So the chip is fetched by child index, and that
					// index equals the tag index because the container started empty.
					generalTags.forEachIndexed { index, tagText ->
						layoutInflater.inflate(
							R.layout.chip_profile_tags_item, personalInfoTagsContainer
						)

						(personalInfoTagsContainer.getChildAt(index) as? Chip)?.apply {
							typeface = Typeface.create(
								ResourcesCompat.getFont(requireContext(), R.font.poppins_bold),
								Typeface.NORMAL
							)
							text = tagText
						}
					}
				}

				if (!it) showToast(getString(R.string.load_prospect_personal_info_fail_message))
				// A failed load hides the section, and finishLoadStep then uses that visibility to
				// decide whether to show the failure view.
				personalInfoView.isVisible = it
				finishLoadStep()
			}
		}
	}

	private fun setUpEditPersonalInfoClick() {
		editPersonalInfo.setOnClickListener { launchPersonalInfoEdit(it) }
	}

	private fun launchPersonalInfoEdit(view: View) {
		// The current personal fields go in as JSON under "personal_info", and the prospect id
		// goes under "recruit_id".
		personalInfoEditLauncher.launch(
			Intent(
				context, PersonalInfoEditActivity::class.java
			).putExtra("personal_info", Gson().toJson(viewModel.getPersonalFields()))
				.putExtra("recruit_id", viewModel.getProspectId())
		)
	}

	private fun observeAthleticRelated() {
		viewModel.getAthleticRelatedLoading().observe(viewLifecycleOwner) {
			if (activity != null) {
				// A false value means the athletic data failed. The section is hidden and counts
				// toward the failure view.
				if (!it) showToast(getString(R.string.load_prospect_athletic_related_fail_message))
				athleticRelatedView.isVisible = it
				finishLoadStep()
			}
		}
	}

	private fun setUpEditAthleticRelatedClick() {
		editAthleticRelated.setOnClickListener { launchAthleticRelatedEdit(it) }
	}

	/**
	 * Example: the initial load sets 2. The first section result leaves 1 and the bar stays
	 * visible. The second leaves 0 and the bar hides. After an edit, the count goes from 1 to 0 on
	 * the single reload.
	 */
	private fun finishLoadStep() {
		pendingLoadSteps--
		if (pendingLoadSteps == 0) {
			loadingProgressBar.visibility = View.GONE
		}
		// This is recomputed on every step. The failure view shows only while both sections are
		// hidden, so one loaded section is enough to keep it gone.
		loadFailed.visibility = if (personalInfoView.isVisible.not() &&
			athleticRelatedView.isVisible.not()
		) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	private fun launchAthleticRelatedEdit(view: View) {
		// Mirrors the personal info edit, sending the athletic data as JSON under
		// "athletic_related" along with "recruit_id".
		athleticRelatedEditLauncher.launch(
			Intent(
				context, AthleticRelatedEditActivity::class.java
			).putExtra("athletic_related", Gson().toJson(viewModel.getAthleticRelatedInfo()))
				.putExtra("recruit_id", viewModel.getProspectId())
		)
	}

	private fun loadProfileData() {
		// The step count of 2 set before this call expects one result from each section observer.
		viewModel.refresh()
	}

	companion object {
		/**
		 * The initial load waits for both sections, while an edit reloads just one.
		 */
		private const val LOAD_STEP_COUNT = 2
		private const val RELOAD_STEP_COUNT = 1
	}
}
