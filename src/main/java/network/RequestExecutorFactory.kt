/*
 * Supplies BaseHttpClient with a RequestExecutor built from the configuration it was given.
 */
package network

import app.download.BaseHttpClient
import app.download.HttpConfiguration

class RequestExecutorFactory(config: HttpConfiguration) : BaseHttpClient(config) {
    override fun createClient(): RequestExecutor = RequestExecutor(configuration)
}
