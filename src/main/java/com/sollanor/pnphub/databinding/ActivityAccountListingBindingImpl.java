/*
 * Implements the account listing binding. The constructor maps the root ConstraintLayout and the
 * RecyclerView into a two-slot array and passes the RecyclerView up to the superclass. A long of
 * dirty flags, read and written inside synchronized blocks, tracks pending work: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it. No layout expression reads the
 * view model, so executeBindings updates no view.
 */
package com.sollanor.pnphub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public class ActivityAccountListingBindingImpl extends ActivityAccountListingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 of the bindings array is the view with id rv_account_listing; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_account_listing, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAccountListingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of size 2 using sViewsWithIds; any slot index
        // of 2 or more would need a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityAccountListingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view so it can be
        // found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding raises. It replaces the all-ones initial value
                // of mDirtyFlags, so hasPendingBindings stays true until the first
                // executeBindings.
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
        // Any id other than 17 leaves the binding unchanged and returns false, telling the caller
        // that this layout has no such variable.
        boolean variableSet = true;
        // 17 is the generated id of the "viewModel" variable
        if (17 == variableId) {
            setViewModel((com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel ViewModel) {
        // Only stores the value. No dirty flag or rebind is raised, and executeBindings reads
        // nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given zero local fields, so no observable is
        // registered to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only binding work here is clearing the flags, which makes hasPendingBindings
            // false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
