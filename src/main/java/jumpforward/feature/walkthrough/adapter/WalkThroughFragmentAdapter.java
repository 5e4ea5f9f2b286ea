/*
 * Backs a fragment pager that shows a run of walkthrough images followed by one closing page.
 * getItem builds a new image fragment for each URL in a fixed list and an end fragment after it.
 * getCount reports a count that starts at every image plus the end page, and setCount can lower
 * it. The subclass keeps this shape with its own list and count.
 */
package jumpforward.feature.walkthrough.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import walkthrough.WalkthroughEndFragment;
import walkthrough.WalkthroughImageFragment;

public class WalkThroughFragmentAdapter extends FragmentPagerAdapter
{
    private static final String[] CONTENT = new String[]
            {
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_1.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_2.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_3.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_4.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_5.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_6.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_7.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_8.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_9.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_10.png",
                    "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_11.png"
            };

    /**
     * Starts at 12: eleven image pages plus the end page.
     */
    private int mCount = CONTENT.length + 1;

    public WalkThroughFragmentAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        // Position 10 is the last image. Position 11 and any later one get the end page with the
        // total of 11. Since position is below the length in this branch, the modulo returns it
        // unchanged.
        if(position < CONTENT.length){
            return WalkthroughImageFragment.newInstance(CONTENT[position % CONTENT.length]);
        } else{
            return WalkthroughEndFragment.newInstance(CONTENT.length);
        }
    }

    @Override
    public int getCount()
    {
        return mCount;
    }


    /**
     * Only 1 to 10 are accepted, so 0, negatives, 11 and 12 are ignored without notifying the
     * pager. An accepted value takes effect when notifyDataSetChanged makes the pager reread
     * getCount.
     */
    public void setCount(int count)
    {
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }


}
