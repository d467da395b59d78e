/*
 * Static helpers that hand back Glide's RequestManager for a Context or an Activity by forwarding
 * straight to Glide.with; the class keeps no state.
 */
package com.ixnetro.bjlib.picture;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideProvider {
    @NonNull
    public static RequestManager withContext(@NonNull  Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager withActivity(@NonNull Activity activity) {
        return Glide.with(activity);
    }
}
