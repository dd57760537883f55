/*
 * Holds the current brand configuration in a state flow. The flow is seeded from a bundled raw
 * resource, replaced by the copy cached in the app's files directory, and then by network fetches.
 * initialize must run first, since it sets fallback, which every ConfigResponse carries. A fetch
 * before that still writes the file but throws reading the lateinit property, and the exception is
 * only logged. Each successful fetch is cached to brand_config, so the next initialize starts from
 * it.
 */
package com.valtarel.config

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.valtarel.config.model.Config
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.log
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStreamReader

class BrandConfigController(private val context: Context,
                            private val api: ConfigurationApi,
                            private val appProcess: AppLifecycleFlow,
                            private val scope: CoroutineScope = GlobalScope)
{
    /**
     * Set only by initialize, from the bundled resource.
     */
    lateinit var fallback: Config
    /**
     * Stays null until initialize parses the bundled or cached config. Each later value replaces
     * the whole response.
     */
    val configState = MutableStateFlow<ConfigResponse?>(null)

    suspend fun fetchConfig() {
        try {
            // If the API call fails, the file write and the state update are both skipped, and the
            // error is only logged.
            val configurationResponse = withContext(Dispatchers.IO) {
                api.configuration()
            }
            // Runs before the state update, so the cache holds the newest remote config even if
            // building the response then throws.
            writeConfig(context, configurationResponse)
            val brandConfig = ConfigResponse(configurationResponse, fallback)
            configState.value = brandConfig
        } catch (e: Exception) {
            e.log()
        }
    }



    /**
     * Serializes config as JSON into brand_config, overwriting earlier contents. serializeNulls
     * keeps null fields as explicit nulls. Errors are logged, not thrown.
     */
    fun writeConfig(context: Context, config: Config) {
        val _context = context
        val file = _context.filesDir
        var writer: FileWriter? = null
        try {
            val configFile = File(file, "brand_config")
            if (!configFile.exists()) configFile.createNewFile()
            writer = FileWriter(configFile)
            val gsonBuilder = GsonBuilder()
            gsonBuilder.serializeNulls();
            gsonBuilder.setLenient();

            gsonBuilder.create().toJson(config, writer)
        } catch (e: java.lang.Exception) {
            e.log()
        } finally {
            writer?.close()
        }
    }





    suspend fun initialize() {
        withContext(Dispatchers.IO) {

            // Parsed first so that fallback exists before any cached config is wrapped. If this
            // step fails, fallback stays unset, and the cached-file step then throws and logs.
            val stream = context.resources.openRawResource(R.raw.common_config)
            var reader: JsonReader? = null
            try {
                reader = JsonReader(InputStreamReader(stream))
                val gsonBuilder = GsonBuilder()
                gsonBuilder.setLenient()

                val gson = gsonBuilder.create()
                val configContent = gson.fromJson<Config>(reader, Config::class.java)
                fallback = configContent
                configState.value = ConfigResponse(configContent, fallback)
            }
            catch (e: Exception) {
                e.log()
            }
            finally {
                stream.close()
                reader?.close()
            }


            var fileReader: JsonReader? = null
            try {
                val configResponseFile = File(context.filesDir, "brand_config")

                //-------------------------------------------------------------------------------
                //Check if the config file exists
                //If exists add the current config
                //Otherwise the fallback stays

                if (configResponseFile.exists()) {
                    fileReader = JsonReader(FileReader(configResponseFile))
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.setLenient()

                    val gson = gsonBuilder.create()
                    val fileContent = gson.fromJson<Config>(fileReader, Config::class.java)

                    // A cached copy, when present, replaces the bundled config in the state.
                    configState.value = ConfigResponse(fileContent, fallback)
                }
            }
            catch (e: Exception) {
                e.log()
            }
            finally {
                fileReader?.close()
            }

            // Launched in the injected scope rather than as a child, so initialize returns without
            // waiting for the network.
            scope.launch {
                fetchConfig()
            }

            scope.launch {
                // Debounce waits for 500 ms of quiet, and drop(1) skips the first settled value,
                // so only later activity changes trigger a fetch. collectLatest cancels an
                // in-flight fetch when a newer change arrives.
                appProcess
                    .observeActive()
                    .debounce(500)
                    .drop(1)
                    .collectLatest {
                        fetchConfig()
                    }

            }
        }
    }
}
