/*
 * Supplies a LogContactTab built from a ContactDataSourceImpl over the contact service and params,
 * plus the recruit id from those params converted with toInt; any other requested class throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.events.LogContactTab
import app.prospect.remote.ContactService
import prospect.profile.ContactDataSourceImpl
import tortarex.model.TortaRexParams
import app.base.BaseViewModel

class TortaRexFieldFactory(
    private val repo: ContactService,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        // Matches LogContactTab or a supertype of it, so the cast holds.
        if (modelClass.isAssignableFrom(LogContactTab::class.java)) {
            val manager = ContactDataSourceImpl(repo, params)
            @Suppress("UNCHECKED_CAST")
            return LogContactTab(manager, params.RecruitId.toInt()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
