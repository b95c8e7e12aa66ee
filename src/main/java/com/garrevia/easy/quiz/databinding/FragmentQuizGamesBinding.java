/*
 * Holds typed references to the views of the fragment_quiz_games layout: seven AdViews, a practice
 * button and an image. It also offers static factories that create the binding. The inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view that already exists. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrevia.easy.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.garrevia.easy.quiz.R;

public abstract class FragmentQuizGamesBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView1;

  @NonNull
  public final AdView adView2;

  @NonNull
  public final AdView adView3;

  @NonNull
  public final AdView adView4;

  @NonNull
  public final AdView adView5;

  @NonNull
  public final AdView adView6;

  @NonNull
  public final AdView adView7;

  @NonNull
  public final AppCompatButton btnPractice;

  @NonNull
  public final ImageView card;

  /**
   * Called by the implementing subclass with views it has already located; each final reference is
   * assigned once here.
   */
  protected FragmentQuizGamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView1, AdView adView2, AdView adView3, AdView adView4, AdView adView5, AdView adView6,
      AdView adView7, AppCompatButton btnPractice, ImageView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView1 = adView1;
    this.adView2 = adView2;
    this.adView3 = adView3;
    this.adView4 = adView4;
    this.adView5 = adView5;
    this.adView6 = adView6;
    this.adView7 = adView7;
    this.btnPractice = btnPractice;
    this.card = card;
  }

  @NonNull
  public static FragmentQuizGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under an optional parent; attachToRoot decides whether the new root is added to
    // that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuizGamesBinding>inflateInternal(inflater, R.layout.fragment_quiz_games, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuizGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation. The component overload passes a null parent and attachToRoot false, so
    // the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuizGamesBinding>inflateInternal(inflater, R.layout.fragment_quiz_games, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_quiz_games layout.
   */
  public static FragmentQuizGamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizGamesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is built, and the result is cast to this
    // type.
    return (FragmentQuizGamesBinding)bind(component, view, R.layout.fragment_quiz_games);
  }
}
