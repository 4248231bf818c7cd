/*
 * Coroutine body that completes a notification builder passed in from outside. It fetches images
 * with Glide, adds them to the builder, posts the notification and then ends the broadcast's
 * PendingResult. The $-prefixed fields are the captured values: create copies them into a fresh
 * instance for a new continuation, and invoke runs that instance's invokeSuspend once. Each image
 * request is waited on directly, so the body runs straight through with no suspension point.
 */
package com.syravo.app;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NotificationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BroadcastReceiver.PendingResult $pendingResult;
    public final Context $context;
    public final NotificationCompat.Builder $builder;
    public final NotificationManager $notificationManager;
    public final NotificationData $it;

    public NotificationLoader(NotificationData notificationData, Context context, NotificationCompat.Builder builder, NotificationManager notificationManager, BroadcastReceiver.PendingResult pendingResult, Continuation continuation) {
        super(2, continuation);
        this.$it = notificationData;
        this.$context = context;
        this.$builder = builder;
        this.$notificationManager = notificationManager;
        this.$pendingResult = pendingResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationLoader(this.$it, this.$context, this.$builder, this.$notificationManager, this.$pendingResult, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke ignores the value invokeSuspend returns and always reports Unit.
        NotificationLoader notificationLoader = (NotificationLoader) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        notificationLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure, before any work starts.
            ResultKt.throwOnFailure(result);

            try {
                // Example: with no small_icon but a large_image, that URL is downloaded twice,
                // once as the large icon and once for the picture style below.
                String small_icon = this.$it.getSmall_icon();
                Bitmap roundIcon;
                // Large icon: the small icon URL, else the large image URL
                if (small_icon == null || small_icon.length() == 0) {
                    String imageUrl = this.$it.getLarge_image();
                    if (imageUrl != null && imageUrl.length() != 0) {
                        RequestManager manager = Glide.with(this.$context.getApplicationContext());
                        RequestBuilder request = manager.asBitmap().load(this.$it.getLarge_image());
                        FutureTarget future = request.submit();
                        // get blocks the current thread until the bitmap is decoded. A failed load
                        // throws, which jumps to the catch below with only the steps done so far
                        // applied.
                        roundIcon = (Bitmap) future.get();

                        if (roundIcon != null) {
                            this.$builder.setLargeIcon(roundIcon);
                        }
                    }
                } else {
                    RequestManager manager = Glide.with(this.$context.getApplicationContext());
                    RequestBuilder request = manager.asBitmap().load(this.$it.getSmall_icon());
                    FutureTarget future = request.submit();
                    roundIcon = (Bitmap) future.get();

                    if (roundIcon != null) {
                        this.$builder.setLargeIcon(roundIcon);
                    }
                }

                // Expanded picture style from the large image
                String large_image = this.$it.getLarge_image();
                if (large_image != null && large_image.length() != 0) {
                    RequestManager manager = Glide.with(this.$context.getApplicationContext());
                    RequestBuilder request = manager.asBitmap().load(this.$it.getLarge_image());
                    FutureTarget future = request.submit();
                    roundIcon = (Bitmap) future.get();

                    if (roundIcon != null) {
                        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                        style.bigPicture(roundIcon);
                        // Passing null hides the large icon while the notification is expanded, so
                        // only the big picture shows there.
                        style.bigLargeIcon(null);
                        this.$builder.setStyle(style);
                    }
                }

                NotificationManager notificationManager = this.$notificationManager;
                Integer id = this.$it.getId();
                // A missing id posts under 0, so every notification without an id replaces the
                // previous one shown with id 0.
                notificationManager.notify(id != null ? id.intValue() : 0, this.$builder.build());
            } catch(Exception e) {
                // Any failure, including an interrupted or failed image load, still posts the
                // notification with whatever icon or style was set before the error.
                Log.e("NotifSystem", "Glide/Notify Error: "+e.getMessage());
                NotificationManager notificationManager = this.$notificationManager;
                Integer id = this.$it.getId();
                notificationManager.notify(id != null ? id.intValue() : 0, this.$builder.build());
            } finally {
                // finish runs whether or not notify succeeded, releasing the broadcast held open
                // for this work.
                this.$pendingResult.finish();
            }

            return Unit.INSTANCE;
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws the given Throwable unchanged. The unchecked generic cast lets checked exceptions
     * leave invokeSuspend without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
