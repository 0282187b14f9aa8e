/*
 * Lets the user edit an existing product that arrives as the "product" intent extra and send the
 * changes to the products API. onCreate wires every click to this activity and sets up the stock
 * switch, then getCategory loads the category and subcategory lists; only when that succeeds does
 * fillProductData prefill the text fields, category labels and up to six image slots. Category
 * popups set cat1 and cat2, and image slots go through a storage permission request and then a
 * picker dialog. Removing a pre-existing picture appends its server id to previousImgIds. Update
 * runs validateForm, which copies the screen into the fields, and then updateProductApi posts a
 * multipart request with the text params and six file entries; success returns RESULT_OK and
 * closes the screen.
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
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityEditProductBinding;
import com.brironix.app.models.EditProductRepsonse;
import com.brironix.app.models.GetCategoriesResponse;
import com.brironix.app.models.ProductCategory;
import com.brironix.app.models.ProductData;
import com.brironix.app.models.ProductImgArr;
import com.brironix.app.models.ProductSubCategory;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * All clicks come to onClick, which tells the views apart by comparing references with the
 * binding's fields.
 */
public class EditProductActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set in onCreate and used by every method and callback below to read and write the views.
     */
    ActivityEditProductBinding binding;

    /**
     * The text values are prefilled by fillProductData and overwritten by validateForm before an
     * update. cat1 and cat2 hold category ids, not display names, and stay null until a matching
     * id is found or the user picks one in a popup.
     */
    private String productName,model,brand,price,quality,description,warranty,cat1,cat2;

    /**
     * The file picked for each of the six slots, sent under keys product1 to product6. A null file
     * means the slot has no new picture, either because nothing was picked or because it was
     * removed.
     */
    private File imageFile1, imageFile2, imageFile3, imageFile4 ,imageFile5, imageFile6;
    /**
     * Null until getCategory succeeds. While it is null or empty, the etCat1 popup does not open.
     */
    private ArrayList<ProductCategory> categories;
    /**
     * Loaded together with categories. The etCat2 popup shows this whole list whatever cat1 is.
     */
    private ArrayList<ProductSubCategory> subcategories;
    /**
     * Server ids of the images loaded into each slot. They are set to "" once reported as removed,
     * so removing the same slot again (say after picking a new photo into it) does not add the id
     * to previousImgIds a second time.
     */
    private String imgId1, imgId2, imgId3, imgId4 ,imgId5, imgId6;
    // Comma-separated ids of existing images the user removed
    private String previousImgIds = "";
    /**
     * Source of the prefilled values and of product_id in the update request.
     */
    ProductData productData;
    /**
     * Either "in" or "out", sent as stock_status.
     */
    private String stockStatus = "in";

    /**
     * Returns true when no value is non-null, so an empty map and a map of only null values both
     * count as empty. For example {a=null, b=null} gives true and {a=null, b=file} gives false.
     * Keys are not looked at.
     */
    public static <K,V> boolean isMapEmpty(HashMap<K,V> aMap)
    {
        for (V val : aMap.values())
        {
            // The first non-null value ends the scan at once.
            if (val != null)
                return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, makes it the content view and returns the generated binding that
        // every view access below goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_product);
        // Cast to ProductData. The extra has to be a Serializable ProductData or the cast fails.
        productData = (ProductData) getIntent().getSerializableExtra("product");
        // All ten clickable views share this activity as their listener, and onClick sorts them
        // out.
        binding.imgBackBtn.setOnClickListener(this);
        binding.tvUpdateBtn.setOnClickListener(this);
        binding.etCat1.setOnClickListener(this);
        binding.etCat2.setOnClickListener(this);
        binding.img1.setOnClickListener(this);
        binding.img2.setOnClickListener(this);
        binding.img3.setOnClickListener(this);
        binding.img4.setOnClickListener(this);
        binding.img5.setOnClickListener(this);
        binding.img6.setOnClickListener(this);

        // The switch is set before its listener is attached, so stockStatus takes the product's
        // status here; a user toggle changes it afterwards.
        if (productData.getmStockStatus().equalsIgnoreCase("in")){
            binding.switchOutOfStock.setChecked(true);
        } else {
            binding.switchOutOfStock.setChecked(false);
            stockStatus = "out";
        }

        // A checked switch maps to "in" and an unchecked one to "out". The value is read only when
        // the update is sent.
        binding.switchOutOfStock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    stockStatus = "in";
                } else {
                    stockStatus = "out";
                }
            }
        });

        // Prefilling waits for this request, because the category labels need the names from the
        // loaded lists.
        getCategory();
    }

    /**
     * Copies the product into the form and members. It is called only from a successful
     * getCategory response, so categories and subcategories are already set. The null check on
     * productData makes it do nothing without a product.
     */
    private void fillProductData(){
        if (productData!=null){
            productName = productData.getProductName();
            binding.etProductName.setText(productName);

            model = productData.getmModel();
            binding.etModel.setText(model);

            brand = productData.getBrand();
            binding.etBrand.setText(brand);

            quality = productData.getQuality();
            binding.etQuality.setText(quality);

            price = productData.getPrice();
            binding.etPrice.setText(price);

            warranty = productData.getmWarranty();
            binding.etWarranty.setText(warranty);

            description = productData.getProductDescription();
            binding.etDescription.setText(description);

            // Finds the product's category id in the loaded list, ignoring case. If nothing
            // matches, for example when the id is "7" and the list has only "3" and "5", cat1
            // stays null and the label stays empty, so validateForm blocks the update until the
            // user picks a category.
            if (categories!=null && categories.size()>0) {
                for (ProductCategory category : categories) {
                    if (category.getProductCategoryId().equalsIgnoreCase(productData.getmProductCategoryId())) {
                        cat1 = productData.getmProductCategoryId();
                        binding.etCat1.setText(category.getProductCategoryName());
                        break;
                    }
                }
            }

            // Same matching for the subcategory id. A miss leaves cat2 null.
            if (subcategories!=null && subcategories.size()>0) {
                for (ProductSubCategory subCategory : subcategories) {
                    if (subCategory.getSubCategoryId().equalsIgnoreCase(productData.getmProductSubCategoryId())) {
                        cat2 = productData.getmProductSubCategoryId();
                        binding.etCat2.setText(subCategory.getSubCategoryName());
                        break;
                    }
                }
            }


            // Entry i of the list fills slot i+1, for at most six slots. An entry with a null or
            // empty URL leaves its slot blank and its id null, so removing that slot later reports
            // nothing.
            ArrayList<ProductImgArr> productImgList = productData.getProductImgArr();

            if (productImgList!=null && productImgList.size()>0){
                if (productImgList.size()>=1 && productImgList.get(0).getProductImage()!=null && productImgList.get(0).getProductImage().length()>0){
                    // Picasso loads the URL into the view asynchronously. The view's drawable is
                    // what onClick later checks to choose which picker dialog to show.
                    Picasso.with(this).load(productImgList.get(0).getProductImage()).into(binding.img1);
                    // Remembering the id lets a later "Remove Picture" on this slot report it in
                    // previousImgIds.
                    imgId1 = productImgList.get(0).getmImageId();
                }

                // Slot 2 follows the same rule with the second list entry.
                if (productImgList.size()>=2 && productImgList.get(1).getProductImage()!=null && productImgList.get(1).getProductImage().length()>0){
                    Picasso.with(this).load(productImgList.get(1).getProductImage()).into(binding.img2);
                    imgId2 = productImgList.get(1).getmImageId();
                }

                // Slot 3, third entry.
                if (productImgList.size()>=3 && productImgList.get(2).getProductImage()!=null && productImgList.get(2).getProductImage().length()>0){
                    Picasso.with(this).load(productImgList.get(2).getProductImage()).into(binding.img3);
                    imgId3 = productImgList.get(2).getmImageId();
                }

                // Slot 4, fourth entry.
                if (productImgList.size()>=4 && productImgList.get(3).getProductImage()!=null && productImgList.get(3).getProductImage().length()>0){
                    Picasso.with(this).load(productImgList.get(3).getProductImage()).into(binding.img4);
                    imgId4 = productImgList.get(3).getmImageId();
                }
                // Slot 5, fifth entry.
                if (productImgList.size()>=5 && productImgList.get(4).getProductImage()!=null && productImgList.get(4).getProductImage().length()>0){
                    Picasso.with(this).load(productImgList.get(4).getProductImage()).into(binding.img5);
                    imgId5 = productImgList.get(4).getmImageId();
                }

                // Slot 6, sixth entry. Entries past the sixth are never shown or tracked.
                if (productImgList.size()>=6 && productImgList.get(5).getProductImage()!=null && productImgList.get(5).getProductImage().length()>0){
                    Picasso.with(this).load(productImgList.get(5).getProductImage()).into(binding.img6);
                    imgId6 = productImgList.get(5).getmImageId();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.tvUpdateBtn){
            // validateForm also copies the current text into the members, so it has to run before
            // updateProductApi builds its params.
            if (validateForm()){
                updateProductApi();
            }
        } else if (view == binding.etCat1){
            if (categories!=null && categories.size()>0) {
                // ArrayAdapter shows each ProductCategory by its toString result, and the list is
                // wrapped, not copied, so a row's position indexes categories directly.
                ArrayAdapter<ProductCategory> spinnerArrayAdapter = new ArrayAdapter<ProductCategory>(this, android.R.layout.simple_spinner_dropdown_item, categories);
                final ListPopupWindow popup = new ListPopupWindow(this);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView adapterView, View view, int pos,
                                            long l) {
                        // Stores the id for the request and shows the name, the same pairing
                        // fillProductData sets up.
                        cat1 = categories.get(pos).getProductCategoryId();
                        binding.etCat1.setText(categories.get(pos).getProductCategoryName());
                        popup.dismiss();
                    }
                });
                // The popup drops down under the tapped field.
                popup.setAnchorView(binding.etCat1);
                popup.setAdapter(spinnerArrayAdapter);
                popup.show();
            }
        } else if (view == binding.etCat2){
            if (subcategories!=null && subcategories.size()>0) {
                // Same popup pattern over the full subcategory list. Choosing a category does not
                // filter it.
                ArrayAdapter<ProductSubCategory> spinnerArrayAdapter = new ArrayAdapter<ProductSubCategory>(this, android.R.layout.simple_spinner_dropdown_item, subcategories);
                final ListPopupWindow popup = new ListPopupWindow(this);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView adapterView, View view, int pos,
                                            long l) {
                        // cat2 gets the chosen subcategory's id and the field shows its name.
                        cat2 = subcategories.get(pos).getSubCategoryId();
                        binding.etCat2.setText(subcategories.get(pos).getSubCategoryName());
                        popup.dismiss();
                    }
                });
                popup.setAnchorView(binding.etCat2);
                popup.setAdapter(spinnerArrayAdapter);
                popup.show();
            }
        } else if (view == binding.imgBackBtn){
            // Closes without calling setResult, so the caller gets the default canceled result.
            finish();
        } else if (view == binding.img1){
            // The permission result comes back asynchronously through onRequestPermissionsResult.
            // If it is denied, nothing happens.
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        // A slot that already shows a picture gets the dialog with "Remove
                        // Picture"; an empty slot gets the dialog without it. The tag must match
                        // both the Remove branch in selectImage and the upload key in
                        // updateProductApi.
                        if (binding.img1.getDrawable()!=null) {
                            selectImage(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    // Shows the picked file at once by decoding it into a bitmap,
                                    // and keeps the file so updateProductApi can upload it under
                                    // "product1".
                                    binding.img1.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile1 = imageFile;
                                }
                            }, "product1");
                        } else {
                            selectImageNew(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    // Same handling for an empty slot: show the picked file and
                                    // store it for upload.
                                    binding.img1.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile1 = imageFile;
                                }
                            }, "product1");
                        }
                    }
                }
            });
        } else if (view == binding.img2){
            // Slot 2 repeats the slot 1 flow with imageFile2 and tag "product2".
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        // A drawable, whether loaded or picked earlier, means a removal choice is
                        // offered.
                        if (binding.img2.getDrawable()!=null) {
                            selectImage(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img2.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile2 = imageFile;
                                }
                            }, "product2");
                        } else {
                            selectImageNew(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img2.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile2 = imageFile;
                                }
                            }, "product2");
                        }
                    }
                }
            });
        } else if (view == binding.img3){
            // Slot 3 flow, tag "product3".
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        if (binding.img3.getDrawable()!=null) {
                            selectImage(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img3.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile3 = imageFile;
                                }
                            }, "product3");
                        } else {
                            selectImageNew(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img3.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile3 = imageFile;
                                }
                            }, "product3");
                        }
                    }
                }
            });
        } else if (view == binding.img4){
            // Slot 4 flow, tag "product4".
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        if (binding.img4.getDrawable()!=null) {
                            selectImage(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img4.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile4 = imageFile;
                                }
                            }, "product4");
                        } else {
                            selectImageNew(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img4.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile4 = imageFile;
                                }
                            }, "product4");
                        }
                    }
                }
            });
        } else if (view == binding.img5){
            // Slot 5 flow, tag "product5".
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        if (binding.img5.getDrawable()!=null) {
                            selectImage(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img5.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile5 = imageFile;
                                }
                            }, "product5");
                        } else {
                            selectImageNew(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img5.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile5 = imageFile;
                                }
                            }, "product5");
                        }
                    }
                }
            });
        } else if (view == binding.img6){
            // Slot 6 flow, tag "product6".
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        if (binding.img6.getDrawable()!=null) {
                            selectImage(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img6.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile6 = imageFile;
                                }
                            }, "product6");
                        } else {
                            selectImageNew(EditProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                                @Override
                                public void onImagePicked(File imageFile, String tag) {
                                    binding.img6.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                    imageFile6 = imageFile;
                                }
                            }, "product6");
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. Text
     * fields are read into members first, whatever the outcome.
     */
    private boolean validateForm(){
        // String.matches needs the whole string to match, so only an all-digit name is rejected.
        // "12345" fails and "Phone 12" passes.
        String regex = "[0-9]+";
        // Reads every field into the members so that updateProductApi sends what is currently on
        // screen, not the values prefilled by fillProductData.
        productName  = binding.etProductName.getText().toString();
        model  = binding.etModel.getText().toString();
        brand  = binding.etBrand.getText().toString();
        price  = binding.etPrice.getText().toString();
        quality  = binding.etQuality.getText().toString();
        warranty  = binding.etWarranty.getText().toString();
        description = binding.etDescription.getText().toString();

        // An empty name is checked before the digits rule, so "" gets the missing-name message.
        if (productName.length() == 0){
            AlertUtil.showToastShort(this,getString(R.string.PRODUCT_NAME_ERROR));
            return false;
        } else if (productName.matches(regex)){
            AlertUtil.showToastShort(this,getString(R.string.PRODUCT_VALID_NAME_ERROR));
            return false;
        } else if (cat1==null || cat1.length() == 0){
            AlertUtil.showToastShort(this,getString(R.string.PRODUCT_CAT1_ERROR));
            return false;
        } else if (cat2==null || cat2.length() == 0){
            AlertUtil.showToastShort(this,getString(R.string.PRODUCT_CAT2_ERROR));
            return false;
        } else if (price!=null && price.length() == 0){
            AlertUtil.showToastShort(this,getString(R.string.PRODUCT_PRICE_ERROR));
            return false;
        }
        // Model, brand, quality, warranty and description may be empty. updateProductApi puts
        // placeholders in for them.
        return true;
    }


    /**
     * Sends the update. Price, name, description, model, brand, warranty, quality, categories,
     * removed ids and stock status come from the form.
     */
    private void updateProductApi(){
        // The stored user id, or "" if none is saved.
        String userId  = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID,"");
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "updateProduct");
        params.put("price", price);
        params.put("user_id", userId);
        // Identifies which product the server updates.
        params.put("product_id", productData.getProductId());
        // Empty description, model, brand, warranty and quality are sent as "NA" instead of "".
        params.put("product_description", description.length() > 0 ? description : "NA");
        params.put("model", model.length() > 0 ? model : "NA");
        params.put("brand", brand.length() > 0 ? brand : "NA");
        params.put("warranty", warranty.length() > 0 ? warranty : "NA");
        params.put("quality", quality.length() > 0 ? quality : "NA");
        // Already known to be non-empty and not all digits because of validateForm.
        params.put("product_name", productName);
        params.put("product_category_id", cat1);
        params.put("sub_category_id", cat2);

        // "" when nothing was removed. After removing slots with ids 41 and then 43 it is "41,43".
        params.put("previousImgIds",previousImgIds);

        // Reflects the switch's initial state from onCreate or the user's last toggle.
        params.put("stock_status",stockStatus);

        // Every slot key is put in, and slots with no new file map to null.
        HashMap<String,File> fileParams = new HashMap<>();
        fileParams.put("product1", imageFile1);
        fileParams.put("product2", imageFile2);
        fileParams.put("product3", imageFile3);
        fileParams.put("product4", imageFile4);
        fileParams.put("product5", imageFile5);
        fileParams.put("product6", imageFile6);

        // Both the response and the error listener hide this dialog before anything else.
        AlertUtil.showProgressDialog(this);
        // "updateProduct" is the request tag given to RestClient, and the same word is also sent
        // as the "method" param.
        new RestClient(this).MultipartRequestFiles("updateProduct", WebConstants.API_URL_PRODUCTS, params, fileParams, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    EditProductRepsonse editProductResponse = new Gson().fromJson(response, EditProductRepsonse.class);
                    // Only a parsed body with code 200 counts as success. The screen then returns
                    // RESULT_OK with an empty intent and closes.
                    if (editProductResponse != null && editProductResponse.getCode() == 200) {
                        AlertUtil.showToastShort(EditProductActivity.this, getString(R.string.PRODUCT_UPDATED_SUCCESS));
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                    } else {
                        // A non-200 code shows the server's error string. If the body parsed to
                        // null, this call throws and the catch below shows the common error
                        // instead.
                        AlertUtil.showToastShort(EditProductActivity.this, editProductResponse.getErrorString());
                    }
                } catch (Exception e){
                    AlertUtil.showToastShort(EditProductActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(EditProductActivity.this, errorMsg);
            }
        });
    }


    /**
     * Fetches the category lists for this user. The form is filled only when this succeeds, so if
     * it fails the fields stay empty and both popups stay closed.
     */
    private void getCategory(){
        String userId  = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID,"");
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getCategoryList");
        params.put("user_id", userId);
        new RestClient(this).postRequest("getCategoryList", WebConstants.API_URL_PRODUCTS, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    GetCategoriesResponse getCategoriesResponse = new Gson().fromJson(response, GetCategoriesResponse.class);
                    if (getCategoriesResponse != null && getCategoriesResponse.getCode() == 200) {
                        // Both lists are replaced from the same response before fillProductData
                        // runs, because it matches the product's ids against them.
                        categories = getCategoriesResponse.getData().getProductCategory();
                        subcategories = getCategoriesResponse.getData().getProductSubCategory();
                        fillProductData();
                    } else {
                        // A failure code shows the server's error. A null parse result goes to the
                        // catch through the exception this call throws.
                        AlertUtil.showToastShort(EditProductActivity.this, getCategoriesResponse.getErrorString());
                    }
                } catch (Exception e){
                    AlertUtil.showToastShort(EditProductActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(EditProductActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Picker dialog for a slot that already shows a picture. The tag decides both which slot the
     * picker fills and which slot "Remove Picture" clears.
     */
    public void selectImage(final Context context, final ImagePickerUtil.ImagePickerListener imagePickerListener, final String tag) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Remove Picture"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Branches compare the label text, so changing a label in items without changing
                // its branch turns that choice into a no-op.
                if (items[item].equals("Take Photo")) {
                    ImagePickerUtil.pickFromCamera((Activity)context, imagePickerListener, tag);
                } else if (items[item].equals("Choose from Gallery")) {
                    ImagePickerUtil.pickFromGallery((Activity) context, imagePickerListener, tag);
                } else if (items[item].equals("Remove Picture")) {
                    // Tags are compared ignoring case, and a tag outside product1 to product6
                    // removes nothing.
                    if (tag.equalsIgnoreCase("product1")){
                        // With the drawable cleared, the next tap on this slot opens
                        // selectImageNew, which has no remove option.
                        binding.img1.setImageDrawable(null);
                        imageFile1 = null;
                        // Only an id that came from the server is reported. For example, if
                        // previousImgIds is "" and imgId1 is "41", it becomes "41". Then removing
                        // slot 3 with id "43" gives "41,43".
                        if (imgId1!=null && imgId1.length()>0) {
                            if (previousImgIds.length() == 0) {
                                previousImgIds = imgId1;
                            } else {
                                previousImgIds = previousImgIds + "," + imgId1;
                            }
                            // Clearing the id stops a second removal of this slot from reporting
                            // it again.
                            imgId1 = "";
                        }
                    } else if (tag.equalsIgnoreCase("product2")){
                        // Slot 2: clear the view and file, and report imgId2 once.
                        binding.img2.setImageDrawable(null);
                        imageFile2 = null;
                        if (imgId2!=null && imgId2.length()>0) {
                            if (previousImgIds.length() == 0) {
                                previousImgIds = imgId2;
                            } else {
                                previousImgIds = previousImgIds + "," + imgId2;
                            }
                            imgId2 = "";
                        }
                    } else if (tag.equalsIgnoreCase("product3")){
                        // Slot 3: clear the view and file, and report imgId3 once.
                        binding.img3.setImageDrawable(null);
                        imageFile3 = null;
                        if (imgId3!=null && imgId3.length()>0) {
                            if (previousImgIds.length() == 0) {
                                previousImgIds = imgId3;
                            } else {
                                previousImgIds = previousImgIds + "," + imgId3;
                            }
                            imgId3 = "";
                        }
                    } else if (tag.equalsIgnoreCase("product4")){
                        // Slot 4: clear the view and file, and report imgId4 once.
                        binding.img4.setImageDrawable(null);
                        imageFile4 = null;
                        if (imgId4!=null && imgId4.length()>0) {
                            if (previousImgIds.length() == 0) {
                                previousImgIds = imgId4;
                            } else {
                                previousImgIds = previousImgIds + "," + imgId4;
                            }
                            imgId4 = "";
                        }
                    } else if (tag.equalsIgnoreCase("product5")){
                        // Slot 5: clear the view and file, and report imgId5 once.
                        binding.img5.setImageDrawable(null);
                        imageFile5 = null;
                        if (imgId5!=null && imgId5.length()>0) {
                            if (previousImgIds.length() == 0) {
                                previousImgIds = imgId5;
                            } else {
                                previousImgIds = previousImgIds + "," + imgId5;
                            }
                            imgId5 = "";
                        }
                    } else if (tag.equalsIgnoreCase("product6")){
                        // Slot 6: clear the view and file, and report imgId6 once.
                        binding.img6.setImageDrawable(null);
                        imageFile6 = null;
                        if (imgId6!=null && imgId6.length()>0) {
                            if (previousImgIds.length() == 0) {
                                previousImgIds = imgId6;
                            } else {
                                previousImgIds = previousImgIds + "," + imgId6;
                            }
                            imgId6 = "";
                        }
                    }
                }
            }
        });
        // The dialog closes when an item is tapped. The camera and gallery results arrive later
        // through onActivityResult.
        builder.show();
    }

    /**
     * Picker dialog for an empty slot. It offers only camera and gallery, and hands the same
     * listener and tag to ImagePickerUtil as selectImage does.
     */
    public void selectImageNew(final Context context, final ImagePickerUtil.ImagePickerListener imagePickerListener, final String tag) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Label text again picks the branch. Cancelling the dialog leaves the slot
                // unchanged.
                if (items[item].equals("Take Photo")) {
                    ImagePickerUtil.pickFromCamera((Activity)context, imagePickerListener, tag);
                } else if (items[item].equals("Choose from Gallery")) {
                    ImagePickerUtil.pickFromGallery((Activity) context, imagePickerListener, tag);
                }
            }
        });
        // Shows the dialog without a title, since setTitle was given null.
        builder.show();
    }
}
