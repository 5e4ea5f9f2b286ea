package app.network

import cz.g_2
import java.io.IOException
import vy.f0_2
import vy.w_2

object RequestExecutionInterceptor : w_2 {
    @Throws(IOException::class)
    override fun a(chain: w_2.a_2): f0_2 {
        // This cast throws ClassCastException for any chain that is not a g_2.
        chain as g_2

        // Open the exchange for this call and continue the chain with it
        val exchange = chain.k().s(chain)
        val connectedChain = g_2.j(chain, 0, exchange, null, 0, 0, 0, 61, null)

        // The response is returned as is, without retry or changes.
        val response = connectedChain.c(chain.o())
        return response
    }
}
