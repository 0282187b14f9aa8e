/*
 * Holds typed references to the views of the activity_update_location layout: a toolbar with back
 * button and title, a message, an update button and a current-address label. bind checks the
 * root's layout tag before the constructor splits the view tree into a seven-slot array and
 * assigns each field from its slot. No variables or observable fields are bound, so setVariable
 * and onFieldChange always return false and executeBindings only resets the dirty flags.
 */
package com.brironix.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brironix.app.R;

public class ActivityUpdateLocationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are assigned by view ID; slot 0 is the root, found by its tag rather than by an
     * ID.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvMsg, 4);
        sViewsWithIds.put(R.id.tvUpdateBtn, 5);
        sViewsWithIds.put(R.id.tvCurrentAddress, 6);
    }

    // views
    public final android.widget.LinearLayout activityOtp;
    public final android.widget.LinearLayout imgBackBtn;
    public final android.widget.RelativeLayout toolbar;
    public final android.widget.TextView tvCurrentAddress;
    public final android.widget.TextView tvMsg;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvUpdateBtn;

    /**
     * -1 sets every bit, so hasPendingBindings is true from the moment the object exists.
     */
    private long mDirtyFlags = -1;

    public ActivityUpdateLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots hold the root plus the six IDs above, with tvCurrentAddress at the highest
        // index, 6.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag once bind has accepted it.
        this.activityOtp.setTag(null);
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvCurrentAddress = (android.widget.TextView) bindings[6];
        this.tvMsg = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvUpdateBtn = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true after invalidateAll until executeBindings sets the flags to 0 under
                // the same lock.
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist here, so any variable ID is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityUpdateLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUpdateLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUpdateLocationBinding>inflate(inflater, com.brironix.app.R.layout.activity_update_location, root, attachToRoot, bindingComponent);
    }
    public static ActivityUpdateLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUpdateLocationBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to bind, so the tag check applies on this path too.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_update_location, null, false), bindingComponent);
    }
    public static ActivityUpdateLocationBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUpdateLocationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with a null tag gets this exception instead of a
        // NullPointerException.
        if (!"layout/activity_update_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdateLocationBinding(bindingComponent, view);
    }
}
