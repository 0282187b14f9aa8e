/*
 * Gives typed access to the views of the activity_requirements_list layout through Android data
 * binding. A static table gives twelve view ids their slots. The constructor has mapBindings fill
 * a 13-slot array from the inflated tree, copies each slot into a public final field, and then
 * marks the binding dirty. The static inflate and bind methods are the entry points: inflate
 * builds the view tree, and bind checks the root's layout tag before it constructs the binding.
 * The layout has no variables or observed fields, so no data flows into the views, and the dirty
 * flags only record whether a scheduled pass has run.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityRequirementsListBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is
     * found by its layout tag instead of by an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final FloatingActionButton addPostBtn;
    public final EditText etSearchBar;
    public final LinearLayout imgBackBtn;
    public final LinearLayout llLoading;
    public final LinearLayout llLoadingIndicator;
    public final RecyclerView rvRequiremntsList;
    public final RelativeLayout toolbar;
    public final TextView tvFilter;
    public final TextView tvJob;
    public final TextView tvRepair;
    public final TextView tvSeller;
    public final TextView tvTitle;
    /**
     * Starts at -1, which has all 64 bits set, so a new binding counts as pending; the
     * constructor's invalidateAll then narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.brironix.app.R.id.toolbar, 1);
        sViewsWithIds.put(com.brironix.app.R.id.imgBackBtn, 2);
        sViewsWithIds.put(com.brironix.app.R.id.tvTitle, 3);
        sViewsWithIds.put(com.brironix.app.R.id.etSearchBar, 4);
        sViewsWithIds.put(com.brironix.app.R.id.tvFilter, 5);
        sViewsWithIds.put(com.brironix.app.R.id.tvRepair, 6);
        sViewsWithIds.put(com.brironix.app.R.id.tvSeller, 7);
        sViewsWithIds.put(com.brironix.app.R.id.tvJob, 8);
        sViewsWithIds.put(com.brironix.app.R.id.rvRequiremntsList, 9);
        sViewsWithIds.put(com.brironix.app.R.id.llLoadingIndicator, 10);
        sViewsWithIds.put(com.brironix.app.R.id.llLoading, 11);
        sViewsWithIds.put(com.brironix.app.R.id.addPostBtn, 12);
    }

    public ActivityRequirementsListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding watches; there are none, so
        // onFieldChange is never given any work.
        super(bindingComponent, root, 0);
        // Walks the tree under root and returns 13 slots: the root at 0 plus ids 1 to 12 from
        // sViewsWithIds; an id that is not in the tree leaves its slot, and so its field, null.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked; setRootTag then keeps this binding under its own
        // R.id.dataBinding tag key.
        this.activityOtp.setTag(null);
        this.addPostBtn = (FloatingActionButton) bindings[12];
        this.etSearchBar = (EditText) bindings[4];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.llLoading = (LinearLayout) bindings[11];
        this.llLoadingIndicator = (LinearLayout) bindings[10];
        this.rvRequiremntsList = (RecyclerView) bindings[9];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvFilter = (TextView) bindings[5];
        this.tvJob = (TextView) bindings[8];
        this.tvRepair = (TextView) bindings[6];
        this.tvSeller = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the lock; requestRebind schedules a later binding pass instead of running
        // executeBindings now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means no pass has cleared the flags
            // yet.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0, because no expressions copy data into views; after it runs,
     * hasPendingBindings returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityRequirementsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRequirementsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and builds the binding through the app's
        // generated mapper, which ends at this class's constructor.
        return DataBindingUtil.<ActivityRequirementsListBinding>inflate(inflater, com.brironix.app.R.layout.activity_requirements_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityRequirementsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRequirementsListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the caller gets a detached tree; bind then
        // checks the root tag.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_requirements_list, null, false), bindingComponent);
    }

    public static ActivityRequirementsListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRequirementsListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag ends in _0 because the root takes slot 0; a view from another layout, or one
        // with no tag, fails here, and its tag, or null, appears in the message.
        if ("layout/activity_requirements_list_0".equals(view.getTag())) {
            return new ActivityRequirementsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
