/*
 * Gives fragment_home a typed binding. The static inflate and bind methods hand a layout id to
 * ViewDataBinding, which builds the FragmentHomeBindingImpl, and that subclass fills the two card
 * fields from slots 4 and 5 of its view array. A Home reaches the screen only through setHome,
 * which marks the binding dirty and schedules a rebind that writes its earnings, correct answers
 * and games played.
 */
package com.garrevia.easy.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrevia.easy.quiz.R;
import com.garrevia.easy.quiz.model.Home;

/**
 * Typed references to the two clickable cards of fragment_home, plus a Home variable.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Written only through setHome. It stays null until a Home is set.
   */
  @Bindable
  protected Home mHome;

  @NonNull
  public final LinearLayout myAccount;

  @NonNull
  public final LinearLayout playedGames;

  /**
   * Called only from the Impl constructor, after mapBindings has found every view. The Impl passes
   * 0 local fields because it observes nothing inside Home.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout myAccount, LinearLayout playedGames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myAccount = myAccount;
    this.playedGames = playedGames;
  }

  /**
   * The Impl sets dirty flag 0x1 and requests a rebind, so executeBindings writes the text later,
   * not inside this call.
   */
  public abstract void setHome(@Nullable Home home);

  @Nullable
  public Home getHome() {
    return mHome;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever DataBindingUtil holds as the default component on to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
