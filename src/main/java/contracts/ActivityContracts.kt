package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** The activity result contracts under the names the screens use. */
class ActivityContracts {

    /** Starts an activity and hands back its result code and data. */
    class StartActivityContract : ActivityResultContract<Intent, ActivityResult>() {
        private val contract = ActivityResultContracts.StartActivityForResult()

        override fun createIntent(context: Context, input: Intent): Intent =
            contract.createIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
            contract.parseResult(resultCode, intent)
    }

    /** Asks for several permissions and hands back which were granted. */
    class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
        private val contract = ActivityResultContracts.RequestMultiplePermissions()

        override fun createIntent(context: Context, input: Array<String>): Intent =
            contract.createIntent(context, input)

        override fun getSynchronousResult(context: Context, input: Array<String>) =
            contract.getSynchronousResult(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> =
            contract.parseResult(resultCode, intent)
    }
}
