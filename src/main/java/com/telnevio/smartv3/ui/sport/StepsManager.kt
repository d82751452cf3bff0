/*
 * Reports the steps taken since start was called, using the step counter sensor, which counts from
 * device boot. start first unregisters any earlier listener, so only one callback is live at a
 * time; stop unregisters it.
 */
package com.telnevio.smartv3.ui.sport

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.blankj.utilcode.util.Utils

/**
 * Counts the phone's steps from its step counter sensor, from the moment [start] is called.
 */
object StepsManager {

    interface StepCallback {
        fun onStepChange(step: Int)
    }

    /**
     * The counter's reading at the first event after start; it stays -1 until that event, so the
     * first report is 0.
     */
    private var base = -1f
    private var listener: SensorEventListener? = null

    fun start(callback: StepCallback) {
        stop()
        val manager = Utils.getApp().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without a step counter sensor, start returns and the callback never fires.
        val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        base = -1f
        listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (base < 0f) base = event.values[0]
                callback.onStepChange((event.values[0] - base).toInt())
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun stop() {
        listener?.let {
            (Utils.getApp().getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(it)
        }
        listener = null
    }
}
