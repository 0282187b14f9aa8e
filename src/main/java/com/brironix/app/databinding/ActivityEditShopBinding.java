/*
 * Exposes the views of the activity_edit_shop layout as typed fields: the toolbar, back button and
 * title, a card view, the inputs for shop name, state, city, street address and phone number, four
 * images, the privacy switch and the submit button. The inflate overloads lead either to
 * DataBindingUtil or to bind, and bind checks the layout tag before it constructs the binding. The
 * constructor maps each view that has an id into an array slot and keeps each slot in a final
 * field. With no variables or observed fields, the dirty-flag methods only track and clear one
 * rebind request.
 */
package com.brironix.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brironix.app.R;

public class ActivityEditShopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.etShopName, 5);
        sViewsWithIds.put(R.id.etState, 6);
        sViewsWithIds.put(R.id.etCity, 7);
        sViewsWithIds.put(R.id.etStreetAddress, 8);
        sViewsWithIds.put(R.id.etShopPhoneNumber, 9);
        sViewsWithIds.put(R.id.img1, 10);
        sViewsWithIds.put(R.id.img2, 11);
        sViewsWithIds.put(R.id.img3, 12);
        sViewsWithIds.put(R.id.img4, 13);
        sViewsWithIds.put(R.id.switchPrivacy, 14);
        sViewsWithIds.put(R.id.tvSubmitBtn, 15);
    }
    /**
     * Every bit is set at first, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout activityOtp;
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.widget.EditText etCity;
    @NonNull
    public final android.widget.EditText etShopName;
    @NonNull
    public final android.widget.EditText etShopPhoneNumber;
    @NonNull
    public final android.widget.TextView etState;
    @NonNull
    public final android.widget.EditText etStreetAddress;
    @NonNull
    public final android.widget.ImageView img1;
    @NonNull
    public final android.widget.ImageView img2;
    @NonNull
    public final android.widget.ImageView img3;
    @NonNull
    public final android.widget.ImageView img4;
    @NonNull
    public final android.widget.LinearLayout imgBackBtn;
    @NonNull
    public final android.widget.Switch switchPrivacy;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final android.widget.TextView tvSubmitBtn;
    @NonNull
    public final android.widget.TextView tvTitle;

    public ActivityEditShopBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With the count 16, slots 0 to 15 exist. For example, etShopPhoneNumber maps to 9, so
        // bindings[9] holds that input.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout marker tag, which bind had already checked.
        this.activityOtp.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[4];
        this.etCity = (android.widget.EditText) bindings[7];
        this.etShopName = (android.widget.EditText) bindings[5];
        this.etShopPhoneNumber = (android.widget.EditText) bindings[9];
        // This slot is cast to TextView, not EditText, so the view at etState in the layout must
        // be a TextView or a subclass of it.
        this.etState = (android.widget.TextView) bindings[6];
        this.etStreetAddress = (android.widget.EditText) bindings[8];
        this.img1 = (android.widget.ImageView) bindings[10];
        this.img2 = (android.widget.ImageView) bindings[11];
        this.img3 = (android.widget.ImageView) bindings[12];
        this.img4 = (android.widget.ImageView) bindings[13];
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        this.switchPrivacy = (android.widget.Switch) bindings[14];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvSubmitBtn = (android.widget.TextView) bindings[15];
        this.tvTitle = (android.widget.TextView) bindings[3];
        // Associates this binding with its root view so the data binding library can look it up
        // from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the object's monitor, which executeBindings also takes
                // before it reads and clears the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any flag bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared for this layout, so every setVariable call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and zeroes them in one locked step, so an invalidateAll racing with
            // this pass still leaves a flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityEditShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and passes root and attachToRoot on unchanged.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Hands inflation and binding to DataBindingUtil for the activity_edit_shop layout.
        return android.databinding.DataBindingUtil.<ActivityEditShopBinding>inflate(inflater, com.brironix.app.R.layout.activity_edit_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditShopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and false, which gives a detached view; bind then checks its
        // tag.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_edit_shop, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEditShopBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditShopBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag that was found, when the view does not carry
        // this layout's marker.
        if (!"layout/activity_edit_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditShopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): {@link View#getRoot() null}
        flag mapping end*/
}
