package firebase

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations

/**
 * Returns the default [FirebaseInstallations] instance associated with the default [FirebaseApp].
 */
@Suppress("UnusedReceiverParameter")
fun Firebase.firebaseInstallations(): FirebaseInstallations = FirebaseInstallations.getInstance()

/**
 * Returns the [FirebaseInstallations] instance associated with the explicitly specified [FirebaseApp].
 * Call this method if you want to work with a secondary app; otherwise, call [firebaseInstallations].
 */
@Suppress("UnusedReceiverParameter")
fun Firebase.firebaseInstallationsFor(app: FirebaseApp): FirebaseInstallations = FirebaseInstallations.getInstance(app)
