package pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A ViewPager adapter of fragment pages (androidx FragmentPagerAdapter): pages keep their fragments
 * once made, and only the page in view is resumed. Subclasses give the count and the pages.
 */
public abstract class BasePagerAdapter extends FragmentPagerAdapter {

    public BasePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
