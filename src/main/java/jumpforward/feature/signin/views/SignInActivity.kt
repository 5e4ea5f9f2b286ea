package jumpforward.feature.signin.views

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import alert.showRootWarning
import app.dashboard.DashboardFeatureApi
import launcher.IntentBuilder
import signin.ClubAdapter
import signin.ErrorListener
import app.signin2.SignInViewModel
import app.signin2.SignInViewModelProvider
import app.signin3.SignInPagerAdapter
import session.SessionStore
import app.util.AnalyticsTracker
import app.walkthrough.WalkThroughFeatureApi
import jumpforward.feature.signin.R
import kotlin.system.exitProcess

class SignInActivity : AppCompatActivity(), ClubAdapter, ErrorListener {
    private lateinit var pager: ViewPager2
    private lateinit var progress: LinearLayout
    private var signInViewModel: SignInViewModel? = null
    private lateinit var  title: TextView
    private var allPermissionsGranted = true
    /**
     * recordPermissionResults tracks exactly these three, so keep both lists in step.
     */
    private val REQUIRED_PERMISSIONS = arrayOf(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.READ_PHONE_STATE
    )
    private fun requestPermissions() {
        for (permission in REQUIRED_PERMISSIONS) {
            // One missing permission is enough to request the whole array. This flag is only ever
            // set to false, never back to true.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false
            }
        }

        if (!allPermissionsGranted) {
            // Request code 1 must match the check in onRequestPermissionsResult.
            requestPermissions(REQUIRED_PERMISSIONS, 1)
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore every touch, so the user cannot act while
     * progress is shown.
     */
    private fun setTouchEnabled(enabled: Boolean) {
        if (enabled) window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        else window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so it applies when the layout is inflated.
        setTheme(R.style.Theme_JumpForward_SignIn_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signin)

        // The view model comes first because the redirect check and the observer read it. If it is
        // null, both steps do nothing.
        initViewModel()
        requestPermissions()
        redirectIfNotLoggedIn()
        setupViews()
        observeLoginState()
        showRootWarning(this)
    }

    private fun initViewModel() {
        signInViewModel = SignInViewModelProvider.instance.getViewModel(this).also {
            it?.setProgressView(this)
        }
    }



    private fun redirectIfNotLoggedIn() {
        // Comparing with false means a null view model or manager does not trigger the redirect.
        if (signInViewModel?.signInManager?.isLoggedIn() == false) {
            DashboardFeatureApi.get().launch(this, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            finish()
        }
    }

    private fun setupViews() {
        pager = findViewById(R.id.pager)
        pager.adapter = SignInPagerAdapter(supportFragmentManager, lifecycle)
        // Pages change only through showStep, because swiping is disabled.
        pager.isUserInputEnabled = false

        title = findViewById(R.id.title_text_view)
        // The title shrinks from 32 to 24 in steps of 1 to fit. The last argument is the
        // TypedValue unit.
        title.setAutoSizeTextTypeUniformWithConfiguration(24, 32, 1, 1)

        progress = findViewById(R.id.progress)
    }

    private fun observeLoginState() {

        signInViewModel?.onAuthSuccess?.observe(this) {
            // The !! throws if the live data emits null.
            if (it!! && currentFocus != null) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This also runs on configuration changes, so a recreated activity gets a fresh view model
        // from the provider.
        SignInViewModelProvider.instance.clear()
    }

    /**
     * This is registered as a property initializer because registering after the activity is
     * started throws.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == Activity.RESULT_OK) {
            // A missing or blank "code" extra shows the generic failure dialog. The verification
            // observer ignores its value.
            val formCode = result.data?.getStringExtra("code")
            if (formCode.isNullOrBlank()) showError(null)
            else signInViewModel?.verifyAuthCode(formCode)?.observe(
                this
            ) { isVerified: Boolean? -> }
        }

    }

    override fun showError(message: String?) {
        // A null or blank message falls back to the generic passport login failure text.
        val text = if (message.isNullOrBlank()) getString(R.string.passport_login_failed)
        else message
        AlertDialog.Builder(this)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, which -> dismissDialog(dialog, which) }
            .show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Returns true only if every entry is granted. An empty result, as from an interrupted
     * request, returns true.
     */
    private fun recordPermissionResults(
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        var allPermissionsGranted = true
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                if (permissions[i] == Manifest.permission.CALL_PHONE) {
                    AnalyticsTracker.Permission.CALL_PHONE.track()
                }
                if (permissions[i] == Manifest.permission.READ_PHONE_NUMBERS) {
                    AnalyticsTracker.Permission.READ_PHONE_NUMBERS.track()
                }
                if (permissions[i] == Manifest.permission.READ_PHONE_STATE) {
                    AnalyticsTracker.Permission.READ_PHONE_STATE.track()
                }
            } else {
                // Permission denied.
                allPermissionsGranted = false
            }
        }
        return allPermissionsGranted
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This handles only results for the request code used in requestPermissions.
        if (requestCode == 1) {
            val allPermissionsGranted = recordPermissionResults(permissions, grantResults)
            if (!allPermissionsGranted) {
                // Handle case where not all permissions were granted
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.required_permissions_title)
                    .setMessage(R.string.required_permissions_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.required_permissions_positive_button) { dialog, which ->
                        openAppSettingsAndExit(dialog, which)
                    }

                val dialog = builder.create()
                dialog.show()
            }
        }
    }

