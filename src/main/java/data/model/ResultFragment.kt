/*
 * Headless fragment that registers a start-for-result launcher in onCreate. It passes the result
 * code and data to the optional callback, then runs B and q on a fragment transaction with itself.
 */
package data.model

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class ResultFragment(private val callback: ((resultCode: Int, data: Intent?) -> Unit)? = null) : Fragment() {
    lateinit var launcher: ActivityResultLauncher<Intent>
   private fun registerLauncher() {
       launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
           handleResult(it)
       }
    }
    private fun handleResult(result: ActivityResult,) {
        callback?.invoke(result.resultCode, result.data)
        activity?.supportFragmentManager?.beginTransaction()?.B(this)?.q()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must happen before the fragment is started, and launcher stays
        // uninitialized until then.
        registerLauncher()
    }
}
