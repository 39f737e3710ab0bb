/*
 * Keeps the running application in instance during onCreate and registers the Android logger; the
 * database helper's default context reads instance.
 */
package net.talnodor.accounting

import android.app.Application

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

class MouseApplication : Application() {

    companion object {
        lateinit var instance: MouseApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Logger.addLogAdapter(AndroidLogAdapter())
    }
}
