/*
 * Sets up the application process and holds a shared in-memory list of mods that other code reads
 * through the companion. On start it plants a Timber debug tree and gives each non-main process
 * its own WebView data directory. It then starts mobile ads setup through s2_2, creates the
 * AdManager and activates YandexMetrica. ModRepository fetches the mod list over OkHttp and stores
 * a re-serialized copy in preferences under "cache". It falls back to that copy when offline or
 * when the request fails, so the companion's mods field is the state both paths write.
 */
package org.velrilor.gagailo

import android.app.Application
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.RemoteException
import android.webkit.WebView
import ads.AdsInitListener
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import d2.c_2
import model.ModInfo
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.squadbustersbetaguide.gagailo.R
import prefs.SP
import q3.p2_2
import q3.q2_2
import q3.r2_2
import q3.r_2
import q3.s2_2
import r4.hr
import r4.j10
import r4.r90
import r4.rs
import r4.z90
import timber.log.Timber
import java.io.IOException

class AppWeapon: Application() {

    /**
     * Nullable so that onCreate creates it only when it is still unset; it is built with this
     * Application as its context.
     */
    var adManager: AdManager? = null

    companion object {
        @JvmField val repository = ModRepository()
        /**
         * Starts empty. A successful network result replaces it, and the cache fills it only while
         * it is still empty.
         */
        var mods: List<ModInfo> = emptyList()

        var logger: c_2? = null
    }

