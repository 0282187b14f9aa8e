/*
 * Binds the activity_reset_password layout's views to typed public fields for Android data
 * binding. The static id table and mapBindings together fill an 8-slot array, and the constructor
 * casts each slot into its field, so each declared view type has to match the layout. The binding
 * exposes no variables and watches no fields. Its dirty flags move from pending at construction to
 * clear after the first scheduled executeBindings pass. Callers get an instance through inflate,
 * or through bind on a root that already carries this layout's tag.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityResetPasswordBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a slot from 1 to 7; the root takes slot 0 from its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final EditText etConfirmPassword;
    public final EditText etPassword;
    public final LinearLayout imgBackBtn;
    public final RelativeLayout toolbar;
    public final TextView tvPassword;
    public final TextView tvSubmitBtn;
    public final TextView tvTitle;
    /**
     * -1 sets every bit so the binding reads as pending until a pass clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.brironix.app.R.id.toolbar, 1);
        sViewsWithIds.put(com.brironix.app.R.id.imgBackBtn, 2);
        sViewsWithIds.put(com.brironix.app.R.id.tvTitle, 3);
        sViewsWithIds.put(com.brironix.app.R.id.tvPassword, 4);
        sViewsWithIds.put(com.brironix.app.R.id.etPassword, 5);
        sViewsWithIds.put(com.brironix.app.R.id.etConfirmPassword, 6);
        sViewsWithIds.put(com.brironix.app.R.id.tvSubmitBtn, 7);
    }

    public ActivityResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: root at 0 plus the seven mapped ids; a view id missing from the tree leaves
        // its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Clears the layout tag; setRootTag then keeps this binding under the R.id.dataBinding tag key.
        this.activityOtp.setTag(null);
        this.etConfirmPassword = (EditText) bindings[6];
        this.etPassword = (EditText) bindings[5];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvPassword = (TextView) bindings[4];
        this.tvSubmitBtn = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first pass once all fields are assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the one bit this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means the scheduled pass has not yet run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id since the layout declares no variables.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, as the 0 passed to super shows.
        return false;
    }

    /**
     * Clears the flags and binds nothing else, so hasPendingBindings turns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates inflation and construction to DataBindingUtil, which reaches this constructor
        // through the generated mapper.
        return DataBindingUtil.<ActivityResetPasswordBinding>inflate(inflater, com.brironix.app.R.layout.activity_reset_password, root, attachToRoot, bindingComponent);
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates a detached tree, then validates it through bind.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_reset_password, null, false), bindingComponent);
    }

    public static ActivityResetPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, null included, raises
        // RuntimeException.
        if ("layout/activity_reset_password_0".equals(view.getTag())) {
            return new ActivityResetPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
