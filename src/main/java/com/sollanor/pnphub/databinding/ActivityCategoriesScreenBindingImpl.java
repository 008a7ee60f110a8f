/*
 * Implements the categories screen binding, whose one expression sets tvKidEmail's text from the
 * model's full name. setModel and invalidateAll raise bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then rewrites the text when either
 * bit was set. Views without expressions are only mapped once into a five-slot array and handed to
 * the superclass.
 */
package com.sollanor.pnphub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.rules.RulesViewModel;

public class ActivityCategoriesScreenBindingImpl extends ActivityCategoriesScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps views to array slots 2, 3 and 4. Slot 1, used for tvKidEmail, is absent because
        // that view is found by its binding tag rather than by its id.
        sViewsWithIds.put(R.id.lv_settings, 2);
        sViewsWithIds.put(R.id.iv_no_control, 3);
        sViewsWithIds.put(R.id.tv_no_control, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCategoriesScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root (0), tvKidEmail (1) and the three id-mapped views (2 to 4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCategoriesScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices follow the slot map, not the superclass parameter order. The image
        // view is slot 3, the list 2, tvKidEmail 1 and tvNoControl 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ListView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that was used to locate tvKidEmail, so the view keeps no leftover binding
        // tag.
        this.tvKidEmail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) forces a full pass: the next executeBindings rewrites tvKidEmail
                // even if no model was ever set.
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
        // 8 is the generated id of the "model" variable
        if (8 == variableId) {
            setModel((RulesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RulesViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0 marks the model as changed, so the next executeBindings re-reads the full
            // name.
            mDirtyFlags |= 0x1L;
        }
        // 8 is the model variable id used in setVariable. Observers of that property on this
        // binding are told the model changed before the rebind is scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setModel made during binding sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFullName = null;
        com.sollanor.pnphub.screens.fragments.rules.RulesViewModel model = mModel;

        // The mask 0x3 covers both flags. Example: after setModel alone, dirtyFlags is 0x1, and
        // 0x1 & 0x3 is 1, so fullName is read. After invalidateAll it is 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, modelFullName stays null and null is what gets passed to
                // setText.
                if (model != null) {
                    // read model.fullName
                    modelFullName = model.getFullName();
                }
        }
        // The text is written only on a pass that had a model or invalidate bit set, so an empty
        // pass leaves tvKidEmail untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKidEmail, modelFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
