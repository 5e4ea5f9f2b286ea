/*
 * Shows one board as horizontally paged columns, with a picker to switch boards, arrow buttons to
 * step between columns and a filter screen. onCreate builds the view model from the intent's board
 * list and board id, then binds views, starts observing and registers the filter launcher.
 * bindViews and the observers depend on the view model, and the launcher is registered in
 * onCreate, before the activity is started. Swipes, arrow clicks and picker choices go to the view
 * model. Its columnPageEvents then sets the title, the arrows and the pager page, and
 * boardInfoStatus ends the loading state, in which touch is blocked and a skeleton covers the
 * detail layout.
 */
package jumpforward.feature.ixlevex.views

import app.format.ColumnsPagerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.download.ApiHelper
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.joanzapata.iconify.IconDrawable
import app.dialogs.ProgressDialogs
import app.dialog.IconGlyph
import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.JalneTixViewParams
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem
import jumpforward.foundation.resources.widget.JFBaseActivity
import optionsdialog.OptionsPicker
import app.ixlevex.remote.IxleVexRemoteSource
import ixlevex.repository.AthletesRepository
import ixlevex.usecase.FetchAthletesListUseCase
import ixlevex.usecase.FetchBoardInfoUseCase
import app.solrerio.IxleVexViewModel
import app.solrerio.IxleVexViewModelFactory

/**
 * Serves as the picker's listener, receiving board ids, and as the pager's page listener, and
 * hands both kinds of input to the view model.
 */
