/*
 * Binds the activity_login layout. The constructor gets the root and five views with ids from
 * mapBindings, casts each slot into a public field, and schedules a first pass. The static inflate
 * and bind methods produce instances, and every inflate path ends in a view whose tag bind checks.
 * setVariable accepts nothing and executeBindings only clears mDirtyFlags, so a binding pass
 * changes no view.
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
 * Gives typed access to the activity_login views: the etEmailPhone and etPassword fields and the
 * tvForgotPassword, tvLoginBtn and tvSignUpHere actions. No layout variables exist, so the binding
 * only finds views.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so these
     * use slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityLogin;
    public final EditText etEmailPhone;
    public final EditText etPassword;
    /**
     * Every bit starts set, so the binding counts as pending even before the constructor's
     * invalidateAll. From then on only the value 1 or 0 is stored.
     */
    private long mDirtyFlags = -1;
    public final TextView tvForgotPassword;
    public final TextView tvLoginBtn;
    public final TextView tvSignUpHere;

    static {
        sViewsWithIds.put(R.id.etEmailPhone, 1);
        sViewsWithIds.put(R.id.etPassword, 2);
        sViewsWithIds.put(R.id.tvForgotPassword, 3);
        sViewsWithIds.put(R.id.tvLoginBtn, 4);
        sViewsWithIds.put(R.id.tvSignUpHere, 5);
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: the root plus the five entries of sViewsWithIds. A view missing
        // from the layout leaves a null slot, and the cast below keeps that null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityLogin = (LinearLayout) bindings[0];
        // The root's tag, which bind has just matched, is cleared. setRootTag then ties the root
        // view to this binding.
        this.activityLogin.setTag(null);
        this.etEmailPhone = (EditText) bindings[1];
        this.etPassword = (EditText) bindings[2];
        this.tvForgotPassword = (TextView) bindings[3];
        this.tvLoginBtn = (TextView) bindings[4];
        this.tvSignUpHere = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, so hasPendingBindings and executeBindings never read
            // it halfway through a change. requestRebind then schedules the pass.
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
        // Returning false reports that this layout has no variable with that id.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under root and attaches to it only when attachToRoot is true.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view with exactly this tag is accepted. Any other view, including one with a null
        // tag, throws RuntimeException naming the tag it had.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
