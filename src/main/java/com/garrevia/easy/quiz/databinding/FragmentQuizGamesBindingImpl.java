/*
 * Supplies the concrete binding for the fragment_quiz_games layout, which has no variables and no
 * bound expressions. The constructor walks the view tree once into a 10-slot array. It passes each
 * view to the parent by the slot that sViewsWithIds gives its id, then resets the root's tag. The
 * dirty-flag bookkeeping is kept, but executeBindings only clears the flag, since nothing is
 * written into the views.
 */
package com.garrevia.easy.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrevia.easy.quiz.R;

public class FragmentQuizGamesBindingImpl extends FragmentQuizGamesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is not listed; it holds the root LinearLayout, which is kept as mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.btnPractice, 2);
        sViewsWithIds.put(R.id.adView1, 3);
        sViewsWithIds.put(R.id.adView2, 4);
        sViewsWithIds.put(R.id.adView3, 5);
        sViewsWithIds.put(R.id.adView4, 6);
        sViewsWithIds.put(R.id.adView5, 7);
        sViewsWithIds.put(R.id.adView6, 8);
        sViewsWithIds.put(R.id.adView7, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentQuizGamesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentQuizGamesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: adView1's id was put at slot 3, so bindings[3] becomes the first AdView
        // parameter. card, at slot 1, is passed last.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[3]
            , (com.google.android.gms.ads.AdView) bindings[4]
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (com.google.android.gms.ads.AdView) bindings[6]
            , (com.google.android.gms.ads.AdView) bindings[7]
            , (com.google.android.gms.ads.AdView) bindings[8]
            , (com.google.android.gms.ads.AdView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag 0x1 and requests a rebind; that pass only clears it again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings clears the flag.
     */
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
            return variableSet;
    }

    /**
     * No local fields are observed, so this reports no change for any input.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        // Clears the flag under the lock; after this, hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
