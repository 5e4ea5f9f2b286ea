package app.presentation

import androidx.activity.OnBackPressedCallback

/** A Back handler for the activity's OnBackPressedDispatcher; subclasses handle Back. */
abstract class BackCallback(enabled: Boolean) : OnBackPressedCallback(enabled)
