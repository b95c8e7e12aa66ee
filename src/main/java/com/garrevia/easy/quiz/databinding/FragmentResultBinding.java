/*
 * Holds typed references to the views of the fragment_result layout, along with the bindable
 * Result variable, and offers static factories for creating the binding. The inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * already inflated root. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * A subclass writes the Result through the abstract setResult, and getResult reads it back.
 */
package com.garrevia.easy.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.garrevia.easy.quiz.R;
import com.garrevia.easy.quiz.model.Result;

public abstract class FragmentResultBinding extends ViewDataBinding {
  /**
   * Backing field for the result variable. The constructor does not set it, so it stays null until
   * setResult assigns it.
   */
  @Bindable
  protected Result mResult;

  @NonNull
  public final AdView adView1;

  @NonNull
  public final AdView adView2;

  @NonNull
  public final AdView adView3;

  @NonNull
  public final AdView adView4;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvMsg;

  /**
   * Called by the subclass with views it has already located; the final fields are assigned once
   * here.
   */
  protected FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView1, AdView adView2, AdView adView3, AdView adView4, ImageView ivExit,
      ImageView ivShare, LinearLayout llTop, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView1 = adView1;
    this.adView2 = adView2;
    this.adView3 = adView3;
    this.adView4 = adView4;
    this.ivExit = ivExit;
    this.ivShare = ivShare;
    this.llTop = llTop;
    this.tvMsg = tvMsg;
  }

  /**
   * Implemented by the subclass, which stores the value in mResult for getResult.
   */
  public abstract void setResult(@Nullable Result result);

  @Nullable
  public Result getResult() {
    return mResult;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overload used by the others; the layout id fixes which layout is inflated.
   */
  @NonNull
  @Deprecated
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_result layout.
   */
  public static FragmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentResultBinding)bind(component, view, R.layout.fragment_result);
  }
}
