/*
 * Loads an existing shop's profile from the server into an editable form, lets the user change its
 * details, pick or remove up to four photos, and sends the changes as a multipart update. onCreate
 * reads the shop and user ids from the launching intent, wires the click handlers and fetches the
 * profile, which fills the fields, selectedState and the server image ids imgId1 to imgId4.
 * Tapping a photo slot asks for storage permission, then offers a picker dialog; picked files land
 * in imageFile1 to imageFile4, and removed server images are collected in previousImgIds. Submit
 * runs validateForm, which also copies the field text into the members that callUpdateShopApi
 * sends, so validation must run before every update call. Permission and activity results are
 * passed on to PermissionsUtil and ImagePickerUtil so their listeners fire.
 */
package com.brironix.app.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityEditShopBinding;
import com.brironix.app.models.AddShopResponse;
import com.brironix.app.models.ShopAdded;
import com.brironix.app.models.ShopProfileResponse;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class EditShopActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityEditShopBinding binding;
    /**
     * Shop id taken from the "shopId" intent extra and sent with both the profile request and the
     * update request.
     */
    private String shopId;

    /**
     * Holds the state that was picked, set only from the profile response or a dropdown tap; text
     * typed straight into etState is never read, and validation checks this field instead.
     */
    private String selectedState = "";
    /**
     * Kept as a field so the popup's item click indexes the same list the adapter was built from.
     */
    private ArrayList<String> states;
    /**
     * These four are a snapshot of the form filled in by validateForm and read later by
     * callUpdateShopApi.
     */
    private String shopName;
    private String city;
    private String streetAddress;
    private String shopPhoneNumber;

    /**
     * Newly picked image file for each of the four slots; null while the slot has no new pick or
     * after Remove Picture.
     */
    private File imageFile1,imageFile2,imageFile3,imageFile4;

    private String userId;
    /**
     * Comma-separated server ids of images the user removed; for example, removing slot 1 with id
     * "a" and then slot 3 with id "c" gives "a,c". It stays empty if nothing was removed.
     */
    private String previousImgIds = "";

    /**
     * imgId1 to imgId4 hold the server ids of images loaded into slots one to four; each is reset
     * to "" on removal so that a second removal of the same slot does not add its id again.
     */
    private String imgId1,imgId2,imgId3,imgId4,imgId5,imgId6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; every view reference below goes through this
        // binding object.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_shop);
        shopId = getIntent().getStringExtra("shopId");
        userId = getIntent().getStringExtra("userId");

        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by identity.
        binding.imgBackBtn.setOnClickListener(this);
        binding.tvSubmitBtn.setOnClickListener(this);
        binding.etState.setOnClickListener(this);
        binding.img1.setOnClickListener(this);
        binding.img2.setOnClickListener(this);
        binding.img3.setOnClickListener(this);
        binding.img4.setOnClickListener(this);
        // Fetched only after the listeners are set, so the form is ready when the response fills
        // it.
        getShopProfile();
    }

    @Override
    public void onClick(View view) {
        if(view == binding.tvSubmitBtn){
            // validateForm shows its own toast on failure, and on success it has just stored the
            // field values the update call reads.
            if(validateForm()){
                callUpdateShopApi();
            }
        }else if(view == binding.etState){
            showStatesDropDown();
        }else if(view == binding.imgBackBtn){
            finish();
        }else if(view == binding.img1){
            // The permission result arrives through a callback. A slot that already shows a
            // drawable, from the server or from an earlier pick, gets the dialog that also offers
            // removal; an empty slot gets the dialog without it. Slots two to four repeat this
            // flow with their own view, file field and tag.
            PermissionsUtil.askPermission(EditShopActivity.this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        if(binding.img1.getDrawable() != null){
                            selectImage(EditShopActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    // The picked file is shown at once and kept so that the next
                                    // update uploads it in this slot.
                                    binding.img1.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile1 = imageFile;

                                }
                            },"shop1");
                        }else {
                            // An empty slot has nothing to remove, so only camera and gallery are
                            // offered.
                            selectImageNew(EditShopActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img1.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile1 = imageFile;
                                }
                            },"shop1");
                        }
                    }
                }
            });
        }else if(view == binding.img2){
            PermissionsUtil.askPermission(EditShopActivity.this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        if(binding.img2.getDrawable() != null){
                            selectImage(EditShopActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img2.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile2 = imageFile;

                                }
                            },"shop2");
                        }else {
                            selectImageNew(EditShopActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img2.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile2 = imageFile;
                                }
                            },"shop2");
                        }
                    }
                }
            });
        }else if(view == binding.img3){
            PermissionsUtil.askPermission(EditShopActivity.this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        if(binding.img3.getDrawable() != null){
                            selectImage(EditShopActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img3.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile3 = imageFile;

                                }
                            },"shop3");
                        }else {
                            selectImageNew(EditShopActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img3.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile3 = imageFile;
                                }
                            },"shop3");
                        }
                    }
                }
            });

        }else if(view == binding.img4){
            PermissionsUtil.askPermission(EditShopActivity.this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        if(binding.img4.getDrawable() != null){
                            selectImage(EditShopActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img4.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile4 = imageFile;

                                }
                            },"shop4");
                        }else {
                            selectImageNew(EditShopActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img4.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile4 = imageFile;
                                }
                            },"shop4");
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown; the result is true only
     * when every check passes. The digits-only pattern rejects a name or address such as "123" but
     * accepts "12A". The phone length must be 6 to 15 inclusive, so "12345" fails and "123456"
     * passes.
     */
    private boolean validateForm(){
        boolean valid = false;
        String numberPattern = "[0-9]+";
        shopName = binding.etShopName.getText().toString();
        city = binding.etCity.getText().toString();
        streetAddress = binding.etStreetAddress.getText().toString();
        shopPhoneNumber = binding.etShopPhoneNumber.getText().toString();

        if(shopName.length() == 0){
            AlertUtil.showToastShort(this,getString(R.string.SHOP_NAME_ERROR));
        }else if(shopName.matches(numberPattern)){
            AlertUtil.showToastShort(this, getString(R.string.INVALID_SHOP_NAME_ERROR));
        }else if(selectedState.length() == 0){
            AlertUtil.showToastShort(this,getString(R.string.STATE_ERROR));
        }else if(city.length() == 0){
            AlertUtil.showToastShort(this,getString(R.string.CITY_ERROR));
        }else if(streetAddress.length() == 0){
            AlertUtil.showToastShort(this,getString(R.string.STREET_ADDRESS_ERROR));
        }else if(streetAddress.matches(numberPattern)){
            AlertUtil.showToastShort(this, getString(R.string.INVALID_SHOP_ADDRESS_ERROR));
        }else if(shopPhoneNumber.length() == 0){
            AlertUtil.showToastShort(this,getString(R.string.SHOP_PHONE_ERROR));
        }else if((shopPhoneNumber.length() < 6) || (shopPhoneNumber.length() > 15) ){
            AlertUtil.showToastShort(this, getString(R.string.SHOP_VALID_PHONE_ERROR));
        }else {
            valid = true;
        }
        return valid;
    }

    /**
     * Shows a progress dialog that both the success callback and the error callback hide again.
     */
    private void getShopProfile(){
        AlertUtil.showProgressDialog(this);
        HashMap<String,String> params = new HashMap<>();
        params.put("method","getShopProfile");
        params.put("shop_id",shopId);

        RestClient restClient = new RestClient(this);
        restClient.postRequest("getShopProfile", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    // Any parsing or lookup exception in this block, including a malformed
                    // response, falls through to the generic error toast below.
                    ShopProfileResponse mResponse = new Gson().fromJson(response, ShopProfileResponse.class);
                    if(mResponse != null && mResponse.getmCode() == 200){
                        if(mResponse.getmShopAdded() != null){
                            ShopAdded shopAdded = mResponse.getmShopAdded();
                            binding.etShopName.setText(shopAdded.getShopName());
                            binding.etState.setText(shopAdded.getmState());
                            // Setting selectedState from the profile lets an unchanged form pass
                            // validation without the user reopening the dropdown.
                            selectedState = shopAdded.getmState();
                            binding.etCity.setText(shopAdded.getmCity());
                            binding.etStreetAddress.setText(shopAdded.getShopAddress());
                            binding.etShopPhoneNumber.setText(shopAdded.getContactNumber());
                            // The privacy switch is on only when the server value equals "yes",
                            // ignoring case.
                            if(shopAdded.getMobileNumberPrivacy().equalsIgnoreCase("yes")){
                                binding.switchPrivacy.setChecked(true);
                            }else {
                                binding.switchPrivacy.setChecked(false);
                            }
                            // Image entries map to slots by index, and only the first four are
                            // used. An entry with a null or empty URL leaves its slot empty and
                            // its id unset, so tapping that slot later offers only the camera and
                            // gallery.
                            if(shopAdded.getShopImgArr() != null && shopAdded.getShopImgArr().size() > 0){
                                if(shopAdded.getShopImgArr().size() >= 1){
                                    if(shopAdded.getShopImgArr().get(0).getShopImage() != null && shopAdded.getShopImgArr().get(0).getShopImage().length() > 0) {
                                        Picasso.with(EditShopActivity.this).load(shopAdded.getShopImgArr().get(0).getShopImage()).into(binding.img1);
                                        imgId1 = shopAdded.getShopImgArr().get(0).getImageId();
                                    }
                                }
                                if(shopAdded.getShopImgArr().size() >= 2){
                                    if(shopAdded.getShopImgArr().get(1).getShopImage() != null && shopAdded.getShopImgArr().get(1).getShopImage().length() > 0) {
                                        imgId2 = shopAdded.getShopImgArr().get(1).getImageId();
                                        Picasso.with(EditShopActivity.this).load(shopAdded.getShopImgArr().get(1).getShopImage()).into(binding.img2);
                                    }
                                }
                                if(shopAdded.getShopImgArr().size() >= 3){
                                    if(shopAdded.getShopImgArr().get(2).getShopImage() != null && shopAdded.getShopImgArr().get(2).getShopImage().length() > 0) {
                                        Picasso.with(EditShopActivity.this).load(shopAdded.getShopImgArr().get(2).getShopImage()).into(binding.img3);
                                        imgId3 = shopAdded.getShopImgArr().get(2).getImageId();
                                    }
                                }
                                if(shopAdded.getShopImgArr().size() >= 4){
                                    if(shopAdded.getShopImgArr().get(3).getShopImage() != null && shopAdded.getShopImgArr().get(3).getShopImage().length() > 0) {
                                        Picasso.with(EditShopActivity.this).load(shopAdded.getShopImgArr().get(3).getShopImage()).into(binding.img4);
                                        imgId4 = shopAdded.getShopImgArr().get(3).getImageId();
                                    }
                                }
                            }
                        }
                    }else {
                        AlertUtil.showToastShort(EditShopActivity.this,mResponse.getmErrorString());
                    }
                }catch (Exception e){
                    AlertUtil.showToastShort(EditShopActivity.this,getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(EditShopActivity.this,errorMsg);
            }
        });
    }

    /**
     * Sends the values that validateForm stored, together with the ids from the intent, so it must
     * only run after validation succeeds.
     */
    private void callUpdateShopApi(){
        AlertUtil.showProgressDialog(this);

        HashMap<String,String> params = new HashMap<>();
        params.put("method","updateShopProfile");
        params.put("user_id",userId);
        params.put("shop_id",shopId);
        params.put("shop_name",shopName);
        params.put("state",selectedState);
        params.put("city",city);
        params.put("shop_address",streetAddress);
        params.put("contact_number",shopPhoneNumber);
        // This first value for the key is replaced below by "Yes" or "No", since a HashMap keeps
        // only the last value put for each key.
        params.put("mobile_number_privacy",shopPhoneNumber);
        // Empty when no server image was removed; otherwise the comma-separated ids built in
        // selectImage.
        params.put("previousImgIds",previousImgIds);

        if(binding.switchPrivacy.isChecked()){
            params.put("mobile_number_privacy","Yes");
        }else {
           params.put("mobile_number_privacy","No");
        }

        // Slots with no new pick put a null file under their key.
        HashMap<String,File> fileParams = new HashMap<>();
        fileParams.put("shop_image1",imageFile1);
        fileParams.put("shop_image2",imageFile2);
        fileParams.put("shop_image3",imageFile3);
        fileParams.put("shop_image4",imageFile4);

        RestClient restClient = new RestClient(this);
        restClient.MultipartRequestFiles("updateShop", WebConstants.API_URL, params, fileParams, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    AddShopResponse mResponse = new Gson().fromJson(response, AddShopResponse.class);
                    if(mResponse != null && mResponse.getCode() == 200){
                        Intent resultIntent = new Intent();
                        // Returns RESULT_OK with an empty intent to the caller and then closes the
                        // screen.
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }else {
                        AlertUtil.showToastShort(EditShopActivity.this,mResponse.getErrorString());
                    }
                }catch (Exception e){
                    AlertUtil.showToastShort(EditShopActivity.this,getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(EditShopActivity.this,errorMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets the listener given to PermissionsUtil.askPermission receive
        // the grant result.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets ImagePickerUtil hand the chosen file to the
        // ImagePickerListener of the slot that asked.
        ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads the state list from the asset each time the dropdown opens, then shows it in a popup
     * anchored under the state field.
     */
    private void showStatesDropDown(){
        states = getStates();
        // Items use the platform dropdown layout with the text colour set to the app's dark text
        // colour.
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, states) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the Item from ListView
                View view = super.getDropDownView(position, convertView, parent);

                // Initialize a TextView for ListView each Item
                TextView tv = (TextView) view;
                tv.setTextColor(ContextCompat.getColor(EditShopActivity.this,R.color.text_color_dark));
                // Return the view
                return view;
            }
        };

        final ListPopupWindow popup = new ListPopupWindow(this);

        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // pos indexes the states field, the same list that backs the adapter.
                selectedState = states.get(pos);
                binding.etState.setText(states.get(pos));
                popup.dismiss();
            }
        });
        popup.setAnchorView(binding.etState);
        popup.setAdapter(spinnerArrayAdapter);
        popup.show();
    }

    /**
     * Reads the "states.txt" asset one line per entry, in file order. If opening or reading fails,
     * it returns null. The finally block closes the reader before the list is returned, and if
     * closing throws, the null returned there replaces the list.
     */
    private ArrayList<String> getStates(){
        ArrayList<String> mStates = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("states.txt")));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                mStates.add(mLine);
            }
            return mStates;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Offers take, choose or remove for a slot that already shows an image; tag names the slot
     * ("shop1" to "shop4"). The context is cast to Activity for the picker calls, so it must be
     * one.
     */
    public void selectImage(Context context, ImagePickerUtil.ImagePickerListener imagePickerListener,String tag) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Remove Picture"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {

                // The tapped option is matched by its label text, so the labels here and in the
                // checks must stay the same.
                if (items[item].equals("Take Photo")) {
                    ImagePickerUtil.pickFromCamera((Activity) context, imagePickerListener,tag);
                } else if (items[item].equals("Choose from Gallery")) {
                    ImagePickerUtil.pickFromGallery((Activity) context, imagePickerListener,tag);
                } else if (items[item].equals("Remove Picture")) {
                    // Removal clears the slot's image and its picked file. If the slot held a
                    // server image, its id is added to previousImgIds, with a comma only when the
                    // list already has an entry, and the id is then cleared.
                    if(tag.equalsIgnoreCase("shop1")){
                        binding.img1.setImageDrawable(null);
                        imageFile1 = null;
                        if(imgId1 != null && imgId1.length() > 0){
                            if(previousImgIds.length() == 0) {
                                previousImgIds = imgId1;
                            }else {
                                previousImgIds = previousImgIds + "," + imgId1;
                            }
                            imgId1 = "";
                        }
                    }else if(tag.equalsIgnoreCase("shop2")){
                        binding.img2.setImageDrawable(null);
                        imageFile2 = null;
                        if(imgId2 != null && imgId2.length() > 0){
                            if(previousImgIds.length() == 0) {
                                previousImgIds = imgId2;
                            }else {
                                previousImgIds = previousImgIds + "," + imgId2;
                            }
                            imgId2 = "";
                        }
                    }else if(tag.equalsIgnoreCase("shop3")){
                        binding.img3.setImageDrawable(null);
                        imageFile3 = null;
                        if(imgId3 != null && imgId3.length() > 0){
                            if(previousImgIds.length() == 0) {
                                previousImgIds = imgId3;
                            }else {
                                previousImgIds = previousImgIds + "," + imgId3;
                            }
                            imgId3 = "";
                        }
                    }else if(tag.equalsIgnoreCase("shop4")){
                        binding.img4.setImageDrawable(null);
                        imageFile4 = null;
                        if(imgId4 != null && imgId4.length() > 0){
                            if(previousImgIds.length() == 0) {
                                previousImgIds = imgId4;
                            }else {
                                previousImgIds = previousImgIds + "," + imgId4;
                            }
                            imgId4 = "";
                        }
                    }
                }
            }
        });
        builder.show();

    }

    /**
     * Same picker dialog for an empty slot, without the remove option.
     */
    public void selectImageNew(Context context, ImagePickerUtil.ImagePickerListener imagePickerListener,String tag) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    ImagePickerUtil.pickFromCamera((Activity) context, imagePickerListener,tag);
                } else if (items[item].equals("Choose from Gallery")) {
                    ImagePickerUtil.pickFromGallery((Activity) context, imagePickerListener,tag);
                }

            }
        });
        builder.show();

    }
}
