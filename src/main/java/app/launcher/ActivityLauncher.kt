package app.launcher

/** The launcher that registerForActivityResult returns, under the name the screens use. */
typealias ActivityLauncher<I> = androidx.activity.result.ActivityResultLauncher<I>
