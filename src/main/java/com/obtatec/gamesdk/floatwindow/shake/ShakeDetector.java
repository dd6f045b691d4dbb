/*
 * Detects shakes by comparing each three-axis sensor reading with the one stored before it, and
 * calls the subclass's onShake when the change is fast enough. Each reading becomes the new
 * baseline for the next comparison, whether or not a shake was detected.
 */
package com.obtatec.gamesdk.floatwindow.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class ShakeDetector implements SensorEventListener {

    private static final long TIME_MAX_INTERVAL = 100;
    private static final double MIN_SPEED = 200;

    private long mLastTime;
    private float mLastX;
    private float mLastY;
    private float mLastZ;

    public abstract void onShake();

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = Math.abs(currentTime - mLastTime);
        // Gaps over 100 ms only reset the baseline, including the first event, where mLastTime is
        // still 0. A zero gap is also skipped, because getSpeed divides by the gap.
        if ((TIME_MAX_INTERVAL < timeInterval) || (0 == timeInterval)) {
            refreshStatus(event);
            return;
        }
        double speed = getSpeed(event, timeInterval);
        // The speed is truncated to int before the comparison. For example, a change vector of
        // length 3 gives 300 over 1 ms and fires, but 150 over 2 ms and does not.
        if ((int) speed > MIN_SPEED) {
            onShake();
        }
        refreshStatus(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private double getSpeed(SensorEvent event, long timeInterval) {
        float[] sensorValues = event.values;
        float x = sensorValues[0];
        float y = sensorValues[1];
        float z = sensorValues[2];

        double xSpeed = Math.pow(Math.abs(x - mLastX), 2);
        double ySpeed = Math.pow(Math.abs(y - mLastY), 2);
        double zSpeed = Math.pow(Math.abs(z - mLastZ), 2);
        // length of the change vector since the last reading
        double speedSum = Math.sqrt(xSpeed + ySpeed + zSpeed);
        // The change length per millisecond is scaled by 100. For example, a length of 2.5 over 5
        // ms gives 50.
        double speed = (speedSum / timeInterval) * 100;

        return speed;
    }

    private void refreshStatus(SensorEvent event) {
        float[] sensorValues = event.values;
        mLastX = sensorValues[0];
        mLastY = sensorValues[1];
        mLastZ = sensorValues[2];
        // The timestamp comes from the wall clock at storage time, not from the event's own
        // timestamp.
        mLastTime = System.currentTimeMillis();
    }
}
