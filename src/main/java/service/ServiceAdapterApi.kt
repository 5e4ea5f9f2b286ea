package service

import events.ChatEventListener
import java.util.Collections
import java.util.WeakHashMap

/**
 * The one place the chat screens register for the chat service's events. Screens add themselves
 * on resume and remove themselves on pause; they are held weakly.
 */
class ServiceAdapterApi private constructor() {

    private val listeners: MutableSet<ChatEventListener> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    fun addListener(listener: ChatEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ChatEventListener) {
        listeners.remove(listener)
    }

    companion object {
        private val shared: ServiceAdapterApi by lazy { ServiceAdapterApi() }

        fun getInstance(): ServiceAdapterApi = shared
    }
}
