package jumpforward.feature.walkthrough.views

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.walkthrough.bindings.WalkthroughBinding
import session.SessionStore
import walkthrough2.SaWalkthroughAdapter
import walkthrough2.WalkthroughAdapter

/**
 * The walk-through: picture pages, then a closing page, swiped in a pager. Student-athletes (user
 * type 16) get their own pages and skip button; other users the staff pages and the flat skip
 * button. Opening it records that this device has shown the walk-through, so sign-in does not open
 * it again.
 */
class WalkThroughActivity : AppCompatActivity() {

    private lateinit var binding: WalkthroughBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isStudentAthlete = SessionStore.userType == USER_TYPE_STUDENT_ATHLETE
        binding.pager.adapter =
            if (isStudentAthlete) SaWalkthroughAdapter(supportFragmentManager)
            else WalkthroughAdapter(supportFragmentManager)

        binding.skipButton.visibility = if (isStudentAthlete) View.VISIBLE else View.GONE
        binding.skipFlatButton.visibility = if (isStudentAthlete) View.GONE else View.VISIBLE
        binding.skipButton.setOnClickListener { finish() }
        binding.skipFlatButton.setOnClickListener { finish() }

        SessionStore.accountState()?.setWalkThroughShown()
    }

    companion object {
        private const val USER_TYPE_STUDENT_ATHLETE = 16
    }
}
