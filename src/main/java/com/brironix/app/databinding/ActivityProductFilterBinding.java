/*
 * Binds the activity_product_filter layout to typed view fields and holds no data variables. A
 * static table maps thirteen view ids to slots 1 to 13. The constructor asks mapBindings for a
 * 14-slot array, casts each slot into its public final field, ties the root to the binding and
 * marks it dirty. Every inflate overload and bind reaches the constructor, directly or through
 * DataBindingUtil. The dirty flags are the only mutable state, guarded by the instance lock, and
 * executeBindings only clears them.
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

public class ActivityProductFilterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to its slot in the array that mapBindings returns, and the constructor's
     * casts read the same numbers. No id maps to slot 0, which the constructor reads as
     * activityOtp, and every slot here must stay below the 14 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final View bgFilter1;
    public final View bgFilter2;
    public final View bgFilter3;
    public final LinearLayout imgBackBtn;
    public final RecyclerView rvFilterCat1;
    public final RecyclerView rvFilterCat2;
    public final RecyclerView rvFilterPrice;
    public final RelativeLayout toolbar;
    public final TextView tvApplyBtn;
    public final TextView tvFilter1;
    public final TextView tvFilter2;
    public final TextView tvFilter3;
    public final TextView tvTitle;
    /**
     * Starts at -1L, with all 64 bits set, so the binding reports pending work even before
     * invalidateAll narrows it to 1L at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvFilter1, 4);
        sViewsWithIds.put(R.id.bgFilter1, 5);
        sViewsWithIds.put(R.id.tvFilter2, 6);
        sViewsWithIds.put(R.id.bgFilter2, 7);
        sViewsWithIds.put(R.id.tvFilter3, 8);
        sViewsWithIds.put(R.id.bgFilter3, 9);
        sViewsWithIds.put(R.id.rvFilterPrice, 10);
        sViewsWithIds.put(R.id.rvFilterCat1, 11);
        sViewsWithIds.put(R.id.rvFilterCat2, 12);
        sViewsWithIds.put(R.id.tvApplyBtn, 13);
    }

    public ActivityProductFilterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is one past the highest slot, 13 for tvApplyBtn. Each cast below throws
        // ClassCastException if the layout holds a different widget type under that id.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Clears the plain View tag on the slot-0 view once mapping has read the tags.
        this.activityOtp.setTag(null);
        this.bgFilter1 = (View) bindings[5];
        this.bgFilter2 = (View) bindings[7];
        this.bgFilter3 = (View) bindings[9];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.rvFilterCat1 = (RecyclerView) bindings[11];
        this.rvFilterCat2 = (RecyclerView) bindings[12];
        this.rvFilterPrice = (RecyclerView) bindings[10];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvApplyBtn = (TextView) bindings[13];
        this.tvFilter1 = (TextView) bindings[4];
        this.tvFilter2 = (TextView) bindings[6];
        this.tvFilter3 = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[3];
        // Ties the root view to this binding first. invalidateAll then marks the binding dirty and
        // schedules its first rebind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the flag write happens under the lock, and requestRebind runs after the lock is
            // released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so both the initial -1L and the 1L set by
            // invalidateAll return true until executeBindings zeroes the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The binding declares no variables, so every id is rejected with false and the value is
        // not stored.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flags under the lock. No view is written, so a rebind here only
            // ends the pending state.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityProductFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for its root view.
        return DataBindingUtil.<ActivityProductFilterBinding>inflate(inflater, R.layout.activity_product_filter, root, attachToRoot, bindingComponent);
    }

    public static ActivityProductFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductFilterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container. The tag
        // check in bind then decides whether a binding is built.
        return bind(inflater.inflate(R.layout.activity_product_filter, null, false), bindingComponent);
    }

    public static ActivityProductFilterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag gives false rather than a
        // NullPointerException. For example, a view tagged null fails with a message ending in
        // "view:null".
        if ("layout/activity_product_filter_0".equals(view.getTag())) {
            return new ActivityProductFilterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
