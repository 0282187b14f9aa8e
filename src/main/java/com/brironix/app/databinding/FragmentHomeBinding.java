/*
 * Gives typed access to the views of the fragment_home layout: a toolbar with drawer toggle,
 * title, language label and notification icon, six LinearLayout entries, and a promotion image.
 * Creation goes through inflate or bind, which confirm the root's layout tag before the
 * constructor builds a fourteen-slot array with mapBindings and assigns every field from it. With
 * no variables or observed fields, the class keeps only a dirty-flag word: construction and
 * invalidateAll set it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.brironix.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brironix.app.R;

public class FragmentHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 13 are assigned by ID, and slot 0 is left for the root. Adding a view means a new
     * entry here, a larger count in mapBindings and a field assigned from the new slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgDrawerToggle, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.llLangNoti, 4);
        sViewsWithIds.put(R.id.tvLanguage, 5);
        sViewsWithIds.put(R.id.imgNotification, 6);
        sViewsWithIds.put(R.id.llChat, 7);
        sViewsWithIds.put(R.id.llBuySell, 8);
        sViewsWithIds.put(R.id.llHowItWorks, 9);
        sViewsWithIds.put(R.id.llGetFiles, 10);
        sViewsWithIds.put(R.id.llVideo, 11);
        sViewsWithIds.put(R.id.llCustomer, 12);
        sViewsWithIds.put(R.id.imgPromotion, 13);
    }

    // views
    public final android.widget.ImageView imgDrawerToggle;
    public final android.widget.ImageView imgNotification;
    public final android.widget.ImageView imgPromotion;
    public final android.widget.LinearLayout llBuySell;
    public final android.widget.LinearLayout llChat;
    public final android.widget.LinearLayout llCustomer;
    public final android.widget.LinearLayout llGetFiles;
    public final android.widget.LinearLayout llHowItWorks;
    public final android.widget.LinearLayout llLangNoti;
    public final android.widget.LinearLayout llVideo;
    /**
     * Root view from slot 0, with no public field.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout toolbar;
    public final android.widget.TextView tvLanguage;
    public final android.widget.TextView tvTitle;

    /**
     * Starts with every bit set, as -1.
     */
    private long mDirtyFlags = -1;

    public FragmentHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots hold the root at 0 plus the thirteen IDs, the highest being imgPromotion
        // at 13. With a count of 13 that view would have no slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.imgDrawerToggle = (android.widget.ImageView) bindings[2];
        this.imgNotification = (android.widget.ImageView) bindings[6];
        this.imgPromotion = (android.widget.ImageView) bindings[13];
        this.llBuySell = (android.widget.LinearLayout) bindings[8];
        this.llChat = (android.widget.LinearLayout) bindings[7];
        this.llCustomer = (android.widget.LinearLayout) bindings[12];
        this.llGetFiles = (android.widget.LinearLayout) bindings[10];
        this.llHowItWorks = (android.widget.LinearLayout) bindings[9];
        this.llLangNoti = (android.widget.LinearLayout) bindings[4];
        this.llVideo = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the "layout/fragment_home_0" tag after bind has matched it.
        this.mboundView0.setTag(null);
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvLanguage = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // The constructor ends dirty, so the first binding pass is requested before the binding is
        // returned.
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
                // Returns true from construction until executeBindings resets the flags, and again
                // after each invalidateAll.
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every ID, because this binding holds no variables to set.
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
            // Clearing the flags is the whole pass; there are no expressions to apply to the
            // views.
            mDirtyFlags = 0;
        }
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which the constructor then passes to the base
        // class.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentHomeBinding>inflate(inflater, com.brironix.app.R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Passes null as the parent and false for attach, so the new view stands alone until a
        // caller adds it to a hierarchy.
        return bind(inflater.inflate(com.brironix.app.R.layout.fragment_home, null, false), bindingComponent);
    }
    public static FragmentHomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one whose tag changed after inflation, fails
        // this check, and the exception message shows the tag found.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
