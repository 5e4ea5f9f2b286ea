package jumpforward.feature.notification.views

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.notification2.NotificationRouter
import jumpforward.feature.notification.api.data.JFNotificationEssential
import jumpforward.feature.notification.databinding.ActivityNotificationPopupBinding

/**
 * Opened by a tapped notification with the extras "type" (the router key) and "essential" (the
 * notification's item). Shows the screen the type's config makes for that item, titled with the
 * config's channel name.
 */
class NotificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNotificationPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a type or an item there is nothing to show.
        val type = intent.getStringExtra("type")
        val essential = intent.getParcelableExtra<JFNotificationEssential>("essential")
        if (type == null || essential == null) {
            finish()
            return
        }

        val router = NotificationRouter(type)
        title = router.getChannelName()
        // A restored activity keeps the fragment the system re-attached.
        if (savedInstanceState == null) {
            router.createFragment(essential)?.let {
                supportFragmentManager.beginTransaction()
                    .replace(binding.container.id, it)
                    .commit()
            }
        }
    }
}
