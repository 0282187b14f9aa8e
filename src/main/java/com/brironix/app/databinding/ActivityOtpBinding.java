/*
 * Holds typed references to the views of the activity_otp layout: toolbar and title, a
 * mobile-number label with a change link, four EditText fields for the OTP parts, a resend link
 * and a verify button. Instances come from bind, which checks the root's tag, either directly or
 * through the inflate overloads. The constructor then copies each slot of the mapBindings array
 * into its field. The layout declares no variables, so setVariable, onFieldChange and
 * executeBindings do no view work, and only the dirty flag changes.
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

import com.brironix.app.R;

public class ActivityOtpBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the puts below; the four OTP fields take slots 5 to 8 in
     * sequence, and slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final EditText etOtpPart1;
    public final EditText etOtpPart2;
    public final EditText etOtpPart3;
    public final EditText etOtpPart4;
    /**
     * Starts at -1 so the binding counts as dirty when created; hasPendingBindings treats only
     * zero as clean.
     */
    private long mDirtyFlags = -1;
    public final TextView textView;
    public final RelativeLayout toolbar;
    public final TextView tvChangeMobileNumber;
    public final TextView tvMobileNumber;
    public final TextView tvResendOtp;
    public final TextView tvTitle;
    public final TextView tvVerifyBtn;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvMobileNumber, 3);
        sViewsWithIds.put(R.id.tvChangeMobileNumber, 4);
        sViewsWithIds.put(R.id.etOtpPart1, 5);
        sViewsWithIds.put(R.id.etOtpPart2, 6);
        sViewsWithIds.put(R.id.etOtpPart3, 7);
        sViewsWithIds.put(R.id.etOtpPart4, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.tvResendOtp, 10);
        sViewsWithIds.put(R.id.tvVerifyBtn, 11);
    }

    public ActivityOtpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots, the root at 0 plus eleven ids numbered 1 to 11; mapping another view means
        // raising this count so its slot stays inside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // The root's layout tag has already served the check in bind, so it is cleared before
        // setRootTag puts this binding on the root.
        this.activityOtp.setTag(null);
        this.etOtpPart1 = (EditText) bindings[5];
        this.etOtpPart2 = (EditText) bindings[6];
        this.etOtpPart3 = (EditText) bindings[7];
        this.etOtpPart4 = (EditText) bindings[8];
        this.textView = (TextView) bindings[9];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvChangeMobileNumber = (TextView) bindings[4];
        this.tvMobileNumber = (TextView) bindings[3];
        this.tvResendOtp = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[2];
        this.tvVerifyBtn = (TextView) bindings[11];
        setRootTag(root);
        // Marks the new binding dirty and requests its first rebind, which finds nothing to bind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings take, so the answer
        // reflects the latest flag write.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, reporting that nothing here needs a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are copied and then zeroed; the copy is not used because no expression
            // depends on them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityOtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOtpBinding>inflate(inflater, R.layout.activity_otp, root, attachToRoot, bindingComponent);
    }

    public static ActivityOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOtpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Bypasses DataBindingUtil and binds the newly inflated, unattached view directly.
        return bind(inflater.inflate(R.layout.activity_otp, null, false), bindingComponent);
    }

    public static ActivityOtpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOtpBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal lets a null tag compare as false, which leads to the
        // exception rather than a NullPointerException.
        if ("layout/activity_otp_0".equals(view.getTag())) {
            return new ActivityOtpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
