package com.garrevia.easy.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrevia.easy.quiz.R;

/**
 * Writes the earnings, correct answers and games played of a Home into the three tagged
 * TextViews of fragment_home.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots. Slots 0 to 3 (the root and the three value TextViews) carry binding
     * tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.myAccount, 4);
        sViewsWithIds.put(R.id.playedGames, 5);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, three bound TextViews and two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2 is the id of the home variable. Other ids return false.
        if (2 == variableId) {
            setHome((com.garrevia.easy.quiz.model.Home) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHome(@Nullable com.garrevia.easy.quiz.model.Home Home) {
        this.mHome = Home;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Home is not observable; changes inside it show up only after setHome.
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
        int homeGamePlayed = 0;
        java.lang.String stringValueOfHomeGamePlayed = null;
        java.lang.String homeDisplayAmount = null;
        com.garrevia.easy.quiz.model.Home home = mHome;
        int homeCorrectAnswer = 0;
        java.lang.String stringValueOfHomeCorrectAnswer = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (home != null) {
                    // read home.gamePlayed
                    homeGamePlayed = home.getGamePlayed();
                    // read home.displayAmount
                    homeDisplayAmount = home.getDisplayAmount();
                    // read home.correctAnswer
                    homeCorrectAnswer = home.getCorrectAnswer();
                }


                // read String.valueOf(home.gamePlayed)
                stringValueOfHomeGamePlayed = java.lang.String.valueOf(homeGamePlayed);
                // read String.valueOf(home.correctAnswer)
                stringValueOfHomeCorrectAnswer = java.lang.String.valueOf(homeCorrectAnswer);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, homeDisplayAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfHomeCorrectAnswer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfHomeGamePlayed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): null
        flag mapping end*/
}