    override fun onCreate() {
        super.onCreate()

        // Plant the logging tree
        val forest = Timber.Forest
        val debugTree: Timber.Tree = Timber.DebugTree()
        // Planting the forest into itself throws IllegalArgumentException.
        require(debugTree !== forest) { "Cannot plant Timber into itself." }
        Timber.plant(debugTree)

        // getProcessName exists only from API 28 (P), so older devices skip the suffix step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Give every process other than the main one its own WebView data directory.
            val processName = getProcessName()
            if (packageName != processName) { // Check for other processes
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // Mobile ads initialization
        val initListener = AdsInitListener(this)
        val settingManager = s2_2.b()
        var startInitialization = false
        // Under the lock, exactly one of three branches runs. The listener is queued, called at
        // once with settingManager.a(), or queued while c is set to true. Only the last branch
        // sets startInitialization, so the setup below runs for whichever caller first finds both
        // c and d false.
        synchronized(settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(initListener)
            } else if (settingManager.d) {
                initListener.a(settingManager.a())
            } else {
                settingManager.c = true
                settingManager.b.add(initListener)
                startInitialization = true
            }
        }
        if (startInitialization) {
            synchronized(settingManager.e) {
                // A RemoteException from these calls is only logged, and the code still goes on to
                // pick a thread for the rest of the initialization.
                try {
                    settingManager.e(this)
                    settingManager.f.s2(r2_2(settingManager))
                    settingManager.f.j2(j10())
                    Objects.requireNonNull(settingManager.g)
                    Objects.requireNonNull(settingManager.g)
                } catch (e: RemoteException) {
                    z90.h("MobileAdsSettingManager initialization failed", e)
                }
                hr.c(this)
                // If the first pair of flags holds, the work goes to r90.a with p2_2; if only the
                // second holds, it goes to r90.b with q2_2. Otherwise settingManager.d(this) runs
                // synchronously while the lock on settingManager.e is held.
                if ((rs.a.e() as Boolean) && (r_2.d.c.a(hr.p8) as Boolean)) {
                    z90.b("Initializing on bg thread")
                    r90.a.execute(p2_2(settingManager, this, initListener))
                } else if ((rs.b.e() as Boolean) && (r_2.d.c.a(hr.p8) as Boolean)) {
                    r90.b.execute(q2_2(settingManager, this, initListener))
                } else {
                    z90.b("Initializing on calling thread")
                    settingManager.d(this)
                }
            }
        }

        if (adManager == null) {
            adManager = AdManager(this)
        }

        // Any exception from activation is logged through Timber so that a metrics failure does
        // not stop onCreate. Auto tracking is turned on only after activate returns.
        try {
            YandexMetrica.activate(
                applicationContext,
                YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_key)).build()
            )
            YandexMetrica.enableActivityAutoTracking(this)
        } catch (e: Exception) { Timber.e(e, e.localizedMessage) }
    }

    class ModRepository {

        /** The subscription screen is shown until the user has subscribed. */
        fun shouldShowBilling(activity: Activity): Boolean =
            !activity.SP.getBoolean("subRep", false)

        /**
         * Results arrive asynchronously in the companion's mods. The callback runs only after a
         * successful HTTP response, on a background thread of OkHttp's dispatcher. The
         * null-context, offline and failure paths return without calling it.
         */
        fun loadMods(context: Context?, callback: () -> Unit) {
            if (context == null) {
                return
            }
            val applicationContext = context.applicationContext

            // When offline, the stored copy is used and no request is made.
            if (!isNetworkAvailable(applicationContext)) {
                loadCache(applicationContext)
                return
            }
            var url = applicationContext.getString(R.string.mods_url)
            val okHttpClient = OkHttpClient.Builder().build()
            val requestBuilder = Request.Builder()
            val timeUnit = TimeUnit.HOURS
            // max-age of 24 hours, max-stale of 12 hours
            val cacheControl = CacheControl.Builder().maxAge(24, timeUnit).maxStale(12, timeUnit).build()
                .toString()
            if (cacheControl.isEmpty()) {
                requestBuilder.removeHeader("Cache-Control")
            } else {
                requestBuilder.header("Cache-Control", cacheControl)
            }
            if (url.startsWith("ws:", true)) {
                url = "http:" + url.substring(3)
            } else if (url.startsWith("wss:", true)) {
                url = "https:" + url.substring(4)
            }
            requestBuilder.url(url)
            val requestGet = requestBuilder.build()

            // Enqueue the request on the client's dispatcher
            val call = okHttpClient.newCall(requestGet)
            val responseCallback = ModsCallback(applicationContext, callback)
            call.enqueue(responseCallback)
        }

        fun loadCache(context: Context) {
            // Only an empty list is filled, so this method never replaces a list already loaded
            // from the network with cached data.
            if (mods.isNotEmpty()) return

            // A missing key and a stored null both fall back to "[]", which gives an empty list.
            mods = ModInfo.listFromJson(JSONArray(context.SP.getString("cache", "[]") ?: "[]"))
        }

        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // If either lookup returns null, the device counts as offline. Otherwise any one of
            // the four transports counts as online.
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }

        class ModsCallback(
            private val applicationContext: Context,
            private val callback: () -> Unit
        ) : Callback {

            /**
             * Network errors and timeouts land here and fall back to the stored list, and the
             * callback is not run.
             */
            override fun onFailure(call: Call, e: IOException) {
                repository.loadCache(applicationContext)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // string() reads the whole body and closes it. A null or empty body is treated
                    // as the empty array "[]".
                    val body = response.body?.let { responseBody ->
                        responseBody.string()
                    }

                    val resultData = JSONArray(if (!body.isNullOrEmpty()) body else "[]")

                    val list = ModInfo.listFromJson(resultData)

                    // The cache holds the parsed list written back through toJson, not the raw
                    // response body.
                    applicationContext.SP.edit().putString(
                        "cache",
                        JSONArray().apply { for (m in list) this.put(m.toJson()) }.toString()
                    ).apply()

                    // mods is assigned before the callback runs, so the callback sees the new
                    // list.
                    mods = list
                    callback()
                } else {
                    // Non-2xx responses use the stored list and close the response, because their
                    // body is never read.
                    repository.loadCache(applicationContext)
                    response.close()
                }
            }
        }
    }
}
