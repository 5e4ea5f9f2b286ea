/*
 * Supplies an HttpImp and keeps the configuration it was built with.
 */
package jumpforward.foundation.network.helper

abstract class HttpImpFactory(val configuration: HttpConfiguration) {
    abstract fun getImp(): HttpImp
}
