/*
 * Narrows the return type of the library's option setters so that chained calls stay typed as
 * GlideOptions. Each override calls the same-named superclass method with the same arguments and
 * casts the result, adding no state of its own. GlideRequests.u builds on this: it copies any
 * other option object into a new GlideOptions via a(...), so the defaults it forwards are
 * GlideOptions in both branches.
 */
package com.ixnetro.bjlib.picture;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.g;

/**
 * Request options whose chained calls keep returning GlideOptions.
 */
public final class GlideOptions extends g implements Cloneable {
  /**
   * The cast throws ClassCastException if the superclass returns an object that is not a
   * GlideOptions; the same holds for each override below.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideOptions Q() {
    return (GlideOptions) super.Q();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions R() {
    return (GlideOptions) super.R();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions U(int width, int height) {
    return (GlideOptions) super.U(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions V(@DrawableRes int resourceId) {
    return (GlideOptions) super.V(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions W(@NonNull Priority priority) {
    return (GlideOptions) super.W(priority);
  }

  /**
   * Binding the value to Y, the option's type parameter, makes a value of the wrong type a compile
   * error.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> GlideOptions b0(@NonNull e<Y> option,
      @NonNull Y value) {
    return (GlideOptions) super.b0(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions c0(@NonNull com.bumptech.glide.load.c_2 compressFormat) {
    return (GlideOptions) super.c0(compressFormat);
  }

  /**
   * The 0 to 1 range is only an annotation for lint; this method itself does not check it.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideOptions d0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (GlideOptions) super.d0(sizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions e0(boolean flag) {
    return (GlideOptions) super.e0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions f0(@NonNull i<Bitmap> transformation) {
    return (GlideOptions) super.f0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions j0(boolean flag) {
    return (GlideOptions) super.j0(flag);
  }

  /**
   * Accepts options of any subtype of the request option base; GlideRequests.u passes option
   * objects that are not GlideOptions here to turn them into GlideOptions.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideOptions a(@NonNull com.bumptech.glide.request.a<?> arg) {
    return (GlideOptions) super.a(arg);
  }

  @Override
  @NonNull
  public GlideOptions b() {
    return (GlideOptions) super.b();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions c() {
    return (GlideOptions) super.c();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions d() {
    return (GlideOptions) super.d();
  }

  /**
   * Casts the superclass copy back to GlideOptions so that clones keep chaining with the narrowed
   * types.
   */
  @CheckResult
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions f(@NonNull Class<?> decodeClass) {
    return (GlideOptions) super.f(decodeClass);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions g(@NonNull h strategy) {
    return (GlideOptions) super.g(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions h(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.h(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions i(@DrawableRes int placeholderId) {
    return (GlideOptions) super.i(placeholderId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions j() {
    return (GlideOptions) super.j();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions k(@NonNull DecodeFormat format) {
    return (GlideOptions) super.k(format);
  }

  @NonNull
  @Override
  public GlideOptions O() {
    return (GlideOptions) super.O();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideOptions P() {
    return (GlideOptions) super.P();
  }

}
