/*
 * Base class that builds an HttpEngine from its HttpConfiguration.
 */
package app.download

abstract class BaseHttpClient(val configuration: HttpConfiguration) {

    abstract fun createClient(): HttpEngine
}
