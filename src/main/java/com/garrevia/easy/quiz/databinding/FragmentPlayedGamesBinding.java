/*
 * Binds fragment_played_games, a layout with no variables, so no binding expression writes
 * anything. It only hands out the list and the empty-state text as final fields. Callers fill
 * listview and show or hide tvEmpty themselves. The inflate overloads all end in inflateInternal
 * with this layout id, and the bind overloads wrap a view already inflated from it.
 */
package com.garrevia.easy.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrevia.easy.quiz.R;

/**
 * Typed references to the list and the empty text of fragment_played_games. This layout declares
 * no variables.
 */
public abstract class FragmentPlayedGamesBinding extends ViewDataBinding {
  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Both views are set once here and never change for the life of the binding.
   */
  protected FragmentPlayedGamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listview, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentPlayedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default component so the caller need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayedGamesBinding>inflateInternal(inflater, R.layout.fragment_played_games, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayedGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is detached; adding it to a
    // container is the caller's job.
    return ViewDataBinding.<FragmentPlayedGamesBinding>inflateInternal(inflater, R.layout.fragment_played_games, null, false, component);
  }

  public static FragmentPlayedGamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayedGamesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_played_games.
    return (FragmentPlayedGamesBinding)bind(component, view, R.layout.fragment_played_games);
  }
}
