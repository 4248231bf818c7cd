package com.syravo.app;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Coroutine body that loads notification images with Glide and then posts the notification, while
 * the broadcast is held open by its PendingResult.
 */
public final class NotificationLoader extends i2.f_2 implements o2.p_2 {
    public final BroadcastReceiver.PendingResult $pendingResult;
    public final Context $context;
    public final D.m_2 $builder;
    public final NotificationManager $notificationManager;
    public final NotificationData $it;

    public NotificationLoader(NotificationData notificationData, Context context, D.m_2 builder, NotificationManager notificationManager, BroadcastReceiver.PendingResult pendingResult, g2.d_2 continuation) {
        super(2, continuation);
        this.$it = notificationData;
        this.$context = context;
        this.$builder = builder;
        this.$notificationManager = notificationManager;
        this.$pendingResult = pendingResult;
    }

    @Override
    public final g2.d_2 b(Object obj, g2.d_2 continuation) {
        // Each continuation gets a fresh instance that carries the same captured values.
        return new NotificationLoader(this.$it, this.$context, this.$builder, this.$notificationManager, this.$pendingResult, continuation);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        NotificationLoader notificationLoader = (NotificationLoader) b((x2.s_2) scope, (g2.d_2) completion);
        c2.g_2 unit = c2.g_2.a;
        notificationLoader.f(unit);
        return unit;
    }

    @Override
    public final Object f(Object result) {
        try {
            com.bumptech.glide.d_2.I(result);

            try {
                String small_icon = this.$it.getSmall_icon();
                I0.r_2 strategy = k1.f_2.b;
                Bitmap roundIcon;
                // Large icon: the small icon URL, else the large image URL
                if (small_icon == null || small_icon.length() == 0) {
                    String imageUrl = this.$it.getLarge_image();
                    if (imageUrl != null && imageUrl.length() != 0) {
                        com.bumptech.glide.l_2 manager = com.bumptech.glide.b_2.d(this.$context.getApplicationContext());
                        com.bumptech.glide.j request = new com.bumptech.glide.j(manager.d, manager, Bitmap.class, manager.e).a(com.bumptech.glide.l_2.n).w(this.$it.getLarge_image());
                        g1.e future = new g1.e();

                        request.v(future, future, request, strategy);
                        // future.get() blocks the calling thread until the bitmap loads. A load
                        // failure throws into the catch below.
                        roundIcon = (Bitmap) future.get();

                        if (roundIcon != null) {
                            this.$builder.b(roundIcon);
                        }
                    }
                } else {
                    com.bumptech.glide.l_2 manager = com.bumptech.glide.b_2.d(this.$context.getApplicationContext());
                    com.bumptech.glide.j request = new com.bumptech.glide.j(manager.d, manager, Bitmap.class, manager.e).a(com.bumptech.glide.l_2.n).w(this.$it.getSmall_icon());
                    g1.e future = new g1.e();

                    request.v(future, future, request, strategy);
                    roundIcon = (Bitmap) future.get();

                    if (roundIcon != null) {
                        this.$builder.b(roundIcon);
                    }
                }

                // Expanded picture style from the large image
                String large_image = this.$it.getLarge_image();
                // The large image is fetched again for the expanded style, even when it already
                // served as the large icon.
                if (large_image != null && large_image.length() != 0) {
                    com.bumptech.glide.l_2 manager = com.bumptech.glide.b_2.d(this.$context.getApplicationContext());
                    com.bumptech.glide.j request = new com.bumptech.glide.j(manager.d, manager, Bitmap.class, manager.e).a(com.bumptech.glide.l_2.n).w(this.$it.getLarge_image());
                    g1.e future = new g1.e();

                    request.v(future, future, request, strategy);
                    roundIcon = (Bitmap) future.get();

                    if (roundIcon != null) {
                        D.l_2 style = new D.l_2();
                        style.c = IconCompat.b(roundIcon);
                        style.d = null;
                        style.a = true;
                        this.$builder.c(style);
                    }
                }

                NotificationManager notificationManager = this.$notificationManager;
                Integer id = this.$it.getId();
                // A missing id posts under 0, so notifications without an id replace each other.
                notificationManager.notify(id != null ? id.intValue() : 0, this.$builder.a());
            } catch(Exception e) {
                Log.e("NotifSystem", "Glide/Notify Error: "+e.getMessage());
                // Any image or notify failure still posts once more, using whatever icon and style
                // were set before the failure.
                NotificationManager notificationManager = this.$notificationManager;
                Integer id = this.$it.getId();
                notificationManager.notify(id != null ? id.intValue() : 0, this.$builder.a());
            } finally {
                // Always finishes the pending broadcast, whether posting succeeded or not.
                this.$pendingResult.finish();
            }

            return c2.g_2.a;
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
