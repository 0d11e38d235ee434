/*
 * Turns each incoming push message into a system notification that opens MainActivity.
 * onMessageReceived takes the title, body and image from the notification payload, or from data
 * keys when there is none, and writes normalised content keys back into the data map. It then
 * either loads the image through Glide or goes straight to showNotification. showNotification
 * copies the data into intent extras, hands them to analytics and the notification repository,
 * then calls postNotification to build, post and log the notification and wake the screen. The
 * repository subscriptions share the service's disposable container, which onDestroy disposes. New
 * registration tokens are saved to preferences and passed to the push SDK.
 */
package allo.ua.utils;

import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.analytics2.ServiceRegistry;
import app.prefs.AppPrefs;
import app.push.NotificationRepository;
import app.util.time.DateTimeUtils;
import diagnostics.LogManager;
import R.LogLevel;
import R.LogRecord;
import disposables.CompositeDisposable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorsalin.sdk.Dorsalin;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

/**
 * Receives push messages, shows them as system notifications that open MainActivity, and passes
 * each new registration token to app preferences and Dorsalin.
 */
public class AlloFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Holds the repository subscriptions started in showNotification; onDestroy disposes it and
     * sets it to null, after which writes still run but are not tracked.
     */
    private CompositeDisposable disposable;

    public AlloFirebaseMessagingService() {
        disposable = new CompositeDisposable();
    }

    /**
     * submit() runs the load asynchronously, and both listener outcomes end in showNotification. A
     * broken image URL therefore still gives a text-only notification rather than none.
     */
    private void showImageNotification(String title, String message, String imageUrl, Map<String, String> data) {
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The bitmap is null here, so postNotification falls back to BigTextStyle;
                        // returning false leaves Glide's own failure handling in place.
                        showNotification(title, message, imageUrl, null, data);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning true tells Glide the resource was consumed by the listener, so
                        // it is not delivered to the submit target as well.
                        showNotification(title, message, imageUrl, resource, data);
                        return true;
                    }
                })
                .submit();
    }

    private void showNotification(String title, String message, String imageUrl, @Nullable Bitmap bitmap, Map<String, String> data) {
        Intent intent = new Intent(this, MainActivity.class);

        // Every data entry becomes a string extra. For messages from onMessageReceived this
        // includes the added content, content-type and text keys, and these extras are what
        // analytics, the repository and the tapped notification receive.
        for (String key : data.keySet()) {
            intent.putExtra(key, data.get(key));
        }

        ServiceRegistry.getInstance().dispatch(this, intent.getExtras(), false, false);
        // Stored for the notification centre before posting, so the posted intent gets its id.
        CompositeDisposable current = disposable;
        // After onDestroy the container is null, so the else branch still performs the repository
        // write but keeps no handle to the subscription.
        if (current != null && !current.isDisposed()) {
            current.add(NotificationRepository.INSTANCE.handle(intent, message, title, imageUrl, false, intent.getExtras()).subscribe());
        } else {
            NotificationRepository.INSTANCE.handle(intent, message, title, imageUrl, false, intent.getExtras()).subscribe();
        }

        postNotification(intent, title, message, imageUrl, data, bitmap);
    }

    private void postNotification(Intent intent, String title, String message, String imageUrl, Map<String, String> data, @Nullable Bitmap bitmap) {
        // When notifications are turned off in preferences nothing is posted or logged. The
        // analytics dispatch and the repository record have already happened by this point.
        if (!AppPrefs.getInstance().isNotificationEnabled()) {
            return;
        }
        PendingIntent pendingIntent;
        int flag;
        // From Android 12 the pending intent is immutable. On older releases it is one-shot, so it
        // can be sent at most once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // This flag is only available from API 23 onwards
            flag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_ONE_SHOT;
        }
        // With loading disabled, the tap opens MainActivity with all data extras.
        // FLAG_ACTIVITY_CLEAR_TOP reuses a running MainActivity and removes the activities above
        // it instead of stacking a new copy.
        if (!AppPrefs.getInstance().isNotificationLoadingEnabled()){
            NotificationRepository.INSTANCE.attachAddedFlag(intent);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The random request code (0 to 99999) usually gives each notification its own
            // PendingIntent, so extras from an earlier one are not reused. Two notifications can
            // still draw the same code.
            pendingIntent = PendingIntent.getActivity(
                    this,
                    new Random().nextInt(100000),
                    intent,
                    flag
            );
        }else{
            // With loading enabled, the content intent is a bare Intent, so a tap carries none of
            // the message data.
            Intent emptyIntent = new Intent();
            pendingIntent = PendingIntent.getActivity(
                    this,
                    new Random().nextInt(100000),
                    emptyIntent,
                    flag
            );
        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On Android 8 and later a notification appears only if this channel id matches a channel
        // registered with the system.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "shop_example")
                .setSmallIcon(R.drawable.ic_stat_m)
                .setColor(getResources().getColor(R.color.colorPrimaryDark))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setTicker(message)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL);

        // With a picture, the expanded view shows it and bigLargeIcon(null) hides the large icon
        // while expanded, so the image is not shown twice. Without one, BigTextStyle lets a long
        // message expand in full.
        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap);
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon((Bitmap) null)
            );
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        // The id is drawn from 0 to 99, and posting with an id that is still shown replaces that
        // notification. With many messages, earlier ones can be overwritten.
        notificationManager.notify(new Random().nextInt(100), notification);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only when the screen is off: the full wake lock with ACQUIRE_CAUSES_WAKEUP turns the
        // screen on, and the partial lock keeps the CPU running. Both are acquired with a 10,000
        // ms timeout, so they lapse after ten seconds without an explicit release.
        if (!pm.isScreenOn()) {
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,"shop.example:locktag");
            wakeLock.acquire(10000);

            PowerManager.WakeLock cpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"shop.example:cpulocktag");
            cpuWakeLock.acquire(10000);
        }
        // The log entry stores the title and message on two lines, the data map as details and the
        // image URL as extra; indentAndTruncate is applied to each text part.
        LogManager.getInstance().save(LogRecord.newBuilder()
                .withLevel(LogLevel.NOTIFICATION)
                .withErrorMessage(DateTimeUtils.indentAndTruncate(title) + "\n" + DateTimeUtils.indentAndTruncate(message))
                .withDetails(DateTimeUtils.indentAndTruncate(data != null || !data.isEmpty() ? DateTimeUtils.indentAndTruncate(data.toString()) : null))
                .withExtra(imageUrl)
                .build());
    }


    @Override
    public void onDestroy() {
        // Disposing and then nulling stops later showNotification calls, such as Glide callbacks
        // that finish after destruction, from adding to a dead container.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Notification payload fields take precedence; the data keys title, image and message are
        // read only when the message has no notification block. Any field that is missing stays an
        // empty string.
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        String title = "";
        String message = "";
        String imageUrl = "";

        if(notification!=null) {
            if (notification.getTitle() != null) {
                title = notification.getTitle();
            }
            if (notification.getBody() != null) {
                message = notification.getBody();
            }
            if (notification.getImageUrl() != null) {
                imageUrl = notification.getImageUrl().toString();
            }
        }else{
            if (data.get("title") != null) {
                title = data.get("title");
            }
            if (data.get("image") != null) {
                imageUrl = data.get("image");
            }
            if (data.get("message") != null) {
                message = data.get("message");
            }
        }

        String content = "";
        String contentType = "url";

        // content comes from "content", else "url", else stays empty, and content-type defaults to
        // "url". For example, data {url=X} ends up with content=X and content-type=url.
        if (data.containsKey("content")) {
            content = data.get("content");
        } else if (data.containsKey("url")) {
            content = data.get("url");
        }

        if (data.containsKey("content-type")) {
            contentType = data.get("content-type");
        }

        // These writes go into the map returned by getData, so the added keys travel with the
        // intent extras built from it later.
        data.put("content", content);
        data.put("content-type", contentType);
        data.put("text", message);

        // An empty imageUrl skips Glide entirely, and null is passed as the image URL on that
        // path.
        if (!imageUrl.isEmpty()) {
            showImageNotification(title, message, imageUrl, data);
        } else {
            showNotification(title, message, null, null, data);
        }

    }

    /**
     * Keeps the stored token and Dorsalin in step with the current registration.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppPrefs.getInstance().setFirebaseToken(token);
        Dorsalin.INSTANCE.handleNewToken(this, token);
    }

}
