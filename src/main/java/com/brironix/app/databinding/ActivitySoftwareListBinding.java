/*
 * Wraps the views of the activity_software_list layout in one object with typed references, so
 * callers reach the toolbar, search box, filter label, list, loading panels and ad view without
 * lookups. A static inflate or bind call checks the root's layout tag and then builds the binding.
 * The constructor maps the views into an array by slot and assigns the fields from it. No
 * variables are bound, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings clears that state without touching any view.
 */
package com.brironix.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brironix.app.R;

public class ActivitySoftwareListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root view, which is why the numbers start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.etSearchBar, 4);
        sViewsWithIds.put(R.id.tvFilter, 5);
        sViewsWithIds.put(R.id.rvSoftwareList, 6);
        sViewsWithIds.put(R.id.llLoadingIndicator, 7);
        sViewsWithIds.put(R.id.llLoading, 8);
        sViewsWithIds.put(R.id.adView, 9);
    }

    // views
    public final com.google.android.gms.ads.AdView adView;
    /**
     * Root view of the layout, taken from slot 0 rather than found by ID.
     */
    public final android.widget.LinearLayout activityOtp;
    public final android.widget.EditText etSearchBar;
    public final android.widget.LinearLayout imgBackBtn;
    public final android.widget.LinearLayout llLoading;
    public final android.widget.LinearLayout llLoadingIndicator;
    public final android.widget.RelativeLayout toolbar;
    public final android.widget.TextView tvFilter;
    public final android.widget.TextView tvTitle;
    public final android.support.v7.widget.RecyclerView rvSoftwareList;

    /**
     * Starts as -1, with every bit set, so a binding is pending from construction; invalidateAll
     * then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivitySoftwareListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 10 must be one more than the highest slot in sViewsWithIds, which is 9 for
        // adView; a smaller count would leave no slot for it. Each cast below must match the
        // element type in the layout, or construction fails with ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[9];
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Clears the "layout/activity_software_list_0" tag once bind has checked it.
        this.activityOtp.setTag(null);
        this.etSearchBar = (android.widget.EditText) bindings[4];
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        this.llLoading = (android.widget.LinearLayout) bindings[8];
        this.llLoadingIndicator = (android.widget.LinearLayout) bindings[7];
        this.rvSoftwareList = (android.support.v7.widget.RecyclerView) bindings[6];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvFilter = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * This binding holds no variables, so every variable ID is refused with false.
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

    public static ActivitySoftwareListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySoftwareListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySoftwareListBinding>inflate(inflater, com.brironix.app.R.layout.activity_software_list, root, attachToRoot, bindingComponent);
    }
    public static ActivitySoftwareListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySoftwareListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's XML layout parameters are
        // not resolved against a parent; the result still goes through bind and its tag check.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_software_list, null, false), bindingComponent);
    }
    public static ActivitySoftwareListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySoftwareListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_software_list carries this tag. A view from another
        // layout, or one with no tag, fails the check, and the message shows the tag found, for
        // example "null".
        if (!"layout/activity_software_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySoftwareListBinding(bindingComponent, view);
    }
}
