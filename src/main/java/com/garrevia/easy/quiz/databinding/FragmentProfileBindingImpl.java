/*
 * Binds the profile screen to a User. The EditTexts etName, etPhone and etDob show the user's
 * name, phone and dob, and edits typed into them are written back through the three
 * InverseBindingListener fields. setUser and invalidateAll set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes those bits, clears them and pushes
 * values into the views. Bit 0x1 marks a changed user, and bit 0x2 marks a full refresh that also
 * attaches the text watchers.
 */
package com.garrevia.easy.quiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrevia.easy.quiz.R;
import com.garrevia.easy.quiz.model.User;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array built by mapBindings. Slots 0 to 3 are not
     * listed: they hold the root SwipeRefreshLayout and the three EditTexts, whose tags the
     * constructor resets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlHeader, 4);
        sViewsWithIds.put(R.id.ivProfilePic, 5);
        sViewsWithIds.put(R.id.ivUpdateProfilePic, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.btnSave, 8);
        sViewsWithIds.put(R.id.btnEdit, 9);
        sViewsWithIds.put(R.id.adView2, 10);
        sViewsWithIds.put(R.id.adView1, 11);
        sViewsWithIds.put(R.id.adView3, 12);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etDobandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher that executeBindings attaches to etDob, on each change of its
        // text. It copies the text into the current User; with no user set, the edit is not stored
        // anywhere.
        @Override
        public void onChange() {
            // Inverse of user.dob
            java.lang.String text = TextViewBindingAdapter.getTextString(etDob);
            User user = mUser;
            if (user != null) {
                user.setDob(text);
            }
        }
    };
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the etDob listener, writing etName's text through setName.
        @Override
        public void onChange() {
            // Inverse of user.name
            java.lang.String text = TextViewBindingAdapter.getTextString(etName);
            User user = mUser;
            if (user != null) {
                user.setName(text);
            }
        }
    };
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for etPhone, writing through setPhone.
        @Override
        public void onChange() {
            // Inverse of user.phone
            java.lang.String text = TextViewBindingAdapter.getTextString(etPhone);
            User user = mUser;
            if (user != null) {
                user.setPhone(text);
            }
        }
    };

    /**
     * Walks the root view once into a 13-slot array (indexes 0 to 12), using sViewsWithIds for the
     * id-based slots.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from the slot recorded for it. For example, adView1 was put at slot 11,
        // so bindings[11] fills the first AdView parameter. Slot 0 is the root itself.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[11]
            , (com.google.android.gms.ads.AdView) bindings[10]
            , (com.google.android.gms.ads.AdView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.etDob.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets exactly 0x2, replacing any pending 0x1. Nothing is lost, because 0x2 alone still passes
     * the 0x3 test in executeBindings, so the user is re-read.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted and routed to setUser. The cast means a non-User value throws
     * ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setUser((com.garrevia.easy.quiz.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: with no pending bits, setUser leaves mDirtyFlags at 0x1. The next executeBindings
     * then rewrites the three texts (0x1 & 0x3 is 1) but does not reattach the watchers (0x1 & 0x2
     * is 0).
     */
    @Override
    public void setUser(@Nullable com.garrevia.easy.quiz.model.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0). Changes made directly on
     * the User object therefore reach the views only when setUser or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a bit set by another call while binding
        // runs is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userPhone = null;
        java.lang.String userName = null;
        com.garrevia.easy.quiz.model.User user = mUser;
        java.lang.String userDob = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user the three strings stay null, and the EditTexts are given null
                // text.
                if (user != null) {
                    // read user.phone
                    userPhone = user.getPhone();
                    // read user.name
                    userName = user.getName();
                    // read user.dob
                    userDob = user.getDob();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDob, userDob);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, userPhone);
        }
        // Watchers are attached only on a full refresh, which the constructor's invalidateAll
        // guarantees for the first bind.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDob, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDobandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag mapping end*/
}
