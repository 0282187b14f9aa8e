/*
 * Binds the activity_profile layout, its largest view set here, to typed fields and holds no data
 * variables. Thirty-two ids map to slots 1 to 32, and slot 0 is read as activityOtp. The
 * constructor casts each slot into a public final field and then requests a first rebind. The
 * views fall into contiguous slot runs: toolbar and header in 1 to 10, shop views in 11 to 23,
 * services in 24 to 26, and technician and products in 27 to 32. The inflate overloads and bind
 * end in the constructor, and only the lock-guarded dirty flags change after that.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivityProfileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to the index mapBindings uses. SparseIntArray.put replaces an earlier value
     * for the same key, so an id listed twice keeps only its last slot and leaves the first slot
     * empty.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final ImageView img1;
    public final ImageView img2;
    public final ImageView img3;
    public final ImageView img4;
    public final LinearLayout imgBackBtn;
    public final ImageView imgChat;
    public final ImageView imgNotification;
    public final ImageView imgProfPhoto;
    public final ImageView imgSetting;
    public final LinearLayout llMyProducts;
    public final LinearLayout llServices;
    public final LinearLayout llServicesProvidedLayout;
    public final LinearLayout llShopImages;
    public final LinearLayout llShopOwner;
    public final LinearLayout llTechnician;
    public final RatingBar ratingBar;
    public final RecyclerView rvExpertise;
    public final RelativeLayout toolbar;
    public final TextView tvEditShop;
    public final TextView tvEmailId;
    public final TextView tvPhoneNumber;
    public final TextView tvShopAddress;
    public final TextView tvShopName;
    public final TextView tvShopPhoneNumber;
    public final TextView tvTitle;
    public final TextView tvTitleExpertiseInRepair;
    public final TextView tvTitlePartsSelling;
    public final TextView tvTitleServicesProvided;
    public final TextView tvTitleShopName;
    public final TextView tvUserName;
    public final TextView tvUserType;
    public final TextView tvViewMoreProducts;
    /**
     * Begins as -1L, with all bits set, so the binding counts as pending from construction until
     * its first execution.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.imgNotification, 4);
        sViewsWithIds.put(R.id.imgSetting, 5);
        sViewsWithIds.put(R.id.imgProfPhoto, 6);
        sViewsWithIds.put(R.id.tvUserName, 7);
        sViewsWithIds.put(R.id.tvUserType, 8);
        sViewsWithIds.put(R.id.tvPhoneNumber, 9);
        sViewsWithIds.put(R.id.tvEmailId, 10);
        // Slots 11 to 18 run from llShopOwner through imgChat, covering shop name, rating, address
        // and shop phone.
        sViewsWithIds.put(R.id.llShopOwner, 11);
        sViewsWithIds.put(R.id.tvTitleShopName, 12);
        sViewsWithIds.put(R.id.tvEditShop, 13);
        sViewsWithIds.put(R.id.tvShopName, 14);
        sViewsWithIds.put(R.id.ratingBar, 15);
        sViewsWithIds.put(R.id.tvShopAddress, 16);
        sViewsWithIds.put(R.id.tvShopPhoneNumber, 17);
        sViewsWithIds.put(R.id.imgChat, 18);
        // llShopImages takes slot 19 and its four ImageViews follow in 20 to 23.
        sViewsWithIds.put(R.id.llShopImages, 19);
        sViewsWithIds.put(R.id.img1, 20);
        sViewsWithIds.put(R.id.img2, 21);
        sViewsWithIds.put(R.id.img3, 22);
        sViewsWithIds.put(R.id.img4, 23);
        sViewsWithIds.put(R.id.llServicesProvidedLayout, 24);
        sViewsWithIds.put(R.id.tvTitleServicesProvided, 25);
        sViewsWithIds.put(R.id.llServices, 26);
        // Slots 27 to 29 are llTechnician, its title and rvExpertise. Slots 30 to 32 cover the
        // products section.
        sViewsWithIds.put(R.id.llTechnician, 27);
        sViewsWithIds.put(R.id.tvTitleExpertiseInRepair, 28);
        sViewsWithIds.put(R.id.rvExpertise, 29);
        sViewsWithIds.put(R.id.tvTitlePartsSelling, 30);
        sViewsWithIds.put(R.id.llMyProducts, 31);
        sViewsWithIds.put(R.id.tvViewMoreProducts, 32);
    }

    public ActivityProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 33 is one past the highest slot, 32, used by tvViewMoreProducts. A smaller size
        // makes mapBindings throw ArrayIndexOutOfBoundsException.
        Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Clears the plain tag on the slot-0 view once the mapping pass has finished with it.
        this.activityOtp.setTag(null);
        // img1 to img4 read consecutive slots 20 to 23. Renumbering the puts without updating
        // these indices would cast the wrong views, or throw if the widget types differ.
        this.img1 = (ImageView) bindings[20];
        this.img2 = (ImageView) bindings[21];
        this.img3 = (ImageView) bindings[22];
        this.img4 = (ImageView) bindings[23];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.imgChat = (ImageView) bindings[18];
        this.imgNotification = (ImageView) bindings[4];
        this.imgProfPhoto = (ImageView) bindings[6];
        this.imgSetting = (ImageView) bindings[5];
        this.llMyProducts = (LinearLayout) bindings[31];
        this.llServices = (LinearLayout) bindings[26];
        this.llServicesProvidedLayout = (LinearLayout) bindings[24];
        this.llShopImages = (LinearLayout) bindings[19];
        this.llShopOwner = (LinearLayout) bindings[11];
        this.llTechnician = (LinearLayout) bindings[27];
        // Requires a RatingBar under R.id.ratingBar, otherwise the cast throws ClassCastException.
        this.ratingBar = (RatingBar) bindings[15];
        this.rvExpertise = (RecyclerView) bindings[29];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvEditShop = (TextView) bindings[13];
        this.tvEmailId = (TextView) bindings[10];
        this.tvPhoneNumber = (TextView) bindings[9];
        this.tvShopAddress = (TextView) bindings[16];
        this.tvShopName = (TextView) bindings[14];
        this.tvShopPhoneNumber = (TextView) bindings[17];
        this.tvTitle = (TextView) bindings[3];
        this.tvTitleExpertiseInRepair = (TextView) bindings[28];
        this.tvTitlePartsSelling = (TextView) bindings[30];
        this.tvTitleServicesProvided = (TextView) bindings[25];
        this.tvTitleShopName = (TextView) bindings[12];
        this.tvUserName = (TextView) bindings[7];
        this.tvUserType = (TextView) bindings[8];
        // Slot 32 is the last one the array of 33 can hold.
        this.tvViewMoreProducts = (TextView) bindings[32];
        // Links the root to this binding, then invalidateAll marks it dirty and schedules the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets one flag bit under the lock, so a concurrent executeBindings cannot lose the
            // write. requestRebind follows outside the lock.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flags count as pending, including the initial -1L.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false and the value is dropped.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only zeroes the flags under the lock. No view property is set, so rebinding changes
            // nothing on screen.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates inflation and binding to DataBindingUtil for activity_profile, attaching the
        // view to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityProfileBinding>inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then builds the binding through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_profile, null, false), bindingComponent);
    }

    public static ActivityProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check without a
        // NullPointerException. A mismatch throws RuntimeException, with the actual tag in the
        // message.
        if ("layout/activity_profile_0".equals(view.getTag())) {
            return new ActivityProfileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
