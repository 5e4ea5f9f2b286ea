package app.firebase.installations

import com.google.firebase.FirebaseApp
import app.firebase.installations.FirebaseInstallations
import fj.b_2

/**
 * Uses the default FirebaseApp; pass an app to the function below otherwise.
 */
val b_2.firebaseInstallations: FirebaseInstallations
    get() = FirebaseInstallations.getInstance()

fun b_2.getFirebaseInstallations(app: FirebaseApp): FirebaseInstallations
{
    return FirebaseInstallations.getInstance(app)
}
