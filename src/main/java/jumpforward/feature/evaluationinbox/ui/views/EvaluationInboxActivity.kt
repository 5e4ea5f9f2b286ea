/*
 * Hosts the inbox fragment in a container with an up arrow. Both the up arrow and the system back
 * press go to the fragment first, which may consume them before the activity finishes or falls
 * back to default handling.
 */
package jumpforward.feature.evaluationinbox.ui.views

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import jumpforward.feature.evaluationinbox.R
import jumpforward.foundation.resources.listener.FragmentActionBarListener

@Suppress("DEPRECATION")
class EvaluationInboxActivity : AppCompatActivity() {

    private var fragment: EvaluationInboxFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation_inbox)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing intent or extra defaults to showing the Ongoing tab.
        val isOngoingShown = intent?.getBooleanExtra(EvaluationInboxFragment.IS_ONGOING_SHOWN, true) ?: true
        fragment = if (savedInstanceState == null) {
            EvaluationInboxFragment.newInstance(isOngoingShown)
        } else {
            // After recreation the restored fragment is looked up rather than added again. If the
            // cast fails, the field stays null and back presses are never consumed by the
            // fragment.
            supportFragmentManager.findFragmentById(R.id.container) as? EvaluationInboxFragment
        }

        if (savedInstanceState == null) {
            fragment?.let {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, it)
                    .commitNow()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // If the fragment consumes up, the activity stays open. Otherwise it finishes.
                if (onBackButtonClicked()) {
                    return true
                }
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (!onBackButtonClicked()) {
            super.onBackPressed()
        }
    }

    private fun onBackButtonClicked(): Boolean {
        return (fragment as? FragmentActionBarListener)?.onBackButtonClicked() ?: false
    }
}