    /**
     * Opens this app's settings page as its own task, kept out of history and recents, then ends
     * the process.
     */
    private fun openAppSettingsAndExit(dialog: DialogInterface, which: Int) {
        val intent = Intent()

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The "package:" URI selects this app's entry in settings.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)

        moveTaskToBack(true)
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(1)
    }

    override fun openUrl(url: String) {
        val intent = IntentBuilder(this, url).build()
        // The !! throws if the builder returns null, whereas startSsoLogin skips a null intent.
        signInLauncher.launch(intent!!)
    }

    override fun onSignedIn() {
        val userName = SessionStore.userName()
        val isNewGuy: Boolean? = SessionStore.accountState()?.isNewUser()
        val message = String.format("Welcome %s!", userName)
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
        DashboardFeatureApi.get().openDashboard(this)
        // A null account state or null isNewUser skips the walkthrough.
        if (isNewGuy != null && !isNewGuy) WalkThroughFeatureApi.get().startWalkThrough(this)
        finish()
    }

    override fun onAuthSuccess() {
        onSignedIn()
    }

    override fun startSsoLogin(){
        signInViewModel?.setVerificationListener(this)
        signInViewModel?.getCurrentAccount()?.let {
            val intent = IntentBuilder(this, it).build()
            intent?.let { signInLauncher.launch(it) }
        }
    }


    override fun openSsoSignIn() {
        startActivity(Intent(this, SsoSignInActivity::class.java))
    }


    /**
     * Each step maps to the same pager index, and values outside 0–8 are ignored. An empty title
     * hides the title view.
     */
    override fun showStep(step: Int) {
        when (step) {
            0 -> showPage(0, getString(R.string.sign_in))
            1 -> showPage(1,null)
            2 -> showPage(2,getString(R.string.forgot_password))
            3 -> showPage(3,"")
            4 -> showPage(4,null)
            5 -> showPage(5,null)
            6 -> showPage(6,"")
            7 -> showPage(7, getString(R.string.enter_new_password))
            8 -> showPage(8, getString(R.string.success_title))
        }
    }

    override fun showProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
        setTouchEnabled(!show)
    }


    /**
     * squoosh is passed as the smooth-scroll argument of setCurrentItem.
     */
    private fun showPage(id: Int, titleText: String?, squoosh: Boolean = true) {
        titleText?.let { title.text = titleText }
        // Only an empty title hides the title view; null keeps the current text visible.
        title.visibility =
            if (titleText != null && titleText.isEmpty()) View.GONE else View.VISIBLE
        pager.setCurrentItem(id, squoosh)
    }
}
