/*
 * Gives the profile screen typed access to the views of fragment_profile and to one User variable.
 * A generated subclass finds the views and hands them to the constructor, which stores them in
 * final fields, and that subclass also decides what setUser does. The static inflate methods
 * inflate the layout through ViewDataBinding, while bind wraps a view that is already inflated.
 * Overloads without a component pass on DataBindingUtil's default component.
 */
package com.garrevia.easy.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.garrevia.easy.quiz.R;
import com.garrevia.easy.quiz.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views of fragment_profile, plus a User variable.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Written only through setUser. It stays null until a User is set.
   */
  @Bindable
  protected User mUser;

  /**
   * Like every view field here, this is set once in the constructor and never reassigned.
   */
  @NonNull
  public final AdView adView1;

  @NonNull
  public final AdView adView2;

  @NonNull
  public final AdView adView3;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final ImageView ivUpdateProfilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The subclass passes each view already cast to its type. _localFieldCount tells the base class
   * how many observable fields to track.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView1, AdView adView2, AdView adView3, AppCompatButton btnEdit,
      AppCompatButton btnSave, EditText etDob, EditText etName, EditText etPhone,
      CircleImageView ivProfilePic, ImageView ivUpdateProfilePic, ProgressBar progressBar,
      RelativeLayout rlHeader, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView1 = adView1;
    this.adView2 = adView2;
    this.adView3 = adView3;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.etDob = etDob;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivProfilePic = ivProfilePic;
    this.ivUpdateProfilePic = ivUpdateProfilePic;
    this.progressBar = progressBar;
    this.rlHeader = rlHeader;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Abstract, so the implementation decides how setting a User schedules a rebind.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_profile and returns the binding made for that
    // layout, cast to this type.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default component, so the layout is inflated with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so no container supplies
    // layout parameters for its root.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Uses the default component, so callers of this form need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
