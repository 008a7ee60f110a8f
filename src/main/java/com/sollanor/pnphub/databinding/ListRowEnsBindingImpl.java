package com.sollanor.pnphub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

/**
 * Binds an ENSListVO to the row: four texts plus the visibility of the unread badge.
 */
public class ListRowEnsBindingImpl extends ListRowEnsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * imageView6 has an id but no bound expression, so it is found by id into slot 6 rather than by
   * a binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView6, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ListRowEnsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the root, 1 to 5 are the bound views, and 6 is imageView6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ListRowEnsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the tags used to locate the bound views. imageView6 is found by id, so it is left
    // alone.
    this.ivUnreadBadge.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvDate.setTag(null);
    this.tvMessageBody.setTag(null);
    this.tvSchoolName.setTag(null);
    this.tvSubject.setTag(null);
    setRootTag(root);
    // Ensures the first pass binds even if setAlert is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is a plain assignment, not an OR. Bit 0x2 means a full rebind and replaces the
        // all-ones starting value.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // mDirtyFlags starts as all ones, so this is true even before the constructor's
        // invalidateAll runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the same property id that setAlert passes to notifyPropertyChanged. Any other id
    // returns false.
    if (2 == variableId) {
      setAlert((com.sollanor.pnphub.screens.fragments.ens.model.ENSListVO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlert(@Nullable com.sollanor.pnphub.screens.fragments.ens.model.ENSListVO Alert) {
    this.mAlert = Alert;
    synchronized(this) {
      // Bit 0x1 marks a changed alert. executeBindings runs when either 0x1 or 0x2 is set (mask
      // 0x3).
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so field changes never trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared together under the lock. A setAlert arriving mid-bind re-marks
      // them for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.sollanor.pnphub.screens.fragments.ens.model.ENSListVO alert = mAlert;
    java.lang.String alertMessage = null;
    java.lang.String alertTitle = null;
    int alertIsReadInt0InvisibleInt4Visible = 0;
    java.lang.String alertSchoolname = null;
    java.lang.String alertDatetime = null;
    int alertIsRead = 0;

    if ((dirtyFlags & 0x3L) != 0) {



            // With a null alert, every string stays null and alertIsRead stays 0, so the badge is
            // shown.
            if (alert != null) {
                // read alert.message
                alertMessage = alert.getMessage();
                // read alert.title
                alertTitle = alert.getTitle();
                // read alert.isRead
                alertIsRead = alert.isRead();
                // read alert.schoolname
                alertSchoolname = alert.getSchoolname();
                // read alert.datetime
                alertDatetime = alert.getDatetime();
            }


            // read alert.isRead == 0
            boolean alertIsReadInt0 = alertIsRead == 0;
        if((dirtyFlags & 0x3L) != 0) {
            if(alertIsReadInt0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
            // badge is visible only for unread alerts
            alertIsReadInt0InvisibleInt4Visible = (alertIsReadInt0) ? (0) : (4);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the badge's space in the
        // layout.
        this.ivUnreadBadge.setVisibility(alertIsReadInt0InvisibleInt4Visible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, alertDatetime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageBody, alertMessage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchoolName, alertSchoolname);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubject, alertTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): alert
      flag 1 (0x2L): null
      flag 2 (0x4L): alert.isRead == 0 ? 0 : 4
      flag 3 (0x8L): alert.isRead == 0 ? 0 : 4
    flag mapping end*/
}
