/*
 * Loads the signed-in user's profile from the web API, shows it for editing and sends the edited
 * name, services, expertise and optional new picture back as one multipart request. The profile
 * response fills the name field, the picture, a row of service chips chosen by the user's type id,
 * and, for type "2", an expertise grid. Chip clicks add and remove labels in selServices, the
 * expertise editor returns finalExpertiseList under request code 11, and the image picker sets
 * fileProfilePic; the save step reads all three. The response handler reads the label lists and
 * selServices, which onCreate creates only after starting the request, so they must exist by the
 * time the response is handled.
 */
package com.brironix.app.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.MyExpertiseAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityEditProfileBinding;
import com.brironix.app.models.Expertise;
import com.brironix.app.models.UpdateProfileResponse;
import com.brironix.app.models.UserProfileResponse;
import com.brironix.app.utils.ItemOffsetDecoration;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Routes clicks from five bound views through one onClick, comparing the clicked view by identity
 * against the binding's fields.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate; every view reference in this class goes through it.
     */
    ActivityEditProfileBinding binding;
    /**
     * Expertise from the loaded profile, set only for type "2" with a non-empty list; it is sent
     * to the expertise editor and is the fallback when saving.
     */
    private ArrayList<Expertise> expertiseList;
    /**
     * Stays null until a profile response is parsed, and is stored even when the code is not 200;
     * onClick checks it before any branch that reads the user id.
     */
    private UserProfileResponse userProfileResponse;
    /**
     * Chip labels for type ids "1", "2" and "3", plus the labels currently chosen; chips and
     * server values are matched by exact string equality.
     */
    private ArrayList<String> servicesProvShopOwner, servicesProvRepTech, servicesProvSales, selServices;
    private MyExpertiseAdapter myExpertiseAdapter;
    /**
     * Stays null unless the user picks a picture; it is uploaded as the "profile_picture" file
     * part.
     */
    private File fileProfilePic;
    private  ArrayList<Integer> selectedIndexFinal;
    /**
     * Expertise returned by the editor; while it is null, saving falls back to expertiseList.
     */
    private ArrayList<Expertise> finalExpertiseList;

    /**
     * Shows a two-item chooser and starts the camera or the gallery picker with the given listener
     * and tag; the context is cast to Activity, so a non-Activity context fails with
     * ClassCastException once an item is chosen.
     */
    public static void selectImage(final Context context, final ImagePickerUtil.ImagePickerListener imagePickerListener,
                                   final String tag) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setItems(items, (DialogInterface dialog, int item) -> {
            // The choice is found by comparing label text, so these literals must stay identical
            // to the ones in items.
            if (items[item].equals("Take Photo")) {
                ImagePickerUtil.pickFromCamera((Activity) context, imagePickerListener, tag);
            } else if (items[item].equals("Choose from Gallery")) {
                ImagePickerUtil.pickFromGallery((Activity) context, imagePickerListener, tag);
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached before the load begins, so clicks can come before the profile
        // arrives; onClick handles that case.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        binding.tvTitleAddMoreExpertise.setOnClickListener(this);
        binding.tvSaveBtn.setOnClickListener(this);
        binding.imgBackBtn.setOnClickListener(this);
        binding.imgProfilePic.setOnClickListener(this);
        binding.tvAddProfilePicture.setOnClickListener(this);

        // Starts the profile request; its handler reads the lists built below.
        getProfileApi();
        servicesProvShopOwner = new ArrayList<>();
        // Empty until the profile response appends the server's chosen services.
        selServices = new ArrayList<>();
        // The chip lists are built from string resources, and a chip starts highlighted only when
        // its text equals a server value exactly, so these strings must match what the server
        // stores.
        servicesProvShopOwner.add(getString(R.string.title_service_selling));
        servicesProvShopOwner.add(getString(R.string.title_services_repair));
        servicesProvShopOwner.add(getString(R.string.title_services_buying));


        servicesProvRepTech = new ArrayList<>();
        servicesProvRepTech.add(getString(R.string.title_services_hardware));
        servicesProvRepTech.add(getString(R.string.title_services_software));

        servicesProvSales = new ArrayList<>();
        servicesProvSales.add(getString(R.string.title_services_sales));

    }

    @Override
    public void onClick(View view) {
        // Back is tested first so it works before the profile loads; the guard branch after it
        // catches both profile-dependent buttons, which lets the later branches call getData()
        // without checks.
        if (view == binding.imgBackBtn) {
            finish();
        } else if ((view == binding.tvTitleAddMoreExpertise || view == binding.tvSaveBtn)
                && (userProfileResponse == null || userProfileResponse.getData() == null)) {
            // Both need the loaded profile: its user id, and the fields a save would otherwise blank.
            AlertUtil.showToastShort(EditProfileActivity.this, getString(R.string.COMMON_API_ERROR));
        } else if (view == binding.tvTitleAddMoreExpertise) {
            // Passes the current expertiseList, which is null for users who are not type "2" or
            // who have none; request code 11 must match the check in onActivityResult.
            Intent intent = new Intent(EditProfileActivity.this, EditExpertiseActivity.class);
            intent.putExtra("expertise_list", expertiseList);
            intent.putExtra("userId",userProfileResponse.getData().getUserId());
            startActivityForResult(intent, 11);
        } else if (view == binding.tvSaveBtn) {
            callUpdateProfileApi();
        } else if (view == binding.imgProfilePic) {
            // Asks for storage permission and opens the chooser only if it is granted; a denial
            // does nothing.
            PermissionsUtil.askPermission(EditProfileActivity.this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        selectImage(EditProfileActivity.this, new ImagePickerUtil.ImagePickerListener() {
                            @Override
                            public void onImagePicked(File imageFile, String tag) {
                                // The picked file is decoded for preview only and kept for upload;
                                // BitmapFactory.decodeFile returns null for an unreadable file,
                                // which leaves the view with no image.
                                binding.imgProfilePic.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                fileProfilePic = imageFile;
                            }
                        }, "Profile");
                    }
                }
            });
        } else if (view == binding.tvAddProfilePicture) {
            // Same flow as tapping the picture itself, so both controls set the same preview and
            // file.
            PermissionsUtil.askPermission(EditProfileActivity.this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        selectImage(EditProfileActivity.this, new ImagePickerUtil.ImagePickerListener() {
                            @Override
                            public void onImagePicked(File imageFile, String tag) {
                                binding.imgProfilePic.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                fileProfilePic = imageFile;
                            }
                        }, "Profile");
                    }
                }
            });
        }
    }

    private void callUpdateProfileApi() {
        // String.matches needs the whole name to match, so "123" is rejected while "a123" or "12
        // 3" passes.
        String regex = "[0-9]+";
        String name = binding.etName.getText().toString();
        // A name of only spaces has a non-zero length and is not all digits, so it passes both
        // checks.
        if(name.length() == 0) {
            AlertUtil.showToastShort(EditProfileActivity.this, getString(R.string.NAME_ERROR));
        } else if(name.matches(regex)) {
            AlertUtil.showToastShort(EditProfileActivity.this, getString(R.string.VALID_NAME_ERROR));
        } else {
            // Fall back to the expertise loaded with the profile when none was edited
            if (finalExpertiseList == null) {
                // This makes both fields refer to the same list, so later saves keep using it.
                finalExpertiseList = expertiseList;
            }

            // Joins expertise ids with commas, e.g. ids "4" and "9" give "4,9"; with no expertise
            // an empty string is sent.
            String expertiseIds = "";
            if (finalExpertiseList != null && finalExpertiseList.size() > 0) {
                for (int i = 0; i < finalExpertiseList.size(); i++) {
                    if (i == 0) {
                        expertiseIds = finalExpertiseList.get(i).getExpId();
                    } else {
                        expertiseIds = expertiseIds + "," + finalExpertiseList.get(i).getExpId();
                    }
                }
            }

            // Joins the chosen labels in insertion order: server values first, then labels added
            // by chip taps, e.g. "Selling,Repair".
            String service_provider = "";
            if (selServices != null && selServices.size() > 0) {
                for (int i = 0; i < selServices.size(); i++) {
                    if (i == 0) {
                        service_provider = selServices.get(i);
                    } else {
                        service_provider = service_provider + "," + selServices.get(i);
                    }
                }
            }

            // Shown before the request; both the response listener and the error listener hide it.
            AlertUtil.showProgressDialog(EditProfileActivity.this);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("method", "updateUserProfile");
            // Uses the user id from the loaded profile, not the one in shared preferences; onClick
            // has already confirmed the profile is loaded.
            params.put("user_id", userProfileResponse.getData().getUserId());
            params.put("exp_id", expertiseIds);
            params.put("service_provider", service_provider);
            // Reads the field again, so the validated name is the one that gets sent.
            params.put("name", binding.etName.getText().toString());
            RestClient restClient = new RestClient(EditProfileActivity.this);
            // Sends the fields and the picked picture, if there is one, as a multipart request
            // tagged "updateUserProfile".
            restClient.MultipartRequest("updateUserProfile", WebConstants.API_URL, params, fileProfilePic, "profile_picture", new RestClient.ResponseListener() {
                @Override
                public void onResponse(String tag, String response) {
                    AlertUtil.hideProgressDialog();
                    try {
                        UpdateProfileResponse updateProfileResponse = new Gson().fromJson(response, UpdateProfileResponse.class);
                        // Only code 200 counts as success; the screen then closes, and the parent
                        // gets no result.
                        if (updateProfileResponse != null && updateProfileResponse.getCode() == 200) {
                            AlertUtil.showToastShort(EditProfileActivity.this, getString(R.string.PROFILE_UPDATED_SUCCESS));
                            finish();
                        } else {
                            // A null parse result makes this call throw, which the catch below
                            // turns into the common error toast.
                            AlertUtil.showToastShort(EditProfileActivity.this, updateProfileResponse.getErrorString());
                        }
                    } catch (Exception e) {
                        AlertUtil.showToastShort(EditProfileActivity.this, getString(R.string.COMMON_API_ERROR));
                    }
                }
            }, new RestClient.ErrorListener() {
                @Override
                public void onError(String tag, String errorMsg) {
                    // Transport failures show the message from RestClient as a long toast.
                    AlertUtil.hideProgressDialog();
                    AlertUtil.showToastLong(EditProfileActivity.this, errorMsg);
                }
            });
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionsUtil can call the listener given to askPermission.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the expertise editor started from onClick; all other codes go to the image
        // picker helper.
        if (requestCode == 11) {
            // A cancelled edit leaves the previous list and grid untouched.
            if (resultCode == RESULT_OK) {
                // The editor returns its result under the keys "sel_exp_index" and
                // "final_exp_list".
                selectedIndexFinal = (ArrayList<Integer>) data.getSerializableExtra("sel_exp_index");
                finalExpertiseList = (ArrayList<Expertise>) data.getSerializableExtra("final_exp_list");

                // Rebuilds the grid with a new adapter over the returned list, three columns wide.
                myExpertiseAdapter = new MyExpertiseAdapter(EditProfileActivity.this, finalExpertiseList);
                GridLayoutManager mLayoutManagerGrid = new GridLayoutManager(getApplicationContext(), 3);
                ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(EditProfileActivity.this, R.dimen._2dp);
                // The spacing is added once, whether the profile load or an earlier return added it.
                if (binding.rvExpertise.getItemDecorationCount() == 0) {
                    binding.rvExpertise.addItemDecoration(itemDecoration);
                }
                binding.rvExpertise.setLayoutManager(mLayoutManagerGrid);
                binding.rvExpertise.setAdapter(myExpertiseAdapter);
            }
        } else {
            // Every request code other than 11 is forwarded here.
            ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads the profile and builds the screen from it; it runs only from onCreate, so selServices
     * and the chip row are filled once.
     */
    public void  getProfileApi() {
        // The user id comes from shared preferences; if none is stored, an empty string is sent.
        String userId = SharedPrefManager.getInstance(EditProfileActivity.this).getString(SharedPrefConstants.USER_ID, "");

        AlertUtil.showProgressDialog(EditProfileActivity.this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "getUserProfile");
        params.put("user_id", userId);
        RestClient restClient = new RestClient(EditProfileActivity.this);
        restClient.postRequest("getUserProfile", WebConstants.API_URL, params,
                new RestClient.ResponseListener() {
                    @Override
                    public void onResponse(String tag, String response) {
                        AlertUtil.hideProgressDialog();
                        try {
                            // Stored in the field before the code is checked, so a failed load
                            // still leaves a non-null response whose data onClick checks.
                            userProfileResponse = new Gson().fromJson(response, UserProfileResponse.class);
                            // A 200 response with null data fills nothing and shows no message.
                            if (userProfileResponse != null && userProfileResponse.getCode() == 200) {
                                if (userProfileResponse.getData() != null) {
                                    if (userProfileResponse != null && userProfileResponse.getData() != null) {
                                        // Fills the name, and loads the picture URL with Picasso
                                        // only when it is non-empty; otherwise the layout's
                                        // default image stays.
                                        binding.etName.setText(userProfileResponse.getData().getName());
                                        if (userProfileResponse.getData().getProfilePicture() != null && userProfileResponse.getData().getProfilePicture().length() > 0) {

                                            Picasso.with(EditProfileActivity.this)
                                                    .load(userProfileResponse.getData().getProfilePicture())
                                                    .into(binding.imgProfilePic);
                                        }
                                    }

                                    // Splits the stored services on commas, e.g. "Selling,Repair"
                                    // adds two labels; pieces are not trimmed, so "Selling,
                                    // Repair" adds " Repair", which matches no chip.
                                    String service_provider = userProfileResponse.getData().getService_provider();
                                    if (service_provider != null && service_provider.length() > 0
                                            && service_provider.split(",") != null && service_provider.split(",").length > 0) {
                                        for (int i = 0; i < service_provider.split(",").length; i++) {
                                            selServices.add(service_provider.split(",")[i]);
                                        }
                                    }
                                    // The type id picks which labels become chips; an id other
                                    // than "1", "2" or "3" builds no chips and leaves section
                                    // visibility as the layout sets it, and a null type id throws
                                    // into the catch below.
                                    if (userProfileResponse.getData().getTypeId().equalsIgnoreCase("1")) {
                                        // Type "1" shows the services row and hides the technician
                                        // section.
                                        binding.llServices.setVisibility(View.VISIBLE);
                                        binding.llTechnician.setVisibility(View.GONE);
                                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        for (int i = 0; i < servicesProvShopOwner.size(); i++) {
                                            // Inflated without a parent, so layout params are set
                                            // by hand below; setMargins takes pixels, giving a 10
                                            // px left gap between chips.
                                            View childView = inflater.inflate(R.layout.row_service_provided, null, false);

                                            TextView title = childView.findViewById(R.id.tvTitle);

                                            // A chip starts green with white text when its label
                                            // is among the server's chosen services, and grey
                                            // otherwise.
                                            if (selServices != null &&
                                                    selServices.size() > 0 && selServices.contains(servicesProvShopOwner.get(i))) {
                                                childView.setBackground(getResources().getDrawable(R.drawable.bg_green_border_grey_corners));
                                                title.setTextColor(getResources().getColor(R.color.white));
                                            } else {
                                                childView.setBackground(getResources().getDrawable(R.drawable.bg_border_grey_corners));
                                                title.setTextColor(getResources().getColor(R.color.text_color_dark));
                                            }

                                            // Each tap toggles the chip's label in selServices and
                                            // its colours; the label is read when the tap happens,
                                            // so the text set below is what counts.
                                            childView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    if (selServices.contains(title.getText().toString())) {
                                                        selServices.remove(title.getText().toString());
                                                        childView.setBackground(getResources().getDrawable(R.drawable.bg_border_grey_corners));
                                                        title.setTextColor(getResources().getColor(R.color.text_color_dark));
                                                    } else {
                                                        selServices.add(title.getText().toString());
                                                        childView.setBackground(getResources().getDrawable(R.drawable.bg_green_border_grey_corners));
                                                        title.setTextColor(getResources().getColor(R.color.white));
                                                    }

                                                }
                                            });
                                            // The text is set after the listener is attached; the
                                            // listener reads it at tap time.
                                            title.setText(servicesProvShopOwner.get(i));
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            layoutParams.setMargins(10, 0, 0, 0);
                                            childView.setLayoutParams(layoutParams);
                                            binding.llServices.addView(childView);
                                        }
                                    } else if (userProfileResponse.getData().getTypeId().equalsIgnoreCase("2")) {
                                        binding.llServices.setVisibility(View.VISIBLE);
                                        binding.llTechnician.setVisibility(View.VISIBLE);
                                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        for (int i = 0; i < servicesProvRepTech.size(); i++) {
                                            View childView = inflater.inflate(R.layout.row_service_provided, null, false);
                                            TextView title = childView.findViewById(R.id.tvTitle);
                                            if (selServices != null
                                                    && selServices.size() > 0 && selServices.contains(servicesProvRepTech.get(i))) {
                                                childView.setBackground(getResources().getDrawable(R.drawable.bg_green_border_grey_corners));
                                                title.setTextColor(getResources().getColor(R.color.white));
                                            } else {
                                                childView.setBackground(getResources().getDrawable(R.drawable.bg_border_grey_corners));
                                                title.setTextColor(getResources().getColor(R.color.text_color_dark));
                                            }

                                            // Same toggle as for type "1", keyed by the chip text.
                                            childView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (selServices.contains(title.getText().toString())) {
                                                        selServices.remove(title.getText().toString());
                                                        childView.setBackground(getResources().getDrawable(R.drawable.bg_border_grey_corners));
                                                        title.setTextColor(getResources().getColor(R.color.text_color_dark));
                                                    } else {
                                                        selServices.add(title.getText().toString());
                                                        childView.setBackground(getResources().getDrawable(R.drawable.bg_green_border_grey_corners));
                                                        title.setTextColor(getResources().getColor(R.color.white));
                                                    }
                                                }
                                            });
                                            title.setText(servicesProvRepTech.get(i));
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            layoutParams.setMargins(10, 0, 0, 0);
                                            childView.setLayoutParams(layoutParams);
                                            binding.llServices.addView(childView);
                                        }
                                    } else if (userProfileResponse.getData().getTypeId().equalsIgnoreCase("3")) {
                                        binding.llServices.setVisibility(View.VISIBLE);
                                        binding.llTechnician.setVisibility(View.GONE);
                                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        for (int i = 0; i < servicesProvSales.size(); i++) {
                                            View childView = inflater.inflate(R.layout.row_service_provided, null, false);
                                            TextView title = childView.findViewById(R.id.tvTitle);
                                            childView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            });
                                            title.setText(servicesProvSales.get(i));
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            layoutParams.setMargins(10, 0, 0, 0);
                                            childView.setLayoutParams(layoutParams);
                                            binding.llServices.addView(childView);
                                        }
                                    }

                                    // The expertise grid appears only for type "2" with at least
                                    // one item; otherwise expertiseList stays null.
                                    if (userProfileResponse.getData().getTypeId().equalsIgnoreCase("2")
                                            && userProfileResponse.getData().getExpertise() != null
                                            && userProfileResponse.getData().getExpertise().size() > 0) {

                                        expertiseList = userProfileResponse.getData().getExpertise();

                                        myExpertiseAdapter = new MyExpertiseAdapter(EditProfileActivity.this, expertiseList);
                                        GridLayoutManager mLayoutManagerGrid = new GridLayoutManager(getApplicationContext(), 3);
                                        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(EditProfileActivity.this, R.dimen._2dp);
                                        // Adds the spacing decoration without checking;
                                        // onActivityResult checks the decoration count so spacing
                                        // is not added twice.
                                        binding.rvExpertise.addItemDecoration(itemDecoration);
                                        binding.rvExpertise.setLayoutManager(mLayoutManagerGrid);
                                        binding.rvExpertise.setAdapter(myExpertiseAdapter);
                                    }
                                }
                            } else {
                                // Shows the server's error text for any code other than 200.
                                AlertUtil.showToastShort(EditProfileActivity.this, userProfileResponse.getErrorString());
                            }
                        } catch (Exception e) {
                            // Catches malformed JSON and any exception thrown while building the
                            // views, showing one generic message.
                            AlertUtil.showToastShort(EditProfileActivity.this, getString(R.string.COMMON_API_ERROR));
                        }
                    }
                }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // Network failures hide the progress dialog and show RestClient's message.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(EditProfileActivity.this, errorMsg);
            }
        });
    }
}
