/*
 * Holds typed references to the views of the activity_post_requirement layout: a toolbar with a
 * back button and title, and inside a CardView a category field, a description EditText, a date
 * label and a post button. Factory methods inflate the layout or bind an existing view, and every
 * path reaches bind's tag check. The constructor copies each mapped slot into its field. The dirty
 * flag is only set and then cleared, without touching any view, because the layout binds no
 * variables.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivityPostRequirementBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * card_view maps to slot 4 and becomes cardView; the eight ids fill slots 1 to 8 and leave
     * slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final CardView cardView;
    /**
     * Cast from slot 5 as a TextView, so the view there must be a TextView or a subclass;
     * otherwise the constructor throws ClassCastException.
     */
    public final TextView etCategory;
    public final EditText etDescription;
    public final LinearLayout imgBackBtn;
    /**
     * Initial -1 makes a new binding report pending bindings until executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout toolbar;
    public final TextView tvPostBtn;
    public final TextView tvPostDate;
    public final TextView tvTitle;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.etCategory, 5);
        sViewsWithIds.put(R.id.etDescription, 6);
        sViewsWithIds.put(R.id.tvPostDate, 7);
        sViewsWithIds.put(R.id.tvPostBtn, 8);
    }

    public ActivityPostRequirementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, the root at 0 and the eight mapped ids; for example bindings[8] is the post
        // button.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so setRootTag can then attach this binding to
        // the root.
        this.activityOtp.setTag(null);
        this.cardView = (CardView) bindings[4];
        this.etCategory = (TextView) bindings[5];
        this.etDescription = (EditText) bindings[6];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvPostBtn = (TextView) bindings[8];
        this.tvPostDate = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; the rebind only clears the flag again.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, so both the initial -1 and the 1 set by
            // invalidateAll return true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Swaps the flags to zero inside the lock; there are no bound expressions for the
            // saved value to drive.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityPostRequirementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostRequirementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil so the optional parent and attachToRoot are honoured; the
        // parent also supplies layout params.
        return DataBindingUtil.<ActivityPostRequirementBinding>inflate(inflater, R.layout.activity_post_requirement, root, attachToRoot, bindingComponent);
    }

    public static ActivityPostRequirementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostRequirementBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds the result, so the tag check runs here as
        // well.
        return bind(inflater.inflate(R.layout.activity_post_requirement, null, false), bindingComponent);
    }

    public static ActivityPostRequirementBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostRequirementBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one without a tag, fails this check and triggers a
        // RuntimeException naming the tag found.
        if ("layout/activity_post_requirement_0".equals(view.getTag())) {
            return new ActivityPostRequirementBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
