// Stand-in for the support library's NotificationCompat: the only support-v4 served lacks
// setPriority, setProgress and build, so this Builder hands each call on to
// android.app.Notification.Builder, in one channel of the app's own from Android 8 on.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationCompat {
	public static class Builder {
		private static final String CHANNEL = "player";
		private final Notification.Builder mBuilder;

		public Builder(Context context) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Android 8 and later show a notification only in a channel.
				context.getSystemService(NotificationManager.class).createNotificationChannel(
						new NotificationChannel(CHANNEL, context.getApplicationInfo()
								.loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
				mBuilder = new Notification.Builder(context, CHANNEL);
			} else {
				mBuilder = new Notification.Builder(context);
			}
		}

		public Builder setSmallIcon(int icon) {
			mBuilder.setSmallIcon(icon);
			return this;
		}

		public Builder setPriority(int priority) {
			mBuilder.setPriority(priority);
			return this;
		}

		public Builder setContent(RemoteViews views) {
			mBuilder.setContent(views);
			return this;
		}

		public Builder setContentTitle(CharSequence title) {
			mBuilder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			mBuilder.setContentText(text);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			mBuilder.setContentIntent(intent);
			return this;
		}

		public Builder setProgress(int max, int progress, boolean indeterminate) {
			mBuilder.setProgress(max, progress, indeterminate);
			return this;
		}

		public Builder setOngoing(boolean ongoing) {
			mBuilder.setOngoing(ongoing);
			return this;
		}

		public Notification build() {
			return mBuilder.build();
		}
	}
}
