package com.garrevia.easy.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrevia.easy.quiz.R;

/**
 * Writes the question and the answers a to d of a Results into fragment_new_question, decoded
 * with Html.fromHtml, and gives the four answer buttons the view listener. A null listener
 * disables the buttons.
 */
public class FragmentNewQuestionBindingImpl extends FragmentNewQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots. Slots 0 to 5 (the root, tvQuestion and btnA to btnD) carry binding
     * tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.donut_progress, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNewQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, five bound views and the DonutProgress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNewQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.btnA.setTag(null);
        this.btnB.setTag(null);
        this.btnC.setTag(null);
        this.btnD.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvQuestion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the question variable and 5 the id of the view variable. Other ids
        // return false.
        if (3 == variableId) {
            setQuestion((com.garrevia.easy.quiz.model.Results) variable);
        }
        else if (5 == variableId) {
            setView((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable com.garrevia.easy.quiz.model.Results Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable android.view.View.OnClickListener View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Results is not observable; changes inside it show up only after setQuestion.
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence htmlFromHtmlQuestionD = null;
        java.lang.CharSequence htmlFromHtmlQuestionC = null;
        java.lang.String questionQuestion = null;
        android.view.View.OnClickListener view = mView;
        java.lang.CharSequence htmlFromHtmlQuestionQuestion = null;
        java.lang.CharSequence htmlFromHtmlQuestionB = null;
        java.lang.CharSequence htmlFromHtmlQuestionA = null;
        java.lang.String questionA = null;
        java.lang.String questionB = null;
        java.lang.String questionC = null;
        java.lang.String questionD = null;
        boolean viewJavaLangObjectNull = false;
        com.garrevia.easy.quiz.model.Results question = mQuestion;

        if ((dirtyFlags & 0x5L) != 0) {



                // With no question, all five texts stay null and the views are given null text.
                if (question != null) {
                    // read question.question
                    questionQuestion = question.getQuestion();
                    // read question.a
                    questionA = question.getA();
                    // read question.b
                    questionB = question.getB();
                    // read question.c
                    questionC = question.getC();
                    // read question.d
                    questionD = question.getD();


                    // read Html.fromHtml(question.question, Html.FROM_HTML_MODE_COMPACT)
                    // The same call PracticeQuestionFragment makes, so a later pass puts back
                    // equal text.
                    htmlFromHtmlQuestionQuestion = android.text.Html.fromHtml(questionQuestion, android.text.Html.FROM_HTML_MODE_COMPACT);
                    // read Html.fromHtml(question.a, Html.FROM_HTML_MODE_COMPACT)
                    htmlFromHtmlQuestionA = android.text.Html.fromHtml(questionA, android.text.Html.FROM_HTML_MODE_COMPACT);
                    // read Html.fromHtml(question.b, Html.FROM_HTML_MODE_COMPACT)
                    htmlFromHtmlQuestionB = android.text.Html.fromHtml(questionB, android.text.Html.FROM_HTML_MODE_COMPACT);
                    // read Html.fromHtml(question.c, Html.FROM_HTML_MODE_COMPACT)
                    htmlFromHtmlQuestionC = android.text.Html.fromHtml(questionC, android.text.Html.FROM_HTML_MODE_COMPACT);
                    // read Html.fromHtml(question.d, Html.FROM_HTML_MODE_COMPACT)
                    htmlFromHtmlQuestionD = android.text.Html.fromHtml(questionD, android.text.Html.FROM_HTML_MODE_COMPACT);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read view != null
                viewJavaLangObjectNull = (view) != (null);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnA, htmlFromHtmlQuestionA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnB, htmlFromHtmlQuestionB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnC, htmlFromHtmlQuestionC);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnD, htmlFromHtmlQuestionD);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestion, htmlFromHtmlQuestionQuestion);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            // setOnClickListener(null) leaves a view clickable, so enabled follows view != null.
            this.btnA.setEnabled(viewJavaLangObjectNull);
            this.btnA.setOnClickListener(view);
            this.btnB.setEnabled(viewJavaLangObjectNull);
            this.btnB.setOnClickListener(view);
            this.btnC.setEnabled(viewJavaLangObjectNull);
            this.btnC.setOnClickListener(view);
            this.btnD.setEnabled(viewJavaLangObjectNull);
            this.btnD.setOnClickListener(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): view
        flag 2 (0x4L): null
        flag mapping end*/
}
