/*
 * Binds fragment_payment_details. Only one view is driven by a variable: the Impl writes
 * Home.getDisplayAmount into the earnings TextView, which has no public field here. The threshold
 * bar, phone field and save button are found by id and exposed as final fields. Reading the bar or
 * the form and handling the save click is left to whoever holds the binding.
 */
package com.garrevia.easy.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrevia.easy.quiz.R;
import com.garrevia.easy.quiz.model.Home;

/**
 * Typed references to the threshold bar and the Paytm form of fragment_payment_details, plus a
 * Home variable for the earnings shown.
 */
public abstract class FragmentPaymentDetailsBinding extends ViewDataBinding {
  /**
   * Written only through setHome. It stays null until a Home is set.
   */
  @Bindable
  protected Home mHome;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final SeekBar seekThreshold;

  /**
   * The Impl passes btnSave from slot 4, etPhone from slot 3 and seekThreshold from slot 2, the
   * reverse of their slot order.
   */
  protected FragmentPaymentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSave, EditText etPhone, SeekBar seekThreshold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etPhone = etPhone;
    this.seekThreshold = seekThreshold;
  }

  /**
   * Sets flag 0x1 in the Impl and requests a rebind. A null Home writes null text into the
   * earnings view.
   */
  public abstract void setHome(@Nullable Home home);

  @Nullable
  public Home getHome() {
    return mHome;
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentDetailsBinding>inflateInternal(inflater, R.layout.fragment_payment_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like every overload here, this ends in inflateInternal with the fragment_payment_details id.
    // This one uses no parent and does not attach.
    return ViewDataBinding.<FragmentPaymentDetailsBinding>inflateInternal(inflater, R.layout.fragment_payment_details, null, false, component);
  }

  public static FragmentPaymentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_payment_details.
    return (FragmentPaymentDetailsBinding)bind(component, view, R.layout.fragment_payment_details);
  }
}
