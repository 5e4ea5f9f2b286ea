/*
 * Builds SettingsViewModel with a CustomInfoSettings repository backed by a remote data source and
 * session parameters; any other ViewModel class falls back to default construction.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download.ApiHelper
import app.settings.api.ForwardingCustomInfoSettingsApi
import app.settings.remote.SettingsRemoteDataSource
import session.SessionStore
import customsettings.CustomInfoSettings
import customsettings.ProspectRepository
import settings.SettingsParams

class SettingsViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    
    private val repository: ApiHelper by lazy { ApiHelper() }

    /**
     * Reads the session hash key, empty when null, and the sport id once on first use, so later
     * session changes do not reach view models from this factory.
     */
    private val dataSource by lazy {
        SettingsParams(SessionStore.sessionHashKey.orEmpty(), SessionStore.sportId)
    }

    private fun createService() = ForwardingCustomInfoSettingsApi(SettingsRemoteDataSource(context, repository))
    /**
     * Each call builds a new service and repository, which share the same ApiHelper and
     * parameters.
     */
    private fun createRepository(): ProspectRepository = CustomInfoSettings(
        createService(),
        dataSource
    )

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            SettingsViewModel::class.java -> SettingsViewModel(createRepository()) as T
            else -> super.create(modelClass)
        }
    }
}
