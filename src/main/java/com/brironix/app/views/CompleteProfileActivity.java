/*
 * Lets a newly registered user add an optional profile photo and choose one of three roles, then
 * posts both to completeProfile in a multipart request. Role taps go through selectRole, which
 * keeps typeId and the check icons in step, and submit is refused while typeId is empty. On
 * success the role and any returned picture path are saved to shared prefs, and the user moves on
 * to the next sign-up screen with userId passed along. The photo flow relies on the permission and
 * picker results forwarded by the two overridden system callbacks.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityCompleteProfileBinding;
import com.brironix.app.models.CompleteProfileResponse;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

/**
 * Second step of sign-up for the user in the "userId" extra: an optional photo and the user's role.
 * Repair technicians ("2") and sales executives ("3") go on to pick their shop; a shop owner ("1")
 * goes on to add a shop.
 */
public class CompleteProfileActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityCompleteProfileBinding binding;
    /**
     * Taken from the "userId" extra and passed on unchanged to the next screen.
     */
    private String userId;
    /** "1" shop owner, "2" repair technician, "3" sales executive; empty until a role is tapped. */
    private String typeId = "";
    /**
     * Null until a photo is picked; a later pick replaces it.
     */
    private File fileProfilePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complete_profile);
        userId = getIntent().getStringExtra("userId");

        // The photo and its label, and each role's text and icon, share one branch in onClick, so
        // either can be tapped.
        binding.imgProfilePic.setOnClickListener(this);
        binding.tvAddProfile.setOnClickListener(this);
        binding.tvShopOwner.setOnClickListener(this);
        binding.imgShopOwner.setOnClickListener(this);
        binding.tvRepairTechnician.setOnClickListener(this);
        binding.imgRepairTechnician.setOnClickListener(this);
        binding.tvSalesExecutive.setOnClickListener(this);
        binding.imgSalesExecutive.setOnClickListener(this);
        binding.tvSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgProfilePic || view == binding.tvAddProfile) {
            // Without storage access the picker isn't opened and nothing changes.
            PermissionsUtil.askPermission(CompleteProfileActivity.this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        EditProfileActivity.selectImage(CompleteProfileActivity.this, new ImagePickerUtil.ImagePickerListener() {
                            @Override
                            public void onImagePicked(File imageFile, String tag) {
                                binding.imgProfilePic.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                fileProfilePic = imageFile;
                            }
                        }, "Profile");
                    }
                }
            });
        } else if (view == binding.tvShopOwner || view == binding.imgShopOwner) {
            selectRole("1");
        } else if (view == binding.tvRepairTechnician || view == binding.imgRepairTechnician) {
            selectRole("2");
        } else if (view == binding.tvSalesExecutive || view == binding.imgSalesExecutive) {
            selectRole("3");
        } else if (view == binding.tvSubmitBtn) {
            // typeId is empty only before the first role tap, since selectRole always sets a
            // non-empty value.
            if (typeId.length() == 0) {
                AlertUtil.showToastShort(this, getString(R.string.SELECT_ROLE_ERROR));
            } else {
                completeProfileApi();
            }
        }
    }

    /** Marks the chosen role with the green check and the other two with the grey one. */
    private void selectRole(String type) {
        typeId = type;
        // Exactly one of the three icons ends green for "1", "2" or "3".
        binding.imgShopOwner.setImageResource(type.equals("1") ? R.drawable.check_green : R.drawable.check_grey);
        binding.imgRepairTechnician.setImageResource(type.equals("2") ? R.drawable.check_green : R.drawable.check_grey);
        binding.imgSalesExecutive.setImageResource(type.equals("3") ? R.drawable.check_green : R.drawable.check_grey);
    }

    private void completeProfileApi() {
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "completeProfile");
        params.put("user_id", userId);
        params.put("type_id", typeId);
        // fileProfilePic stays null when no photo was picked; the request then has no file part.
        new RestClient(this).MultipartRequest("completeProfile", WebConstants.API_URL, params, fileProfilePic, "profile_picture", new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    CompleteProfileResponse completeProfileResponse = new Gson().fromJson(response, CompleteProfileResponse.class);
                    if (completeProfileResponse != null && completeProfileResponse.getCode() == 200) {
                        // The role is stored before leaving this screen, so later screens can read
                        // TYPE_ID.
                        SharedPrefManager.getInstance(CompleteProfileActivity.this).saveString(SharedPrefConstants.TYPE_ID, typeId);
                        // The picture path is saved only when the server returns a non-empty one;
                        // otherwise any earlier stored value stays.
                        if (completeProfileResponse.getData() != null && completeProfileResponse.getData().getmProfilePicture() != null
                                && completeProfileResponse.getData().getmProfilePicture().length() > 0) {
                            SharedPrefManager.getInstance(CompleteProfileActivity.this).saveString(SharedPrefConstants.USER_PROF_PIC, completeProfileResponse.getData().getmProfilePicture());
                        }
                        Intent intent;
                        if (typeId.equals("1")) {
                            // The shop owner is logged in only once the shop is added.
                            intent = new Intent(CompleteProfileActivity.this, AddShopActivity.class);
                            intent.putExtra("userId", userId);
                        } else {
                            // Roles "2" and "3" both go to shop selection, which also receives the
                            // role.
                            intent = new Intent(CompleteProfileActivity.this, SelectShopActivity.class);
                            intent.putExtra("userId", userId);
                            intent.putExtra("typeId", typeId);
                        }
                        startActivity(intent);
                        // Finishing removes this step, so Back from the next screen does not
                        // return here.
                        finish();
                    } else {
                        AlertUtil.showToastShort(CompleteProfileActivity.this, completeProfileResponse.getErrorString());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the body becomes the generic error
                    // toast.
                    AlertUtil.showToastShort(CompleteProfileActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(CompleteProfileActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionsUtil deliver the outcome to the listener given in onClick.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets ImagePickerUtil turn the camera or gallery result into onImagePicked.
        ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
    }
}
