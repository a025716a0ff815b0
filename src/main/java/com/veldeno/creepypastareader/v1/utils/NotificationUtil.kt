package com.veldeno.creepypastareader.v1.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.veldeno.creepypastareader.R

object NotificationUtil {

    const val CHANNEL_ID = "creepypasta_reader"

    /**
     * Android 8 and later need a channel before any notification can show. Creating a channel
     * that already exists only updates its name, so this is safe on every start.
     */
    fun prepareInstance(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
        }
    }
}
