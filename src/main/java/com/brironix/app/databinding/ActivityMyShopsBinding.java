/*
 * Holds typed references to the views of the activity_my_shops layout: a toolbar with a back
 * button and title, a RecyclerView and a floating add button. The static factories either inflate
 * the layout or bind an existing view, and the constructor fills each field from the array that
 * mapBindings returns. The layout binds no variables, so the dirty-flag methods only set and clear
 * a flag and no view is ever updated by executeBindings.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivityMyShopsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
     * numbering here starts at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final FloatingActionButton addBtn;
    public final LinearLayout imgBackBtn;
    /**
     * Starts non-zero so a fresh binding reports pending work; invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    public final RecyclerView rvShopsList;
    public final RelativeLayout toolbar;
    public final TextView tvTitle;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rvShopsList, 4);
        sViewsWithIds.put(R.id.addBtn, 5);
    }

    public ActivityMyShopsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, the root at 0 plus the five ids above; for example R.id.addBtn maps to 5, so
        // bindings[5] becomes addBtn.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // The root's layout tag has already been checked by bind, so it is cleared here before
        // setRootTag stores this binding on the root.
        this.activityOtp.setTag(null);
        this.addBtn = (FloatingActionButton) bindings[5];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.rvShopsList = (RecyclerView) bindings[4];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is written under the lock before the rebind is requested, so executeBindings
        // reads the new value.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Reads and clears the flags under the same lock invalidateAll uses; nothing else happens
        // because no view is bound to data.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityMyShopsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyShopsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyShopsBinding>inflate(inflater, R.layout.activity_my_shops, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyShopsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyShopsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind so the
        // tag check still applies.
        return bind(inflater.inflate(R.layout.activity_my_shops, null, false), bindingComponent);
    }

    public static ActivityMyShopsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyShopsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, including one
        // whose tag is null, gets a RuntimeException that reports the tag it had.
        if ("layout/activity_my_shops_0".equals(view.getTag())) {
            return new ActivityMyShopsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
