package com.galravan.unreddit

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.core.PreferenceCache
import app.core.followSettings
import app.di.SingletonComponent
import app.di.applyStoredNightMode
import app.di.applyStealthHost
import di.modules.CoreModule
import di.modules.DataModule
import di.modules.NetworkModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modules.ContextModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import repository.PreferencesRepository

/**
 * Builds the app's graph and starts Koin's modules at start, then applies the stored settings that the start reads.
 */
class UnredditApplication : Application() {
    lateinit var component: SingletonComponent
    lateinit var preferencesRepository: PreferencesRepository

    override fun onCreate() {
        super.onCreate()
        component = SingletonComponent(ContextModule(this))
        component.injectUnredditApplication(this)
        // Clears any Koin context already started, since startKoin throws when one exists.
        stopKoin()
        startKoin { modules(CoreModule.module, DataModule.module, NetworkModule.module) }
        val scope = component.coroutineScopeProvider.get() as CoroutineScope
        // Each of these runs in its own coroutine, so onCreate returns without waiting for the
        // stored settings.
        scope.launch { applyStoredNightMode() }
        scope.launch { applyStealthHost() }
        scope.launch { (component.preferenceCacheProvider.get() as PreferenceCache).followSettings() }
    }

    /** The stored night mode; -1 (nothing stored) follows the system. */
    fun applyNightMode(value: Int) {
        // Started activities are recreated when the mode changes.
        AppCompatDelegate.setDefaultNightMode(value)
    }

    /**
     * Koin must already be started, which onCreate does, or GlobalContext.get() throws.
     */
    fun updateStealth(host: String, enabled: Boolean) {
        // The forum API client sends its requests to this host; with the setting off they go unchanged.
        org.koin.core.context.GlobalContext.get().get<config.ClientConfig>().host = host.takeIf { enabled }
    }
}
