package typhoon.andriod.hy.typhoon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Each start arms one alarm an hour ahead. The receiver restarts this service, which chains single
 * alarms into an hourly repeat.
 */
public class PushService extends Service {
	
	
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
            AlarmManager manager = (AlarmManager) this.getSystemService(ALARM_SERVICE);

            Intent alarmIntent = new Intent(this, ShowNotificationReceiver.class);

            // The same intent and request code 0 give an equal PendingIntent each time, so a new
            // start replaces the pending alarm.
            PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
			// SystemClock.elapsedRealtime() is the time since boot in milliseconds
		  long triggerAtTime = SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR;
		// fire once an hour
		manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime,
					pendingAlarmIntent);
		// The alarm is armed; the receiver starts the service again in an hour.
		stopSelf(startId);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
