/*
 * Binds the dialog_forgot_password layout. The constructor gets the root and three views from
 * mapBindings, keeps the root in the private mboundView0, and schedules a first pass. The static
 * inflate and bind methods produce instances, and bind rejects a root with the wrong tag. No
 * variable is accepted and executeBindings only resets mDirtyFlags, so a pass leaves the views
 * untouched.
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
import android.widget.TextView;

import com.brironix.app.R;

/**
 * Gives typed access to the dialog_forgot_password views: the etPhoneNumber field and the tvCancel
 * and tvSubmit actions. The root has no id, so it is kept private. No layout variables exist, so
 * the binding only finds views.
 */
public class DialogForgotPasswordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers by id: etPhoneNumber 1, tvCancel 2 and tvSubmit 3. The root holds slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText etPhoneNumber;
    /**
     * A value of -1 sets every bit, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvCancel;
    public final TextView tvSubmit;

    static {
        sViewsWithIds.put(R.id.etPhoneNumber, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.tvSubmit, 3);
    }

    public DialogForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots hold the root and the three mapped views. Views absent from the layout come
        // back null.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etPhoneNumber = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root tag that bind matched, and setRootTag then associates the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.tvCancel = (TextView) bindings[2];
        this.tvSubmit = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock, then requestRebind schedules a pass.
            this.mDirtyFlags = 1;
        }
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
        // There are no layout variables, so this always refuses.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // A pass only zeroes the flags, so hasPendingBindings turns false.
            this.mDirtyFlags = 0;
        }
    }

    public static DialogForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under root and attaches only if attachToRoot is true.
        return DataBindingUtil.<DialogForgotPasswordBinding>inflate(inflater, R.layout.dialog_forgot_password, root, attachToRoot, bindingComponent);
    }

    public static DialogForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogForgotPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent given, the inflated root still goes through bind's tag check.
        return bind(inflater.inflate(R.layout.dialog_forgot_password, null, false), bindingComponent);
    }

    public static DialogForgotPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogForgotPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact tag is accepted. Anything else, including null, throws RuntimeException
        // showing the tag.
        if ("layout/dialog_forgot_password_0".equals(view.getTag())) {
            return new DialogForgotPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
