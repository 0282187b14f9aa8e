/*
 * Holds typed references to the views of one issues-list row: five child views found by id, plus
 * the root LinearLayout. bind checks the row layout's tag before constructing, and the constructor
 * fills the fields from the mapped array and requests the first rebind. Because no variables are
 * bound, executeBindings only clears the pending flag.
 */
package com.brironix.app.databinding;

import android.view.View;

import com.brironix.app.R;

public class RowIssuesListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // tvIssueNumber through etWarranty take slots 1 to 5, matching the indices the constructor
        // reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvIssueNumber, 1);
        sViewsWithIds.put(R.id.tvIssueName, 2);
        sViewsWithIds.put(R.id.etPartsCost, 3);
        sViewsWithIds.put(R.id.etServiceCost, 4);
        sViewsWithIds.put(R.id.etWarranty, 5);
    }
    // views
    public final android.widget.EditText etPartsCost;
    public final android.widget.EditText etServiceCost;
    public final android.widget.TextView etWarranty;
    /**
     * The root is held privately; callers reach it through the base class's root view rather than
     * through a field.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvIssueName;
    public final android.widget.TextView tvIssueNumber;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 0x1 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public RowIssuesListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 6 covers slot 0 for the root and slots 1 to 5 for the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etPartsCost = (android.widget.EditText) bindings[3];
        this.etServiceCost = (android.widget.EditText) bindings[4];
        this.etWarranty = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that bind checked, so setRootTag can mark the root with this
        // binding.
        this.mboundView0.setTag(null);
        this.tvIssueName = (android.widget.TextView) bindings[2];
        this.tvIssueNumber = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, since the row has no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RowIssuesListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowIssuesListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowIssuesListBinding>inflate(inflater, R.layout.row_issues_list, root, attachToRoot, bindingComponent);
    }
    public static RowIssuesListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowIssuesListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_issues_list, null, false), bindingComponent);
    }
    public static RowIssuesListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException for any view not tagged with this row layout's tag, including an
     * untagged one, before the constructor can cast its children.
     */
    public static RowIssuesListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/row_issues_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowIssuesListBinding(bindingComponent, view);
    }
}
