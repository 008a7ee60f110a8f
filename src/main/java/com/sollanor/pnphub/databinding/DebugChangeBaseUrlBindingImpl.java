/*
 * Binds the base-URL debug screen by placing its root and ten views with ids into the base class
 * fields, which the activity then uses directly. The constructor maps the views, clears the root's
 * layout tag, attaches the binding to the root and requests a first rebind. With no expressions,
 * every later rebind only resets the dirty flag.
 */
package com.sollanor.pnphub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

/**
 * No variables; the switcher activity reads and writes the views directly.
 */
public class DebugChangeBaseUrlBindingImpl extends DebugChangeBaseUrlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root cl_root; the ten views with ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.textView3, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.textView34, 4);
        sViewsWithIds.put(R.id.spn_base_url, 5);
        sViewsWithIds.put(R.id.et_base_url, 6);
        sViewsWithIds.put(R.id.btn_change_base_url, 7);
        sViewsWithIds.put(R.id.btn_change_to_default, 8);
        sViewsWithIds.put(R.id.btn_logs, 9);
        sViewsWithIds.put(R.id.btn_clear_logs, 10);
    }

    public DebugChangeBaseUrlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 and the ten views with ids at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DebugChangeBaseUrlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root has its own base field, clRoot, taken from slot 0, so no private
        // mboundView0 is kept. The other arguments follow field order, for example slot 10 (clear
        // logs) before slot 9 (logs).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // clRoot is the root itself, set by the base constructor just above, so it is non-null
        // when its layout tag is cleared here.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It marks a pending rebind until executeBindings sets the
                // flags back to 0.
                mDirtyFlags = 0x1L;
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
     * Returns true for every variable id without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
