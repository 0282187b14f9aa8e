/*
 * Lets a user post a requirement. On start it fetches the post categories and shows today's date.
 * The category field opens a popup list once categories have arrived, and the date label opens a
 * picker that accepts only today or later. The post button validates category and description
 * before sending an addPost request. The popup, validateForm and the date picker fill
 * selPostCategory, postDescription and strMyDate, and addPostApi reads all three. A successful
 * post finishes the activity; failures show toasts.
 */
package com.brironix.app.views;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityPostRequirementBinding;
import com.brironix.app.models.AddPostResponse;
import com.brironix.app.models.GetPostCategoryResponse;
import com.brironix.app.models.PostCategory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PostRequirementActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityPostRequirementBinding binding;
    /**
     * Holds the chosen category's id, not its name; empty means nothing has been picked yet, and
     * validateForm then rejects the form.
     */
    String selPostCategory = "";
    /**
     * Filled by validateForm from the description field just before addPostApi reads it.
     */
    String postDescription = "";
    /**
     * Stays null until getCategory receives a non-empty list; while it is null the category popup
     * does not open.
     */
    ArrayList<PostCategory> postCategories;
    /**
     * Creation-time day, month and year used as the picker's starting date; month is zero-based as
     * Calendar.MONTH returns it, which is the form DatePickerDialog expects.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Captured once at creation; its time is also the picker's minimum date.
     */
    private Calendar cal;
    /**
     * Last picked date as year-month-day without zero padding, also written to the date label.
     */
    private String strDate;
    /**
     * Held in dd-MM-yyyy form, both when set at creation and after a pick.
     */
    private String strMyDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_requirement);

        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        Date date = cal.getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // strMyDate is what addPostApi sends as post_date; a date picked later replaces it.
        strMyDate = dateFormat.format(date);
        binding.tvPostDate.setText(strMyDate);
        binding.tvPostDate.setTextColor(Color.BLACK);

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvPostBtn.setOnClickListener(this);
        binding.etCategory.setOnClickListener(this);
        binding.tvPostDate.setOnClickListener(this);

        // Called only here, with no retry, so a failed fetch leaves the category popup unavailable
        // for the rest of this screen.
        getCategory();
    }

    /**
     * Checks category before description, so only the first missing field gets a toast. Only the
     * length is tested, so a description of spaces counts as filled. It also stores the
     * description text, so it must run before addPostApi.
     */
    private boolean validateForm() {
        boolean check = false;
        postDescription = binding.etDescription.getText().toString();

        if (selPostCategory.length() == 0) {
            AlertUtil.showToastShort(PostRequirementActivity.this, getString(R.string.POST_CAT_ERROR));
        } else if (postDescription.length() == 0) {
            AlertUtil.showToastShort(PostRequirementActivity.this, getString(R.string.POST_DESC_ERROR));
        } else {
            check = true;
        }
        return check;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.tvPostBtn) {
            if (validateForm()) {
                addPostApi();
            }
        } else if (view == binding.tvPostDate) {
            DateDialog();
        } else if (view == binding.etCategory) {
            // Taps before categories load, or after an empty or failed fetch, do nothing;
            // ArrayAdapter labels each row with PostCategory's toString.
            if (postCategories != null && postCategories.size() > 0) {
                ArrayAdapter<PostCategory> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, postCategories);
                final ListPopupWindow popup = new ListPopupWindow(this);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView parent, View view, int position, long id) {
                        // position indexes the same list the adapter wraps, so both the id and the
                        // shown name come from the tapped row.
                        selPostCategory = postCategories.get(position).getPostCategoryId();
                        binding.etCategory.setText(postCategories.get(position).getPostCategoryName());
                        popup.dismiss();
                    }
                });
                popup.setAnchorView(binding.etCategory);
                popup.setAdapter(spinnerArrayAdapter);
                popup.show();
            }
        }
    }

    /**
     * Opens a date picker starting at the creation date. A chosen day earlier than today is
     * rejected with a toast; otherwise it is written to the date label and is the date posted.
     */
    public void DateDialog() {

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1; picking day 5 of month index 2 gives
                // "<year>-3-5", which the yyyy-MM-dd parse below still reads.
                strDate = years + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                System.out.println("TAG==strDate = " + strDate);
                Date currentDate = new Date();
                // Today is formatted and parsed back to get its midnight value, so a pick of today
                // compares equal rather than earlier than the current instant.
                String sDate = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
                System.out.println("TAG==currentDate = " + sDate);
                SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    Date s = dfDate.parse(sDate);
                    Date d = dfDate.parse(strDate);

                    // Equal days are not before each other, so today itself is accepted.
                    if (d.before(s)) {
                        AlertUtil.showToastShort(PostRequirementActivity.this, getString(R.string.err_previousDate));
                    } else {
                        binding.tvPostDate.setText(strDate);
                        binding.tvPostDate.setTextColor(Color.BLACK);
                        strMyDate = new SimpleDateFormat("dd-MM-yyyy").format(d);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        };


        DatePickerDialog dpDialog = new DatePickerDialog(this, R.style.DialogTheme, dateSetListener, year, month, day);
        // Blocks days before the creation time in the picker itself; onDateSet separately compares
        // against the current day.
        dpDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        dpDialog.show();


    }


    private void addPostApi() {
        // user_id falls back to an empty string when none is stored.
        String user_id = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "addPost");
        params.put("user_id", user_id);
        params.put("post_category_id", selPostCategory);
        params.put("post_description", postDescription);
        params.put("post_date", strMyDate);
        // ResponseListener runs on a reply and ErrorListener on a failed request; both hide the
        // progress dialog first.
        new RestClient(this).postRequest("addPost", WebConstants.API_URL_POST, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    AddPostResponse addPostResponse = new Gson().fromJson(response, AddPostResponse.class);
                    // A null parse result or a null code throws inside this block and ends in the
                    // catch, which shows the common API error.
                    if (addPostResponse != null && addPostResponse.getCode().longValue() == 200) {
                        finish();
                    } else {
                        AlertUtil.showToastShort(PostRequirementActivity.this, addPostResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(PostRequirementActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(PostRequirementActivity.this, errorMsg);
            }
        });
    }


    private void getCategory() {
        String user_id = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "getPostCategoryList");
        params.put("user_id", user_id);
        new RestClient(this).postRequest("getPostCategory", WebConstants.API_URL_POST, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    GetPostCategoryResponse getPostCategoryResponse = new Gson().fromJson(response, GetPostCategoryResponse.class);
                    if (getPostCategoryResponse != null && getPostCategoryResponse.getCode().longValue() == 200) {
                        if (getPostCategoryResponse.getCategoriesData() != null && getPostCategoryResponse.getCategoriesData().size() > 0) {
                            // Only a non-empty list replaces postCategories; a 200 reply with no
                            // categories leaves it as it was.
                            postCategories = getPostCategoryResponse.getCategoriesData();
                        }
                    } else {
                        AlertUtil.showToastShort(PostRequirementActivity.this, getPostCategoryResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(PostRequirementActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(PostRequirementActivity.this, errorMsg);
            }
        });
    }

}
