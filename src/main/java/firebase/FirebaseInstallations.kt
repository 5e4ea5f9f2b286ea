package firebase

import firebase.FirebaseInstallations
import jh.Firebase
import jh.FirebaseApp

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
