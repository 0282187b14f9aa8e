/*
 * Wraps the inflated profile layout and exposes 32 of its child views, plus the root LinearLayout,
 * as typed final fields, so callers reach them without repeated lookups. The static id table tells
 * mapBindings which slot of the bindings array each view id fills, and the constructor casts each
 * slot into its field. The bind methods check the root's tag and then construct the binding, and
 * the inflate variants go either through bind or through DataBindingUtil.inflate. No variables or
 * observable fields are bound, so the dirty flag only records whether the first binding pass is
 * still pending.
 */
package com.brironix.app.databinding;

import android.view.View;

import com.brironix.app.R;

public class FragmentProfileBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts are declared, so mapBindings receives null here and maps only the views
     * listed in sViewsWithIds.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the bindings array; slots 1 to 32 are used, and
     * slot 0 is left for the root view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the constructor reads back: toolbar is put at
        // 1 and read as bindings[1], and so on up to tvViewMoreProducts at 32.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgDrawerToggle, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.imgNotification, 4);
        sViewsWithIds.put(R.id.imgSetting, 5);
        sViewsWithIds.put(R.id.imgProfPhoto, 6);
        sViewsWithIds.put(R.id.tvUserName, 7);
        sViewsWithIds.put(R.id.tvUserType, 8);
        sViewsWithIds.put(R.id.tvPhoneNumber, 9);
        sViewsWithIds.put(R.id.tvEmailId, 10);
        sViewsWithIds.put(R.id.llShopOwner, 11);
        sViewsWithIds.put(R.id.tvTitleShopName, 12);
        sViewsWithIds.put(R.id.tvEditShop, 13);
        sViewsWithIds.put(R.id.tvShopName, 14);
        sViewsWithIds.put(R.id.ratingBar, 15);
        sViewsWithIds.put(R.id.tvShopAddress, 16);
        sViewsWithIds.put(R.id.tvShopPhoneNumber, 17);
        sViewsWithIds.put(R.id.imgProfileChat, 18);
        sViewsWithIds.put(R.id.llShopImages, 19);
        sViewsWithIds.put(R.id.img1, 20);
        sViewsWithIds.put(R.id.img2, 21);
        sViewsWithIds.put(R.id.img3, 22);
        sViewsWithIds.put(R.id.img4, 23);
        sViewsWithIds.put(R.id.llServicesProvidedLayout, 24);
        sViewsWithIds.put(R.id.tvTitleServicesProvided, 25);
        sViewsWithIds.put(R.id.llServices, 26);
        sViewsWithIds.put(R.id.llTechnician, 27);
        sViewsWithIds.put(R.id.tvTitleExpertiseInRepair, 28);
        sViewsWithIds.put(R.id.rvExpertise, 29);
        sViewsWithIds.put(R.id.tvTitlePartsSelling, 30);
        sViewsWithIds.put(R.id.llMyProducts, 31);
        sViewsWithIds.put(R.id.tvViewMoreProducts, 32);
    }
    // views
    public final android.widget.LinearLayout activityOtp;
    public final android.widget.ImageView img1;
    public final android.widget.ImageView img2;
    public final android.widget.ImageView img3;
    public final android.widget.ImageView img4;
    public final android.widget.ImageView imgDrawerToggle;
    public final android.widget.ImageView imgNotification;
    public final android.widget.ImageView imgProfPhoto;
    public final android.widget.ImageView imgProfileChat;
    public final android.widget.ImageView imgSetting;
    public final android.widget.LinearLayout llMyProducts;
    public final android.widget.LinearLayout llServices;
    public final android.widget.LinearLayout llServicesProvidedLayout;
    public final android.widget.LinearLayout llShopImages;
    public final android.widget.LinearLayout llShopOwner;
    public final android.widget.LinearLayout llTechnician;
    public final android.widget.RatingBar ratingBar;
    public final android.support.v7.widget.RecyclerView rvExpertise;
    public final android.widget.RelativeLayout toolbar;
    public final android.widget.TextView tvEditShop;
    public final android.widget.TextView tvEmailId;
    public final android.widget.TextView tvPhoneNumber;
    public final android.widget.TextView tvShopAddress;
    public final android.widget.TextView tvShopName;
    public final android.widget.TextView tvShopPhoneNumber;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTitleExpertiseInRepair;
    public final android.widget.TextView tvTitlePartsSelling;
    public final android.widget.TextView tvTitleServicesProvided;
    public final android.widget.TextView tvTitleShopName;
    public final android.widget.TextView tvUserName;
    public final android.widget.TextView tvUserType;
    public final android.widget.TextView tvViewMoreProducts;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the single pending
     * bit 0x1, and zero means no binding pass is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 33 is the array size, covering slot 0 for the root plus slots 1 through 32 for the ids
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which held the layout tag string checked in bind, before
        // setRootTag records this binding on the root.
        this.activityOtp.setTag(null);
        this.img1 = (android.widget.ImageView) bindings[20];
        this.img2 = (android.widget.ImageView) bindings[21];
        this.img3 = (android.widget.ImageView) bindings[22];
        this.img4 = (android.widget.ImageView) bindings[23];
        this.imgDrawerToggle = (android.widget.ImageView) bindings[2];
        this.imgNotification = (android.widget.ImageView) bindings[4];
        this.imgProfPhoto = (android.widget.ImageView) bindings[6];
        this.imgProfileChat = (android.widget.ImageView) bindings[18];
        this.imgSetting = (android.widget.ImageView) bindings[5];
        this.llMyProducts = (android.widget.LinearLayout) bindings[31];
        this.llServices = (android.widget.LinearLayout) bindings[26];
        this.llServicesProvidedLayout = (android.widget.LinearLayout) bindings[24];
        this.llShopImages = (android.widget.LinearLayout) bindings[19];
        this.llShopOwner = (android.widget.LinearLayout) bindings[11];
        this.llTechnician = (android.widget.LinearLayout) bindings[27];
        this.ratingBar = (android.widget.RatingBar) bindings[15];
        this.rvExpertise = (android.support.v7.widget.RecyclerView) bindings[29];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvEditShop = (android.widget.TextView) bindings[13];
        this.tvEmailId = (android.widget.TextView) bindings[10];
        this.tvPhoneNumber = (android.widget.TextView) bindings[9];
        this.tvShopAddress = (android.widget.TextView) bindings[16];
        this.tvShopName = (android.widget.TextView) bindings[14];
        this.tvShopPhoneNumber = (android.widget.TextView) bindings[17];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvTitleExpertiseInRepair = (android.widget.TextView) bindings[28];
        this.tvTitlePartsSelling = (android.widget.TextView) bindings[30];
        this.tvTitleServicesProvided = (android.widget.TextView) bindings[25];
        this.tvTitleShopName = (android.widget.TextView) bindings[12];
        this.tvUserName = (android.widget.TextView) bindings[7];
        this.tvUserType = (android.widget.TextView) bindings[8];
        this.tvViewMoreProducts = (android.widget.TextView) bindings[32];
        setRootTag(root);
        // Called last so the first rebind is requested only after every field has been assigned.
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
     * This layout has no variables, so every id is rejected and false is returned.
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

    /**
     * Uses the default binding component; when attachToRoot is true the inflated view is added to
     * root.
     */
    public static FragmentProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    public static FragmentProfileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the layout's root gets no parent layout
     * params, then checks and wraps it through bind.
     */
    public static FragmentProfileBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }
    public static FragmentProfileBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals the layout tag string; calling equals on the literal
     * means a null tag also ends in this exception rather than a NullPointerException, with the
     * message ending in "view:null".
     */
    public static FragmentProfileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }
}
