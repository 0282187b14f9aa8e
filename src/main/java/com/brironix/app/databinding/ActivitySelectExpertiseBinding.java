/*
 * Binds the activity_select_expertise layout's views, including a GridView, to typed public
 * fields. The static table gives five view ids slots 1 to 5, and mapBindings returns six slots
 * with the root at 0. The constructor copies these slots into fields and then marks the binding
 * dirty. There are no variables or observed fields, so a scheduled pass only clears the dirty
 * flag. Callers use inflate, or bind on a root that already has this layout's tag.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivitySelectExpertiseBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; the root's slot 0 comes from its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final GridView gridViewExpertise;
    public final LinearLayout imgBackBtn;
    public final RelativeLayout toolbar;
    public final TextView tvSaveBtn;
    public final TextView tvTitle;
    /**
     * -1 sets all bits, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.brironix.app.R.id.toolbar, 1);
        sViewsWithIds.put(com.brironix.app.R.id.imgBackBtn, 2);
        sViewsWithIds.put(com.brironix.app.R.id.tvTitle, 3);
        sViewsWithIds.put(com.brironix.app.R.id.gridViewExpertise, 4);
        sViewsWithIds.put(com.brironix.app.R.id.tvSaveBtn, 5);
    }

    public ActivitySelectExpertiseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: root at 0 and ids 1 to 5; a missing id leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked; setRootTag below then stores this binding on
        // the root under the data-binding tag key.
        this.activityOtp.setTag(null);
        this.gridViewExpertise = (GridView) bindings[4];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvSaveBtn = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Runs last, so the scheduled pass sees every field set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used, so the flags are simply set to 1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean the pending pass has not run yet.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, as the 0 passed to super shows.
        return false;
    }

    protected void executeBindings() {
        // Resets the flags to 0; there are no expressions to apply to views.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivitySelectExpertiseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectExpertiseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root and builds the binding through the generated mapper.
        return DataBindingUtil.<ActivitySelectExpertiseBinding>inflate(inflater, com.brironix.app.R.layout.activity_select_expertise, root, attachToRoot, bindingComponent);
    }

    public static ActivitySelectExpertiseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectExpertiseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates a detached tree and hands it to bind for tag checking.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_select_expertise, null, false), bindingComponent);
    }

    public static ActivitySelectExpertiseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectExpertiseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root tag passes; any other or null tag throws RuntimeException.
        if ("layout/activity_select_expertise_0".equals(view.getTag())) {
            return new ActivitySelectExpertiseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
