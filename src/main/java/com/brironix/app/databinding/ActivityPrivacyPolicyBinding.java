/*
 * Binds the activity_privacy_policy layout. The constructor gets the root, toolbar, back button,
 * title and webView from mapBindings into typed fields and schedules a first pass. The static
 * inflate overloads all end in a root that is either inflated through DataBindingUtil or checked
 * by bind's tag test. The binding takes no variables and executeBindings only clears mDirtyFlags,
 * so no pass alters the views.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

/**
 * Gives typed access to the activity_privacy_policy views: the toolbar with its back button and
 * title, and the webView that shows the policy page. No layout variables exist, so the binding only
 * finds views.
 */
public class ActivityPrivacyPolicyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot: toolbar 1, imgBackBtn 2, tvTitle 3 and webView 4. Slot 0 is kept for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityPrivacyPolicy;
    public final LinearLayout imgBackBtn;
    /**
     * A value of -1 sets every bit, so the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout toolbar;
    public final TextView tvTitle;
    public final WebView webView;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    public ActivityPrivacyPolicyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has five slots, the root plus four views. The assignments go by slot number,
        // which must agree with sViewsWithIds, not with field order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityPrivacyPolicy = (LinearLayout) bindings[0];
        // The root's tag is cleared once matched, and setRootTag then ties the root to this
        // binding.
        this.activityPrivacyPolicy.setTag(null);
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvTitle = (TextView) bindings[3];
        this.webView = (WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag changes under the lock, so hasPendingBindings never sees a partial update.
            // requestRebind then asks for a pass.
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
        // No variable exists in this layout, so the answer is always false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flags is all a pass does here, and it ends the pending state.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into root and attaches only when attachToRoot is true.
        return DataBindingUtil.<ActivityPrivacyPolicyBinding>inflate(inflater, R.layout.activity_privacy_policy, root, attachToRoot, bindingComponent);
    }

    public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, the root still goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_privacy_policy, null, false), bindingComponent);
    }

    public static ActivityPrivacyPolicyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrivacyPolicyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this string. Otherwise RuntimeException is thrown with the tag that
        // was found, null included.
        if ("layout/activity_privacy_policy_0".equals(view.getTag())) {
            return new ActivityPrivacyPolicyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
