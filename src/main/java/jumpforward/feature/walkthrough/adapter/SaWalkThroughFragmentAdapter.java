/*
 * Supplies the pages of a walkthrough pager from its own list of ten image URLs. Each position
 * below the list length becomes an image page, and the position after the last image becomes a
 * closing page. It reuses the parent's pager plumbing but keeps its own array and count, so the
 * parent's getItem and its eleven images are not used here.
 */
package jumpforward.feature.walkthrough.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import walkthrough.WalkthroughEndFragment;
import walkthrough.WalkthroughImageFragment;

public class SaWalkThroughFragmentAdapter extends WalkThroughFragmentAdapter
{
    private static final String[] CONTENT = new String[]
    {
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_1.png",
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_2.png",
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_3.png",
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_4.png",
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_5.png",
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_6.png",
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_7.png",
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_8.png",
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_9.png",
            "https://college.app.example/Utility/Download?path=app-web-images/AndroidWalkThrough/walkthrough_sa_10.png"
    };

    /**
     * Starts at 11 (ten images plus the end page), so the pager shows every image and the end page
     * until setCount narrows it.
     */
    private int mCount = CONTENT.length + 1;

    public SaWalkThroughFragmentAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        // With 11 pages, positions 0 to 9 map to images and position 10 falls through to the end
        // page, which is given the image total of 10. The modulo leaves any in-range position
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


    @Override
    public void setCount(int count)
    {
        // Counts outside 1 to 10 are dropped and the previous count stays. A valid change calls
        // notifyDataSetChanged so the pager rereads getCount.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }


}
