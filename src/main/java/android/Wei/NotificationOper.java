/*
 * Posts or removes the app's single status-bar notification. addNotification creates a channel
 * named by the ticker text and wraps the target page plus five string values in a PendingIntent.
 * It then posts under a fixed id, so each call replaces the previous notification.
 * CancelNotification removes the notification by that same id.
 */
package android.Wei;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 通知栏消息
 */
public class NotificationOper {
	/**
	 * Shared by notify and cancel, so cancel always targets the notification that addNotification
	 * last posted.
	 */
	private static final int NotificationId=0;
	
	/**
	 * ongoing：是否常驻通知栏；number：通知上显示的数字，"0"不显示；
	 * 点击打开cls，value1~value5作为NotificationValue1~5传入；sound：是否响铃
	 */
	public static void addNotification(Context context,int icon,String tickerText,boolean ongoing,String number,
			String title,String text,Class<?> cls,String value1,String value2,String value3,String value4,String value5,boolean sound){
		NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		String channelId=context.getPackageName();
		// Creating a channel whose id already exists keeps the existing channel, so repeating this
		// on every call is allowed.
		manager.createNotificationChannel(new NotificationChannel(channelId, tickerText, NotificationManager.IMPORTANCE_DEFAULT));
		Intent intent=new Intent(context, cls);
		intent.putExtra("NotificationValue1", value1);
		intent.putExtra("NotificationValue2", value2);
		intent.putExtra("NotificationValue3", value3);
		intent.putExtra("NotificationValue4", value4);
		intent.putExtra("NotificationValue5", value5);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
		// extras with the newest five values. That is how a later post changes what a tap
		// delivers.
		PendingIntent pendingIntent=PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
		// setNumber receives StringOper.ToInt(number), so blank or non-numeric text becomes 0, the
		// value the method comment treats as not shown.
		Notification.Builder builder=new Notification.Builder(context, channelId)
				.setSmallIcon(icon)
				.setTicker(tickerText)
				.setContentTitle(title)
				.setContentText(text)
				.setOngoing(ongoing)
				.setNumber(StringOper.ToInt(number))
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		if(sound){
			builder.setDefaults(Notification.DEFAULT_SOUND);
		}
		manager.notify(NotificationId, builder.build());
	}
	
	public static void CancelNotification(Context context){
		NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(NotificationId);
	}
}
