/*
 * Collects the old, new and confirmation passwords, checks them locally, then posts them as a JSON
 * body with the stored session key and sport id. Session values are read in onCreate, before the
 * button's click listener can call submitPasswordChange. Checks stop at the first failure, and
 * that field gets the error and the focus. On success, setLoadingState locks the form and shows
 * the dialog until the response callback unlocks it. A successful server answer ends the activity
 * with RESULT_OK; any other outcome shows a toast and leaves the form open for another try.
 */
package jumpforward.feature.fenrovan.myprofile.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import dialog.LoadingDialog
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.RequestTask
import app.download.ResponseCallback
import com.google.gson.JsonObject
import jumpforward.feature.fenrovan.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import org.apache.commons.lang3.StringUtils
import session.SessionStore
import app.sports.api.SportsApi

class ChangePasswordActivity : JFBaseActivity() {
    private lateinit var changePasswordButton: Button
    private lateinit var oldPwdInput: TextInputEditText
    private lateinit var newPwdInput: TextInputEditText
    private lateinit var confirmPwdInput: TextInputEditText
    private lateinit var progressBar: LoadingDialog

    /**
     * Holds the last request sent; submitPasswordChange ignores taps while it is neither done nor
     * cancelled, so repeated clicks don't send a second request.
     */
    private var pendingRequest: RequestTask? = null

    /**
     * Nullable and sent as-is in the request body.
     */
    private var sessionHashKey: String? = null
    private var sportId = 0

    private fun submitPasswordChange(context: Context) {
        // The return inside let leaves submitPasswordChange itself, not just the lambda.
        pendingRequest?.takeIf {!it.isDone() && !it.isCancelled()}
            ?.let {return}

        // Reset errors.
        oldPwdInput.error = null
        newPwdInput.error = null
        confirmPwdInput.error = null

        // Read the entered values.
        val oldPwd = oldPwdInput.text.toString()
        val newPwd = newPwdInput.text.toString()
        val confirmPwd = confirmPwdInput.text.toString()

        var focusView: View? = null
        // Once set, every later check is skipped by its !cancel guard, so only the first failing
        // field is marked. For example, a blank old password plus a mismatched confirmation shows
        // only the required error on oldPwdInput.
        var cancel = false

        // Check that the old password is not blank.
        if (StringUtils.isEmpty(oldPwd) || StringUtils.isWhitespace(oldPwd)) {
            oldPwdInput.setError(resources.getString(R.string.error_field_required), null)
            focusView = oldPwdInput
            cancel = true
        }

        // Check that the new password is not blank.
        if (!cancel && (StringUtils.isEmpty(newPwd) || StringUtils.isWhitespace(newPwd))) {
            newPwdInput.setError(resources.getString(R.string.error_field_required), null)
            focusView = newPwdInput
            cancel = true
        }

        // Check that the confirmation password is not blank.
        if (!cancel && (StringUtils.isEmpty(confirmPwd) || StringUtils.isWhitespace(confirmPwd))) {
            confirmPwdInput.setError(resources.getString(R.string.error_field_required), null)
            focusView = confirmPwdInput
            cancel = true
        }

        // Check whether the passwords match or not
        if (!cancel && !StringUtils.equals(newPwd, confirmPwd)) {
            confirmPwdInput.setError(resources.getString(R.string.error_password_not_match), null)
            focusView = confirmPwdInput
            cancel = true
        }

        // Check the new password differs from the old one
        if (!cancel && StringUtils.equals(oldPwd, newPwd)
        ) {
            newPwdInput.setError(resources.getString(R.string.error_password_cannot_be_same), null)
            focusView = newPwdInput
            cancel = true
        }

        // Check the new password has the minimum length.
        if (!cancel && newPwd.length < resources.getInteger(R.integer.pwd_min_length)) {
            newPwdInput.setError(resources.getString(R.string.error_invalid_password), null)
            focusView = newPwdInput
            cancel = true
        }

        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView?.requestFocus()
        }
        else {
            // Show a progress dialog and send the password change request.
            setLoadingState(true)

            //Create the API request
            val params = JsonObject()
            params.addProperty("SessionHashKey", sessionHashKey)
            params.addProperty("SportID", sportId)
            params.addProperty("CurrentPassword", oldPwd)
            params.addProperty("NewPassword", newPwd)
            params.addProperty("NewPasswordConfirm", confirmPwd)

            // The returned task is kept so the next tap can tell whether this call is still
            // running.
            pendingRequest = ApiHelper().execute(
                this,
                JsonBodyRequest(
                    "https://mobile.athletics.example/Account/UpdateUserPassword",
                    params,
                    SportsApi.InstitutionResponse::class.java
                ),
                object : ResponseCallback<SportsApi.InstitutionResponse> {
                    override fun onResponse(e: Exception?, response: SportsApi.InstitutionResponse?) {
                        // Runs first on every outcome, so the dialog is gone and the form is
                        // unlocked before any toast or finish.
                        setLoadingState(false)
                        // Any exception or missing body is shown as the offline message, whatever
                        // the actual cause was.
                        if (e != null || response == null) {
                            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG)
                                .show()
                        } else {
                            val info = response.getSuccessInfo()!!
                            // RESULT_OK tells the caller the change went through; a failure toasts
                            // the server's message and keeps the screen open.
                            if (info.isSuccess) {
                                setResult(RESULT_OK, Intent())
                                finish()
                            } else {
                                Toast.makeText(context, info.message, Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The only place that toggles the dialog and the controls; it is called with true before the
     * request and with false in its callback.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) progressBar.show()
        else progressBar.dismiss()

        // Disable the controls while running in the background.
        changePasswordButton.isEnabled = !isLoading
        oldPwdInput.isEnabled = !isLoading
        newPwdInput.isEnabled = !isLoading
        confirmPwdInput.isEnabled = !isLoading
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sessionStore = SessionStore
        sessionHashKey = sessionStore.sessionHashKey
        sportId = sessionStore.sportId

        setContentView(R.layout.activity_change_password)
        setupEdgeToEdge(R.id.main_layout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.title_change_password)

        changePasswordButton = findViewById(R.id.changePasswordButton)
        oldPwdInput = findViewById(R.id.oldPwdInput)
        newPwdInput = findViewById(R.id.newPwdInput)
        confirmPwdInput = findViewById(R.id.confirmPwdInput)

        // Built once here; setLoadingState shows and dismisses this same instance.
        progressBar =LoadingDialog(this, "Resetting Password...")
        changePasswordButton.setOnClickListener {
            // Passes the activity as the context used for the callback's toasts.
            submitPasswordChange(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.itemId == android.R.id.home) {
            // Finishing without setResult leaves the caller with the default cancelled result.
            finish() // close this activity and return to the previous activity (if there is any)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
