/*
 * Supplies a LogEmailTab built from an EmailRepositoryImpl over the email service and params, plus
 * the recruit id from the same params converted to an Int; any other requested class throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.events.LogEmailTab
import app.prospect.remote.EmailService
import prospect.profile.EmailRepositoryImpl
import tortarex.model.TortaRexParams
import app.base.BaseViewModel

class TortaRexCountFactory(
    private val repo: EmailService,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        // Matches LogEmailTab or a supertype of it, so the cast holds.
        if (modelClass.isAssignableFrom(LogEmailTab::class.java)) {
            val manager = EmailRepositoryImpl(repo, params)
            @Suppress("UNCHECKED_CAST")
            return LogEmailTab(manager, params.RecruitId.toInt()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
