/*
 * Pager adapter for the walkthrough: one WalkthroughImageFragment per image URL, then a
 * WalkthroughEndFragment as the last page. getCount reports a mutable page count, getItem maps a
 * position to its fragment, and setPageCount lowers the count and tells the pager to refresh.
 */
package walkthrough2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pager.BasePagerAdapter;

import walkthrough.WalkthroughEndFragment;
import walkthrough.WalkthroughImageFragment;

public class WalkthroughAdapter extends BasePagerAdapter {

    private static final String[] imageUrls = new String[]{
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_1.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_2.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_3.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_4.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_5.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_6.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_7.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_8.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_9.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_10.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_11.png",
    };

    // one page per image plus a final page
    private int count = imageUrls.length + 1;

    public WalkthroughAdapter( FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return count;
    }


    @Override
    public Fragment getItem(final int position) {
        // With eleven URLs, positions 0 to 10 show images and position 11 is the end page, which
        // is passed the image count 11; the modulo never changes an index below the length.
        if (position < imageUrls.length) return WalkthroughImageFragment.newInstance(imageUrls[position % imageUrls.length]);
        return WalkthroughEndFragment.newInstance(imageUrls.length);
    }

    public void setPageCount(final int count) {
        // Only counts 1 to 10 are accepted, all below the default of 12, so an accepted change
        // always removes the end page and trailing images; setPageCount(5) leaves images 0 to 4.
        if (count > 0 && count <= 10) {
            this.count = count;
            // Tells the pager that the page count changed so it asks getCount again.
            notifyDataSetChanged();
        }
    }

}
