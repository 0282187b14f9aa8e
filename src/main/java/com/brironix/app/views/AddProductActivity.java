/*
 * Form screen for creating a product with up to six photos. onCreate binds the click handlers and
 * requests the category and subcategory lists, which fill the two picker popups. Picking a
 * category stores its id in cat1 or cat2. Tapping an image slot asks for storage permission, then
 * opens a camera-or-gallery chooser and keeps the picked file for that slot. The add button runs
 * validateForm, which copies the text fields into members, and then addProductApi, which sends
 * them with the files as one multipart request. On success it opens ProductDetailActivity for the
 * new product and closes this screen.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityAddProductBinding;
import com.brironix.app.models.AddProductResponse;
import com.brironix.app.models.GetCategoriesResponse;
import com.brironix.app.models.GetSubcategoryResponse;
import com.brironix.app.models.ProductCategory;
import com.brironix.app.models.ProductSubCategory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AddProductActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate. Every click check and form read compares against or reads through this
     * binding.
     */
    ActivityAddProductBinding binding;

    /**
     * Id of the chosen category. It stays empty until the user picks one from the popup, and
     * validateForm rejects the form while it is empty.
     */
    private String cat1 = "";
    /**
     * Id of the chosen subcategory. It starts as "NA", so the subcategory rule in validateForm
     * passes when none is picked, and "NA" is then sent as sub_category_id.
     */
    private String cat2 = "NA";

    /**
     * Form text captured by validateForm and read by addProductApi. These values reflect the
     * screen only as of the last validateForm call.
     */
    private String productName;
    private String model;
    private String brand;
    private String price;
    private String quality;
    private String warranty;
    private String description;

    /**
     * Picked file for each of the six slots, null until chosen. Slot N is uploaded under key
     * "productN", and a second pick for a slot replaces the earlier file.
     */
    private File imageFile1;
    private File imageFile2;
    private File imageFile3;
    private File imageFile4;
    private File imageFile5;
    private File imageFile6;

    /**
     * Filled from the getCategory response. They stay null until that arrives, and the picker
     * popups do nothing while they are null or empty.
     */
    private ArrayList<ProductCategory> categories;
    private ArrayList<ProductSubCategory> subcategories;

    /**
     * Returns false as soon as one value is non-null, so an empty map or a map of only nulls
     * counts as empty. For example, six slots with only product3 set returns false.
     */
    public static <K, V> boolean isMapEmpty(HashMap<K, V> aMap) {
        for (V value : aMap.values()) {
            if (value != null)
                return false;
        }
        return true;
    }

    /**
     * Shows a two-item chooser and starts the camera or gallery pick with the given listener and
     * tag. The context is cast to Activity, so callers must pass an Activity. The tapped row is
     * matched by its label text, so the strings in items and in the comparisons must stay
     * identical.
     */
    public static void selectImage(final Context context, final ImagePickerUtil.ImagePickerListener imagePickerListener, final String tag) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    ImagePickerUtil.pickFromCamera((Activity) context, imagePickerListener, tag);

                } else if (items[item].equals("Choose from Gallery")) {
                    ImagePickerUtil.pickFromGallery((Activity) context, imagePickerListener, tag);

                }
            }
        });
        builder.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated and bound before any listener is attached, because every
        // setOnClickListener below goes through the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_product);

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvAddBtn.setOnClickListener(this);
        binding.etCat1.setOnClickListener(this);
        binding.etCat2.setOnClickListener(this);
        binding.img1.setOnClickListener(this);
        binding.img2.setOnClickListener(this);
        binding.img3.setOnClickListener(this);
        binding.img4.setOnClickListener(this);
        binding.img5.setOnClickListener(this);
        binding.img6.setOnClickListener(this);

        // Category loading starts as soon as the screen opens, because the category popups stay
        // inert until this response fills the lists.
        getCategory();
    }

    @Override
    public void onClick(View view) {
        // The member fields are only current after validateForm, so it must run before
        // addProductApi.
        if (view == binding.tvAddBtn) {
            if (validateForm()) {
                addProductApi();
            }
        } else if (view == binding.etCat1) {
            // The adapter shows the list in its own order, so the clicked pos indexes categories
            // directly. Each row's text comes from the item's toString.
            if (categories != null && categories.size() > 0) {
                final ArrayAdapter<ProductCategory> spinnerArrayAdapter = new ArrayAdapter<ProductCategory>(AddProductActivity.this, android.R.layout.simple_spinner_dropdown_item, categories);
                final ListPopupWindow popup = new ListPopupWindow(AddProductActivity.this);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
                        // Only the id is kept for the request. The name is just shown in the
                        // field.
                        cat1 = categories.get(pos).getProductCategoryId();
                        binding.etCat1.setText(categories.get(pos).getProductCategoryName());
                        popup.dismiss();
                    }
                });
                popup.setAnchorView(binding.etCat1);

                popup.setAdapter(spinnerArrayAdapter);
                popup.show();
            }
        } else if (view == binding.etCat2) {
            // Subcategories come from the same initial load as categories and are not filtered by
            // the chosen category here.
            if (subcategories != null && subcategories.size() > 0) {
                final ArrayAdapter<ProductSubCategory> spinnerArrayAdapter = new ArrayAdapter<ProductSubCategory>(AddProductActivity.this, android.R.layout.simple_spinner_dropdown_item, subcategories);
                final ListPopupWindow popup = new ListPopupWindow(AddProductActivity.this);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
                        // The subcategory id replaces the "NA" default and is sent as
                        // sub_category_id.
                        cat2 = subcategories.get(pos).getSubCategoryId();
                        Log.d("CLAPCLAP", "cat2 = " + cat2);
                        binding.etCat2.setText(subcategories.get(pos).getSubCategoryName());
                        popup.dismiss();
                    }
                });
                popup.setAnchorView(binding.etCat2);

                popup.setAdapter(spinnerArrayAdapter);
                popup.show();
            }
        } else if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.img1) {
            // Each image slot follows the same chain: storage permission, then the chooser, then
            // the picked file is previewed and kept for upload. If permission is denied, nothing
            // happens and the slot keeps its previous file.
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        selectImage(AddProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                            @Override
                            public void onImagePicked(File imageFile, String tag) {
                                // The preview decodes the whole file into a bitmap. The upload
                                // sends the file itself, not this bitmap.
                                binding.img1.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                imageFile1 = imageFile;
                            }
                        }, "product1");
                    }
                }
            });

        } else if (view == binding.img2) {
            // Same chain as slot 1, with tag "product2" and the result stored in imageFile2.
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        selectImage(AddProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                            @Override
                            public void onImagePicked(File imageFile, String tag) {
                                binding.img2.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                imageFile2 = imageFile;
                            }
                        }, "product2");
                    }
                }
            });
        } else if (view == binding.img3) {
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        selectImage(AddProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                            @Override
                            public void onImagePicked(File imageFile, String tag) {
                                binding.img3.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                imageFile3 = imageFile;
                            }
                        }, "product3");
                    }
                }
            });
        } else if (view == binding.img4) {
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        selectImage(AddProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                            @Override
                            public void onImagePicked(File imageFile, String tag) {
                                binding.img4.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                imageFile4 = imageFile;
                            }
                        }, "product4");
                    }
                }
            });
        } else if (view == binding.img5) {
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        selectImage(AddProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                            @Override
                            public void onImagePicked(File imageFile, String tag) {
                                binding.img5.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                imageFile5 = imageFile;
                            }
                        }, "product5");
                    }
                }
            });
        } else if (view == binding.img6) {
            // Last slot, with tag "product6". The six tags line up with the six fileParams keys in
            // addProductApi.
            PermissionsUtil.askPermission(this, PermissionsUtil.STORAGE, new PermissionsUtil.PermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        selectImage(AddProductActivity.this, new ImagePickerUtil.ImagePickerListener() {
                            @Override
                            public void onImagePicked(File imageFile, String tag) {
                                binding.img6.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                                imageFile6 = imageFile;
                            }
                        }, "product6");
                    }
                }
            });
        }
    }

    /**
     * Reads every field into members that addProductApi uses, so it must run first. Checks run in
     * order, and only the first failing rule shows a toast.
     */
    private boolean validateForm() {
        boolean valid = false;
        // matches requires the whole name to be digits, so "1234" is rejected while "Phone 4" is
        // accepted.
        String regex = "[0-9]+";
        productName = binding.etProductName.getText().toString();
        model = binding.etModel.getText().toString();
        brand = binding.etBrand.getText().toString();
        price = binding.etPrice.getText().toString();
        quality = binding.etQuality.getText().toString();
        warranty = binding.etWarranty.getText().toString();
        description = binding.etDescription.getText().toString();

        // Rules run in this order: name present, name not all digits, category chosen, subcategory
        // id non-empty, price present. Model, brand, quality, warranty and description are
        // optional, and price is only checked for being non-empty.
        if (productName.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.PRODUCT_NAME_ERROR));
        } else if (productName.matches(regex)) {
            AlertUtil.showToastShort(this, getString(R.string.PRODUCT_VALID_NAME_ERROR));
        } else if (cat1.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.PRODUCT_CAT1_ERROR));
        } else if (cat2.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.PRODUCT_CAT2_ERROR));
        } else if (price.length() == 0) {
            AlertUtil.showToastShort(this, getString(R.string.PRODUCT_PRICE_ERROR));
        } else {
            valid = true;
        }
        return valid;
    }

    private void addProductApi() {
        // If no user id is stored, an empty string is sent.
        String userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "addProduct");
        params.put("price", price);
        params.put("user_id", userId);
        // Optional blank fields are sent as "NA" rather than empty; a blank brand, for example,
        // sends brand=NA.
        params.put("product_description", description.length() > 0 ? description : "NA");
        params.put("model", model.length() > 0 ? model : "NA");
        params.put("brand", brand.length() > 0 ? brand : "NA");
        params.put("quality", quality.length() > 0 ? quality : "NA");
        params.put("warranty", warranty.length() > 0 ? warranty : "NA");
        params.put("product_name", productName);
        params.put("product_category_id", cat1);
        params.put("sub_category_id", cat2);
        // All six keys go into the map even when their file is null, and isMapEmpty then requires
        // at least one picked image.
        HashMap<String, File> fileParams = new HashMap<>();
        fileParams.put("product1", imageFile1);
        fileParams.put("product2", imageFile2);
        fileParams.put("product3", imageFile3);
        fileParams.put("product4", imageFile4);
        fileParams.put("product5", imageFile5);
        fileParams.put("product6", imageFile6);

        // The image rule runs here, after validateForm has passed, so it is the last check and
        // shows its own toast.
        if (isMapEmpty(fileParams)) {
            AlertUtil.showToastShort(this, getString(R.string.PRODUCT_IMAGE_ERROR));
        } else {
            // The progress dialog shown here is hidden first thing in both the response and error
            // listeners.
            AlertUtil.showProgressDialog(this);
            new RestClient(this).MultipartRequestFiles("addProduct", WebConstants.API_URL_PRODUCTS, params, fileParams, new RestClient.ResponseListener() {

                @Override
                public void onResponse(String tag, String response) {
                    AlertUtil.hideProgressDialog();
                    try {

                        AddProductResponse addProductResponse = new Gson().fromJson(response, AddProductResponse.class);
                        // Success needs a parsed body with code 200. getmData is turned into a
                        // string for the "productId" extra, and finish removes this form so going
                        // back skips it.
                        if (addProductResponse != null && addProductResponse.getCode() == 200) {
                            AlertUtil.showToastShort(AddProductActivity.this, getString(R.string.PRODUCT_ADDED_SUCCESS));
                            Intent intent = new Intent(AddProductActivity.this, ProductDetailActivity.class);
                            intent.putExtra("productId", "" + addProductResponse.getmData());
                            startActivity(intent);
                            finish();
                        } else {
                            // A null parse result makes this call throw. The catch then shows the
                            // generic API error, just as it does for malformed JSON.
                            AlertUtil.showToastShort(AddProductActivity.this, addProductResponse.getErrorString());
                        }

                    } catch (Exception e) {

                        AlertUtil.showToastShort(AddProductActivity.this, getString(R.string.COMMON_API_ERROR));
                    }
                }
            }, new RestClient.ErrorListener() {
                @Override
                public void onError(String tag, String errorMsg) {
                    AlertUtil.hideProgressDialog();
                    // Request-level failures show the listener's message as it was received, in a
                    // long toast.
                    AlertUtil.showToastLong(AddProductActivity.this, errorMsg);
                }
            });

        }
    }

    /**
     * Fetches both category lists in one getCategoryList request. On code 200 both fields are
     * replaced; on any other outcome they keep their earlier values, which are null on first load.
     */
    private void getCategory() {
        String userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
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
                        categories = getCategoriesResponse.getData().getProductCategory();
                        subcategories = getCategoriesResponse.getData().getProductSubCategory();
                    } else {
                        AlertUtil.showToastShort(AddProductActivity.this, getCategoriesResponse.getErrorString());
                    }

                } catch (Exception e) {

                    AlertUtil.showToastShort(AddProductActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(AddProductActivity.this, errorMsg);
            }
        });
    }

    /**
     * Requests the subcategories of catId and, on code 200, replaces the list the subcategory
     * popup shows.
     */
    private void getSubCategory(String catId) {
        String userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        AlertUtil.showProgressDialog(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getSubCategoryList");
        params.put("product_category_id", catId);
        params.put("user_id", userId);

        new RestClient(this).postRequest("getSubCategoryList", WebConstants.API_URL_PRODUCTS, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {

                    GetSubcategoryResponse getSubcategoryResponse = new Gson().fromJson(response, GetSubcategoryResponse.class);
                    if (getSubcategoryResponse != null && getSubcategoryResponse.getCode() == 200) {
                        subcategories = getSubcategoryResponse.getData();
                    } else {
                        AlertUtil.showToastShort(AddProductActivity.this, getSubcategoryResponse.getErrorString());
                    }

                } catch (Exception e) {

                    AlertUtil.showToastShort(AddProductActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(AddProductActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to PermissionsUtil, the helper the askPermission listeners
        // in onClick were handed to.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes camera and gallery results on to ImagePickerUtil, the helper the selectImage
        // listeners were handed to.
        ImagePickerUtil.onActivityResult(requestCode, resultCode, data);

    }
}
