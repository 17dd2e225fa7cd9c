/*
 * When an alarm broadcast arrives, this receiver builds a pending broadcast to
 * NotificationReceiver that runs when the notification is tapped. It passes that intent to the
 * application's getJapaneseImageUrl. It then starts PushService, which arms the next hourly alarm.
 */
package typhoon.andriod.hy.typhoon;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShowNotificationReceiver extends BroadcastReceiver {
	private static final String TAG = "RepeatReceiver";

	
	@Override
	public void onReceive(Context context, Intent intent) {
		  
     	Intent tapIntent = new Intent(context, NotificationReceiver.class);

		PendingIntent pendingTapIntent = PendingIntent.getBroadcast(context, 0, tapIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
		

		((App) context.getApplicationContext()).getJapaneseImageUrl(pendingTapIntent);
		
		// reschedule the next alarm
		Intent i = new Intent(context, PushService.class);
		context.startService(i); 
		
	}
	
	


}