class IxleVexDetailActivity : JFBaseActivity(), OptionsPicker.OnChangeListener<Long>,
                                      ViewPager.OnPageChangeListener {

    private lateinit var positionSpinner: BoardPositionSpinnerView
    private lateinit var boardViewPager: ViewPager
    private lateinit var ixleVexDetail: LinearLayout
    private var viewModel: IxleVexViewModel? = null
    private var boardSpinner: OptionsPicker<Long>? = null
    private var filterMenuItem: MenuItem? = null
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Sizes in dp, turned into pixels in createCardViewParams; horizontalPadding and gutter are
     * taken off on both sides.
     */
    private val horizontalPadding = 20f
    private val gutter = 15f
    private val cardHeight = 40f
    private val columnCount = 3
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Keeps the view model's column index in step with swipes; the arrows change the same index
     * from the other side through previousColumn and nextColumn.
     */
    override fun onPageSelected(position: Int) {
        viewModel?.setColumnIndex(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Blocks touch and shows a shimmering skeleton until observeBoardLoad gets the new board's
     * status; removeAllViews drops the previous board's page views from the pager.
     */
    fun selectBoard(boardId: Long) {
        viewModel?.selectBoard(boardId)
        updateWindowFlags(false)
        showSkeleton(true, true)
        boardViewPager.removeAllViews()
    }

    override fun onValueChanged(value: Long) {
        selectBoard(value)
    }

    private fun observeData() {
        observeBoardLoad()
        observeSelectedBoard()
    }

    /**
     * Marks as selected each board whose id equals the current one: with ids 4, 7 and 9 and
     * current board 7, only the second item is checked. Choices come back through onValueChanged.
     */
    private fun populateBoardSpinner() {
        viewModel?.let { vm ->
            val hint = getString(R.string.recruiting_boards)
            val optionsItems = (vm.getBoardList().map { item ->
                OptionsPicker.OptionsItem(
                    text = item.boardName,
                    value = item.IxleVexId,
                    isSelected = vm.getBoardId() == item.IxleVexId,
                )
            }).toMutableList()
            boardSpinner = OptionsPicker(this, hint, null, optionsItems, this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * The bar only becomes visible when a view model exists; which arrows show is set later from
     * columnPageEvents.
     */
    private fun setupPositionSpinner() {
        viewModel?.let { vm ->
            positionSpinner.visibility = View.VISIBLE
            positionSpinner.apply {
                setLeftClickListener {
                    vm.previousColumn()
                }
                setRightClickListener {
                    vm.nextColumn()
                }
            }
        }
    }

    private fun setupBoardPager() {
        viewModel?.let { vm ->
            val adapter = vm.createColumnPagerAdapter(supportFragmentManager)
            boardViewPager.adapter = adapter
            boardViewPager.addOnPageChangeListener(this)
        }
    }

    // Blocks touch input while the board is loading
    private fun updateWindowFlags(shouldEnable: Boolean) {
        // Enabling also shows the filter item. Disabling leaves the item alone, because
        // onCreateOptionsMenu hides it by reading this same flag.
        if (shouldEnable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            filterMenuItem?.isVisible = true
        } else {
            // Value and mask are the same bit, so only FLAG_NOT_TOUCHABLE changes and the other
            // window flags stay as they are.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    private fun observeBoardLoad() {
        this.viewModel?.apply {
            // Every emission gives touch back, on failure too. A null success counts as success:
            // true or null hides the skeleton and goes to the first column, while false or a null
            // info leaves a static skeleton with an offline toast.
            boardInfoStatus.observe(this@IxleVexDetailActivity) { successInfo ->
                updateWindowFlags(true)
                if (successInfo != null && successInfo.success != false) {
                    showSkeleton(false, false)
                    boardViewPager.setCurrentItem(0, true)
                } else {
                    showSkeleton(true)
                    Toast.makeText(
                        this@IxleVexDetailActivity,
                        this@IxleVexDetailActivity.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun observeSelectedBoard() {
        this.viewModel?.apply {
            // first is the current column index and second is the column count, which decides the
            // arrows: index 0 of 3 should hide only the left one.
            columnPageEvents.observe(this@IxleVexDetailActivity) { positions ->
                val currentPage = positions.first
                val values: Int = positions.second
                positionSpinner.setBoardTitle(getColumnName(currentPage))
                positionSpinner.updateArrowVisibility(currentPage, values)
                boardViewPager.setCurrentItem(positions.first, true)
            }
        }
    }

    private fun createCardViewParams(): JalneTixViewParams {
        val windowMetrics = getSystemService(WindowManager::class.java).currentWindowMetrics
        // With a 1080 px window at density 3, the 40 dp of padding is 120 px, leaving a
        // screenWidth of 960. The 30 dp of gutters is 90 px, leaving an 870 px track. Each card is
        // 870 / 3 = 290 px wide (integer division) and 120 px high, with a 45 px gutter.
        val screenWidth = windowMetrics.bounds.width() - dpToPx(this, horizontalPadding * 2).toInt()
        val boardTrackWidth = screenWidth - dpToPx(this, gutter * 2).toInt()
        val cardWidth = (boardTrackWidth / columnCount)
        return JalneTixViewParams(
            screenWidth,
            columnCount,
            cardWidth,
            dpToPx(this, cardHeight).toInt(),
            dpToPx(this, gutter).toInt(),
        )
    }


    /**
     * The view model is only made when the list extra is present and the id is not noBoardId;
     * otherwise it stays null and every viewModel?. call is skipped. The remote source feeds one
     * repository, which both use cases share. A re-created activity gets its retained view model
     * back from ViewModelProvider, so the factory's arguments only count the first time.
     */
    private fun initViewModel() {
        val boardList = intent.getParcelableArrayListExtra<IxleVexListItem>(
            ixleVexListExtra
        )

        if (boardList != null) {
            val currentBoardId = intent.getLongExtra(currentBoardIdExtra, noBoardId)

            if (currentBoardId != noBoardId) {
                val df = ApiHelper()
                val repo = IxleVexRemoteSource(this, df)
                val repository = AthletesRepository(repo)
                val fetchBoardInfoUseCase = FetchBoardInfoUseCase(repository)
                val fetchAthletesListUseCase = FetchAthletesListUseCase(repository)
                val factory: ViewModelProvider.Factory = IxleVexViewModelFactory(
                    currentBoardId, boardList, createCardViewParams(), fetchBoardInfoUseCase,
                    fetchAthletesListUseCase
                )
                viewModel = ViewModelProvider(this, factory)[IxleVexViewModel::class.java]
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recruiting_board_detail)
        setupEdgeToEdge(R.id.main_layout)

        title = getString(R.string.recruiting_boards)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // The view model must exist before bindViews and observeData, which both read it.
        initViewModel()
        bindViews()
        observeData()
        registerFilterLauncher()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_recruiting_board_filter, menu)
        filterMenuItem = menu?.findItem(R.id.recruiting_board_filter)
        filterMenuItem?.apply {
            icon = IconDrawable(this@IxleVexDetailActivity, IconGlyph.ic_funnel)
                .colorRes(android.R.color.white)
                .actionBarSize()
        }
        // Hidden while the board loads (input blocked); a menu made again after the load (the board's
        // column fragments ask for it) keeps the item shown.
        filterMenuItem?.isVisible = (window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation just closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.recruiting_board_filter -> {
                // Sends the id of the board currently shown, including one picked later through
                // selectBoard.
                val boardId = viewModel?.getBoardId() ?: noBoardId

                // The filter screen only opens for a real board; a missing filter id is also sent
                // as noBoardId.
                if (boardId != noBoardId) {
                    val intent = Intent(this, IxleVexFilterActivity::class.java).apply {
                        putExtra(currentBoardIdExtra, boardId)
                        putExtra(
                            "CurrentFilterID",
                            viewModel?.getFilterId() ?: noBoardId
                        )
                    }
                    launcher.launch(intent)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Intent keys shared with the screen that starts this one and with IxleVexFilterActivity.
         */
        const val currentBoardIdExtra = "CurrentBoardID"
        const val ixleVexListExtra = "IxleVexList"
        const val noBoardId = -1L
        const val filterRequestCode = 3000
    }

    private fun registerFilterLauncher() {
        // Only RESULT_OK is handled, with a timed confirmation and a refresh of the column on
        // screen; any other result changes nothing.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
                if (result.resultCode == Activity.RESULT_OK) {
                    val dialog = ProgressDialogs.Factory
                    dialog.showTimed(
                        this,
                        getString(R.string.filter_updated),
                        R.string.ic_check_r, R.color.JFToastGreen
                    )
                    // instantiateItem returns the page already shown at the current position
                    val currentAdapter =
                        (boardViewPager.adapter as ColumnsPagerAdapter).instantiateItem(
                            boardViewPager,
                            boardViewPager.currentItem
                        )
                    (currentAdapter as BoardAthletesListView).refresh()
                }
            }
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        // Multiplies by the screen density, so 15 dp at density 2.0 is 30 px.
        return dp * context.resources.displayMetrics.density
    }

    private fun showSkeleton(show: Boolean, shimmer: Boolean = false) {
        // The old skeleton is always hidden first so two never stack; with show false this is all
        // the method does.
        skeletonScreen?.hide()
        if (show) {
            skeletonScreen =
                Skeleton.bind(ixleVexDetail).load(R.layout.activity_recruiting_board_detail_skeleton)
                    .duration(1000)
                    .shimmer(shimmer)
                    .color(R.color.JFShimmer)
                    .show()
        }
    }

    private fun bindViews() {
        positionSpinner = findViewById(R.id.position_spinner)
        boardViewPager = findViewById(R.id.board_view_pager)
        ixleVexDetail = findViewById(R.id.recruiting_board_detail)
        populateBoardSpinner()
        setupPositionSpinner()
        setupBoardPager()
        // Touch stays blocked until the first boardInfoStatus emission. A LiveData that already
        // holds a value hands it to a new observer once started, so a re-created activity is
        // unblocked too.
        updateWindowFlags(false)
        // A board already loaded (a re-created activity) gets no skeleton: it would take the
        // pager's place while the restored pages make their views, leaving them outside it.
        showSkeleton(viewModel?.boardInfoStatus?.value == null, true)
    }
}
