/*
 * Receives push messages and turns them into system notifications, with a downloaded image as a
 * big picture when one loads. onMessageReceived sends "match_started" messages to
 * handleMatchStarted, which decodes an event and a channel list so that a tap opens the player.
 * Every other message with a title or body goes through loadImageAndShow, a DispatchTask and then
 * showNotification, whose tap opens the main screen. Both paths run on one single-thread executor,
 * because fetchBitmap blocks until the image arrives. Both take their notification id from the
 * shared counter in NotificationState and increment it after posting.
 */
package com.quavonia.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavonia.MainActivity;
import com.quavonia.PlayerActivity;
import com.quavonia.ui.main.model.MainChannel;
import com.quavonia.ui.main.model.MainEvent;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QuavoNiaFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * One worker runs image loads and notifications one at a time, in the order they were
     * submitted. This keeps the blocking get in fetchBitmap off the thread that called
     * onMessageReceived.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Static bridge that lets DispatchTask, in the same package, reach the private
     * showNotification.
     */
    public static void runLoadImageAndShow(QuavoNiaFirebaseMessagingService svc, Context ctx, String imageUrl, String title, String body) {
        svc.showNotification(ctx, imageUrl, title, body);
    }

    /**
     * Returns null for a blank URL and for any load failure, so callers only need a null check to
     * fall back to a plain text notification.
     */
    private Bitmap fetchBitmap(Context context, String imageUrl) {
        Log.d(TAG, "fetchBitmap called with url: " + imageUrl);
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            Log.d(TAG, "fetchBitmap: imageUrl is null/empty, skipping");
            return null;
        }
        try {
            RequestManager requestManager = Glide.with(context);
            RequestBuilder<Bitmap> request = requestManager.asBitmap()
                    .load(imageUrl);
            // Blocks the executor thread until Glide delivers the bitmap
            FutureTarget<Bitmap> target = request.submit();
            Bitmap bitmap = target.get();
            Log.d(TAG, "fetchBitmap: Glide returned " + (bitmap != null ? "a bitmap (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")" : "null"));
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "fetchBitmap: Glide threw an exception for " + imageUrl, e);
            return null;
        }
    }

    private void handleMatchStarted(Map<String, String> data) {
        String title = data.get("title");
        String body = data.get("body");
        String imageUrl = data.get("image");
        String eventJson = data.get("eventJson");
        String channelsJson = data.get("channelsJson");

        // A title or a body is required; with neither, nothing is scheduled. The map values are
        // read here on the calling thread and captured by the lambda below.
        if (title == null && body == null) return;

        Context context = getApplicationContext();
        EXECUTOR.execute(() -> {
            Bitmap bitmap = fetchBitmap(context, imageUrl);
            Gson gson = NotificationState.gson;

            MainEvent event = null;
            // Malformed JSON is swallowed and leaves event null, which routes the tap to
            // MainActivity instead of the player.
            if (eventJson != null) {
                try {
                    event = (MainEvent) gson.fromJson(eventJson, TypeToken.get(MainEvent.class));
                } catch (Exception ignored) {
                }
            }

            List<MainChannel> channels = null;
            if (channelsJson != null) {
                try {
                    // The anonymous TypeToken subclass keeps the generic List<MainChannel> type
                    // that a class literal would lose, so Gson builds MainChannel elements.
                    Type channelsType = new TypeToken<List<MainChannel>>() {
                    }.getType();
                    channels = (List<MainChannel>) gson.fromJson(channelsJson, TypeToken.get(channelsType));
                } catch (Exception ignored) {
                }
            }

            Intent intent;
            if (event != null) {
                // The player always receives a channels extra, serialized as an empty list when
                // the JSON was missing or failed to parse.
                List<MainChannel> safeChannels = channels != null ? channels : Collections.emptyList();
                Gson playerGson = PlayerActivity.gson;
                intent = new Intent(context, PlayerActivity.class);
                intent.putExtra("extra_event_json", playerGson.toJson(event));
                intent.putExtra("extra_channels_json", playerGson.toJson(safeChannels));
            } else {
                intent = new Intent(context, MainActivity.class);
            }
            // NEW_TASK is required when starting an activity from the application context.
            // CLEAR_TASK clears the existing task, so the opened screen becomes its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // The notification's id as request code gives each notification its own PendingIntent,
            // so FLAG_UPDATE_CURRENT never overwrites an older one's extras. FLAG_IMMUTABLE is
            // mandatory when targeting Android 12 or later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationState.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_channel");
            builder.setSmallIcon(2131231008);
            builder.setContentTitle(title != null ? title : "");
            builder.setContentText(body != null ? body : "");
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            // Priority 1 (high) here, against 0 (default) in showNotification, raises match-start
            // alerts above ordinary messages.
            builder.setPriority(1);

            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
                NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
                bigPicture.bigPicture(bitmap);
                // Clearing the big large icon hides the thumbnail when the notification is
                // expanded, so the image appears once, as the big picture.
                bigPicture.bigLargeIcon((Bitmap) null);
                builder.setStyle(bigPicture);
            }

            // The counter is read, then incremented, so the value already used as the
            // PendingIntent request code also becomes the notification id. Example: with the
            // counter at 4, both are 4 and the counter moves to 5.
            NotificationManagerCompat.from(context).notify(NotificationState.notificationId++, builder.build());
        });
    }

    /**
     * Runs on the executor through DispatchTask and blocks on the image download before building
     * anything.
     */
    private void showNotification(Context ctx, String imageUrl, String title, String body) {
        Bitmap bitmap = fetchBitmap(ctx, imageUrl);
        int id = NotificationState.notificationId;
        Log.d("NotificationHelper", "showNotification — title: " + title + ", hasImage: " + (bitmap != null));

        Intent intent = new Intent(ctx, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Every plain message uses request code 0, so with FLAG_UPDATE_CURRENT they share one
        // PendingIntent. The intent carries no extras, so each tap opens MainActivity the same
        // way.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "default_channel");
        builder.setSmallIcon(2131231008);
        builder.setContentTitle(title != null ? title : "");
        builder.setContentText(body != null ? body : "");
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(0);

        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
            bigPicture.bigPicture(bitmap);
            bigPicture.bigLargeIcon((Bitmap) null);
            builder.setStyle(bigPicture);
        }

        // The counter value becomes the id and is then incremented, so each notification posted
        // here gets a new id rather than replacing the last one.
        NotificationManagerCompat.from(ctx).notify(NotificationState.notificationId++, builder.build());
    }

    private void loadImageAndShow(Context context, String title, String body, String imageUrl) {
        EXECUTOR.execute(new DispatchTask(this, context, imageUrl, title, body, 0));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived — from: " + remoteMessage.getFrom());

        // The data map is built by the library from the raw bundle. Non-string values
        // and reserved keys ("google.", "gcm.", "from", "message_type", "collapse_key") are left
        // out.
        Map<String, String> dataPayload = new HashMap<String, String>(remoteMessage.getData());

        // The copy is a mutable HashMap separate from the message, and it is later passed to
        // handleMatchStarted.
        String msgType = dataPayload.get("type");
        Log.d(TAG, "Payload data map: " + dataPayload + " | notification present: " + (remoteMessage.getNotification() != null));

        // This check comes before the notification payload is read, so match-start messages are
        // handled from the data map alone even when a notification part is present.
        if ("match_started".equals(msgType)) {
            handleMatchStarted(dataPayload);
            return;
        }

        String title = null;
        String body = null;
        String imageUrl = null;

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A notification payload takes priority: title, body and image are read from the data map
        // only when the message has no notification part.
        if (notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
            Uri imageUri = notification.getImageUrl();
            Log.d(TAG, "Notification payload — title: " + title + ", body: " + body + ", imageUrl: " + imageUri);
            imageUrl = imageUri != null ? imageUri.toString() : null;
        } else if (!dataPayload.isEmpty()) {
            title = dataPayload.get("title");
            body = dataPayload.get("body");
            imageUrl = dataPayload.get("image");
            Log.d(TAG, "Data payload — title: " + title + ", body: " + body + ", imageUrl: " + imageUrl);
        }

        // Messages with neither field, such as data-only messages lacking title and body, are
        // dropped before any image load is scheduled.
        if (title == null && body == null) {
            Log.d(TAG, "No title/body found in payload, ignoring message.");
            return;
        }

        Context context = getApplicationContext();
        loadImageAndShow(context, title, body, imageUrl);
    }
}
