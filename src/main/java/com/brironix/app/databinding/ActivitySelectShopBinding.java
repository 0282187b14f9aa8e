/*
 * Binds the activity_select_shop layout's views, including a RecyclerView list and a search field,
 * to typed public fields. The static table gives eight view ids slots 1 to 8. The constructor lets
 * mapBindings fill a 9-slot array with the root at 0, casts each slot into its field, and marks
 * the binding dirty. The layout has no variables or observed fields, so executeBindings only
 * clears that mark. Instances come from inflate, or from bind after it checks the root's layout
 * tag.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivitySelectShopBinding extends ViewDataBinding {
    /**
     * Null since no layouts are included.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the eight mapped ids; slot 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final EditText etSearchBar;
    public final LinearLayout imgBackBtn;
    public final LinearLayout llLoading;
    public final LinearLayout llLoadingIndicator;
    public final RecyclerView rvShopsList;
    public final RelativeLayout toolbar;
    public final TextView tvSaveBtn;
    public final TextView tvTitle;
    /**
     * Starts with every bit set, so the binding is pending until a pass clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.brironix.app.R.id.toolbar, 1);
        sViewsWithIds.put(com.brironix.app.R.id.imgBackBtn, 2);
        sViewsWithIds.put(com.brironix.app.R.id.tvTitle, 3);
        sViewsWithIds.put(com.brironix.app.R.id.etSearchBar, 4);
        sViewsWithIds.put(com.brironix.app.R.id.rvShopsList, 5);
        sViewsWithIds.put(com.brironix.app.R.id.llLoadingIndicator, 6);
        sViewsWithIds.put(com.brironix.app.R.id.llLoading, 7);
        sViewsWithIds.put(com.brironix.app.R.id.tvSaveBtn, 8);
    }

    public ActivitySelectShopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: root plus eight ids; an id not in the tree leaves its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Removes the layout tag; setRootTag keeps this binding on the root under R.id.dataBinding.
        this.activityOtp.setTag(null);
        this.etSearchBar = (EditText) bindings[4];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.llLoading = (LinearLayout) bindings[7];
        this.llLoadingIndicator = (LinearLayout) bindings[6];
        this.rvShopsList = (RecyclerView) bindings[5];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvSaveBtn = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Called after the fields are set; it schedules the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the single bit this binding uses.
            this.mDirtyFlags = 1;
        }
        // Outside the lock; it schedules the pass instead of running it here.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the initial -1, means work is still pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there are never changes to handle.
        return false;
    }

    /**
     * Just resets the flags; no data is bound to views, and hasPendingBindings becomes false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivitySelectShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding through the generated mapper.
        return DataBindingUtil.<ActivitySelectShopBinding>inflate(inflater, com.brironix.app.R.layout.activity_select_shop, root, attachToRoot, bindingComponent);
    }

    public static ActivitySelectShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the tree to bind for tag validation.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_select_shop, null, false), bindingComponent);
    }

    public static ActivitySelectShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs, or is null, causes a RuntimeException that reports the tag.
        if ("layout/activity_select_shop_0".equals(view.getTag())) {
            return new ActivitySelectShopBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
