package walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.walkthrough.bindings.WalkthroughFinishBinding

/**
 * The closing page of the walk-through, after its [imageCount] picture pages: its finish button
 * ends the walk-through.
 */
class WalkthroughEndFragment : Fragment() {

    val imageCount: Int
        get() = arguments?.getInt(ARG_IMAGE_COUNT) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WalkthroughFinishBinding.inflate(inflater, container, false)
        binding.finishButton.setOnClickListener { activity?.finish() }
        return binding.root
    }

    companion object {
        private const val ARG_IMAGE_COUNT = "image_count"

        @JvmStatic
        fun newInstance(imageCount: Int): WalkthroughEndFragment =
            WalkthroughEndFragment().apply {
                arguments = Bundle().apply { putInt(ARG_IMAGE_COUNT, imageCount) }
            }
    }
}
