/*
 * On every start command the service ensures its channel exists, builds an ongoing low-importance
 * notification and enters the foreground with it. It cannot be bound. START_STICKY asks Android to
 * recreate it, with a null intent, if its process is killed.
 */
package uts.sdk.modules.crcPlusLinphone

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

/**
 * 通话前台服务：initLinphone 启动它，它显示常驻通知，让进程在通话期间保持运行。
 */
class CrcCoreService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Android O 起通知必须属于一个通知渠道
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes at most its name, so repeated starts
            // keep a single channel.
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "通话服务", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(this, CHANNEL_ID)
        } else {
            Notification.Builder(this)
        }
        val notification = builder
            .setSmallIcon(android.R.drawable.sym_action_call)
            .setContentTitle("通话服务运行中")
            .setOngoing(true)
            .build()
        // Android Q 起前台服务要声明类型，与清单中的 phoneCall 一致
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        return START_STICKY
    }

    companion object {
        const val CHANNEL_ID = "crc_core_service"
        /**
         * With one fixed ID, a repeated start replaces the notification instead of adding another.
         */
        const val NOTIFICATION_ID = 1
    }
}
