package com.ixnetro.bjlib.picture;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public final class GlideProvider {
    @NonNull
    public static GlideRequests withContext(@NonNull  Context context) {
        // The cast holds only if Glide is configured to build GlideRequests as its request
        // manager; otherwise it throws ClassCastException.
        return (GlideRequests) com.bumptech.glide.c_2.u(context);
    }

    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        return (GlideRequests) com.bumptech.glide.c_2.t(activity);
    }
}
