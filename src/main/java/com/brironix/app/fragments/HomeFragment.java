/*
 * Shows the home screen, a set of entry tiles plus a drawer toggle, a notification icon and a
 * language label, and sends every tap through one click handler that opens the matching screen.
 * onCreateView inflates the data-bound layout, attaches each clickable view to this fragment and
 * loads an optional promotion image held by the host HomeActivity. It then stores itself in the
 * static instance so other code can reach the live fragment. Notifications, chat and customers
 * open only when the stored logged-in flag is true, and open the login screen otherwise.
 */
package com.brironix.app.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.databinding.FragmentHomeBinding;
import com.brironix.app.views.ChatListActivity;
import com.brironix.app.views.GetCustomersActivity;
import com.brironix.app.views.HomeActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.NotificationsActivity;
import com.brironix.app.views.ProductListActivity;
import com.brironix.app.views.RequirementsListActivity;
import com.brironix.app.views.SearchVideosActivity;
import com.brironix.app.views.SoftwareListActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * Public so code holding the static instance can reach the fragment's views; it is null until
     * onCreateView has run.
     */
    public FragmentHomeBinding binding;
    /**
     * Assigned at the end of onCreateView and not cleared in this class, so it refers to the
     * fragment whose view was built most recently.
     */
    public static HomeFragment instance;

    public HomeFragment()
    {

    }

    /**
     * Returns null until a HomeFragment has inflated its view.
     */
    public static HomeFragment getInstance()
    {
        return instance;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        view = binding.getRoot();

        binding.imgDrawerToggle.setOnClickListener(this);
        binding.tvLanguage.setOnClickListener(this);
        binding.llBuySell.setOnClickListener(this);
        binding.llCustomer.setOnClickListener(this);
        binding.llGetFiles.setOnClickListener(this);
        binding.llVideo.setOnClickListener(this);
        binding.imgNotification.setOnClickListener(this);
        binding.llChat.setOnClickListener(this);
        binding.llHowItWorks.setOnClickListener(this);

        // The promotion URL comes from the host activity; when it is null or empty, imgPromotion
        // keeps whatever the layout gives it, and otherwise Picasso loads it asynchronously.
        if(HomeActivity.getInstance().notification_image!=null && HomeActivity.getInstance().notification_image.length()>0){
            Picasso.with(HomeActivity.getInstance()).load(HomeActivity.getInstance().notification_image).into(binding.imgPromotion);
        }

        // Set only after the views are bound, so a caller reaching the fragment through
        // getInstance finds a non-null binding.
        instance = this;

        return view;
    }

    @Override
    public void onClick(View view) {

        if(view==binding.imgDrawerToggle){
            HomeActivity.getInstance().openDrawer();
        }else if(view==binding.tvLanguage){
            showLangDropDown();
        }else if(view==binding.imgNotification){
            if(SharedPrefManager.getInstance(HomeActivity.getInstance()).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                startActivity(new Intent(HomeActivity.getInstance(), NotificationsActivity.class));
            }else{
                startActivity(new Intent(HomeActivity.getInstance(), LoginActivity.class));
            }
        }else if(view==binding.llChat){
            if(SharedPrefManager.getInstance(HomeActivity.getInstance()).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                startActivity(new Intent(HomeActivity.getInstance(), ChatListActivity.class));
            }else{
                startActivity(new Intent(HomeActivity.getInstance(), LoginActivity.class));
            }
        }else if(view==binding.llBuySell){
            // Products, videos, files and the how-it-works list open without any login check.
            startActivity(new Intent(HomeActivity.getInstance(), ProductListActivity.class));
        }else if(view==binding.llCustomer){
            if(SharedPrefManager.getInstance(HomeActivity.getInstance()).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                startActivity(new Intent(HomeActivity.getInstance(), GetCustomersActivity.class));
            }else{
                startActivity(new Intent(HomeActivity.getInstance(), LoginActivity.class));
            }
        }else if(view==binding.llVideo){
            startActivity(new Intent(HomeActivity.getInstance(), SearchVideosActivity.class));
        }else if(view==binding.llGetFiles){
            startActivity(new Intent(HomeActivity.getInstance(), SoftwareListActivity.class));
        }else if(view==binding.llHowItWorks){
            startActivity(new Intent(HomeActivity.getInstance(), RequirementsListActivity.class));
        }
    }

    /**
     * Shows a popup list of the two language names anchored under llLangNoti. Picking one only
     * writes that name into tvLanguage and closes the popup; no locale or preference is changed
     * here.
     */
    private void showLangDropDown(){
        final ArrayList<String> langs = new ArrayList<>();
        langs.add("Hindi");
        langs.add("English");

        ArrayAdapter dataAdapter = new ArrayAdapter(HomeActivity.getInstance(), android.R.layout.simple_spinner_dropdown_item, langs);

        final ListPopupWindow popup = new ListPopupWindow(HomeActivity.getInstance());
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int pos, long l) {

                // pos indexes the same list the adapter displays, so pos 1 gives "English".
                String lang = langs.get(pos);
                binding.tvLanguage.setText(lang);

                popup.dismiss();
            }
        });
        popup.setAnchorView(binding.llLangNoti);
        popup.setAdapter(dataAdapter);
        popup.show();
    }
}
