/*
 * Resolves the views of activity_device_selector into an index-keyed array and hands them to the
 * abstract parent. After that it tracks only a dirty flag, because the layout binds no variables
 * or observable fields. The constructor must clear the root tag, register the binding on the root
 * and then invalidate, in that order, so that a rebind is scheduled once setup is finished.
 */
package com.sollanor.pnphub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanor.pnphub.R;

public class ActivityDeviceSelectorBindingImpl extends ActivityDeviceSelectorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to array slots 1 and 2, and slot 0 holds the root. This is why mapBindings
        // is asked for 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.el_rules_devices, 1);
        sViewsWithIds.put(R.id.lv_settings_devices, 2);
    }

    public ActivityDeviceSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an Object array whose indices match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ExpandableListView) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        // Clearing the root's tag removes the layout marker, so that the tag does not remain on
        // the view after the binding takes it over.
        this.clDeviceSelector.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run right after super() and before this body, so the all-ones
                // start value has already been replaced by 0x1 by the time the constructor calls
                // invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings clears the flags, for example between
            // requestRebind and the next frame.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are passed to super, so there is never an observed field whose change
        // could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only resets the flags
            // to 0.
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything needs binding initially
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
