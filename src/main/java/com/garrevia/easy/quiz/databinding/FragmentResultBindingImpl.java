/*
 * Supplies the concrete binding for the fragment_result layout. The constructor walks the view
 * tree once into a 9-slot array, passes each view to the parent by the slot that sViewsWithIds
 * gives its id, resets the root's tag and schedules a first bind. A Result can be set through
 * setResult, or through setVariable with id 1. It is stored for getResult, while executeBindings
 * only takes and clears the dirty flags and writes nothing into the views.
 */
package com.garrevia.easy.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrevia.easy.quiz.R;

public class FragmentResultBindingImpl extends FragmentResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is not listed; it holds the root ConstraintLayout, which is kept as mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.tv_msg, 2);
        sViewsWithIds.put(R.id.ivShare, 3);
        sViewsWithIds.put(R.id.ivExit, 4);
        sViewsWithIds.put(R.id.adView4, 5);
        sViewsWithIds.put(R.id.adView3, 6);
        sViewsWithIds.put(R.id.adView1, 7);
        sViewsWithIds.put(R.id.adView2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order. adView1 was put at slot 7 and adView2
        // at slot 8, so bindings[7] and bindings[8] open the list, followed by adView3 at 6 and
        // adView4 at 5.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[7]
            , (com.google.android.gms.ads.AdView) bindings[8]
            , (com.google.android.gms.ads.AdView) bindings[6]
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets flag 0x2 and requests a rebind; that pass clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings has cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 goes to setResult; the cast means a non-Result value throws ClassCastException. Any
     * other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setResult((com.garrevia.easy.quiz.model.Result) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference so getResult returns it. No dirty bit is set here and no rebind is
     * requested.
     */
    @Override
    public void setResult(@Nullable com.garrevia.easy.quiz.model.Result Result) {
        this.mResult = Result;
    }

    /**
     * No local fields are observed here, so this reports no change for any input.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        // Takes and clears the pending flags under the lock; none of them lead to a view update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): null
        flag mapping end*/
}
