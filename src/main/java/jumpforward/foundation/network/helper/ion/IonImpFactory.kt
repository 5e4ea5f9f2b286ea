/*
 * Each getImp call creates a new IonHttpImp that carries the factory's configuration.
 */
package jumpforward.foundation.network.helper.ion

import jumpforward.foundation.network.helper.HttpConfiguration
import jumpforward.foundation.network.helper.HttpImpFactory

class IonImpFactory(config: HttpConfiguration) : HttpImpFactory(config) {

    override fun getImp(): IonHttpImp {
        return IonHttpImp(configuration)
    }
}
