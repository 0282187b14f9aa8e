/*
 * Binds the activity_requirement_filter layout to typed view fields and declares no data
 * variables. Ten ids map to slots 1 to 10. The constructor reads them, plus slot 0 as activityOtp,
 * from an 11-slot array returned by mapBindings, then ties the root to the binding and requests a
 * rebind. Inflation goes through DataBindingUtil or through bind, which only accepts views tagged
 * with this layout's marker. Lock-guarded dirty flags are the only mutable state, and
 * executeBindings just clears them.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivityRequirementFilterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot here must match the index the constructor casts and stay below 11. For
     * example, rvFilterCategory is put at 6 and read from bindings[6].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final View bgFilter1;
    public final LinearLayout imgBackBtn;
    public final RecyclerView rvFilterCategory;
    public final RelativeLayout toolbar;
    public final TextView tvApplyBtn;
    public final TextView tvFilter1;
    public final TextView tvJob;
    public final TextView tvRepair;
    public final TextView tvSeller;
    public final TextView tvTitle;
    /**
     * -1L sets all bits, so the binding is pending from the start, and invalidateAll later
     * replaces this with 1L.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvFilter1, 4);
        sViewsWithIds.put(R.id.bgFilter1, 5);
        sViewsWithIds.put(R.id.rvFilterCategory, 6);
        sViewsWithIds.put(R.id.tvRepair, 7);
        sViewsWithIds.put(R.id.tvSeller, 8);
        sViewsWithIds.put(R.id.tvJob, 9);
        sViewsWithIds.put(R.id.tvApplyBtn, 10);
    }

    public ActivityRequirementFilterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is one past tvApplyBtn's slot, 10, the highest in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Clears the plain View tag on the slot-0 view after mapping has read the tags.
        this.activityOtp.setTag(null);
        this.bgFilter1 = (View) bindings[5];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.rvFilterCategory = (RecyclerView) bindings[6];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvApplyBtn = (TextView) bindings[10];
        this.tvFilter1 = (TextView) bindings[4];
        this.tvJob = (TextView) bindings[9];
        this.tvRepair = (TextView) bindings[7];
        this.tvSeller = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[3];
        // Links the root to this binding, then invalidateAll marks it dirty and schedules the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the flag write is locked, and requestRebind is called after the lock is
            // released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any nonzero flags, so it stays true until executeBindings zeroes
            // them.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id returns false and the value is not kept.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroes the flags under the lock and updates no view.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityRequirementFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRequirementFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with root as parent, attaching it only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityRequirementFilterBinding>inflate(inflater, R.layout.activity_requirement_filter, root, attachToRoot, bindingComponent);
    }

    public static ActivityRequirementFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRequirementFilterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attach, then builds the binding through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_requirement_filter, null, false), bindingComponent);
    }

    public static ActivityRequirementFilterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRequirementFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag makes equals return false, so bind throws RuntimeException instead of a
        // NullPointerException, and the message shows the tag it found.
        if ("layout/activity_requirement_filter_0".equals(view.getTag())) {
            return new ActivityRequirementFilterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
