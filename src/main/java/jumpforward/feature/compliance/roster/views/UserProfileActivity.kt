/*
 * Shows a roster user's profile: a header with name, category, description and headshot above a
 * ViewPager2 of profile pages, with the header following the current page's scrolling. onCreate
 * reads the intent extras and builds ProfilePagerAdapter. It registers the activity as the
 * OnHeaderScrollListener of every fragment the adapter creates and of every fragment the fragment
 * manager restored. Each page reports its scroll through onScroll or onScrollChanged, tagged with
 * its page index, and only the current page moves the header, clamped at minTranslation. When a
 * tab is selected, that page's fragment is told where the header now sits.
 */
package jumpforward.feature.compliance.roster.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import android.util.SparseArray
import com.astuetz.PagerSlidingTabStrip
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import jumpforward.feature.compliance.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import kotlin.math.max
import org.apache.commons.lang3.StringUtils
import app.base.OnHeaderScrollListener
import app.util.KeyboardUtils

class UserProfileActivity : JFBaseActivity(), OnHeaderScrollListener {
    private lateinit var viewPager: ViewPager2
    private lateinit var tabStrip: PagerSlidingTabStrip
    private lateinit var userNameTextView: TextView
    private lateinit var userCategoryTextView: TextView
    private lateinit var userDescriptionTextView: TextView
    private lateinit var headshotImageView: RoundedImageView
    private lateinit var headerImageView: ImageView
    private lateinit var header: FrameLayout

    /**
     * Full header height in pixels; computeScrollY adds it once the first list row has scrolled
     * away.
     */
    private var headerHeight = 0
    /**
     * Most negative header translation, set in onCreate to the action bar size minus
     * min_header_height; with a 200 px minimum header and a 56 px action bar it is -144, so the
     * header never rises more than 144 px.
     */
    private var minTranslation = 0
    /**
     * Cached by getActionBarSize; 0 means not yet resolved.
     */
    private var actionBarSize = 0
    private val typedValue = TypedValue()

    private var pagerAdapter: ProfilePagerAdapter? = null

    /**
     * Resolves the theme's actionBarSize attribute to pixels on first use and reuses the cached
     * value afterwards; a resolved size of 0 is looked up again on each call.
     */
    private fun getActionBarSize(): Int {
        if (actionBarSize != 0) return actionBarSize
        theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        return actionBarSize
    }

    // Approximate scroll offset of the list, counting the header once the first row has scrolled away.
    private fun computeScrollY(view: AbsListView?): Int {
        // A null list, or a list with no child views, gives an offset of 0.
        val firstChild = view?.getChildAt(0) ?: return 0
        val firstVisibleChildHeight = firstChild.height
        val firstVisiblePosition = view.firstVisiblePosition
        val firstChildTop = firstChild.top
        val minBonus = if (firstVisiblePosition < 1) 0 else headerHeight
        // Example: position 3, row height 100, first child top -40, header 300 gives 40 + 300 +
        // 300 = 640.
        return -firstChildTop + firstVisiblePosition * firstVisibleChildHeight + minBonus
    }

    private fun bindViews() {
        viewPager = findViewById(R.id.pager)
        tabStrip = findViewById(R.id.tabs)
        userNameTextView = findViewById(R.id.userNameTextView)
        userCategoryTextView = findViewById(R.id.userCategoryTextView)
        userDescriptionTextView = findViewById(R.id.userDescriptionTextView)
        headshotImageView = findViewById(R.id.headshotImageView)
        headerImageView = findViewById(R.id.headerImageView)
        header = findViewById(R.id.header)
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, page: Int) {
        // Pages kept alive off screen may still report scrolls, so only the page being shown moves
        // the header.
        if (viewPager.currentItem == page) {
            val scrollY = -computeScrollY(view)
            // The header rises with the list but stops at minTranslation; scrollY -640 with
            // minTranslation -144 gives -144.
            header.translationY = max(scrollY, minTranslation).toFloat()
            if (visibleItemCount != 0 && firstVisibleItem == 0) {
                // While the first row is visible, the header image moves down by half the clamped
                // shift, so -144 gives +72 and the image scrolls more slowly than the header.
                headerImageView.translationY = -(max(scrollY, minTranslation) / 2f)
            }
        }
    }

    /**
     * The activity only sends header positions to fragments and has no use for them itself.
     */
    override fun onScrollPositionChanged(top: Int, height: Int) = Unit

