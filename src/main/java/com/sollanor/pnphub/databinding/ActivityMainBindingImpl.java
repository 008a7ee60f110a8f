/*
 * Provides the concrete binding for the main activity layout, which embeds a custom_toast layout
 * inside the toast ConstraintLayout. Static tables tell mapBindings where each view and the
 * included CustomToastBinding land in a six-slot array, and the constructor hands them to the base
 * class. Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the
 * toast binding so it stays in step with this one. A change reported by the toast sets bit 0x1.
 * This layout has no variables of its own, so executeBindings only clears flags and runs the
 * child.
 */
package com.sollanor.pnphub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanor.pnphub.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 6 slots. setIncludes says the view in slot 1 contains one include of
        // custom_toast, and that include's binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"custom_toast"},
            new int[] {2},
            new int[] {com.sollanor.pnphub.R.layout.custom_toast});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are filled by view id; slot 0 is the root layout.
        sViewsWithIds.put(R.id.bottom_nav_border, 3);
        sViewsWithIds.put(R.id.bottom_nav_view, 4);
        sViewsWithIds.put(R.id.permission_dialog_compose_view, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 1 local field: the included toast binding is observed as local field 0, which
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.sollanor.pnphub.databinding.CustomToastBinding) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            );
        this.clToast.setTag(null);
        // Registers the toast binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.customToastBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The toast binding keeps its own flags, so it is invalidated separately on the
                // next line.
                mDirtyFlags = 0x2L;
        }
        customToastBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toast counts as pending here, so a caller flushing this binding also
        // reaches the child.
        if (customToastBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner goes to the toast binding, so anything it observes follows the activity's
        // lifecycle.
        customToastBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomToastBar((com.sollanor.pnphub.databinding.CustomToastBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomToastBar(com.sollanor.pnphub.databinding.CustomToastBinding CustomToastBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 is the data-binding catch-all property id. A change to the
                        // toast binding as a whole sets bit 0x1 and reports true; other property
                        // ids are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toast binding's pending work runs as part of this binding's execution, after its own
        // flags are cleared.
        executeBindingsOn(customToastBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customToastBar
        flag 1 (0x2L): null
    flag mapping end*/
}
