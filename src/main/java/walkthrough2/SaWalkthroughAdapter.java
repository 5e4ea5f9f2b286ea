/*
 * Walkthrough pager variant with its own list of ten image URLs followed by a closing page. It
 * overrides page count, page creation and count limiting, keeping a separate count field, so
 * getCount and getItem here never read the base class's image list or count.
 */
package walkthrough2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import walkthrough.WalkthroughEndFragment;
import walkthrough.WalkthroughImageFragment;

public class SaWalkthroughAdapter extends WalkthroughAdapter {
    private static final String[] saImageUrls = new String[]{
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_1.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_2.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_3.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_4.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_5.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_6.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_7.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_8.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_9.png",
            "https://college.sample.example/Utility/Download?path=sample-web-images/AndroidWalkThrough/walkthrough_sa_10.png",

    };

    /**
     * Ten images plus the end page gives eleven pages by default.
     */
    private int count2 = saImageUrls.length + 1;


    public SaWalkthroughAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return count2;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 9 get their image, and the modulo never changes an index below the
        // length; any later position gets the end page, which is passed the image count, 10.
        if (position < saImageUrls.length) return WalkthroughImageFragment.newInstance(saImageUrls[position % saImageUrls.length]);
        return WalkthroughEndFragment.newInstance(saImageUrls.length);
    }


    @Override
    public void setPageCount(final int count2) {
        // Counts outside 1 to 10 are ignored without notice; because the default is 11, any
        // accepted count drops the end page, so setPageCount(10) shows images 0 to 9 only.
        if (count2 > 0 && count2 <= 10) {
            this.count2 = count2;
            notifyDataSetChanged();
        }
    }

}