    override fun onScrollChanged(view: ScrollView?, left: Int, top: Int, oldLeft: Int, oldTop: Int, page: Int) {
        if (viewPager.currentItem == page) {
            // ScrollView pages move the header by their raw scrollY with the same clamp, but
            // without the image parallax.
            header.translationY = max(-view!!.scrollY, minTranslation).toFloat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_roster_user_profile)
        setupEdgeToEdge(R.id.main_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bindViews()

        val fragmentManager = supportFragmentManager
        val lifecycle = this.lifecycle

        // A headshot path containing /undefined.jpg, in any letter case, is replaced by the fixed
        // fallback URL.
        val headshot = if (StringUtils.containsIgnoreCase(intent.getStringExtra(EXTRA_USER_HEADSHOT), "/undefined.jpg")) {
            "https://media.example/headshots/mobile_undefined.png"
        } else {
            intent.getStringExtra(EXTRA_USER_HEADSHOT)
        }
        // A null, empty or blank headshot also gets the fallback, so Picasso is always given a
        // non-blank address.
        val headshotUrl = if (StringUtils.isEmpty(headshot) || StringUtils.isWhitespace(headshot)) {
            "https://media.example/headshots/mobile_undefined.png"
        } else {
            headshot
        }

        val userName = intent.getStringExtra("UserName")
        supportActionBar?.setTitle(userName)
        userNameTextView.text = userName

        val minHeaderHeight = resources.getDimensionPixelSize(R.dimen.min_header_height)
        headerHeight = resources.getDimensionPixelSize(R.dimen.header_height)
        minTranslation = -minHeaderHeight + getActionBarSize()

        // If an extra is absent, -1 is used, and it is passed unchanged to each fragment.
        val userId = intent.getIntExtra(EXTRA_USER_ID, -1)
        val userType = intent.getIntExtra(EXTRA_USER_TYPE, -1)
        // The listener is set before the adapter is attached, because each fragment the adapter
        // creates receives it at creation; fragments restored from saved state receive it here.
        pagerAdapter = ProfilePagerAdapter(fragmentManager, lifecycle, userId, userType).apply {
            listener = this@UserProfileActivity
            for (position in 0 until itemCount) {
                (fragmentManager.findFragmentByTag("f$position") as? DepartmentUserProfileFragment)?.let {
                    // Fragments restored under ViewPager2's "f" plus position tag never pass
                    // through createFragment, so they are added to fragments here as well.
                    fragments.put(position, it)
                    it.setListener(this@UserProfileActivity)
                }
            }
        }
        viewPager.adapter = pagerAdapter
        viewPager.offscreenPageLimit = 1

        // The URL goes through ServerOverride.rewrite before loading. The gray headshot shows
        // while loading and on error, and the image is center-cropped to a square of
        // profile_headshot_image_size.
        Picasso.with(this@UserProfileActivity)
                .load(app.net.ServerOverride.rewrite(headshotUrl))
                .noFade()
                .placeholder(R.drawable.headshot_gray)
                .error(R.drawable.headshot_gray)
                .resizeDimen(R.dimen.profile_headshot_image_size, R.dimen.profile_headshot_image_size)
                .centerCrop()
                .into(headshotImageView)

        userCategoryTextView.text = intent.getStringExtra(EXTRA_CATEGORY)
        userDescriptionTextView.text = intent.getStringExtra(EXTRA_DESCRIPTION)

        tabStrip.setShouldExpand(true)
        tabStrip.setUnderlineColor(KeyboardUtils.getColor(this, R.color.JFBlue))
        tabStrip.setIndicatorColor(KeyboardUtils.getColor(this, R.color.JFBlue))
        tabStrip.setViewPager(viewPager)
        tabStrip.delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            // Tells the page's fragment where the header currently sits.
            override fun onPageSelected(position: Int) {
                pagerAdapter?.fragments?.let {
                    // Top is the header's visible bottom edge; for example, height 400 translated
                    // by -144 gives 256.
                    it.get(position).onScrollPositionChanged(
                            (header.height + header.translationY).toInt(),
                            header.height
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Creates one DepartmentUserProfileFragment per tab title and records each in fragments by
     * position, so the activity can reach it when a page is selected. listener must be set before
     * createFragment runs to reach newly created fragments.
     */
    @SuppressLint("WrongConstant")
    class ProfilePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val userId: Int, private val userType: Int) : FragmentStateAdapter(fm, lifecycle), PagerSlidingTabStrip.PageTitleProvider {
        /**
         * A single title, so itemCount is 1 and only position 0 exists.
         */
        private val tabTitles = arrayOf("Info")

        var listener: OnHeaderScrollListener? = null
        val fragments = SparseArray<OnHeaderScrollListener>()

        override fun createFragment(position: Int): Fragment {
            val fragment = DepartmentUserProfileFragment.newInstance(position, userId, userType)
            // A fragment recreated for a position replaces the earlier entry for that position.
            fragments.put(position, fragment)
            listener?.let { fragment.setListener(it) }
            return fragment
        }

        override fun getItemCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): String {
            return tabTitles[position]
        }
    }

    /**
     * Intent extra keys read by onCreate.
     */
    companion object {
        const val EXTRA_USER_ID = "UserId"
        const val EXTRA_USER_HEADSHOT = "UserHeadshot"
        const val EXTRA_USER_NAME = "UserName"
        const val EXTRA_CATEGORY = "Category"
        const val EXTRA_DESCRIPTION = "Description"
        const val EXTRA_USER_TYPE = "UserType"
    }
}
