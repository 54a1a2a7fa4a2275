/*
 * Reads app settings from Firebase Remote Config. fetch sets up the shared Remote Config instance,
 * installs the XML defaults, fetches and then calls back. After that callback, configs parses the
 * "Roulette" string as JSON into AppConfigsModel. Before fetch has run, config is null, so configs
 * gives null.
 */
package com.zaldetia.roulette.spin2024.configs

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.model.AppConfigsModel

class ConfigsManager {

    private var config: FirebaseRemoteConfig? = null
    private val gson = Gson()

    fun fetch(onCompleteListener: () -> Unit) {
        config = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(15)
            .setMinimumFetchIntervalInSeconds(0)
            .build()

        config?.setConfigSettingsAsync(configSettings)
        config?.setDefaultsAsync(R.xml.remote_config_defaults)

        // The callback runs whether or not the fetch succeeded. Values are activated only on
        // success, and the callback then waits for the activation; otherwise reads see the
        // previously active or default values.
        config?.fetch()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                config?.activate()?.addOnCompleteListener { onCompleteListener.invoke() }
            } else {
                onCompleteListener.invoke()
            }
        }
    }

    /**
     * Parsed again on every read, not cached; any parse failure is caught and yields null.
     */
    val configs: AppConfigsModel?
        get() = try {
            gson.fromJson(
                config?.getString(ROULETTE_CONFIGS), AppConfigsModel::class.java
            )
        } catch (e: Throwable) {
            null
        }

    companion object {
        private const val ROULETTE_CONFIGS = "Roulette"
        private const val CONFIGS = "configs"

        private var instance: ConfigsManager? = null
        /**
         * Creates the manager on the first call and returns that same object afterwards, so values
         * fetched once are seen by every caller.
         */
        fun getInstance(): ConfigsManager {
            if (instance == null) {
                instance = ConfigsManager()
            }
            return instance!!
        }
    }
}
