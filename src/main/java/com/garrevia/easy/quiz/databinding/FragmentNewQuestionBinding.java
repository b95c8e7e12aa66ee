/*
 * Binds fragment_new_question. The inflate and bind methods turn a layout id into
 * FragmentNewQuestionBindingImpl, whose constructor fills the six view fields from its slot array.
 * Two variables drive the screen: setQuestion for the texts and setView for the button listener.
 * Each sets its own dirty flag, so a rebind redoes only the part that changed. The donutProgress
 * field is found by id, but no binding expression writes to it.
 */
package com.garrevia.easy.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.garrevia.easy.quiz.R;
import com.garrevia.easy.quiz.model.Results;

/**
 * Typed references to the views of fragment_new_question, plus a Results variable (the question
 * and its four answers) and a click listener variable for the answer buttons.
 */
public abstract class FragmentNewQuestionBinding extends ViewDataBinding {
  /**
   * Written only through setQuestion. It stays null until a Results is set.
   */
  @Bindable
  protected Results mQuestion;

  /**
   * Written only through setView. Null leaves the answer buttons without a listener and disabled.
   */
  @Bindable
  protected View.OnClickListener mView;

  @NonNull
  public final AppCompatButton btnA;

  @NonNull
  public final AppCompatButton btnB;

  @NonNull
  public final AppCompatButton btnC;

  @NonNull
  public final AppCompatButton btnD;

  @NonNull
  public final DonutProgress donutProgress;

  @NonNull
  public final TextView tvQuestion;

  /**
   * The Impl passes the buttons from slots 2 to 5, donutProgress from slot 6 and tvQuestion from
   * slot 1, so the argument order here differs from the slot order.
   */
  protected FragmentNewQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnA, AppCompatButton btnB, AppCompatButton btnC, AppCompatButton btnD,
      DonutProgress donutProgress, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnA = btnA;
    this.btnB = btnB;
    this.btnC = btnC;
    this.btnD = btnD;
    this.donutProgress = donutProgress;
    this.tvQuestion = tvQuestion;
  }

  /**
   * The Impl marks flag 0x1. The next executeBindings reads question, a, b, c and d and writes
   * them through Html.fromHtml into tvQuestion and btnA to btnD.
   */
  public abstract void setQuestion(@Nullable Results question);

  @Nullable
  public Results getQuestion() {
    return mQuestion;
  }

  /**
   * Marks flag 0x2 in the Impl, so only the enabled state and the listener are rewritten. One
   * listener is shared by all four buttons, so it must tell them apart by the view it receives.
   */
  public abstract void setView(@Nullable View.OnClickListener view);

  /**
   * Returns the listener last passed to setView, or null before any call.
   */
  @Nullable
  public View.OnClickListener getView() {
    return mView;
  }

  @NonNull
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_question, null, false, component);
  }

  public static FragmentNewQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_new_question.
    return (FragmentNewQuestionBinding)bind(component, view, R.layout.fragment_new_question);
  }
}
