/*
 * Contract the app uses to reach the chat feature. getApi looks up the registered module by
 * MODULE_ID and returns it as this interface.
 */
package com.pelvivio.chat.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext
import com.pelvivio.chat.api.data.JFLoginEssentials
import java.util.Observer

interface MessageFeatureApi {

    fun init(context: Context, user: Int)

    fun login(loginEssentials: JFLoginEssentials, isColdLogin: Boolean)

    fun logout()

    fun triggerUnreadMessagesCountUpdate()

    fun addUnreadMessagesCountChangeObserver(observer: Observer)

    fun getConversationsListFragment(): Fragment

    fun publishPresence(available: Boolean)

    companion object {

        const val MODULE_ID = "MessageFeatureApi"

        fun getApi(): MessageFeatureApi {
            // !! throws if no AppModule has been registered in ModuleContext yet. The following
            // cast also throws if no module with this id was added, because a null result cannot
            // be cast to the non-null type.
            val appModule = ModuleContext.appModule()!!
            return appModule.getFeatureModule<FeatureModule>(MODULE_ID) as MessageFeatureApi
        }
    }
}
