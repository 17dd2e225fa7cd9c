/*
 * Checks the hourly storm report check. Starting PushService arms a wakeup alarm one hour ahead,
 * and firing it fetches the storm page. A notification is posted only when the report text differs
 * from the last one. Robolectric only records started services, so fireAlarm builds PushService
 * from the receiver's intent by hand to arm the next alarm.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class HourlyCheckTest extends AppTest {
    private static final String PAGE = "typhoon.yahoo.co.jp/weather/jp/typhoon/index.html";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /** Fires the armed alarm and waits until the storm page's answer is handled. */
    private void fireAlarm() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // Allows a second between arming the alarm and this clock reading.
        assertEquals(SystemClock.elapsedRealtime() + 3600_000, alarm.getTriggerAtMs(), 1000);
        alarms.fireAlarm(alarm);
        waitForAnswer("typhoon.yahoo.co.jp");
        // the receiver starts PushService again, which arms the next alarm
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), again.getComponent().getClassName());
        Robolectric.buildService(PushService.class, again).create().startCommand(0, 1);
    }

    private String latestText() {
        // get(0) is the only notification whenever this is called, since each call follows an
        // assert of size one.
        Notification latest = notifications.getAllNotifications().get(0);
        return latest.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void hourlyAlarmNotifiesOfANewStormReport() throws Exception {
        // The application's start has already asked for PushService; the test creates it from that
        // recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);

        fireAlarm();
        assertEquals(1, notifications.size());
        assertEquals("強い台風第12号は、沖縄の南を西北西へ進んでいます。", latestText());

        manager.cancelAll();
        // With the same page served, a second firing posts nothing: an unchanged report is not
        // notified again.
        fireAlarm();
        assertEquals(0, notifications.size());

        // A new report is notified with its inner markup removed, as the expected text shows.
        serve(PAGE, "<div class=\"typhoonCondition_contents\">台風第13号は<b>東へ</b>進んでいます。</div>");
        fireAlarm();
        assertEquals(1, notifications.size());
        assertEquals("台風第13号は東へ進んでいます。", latestText());

        // Sending the content intent starts MainActivity with FLAG_ACTIVITY_NEW_TASK, which a
        // start from outside an activity needs.
        notifications.getAllNotifications().get(0).contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
