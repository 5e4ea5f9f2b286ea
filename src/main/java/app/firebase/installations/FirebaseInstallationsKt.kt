/*
 * Adds extensions on the Firebase object that return FirebaseInstallations, for the default app or
 * for a given FirebaseApp.
 */
package app.firebase.installations

import com.google.firebase.FirebaseApp
import com.google.firebase.Firebase
import com.google.firebase.installations.FirebaseInstallations

val Firebase.firebaseInstallations: FirebaseInstallations
    get() = FirebaseInstallations.getInstance()

fun Firebase.getFirebaseInstallations(app: FirebaseApp): FirebaseInstallations
{
    return FirebaseInstallations.getInstance(app)
}
