/*
 * Shows the signed-in user's profile. It reads the stored user and type ids, asks the server for
 * the profile, and fills in the name, contacts, shop, services, expertise and up to two products
 * from the reply. onCreateView builds the view, sets up an empty expertise grid and starts
 * getProfileApi. The response callback does all the remaining drawing, so each section keeps its
 * layout defaults until a reply arrives. The reply also writes the name, id and picture back into
 * shared preferences and asks HomeActivity to refresh itself. Taps open notifications, the user's
 * product list, the shop editor or chat.
 */
package com.brironix.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.MyExpertiseAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.FragmentProfileBinding;
import com.brironix.app.models.Expertise;
import com.brironix.app.models.Product;
import com.brironix.app.models.ProfileData;
import com.brironix.app.models.ShopAdded;
import com.brironix.app.models.UserProfileResponse;
import com.brironix.app.utils.ItemOffsetDecoration;
import com.brironix.app.views.ChatListActivity;
import com.brironix.app.views.EditShopActivity;
import com.brironix.app.views.HomeActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.NotificationsActivity;
import com.brironix.app.views.ProductListActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; getInstance returns null before the first view is built.
     */
    public static ProfileFragment instance;
    private FragmentProfileBinding binding;
    private View view;

    /**
     * Read from preferences in onCreateView, with an empty string as the default, and sent as
     * request parameters. typeId also decides whether the edit-shop link is shown.
     */
    private String userId,typeId;
    /**
     * Holds the last reply that parsed, so onClick can read the shop id for the editor; it is null
     * until the first reply parses.
     */
    private UserProfileResponse userProfileResponse;
    /**
     * Rebuilt on every successful reply by splitting the comma-separated service_provider string.
     */
    private ArrayList<String> selServices;
    /**
     * Starts empty, and is replaced by the reply's list when the user is a technician.
     */
    private ArrayList<Expertise> expertiseList;
    /**
     * Replaced by a new adapter whenever a technician reply brings expertise items.
     */
    private MyExpertiseAdapter myExpertiseAdapter;

    public static ProfileFragment getInstance(){
        return instance;
    }

    public ProfileFragment(){
    }

    /**
     * The order matters. The ids are read before the request is built, and the grid gets its
     * decoration, layout manager and empty adapter before getProfileApi runs, so the RecyclerView
     * is valid while the reply is pending.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        view = binding.getRoot();

        userId = SharedPrefManager.getInstance(HomeActivity.getInstance()).getString(SharedPrefConstants.USER_ID, "");
        typeId = SharedPrefManager.getInstance(HomeActivity.getInstance()).getString(SharedPrefConstants.TYPE_ID, "");

        binding.imgDrawerToggle.setOnClickListener(this);
        binding.tvTitleServicesProvided.setOnClickListener(this);
        binding.imgNotification.setOnClickListener(this);
        binding.tvViewMoreProducts.setOnClickListener(this);
        binding.tvEditShop.setOnClickListener(this);
        binding.imgProfileChat.setOnClickListener(this);

        instance = this;

        expertiseList = new ArrayList<>();

        myExpertiseAdapter = new MyExpertiseAdapter(getContext(), expertiseList);
        // Three columns; each expertise item takes one cell.
        GridLayoutManager mLayoutManagerGrid= new GridLayoutManager(HomeActivity.getInstance().getApplicationContext(), 3);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(HomeActivity.getInstance(), R.dimen._1dp);
        binding.rvExpertise.addItemDecoration(itemDecoration);
        binding.rvExpertise.setLayoutManager(mLayoutManagerGrid);
        binding.rvExpertise.setAdapter(myExpertiseAdapter);

        getProfileApi();

        return view;
    }

    /**
     * Shows the progress dialog, then posts method getUserProfile with user_id and type_id to
     * API_URL. Both listeners hide the dialog first, so it closes on success, on a server error
     * code and on a transport error alike.
     */
    public void getProfileApi(){
        AlertUtil.showProgressDialog(HomeActivity.getInstance());

        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getUserProfile");
        params.put("user_id", userId);
        params.put("type_id", typeId);

        new RestClient(HomeActivity.getInstance()).postRequest("getProfileApi", WebConstants.API_URL, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String s, String response) {
                AlertUtil.hideProgressDialog();
                // Left before the answer came: its views are gone, and a new view loads again.
                if (!isAdded()) {
                    return;
                }

                try {
                    // Gson returns null for an empty body, which the outer else handles. A
                    // malformed body throws and reaches the catch, which shows the common error
                    // toast.
                    userProfileResponse = new Gson().fromJson(response, UserProfileResponse.class);

                    if (userProfileResponse != null) {
                        // Only code 200 draws the profile, and any other code shows the server's
                        // error string. A 200 reply with null data changes nothing on screen.
                        if (userProfileResponse.getCode() == 200) {
                            if(userProfileResponse.getData()!=null){
                                ProfileData profileData = userProfileResponse.getData();

                                binding.tvUserName.setText(profileData.getName());
                                binding.tvPhoneNumber.setText(profileData.getMobileNumber());
                                binding.tvEmailId.setText(profileData.getEmail());

                                // These writes overwrite the stored values, so later reads of
                                // USER_ID return the id the server sent back.
                                SharedPrefManager.getInstance(HomeActivity.getInstance()).saveString(SharedPrefConstants.USER_NAME, profileData.getName());
                                SharedPrefManager.getInstance(HomeActivity.getInstance()).saveString(SharedPrefConstants.USER_ID, profileData.getUserId());
                                SharedPrefManager.getInstance(HomeActivity.getInstance()).saveString(SharedPrefConstants.USER_PROF_PIC, profileData.getProfilePicture());

                                // Runs after the preferences are written, so anything it reads
                                // from them sees the new values.
                                HomeActivity.getInstance().setProfileData();

                                // The rating arrives as a string. If it is null or empty the bar
                                // shows zero; otherwise it is parsed, so "3.5" fills three and a
                                // half stars. A non-numeric string throws NumberFormatException,
                                // which the catch below turns into the common error toast.
                                if(userProfileResponse.getData().getShopArr()!=null && userProfileResponse.getData().getShopArr().getShopRating()!=null && userProfileResponse.getData().getShopArr().getShopRating().length()>0) {
                                    binding.ratingBar.setRating(Float.parseFloat(userProfileResponse.getData().getShopArr().getShopRating()));
                                }else{
                                    binding.ratingBar.setRating(0);
                                }

                                if(profileData.getProfilePicture()!=null && profileData.getProfilePicture().length()>0){
                                    Picasso.with(HomeActivity.getInstance()).load(profileData.getProfilePicture()).into(binding.imgProfPhoto);
                                }

                                if(userProfileResponse.getData().getShopArr()!=null){
                                    ShopAdded shopAdded = userProfileResponse.getData().getShopArr();

                                    binding.tvShopName.setText(shopAdded.getShopName());

                                    // City and state get a comma prefix only when present. For
                                    // example, address "12 Market St" with city "Springfield" and
                                    // no state becomes "12 Market St, Springfield".
                                    String city="";
                                    if(shopAdded.getmCity()!=null){
                                        city = ", "+shopAdded.getmCity();
                                    }

                                    String state="";
                                    if(shopAdded.getmState()!=null){
                                        state = ", "+shopAdded.getmState();
                                    }

                                    binding.tvShopAddress.setText(shopAdded.getShopAddress()+city+state);
                                    binding.tvShopPhoneNumber.setText(shopAdded.getContactNumber());

                                    // This compares the locally stored typeId, not the type id in
                                    // the reply, so only a stored type of 1 shows the edit link.
                                    if(typeId.equalsIgnoreCase("1")){
                                        binding.tvEditShop.setVisibility(View.VISIBLE);
                                    }else{
                                        binding.tvEditShop.setVisibility(View.GONE);
                                    }


                                    // All four slots are cleared first so that images from an
                                    // earlier reply do not remain. Up to four images fill img1 to
                                    // img4 in order. Entries past the fourth are ignored, and an
                                    // entry with a null or empty URL leaves its slot blank.
                                    if(shopAdded.getShopImgArr()!=null && shopAdded.getShopImgArr().size()>0){
                                        binding.img1.setImageDrawable(null);
                                        binding.img2.setImageDrawable(null);
                                        binding.img3.setImageDrawable(null);
                                        binding.img4.setImageDrawable(null);

                                        binding.llShopImages.setVisibility(View.VISIBLE);
                                        if(shopAdded.getShopImgArr().size()>=1 && shopAdded.getShopImgArr().get(0).getShopImage()!=null && shopAdded.getShopImgArr().get(0).getShopImage().length()>0){
                                            Picasso.with(HomeActivity.getInstance()).load(shopAdded.getShopImgArr().get(0).getShopImage()).into(binding.img1);
                                        }

                                        if(shopAdded.getShopImgArr().size()>=2 && shopAdded.getShopImgArr().get(1).getShopImage()!=null && shopAdded.getShopImgArr().get(1).getShopImage().length()>0){
                                            Picasso.with(HomeActivity.getInstance()).load(shopAdded.getShopImgArr().get(1).getShopImage()).into(binding.img2);
                                        }

                                        if(shopAdded.getShopImgArr().size()>=3 && shopAdded.getShopImgArr().get(2).getShopImage()!=null && shopAdded.getShopImgArr().get(2).getShopImage().length()>0){
                                            Picasso.with(HomeActivity.getInstance()).load(shopAdded.getShopImgArr().get(2).getShopImage()).into(binding.img3);
                                        }

                                        if(shopAdded.getShopImgArr().size()>=4 && shopAdded.getShopImgArr().get(3).getShopImage()!=null && shopAdded.getShopImgArr().get(3).getShopImage().length()>0){
                                            Picasso.with(HomeActivity.getInstance()).load(shopAdded.getShopImgArr().get(3).getShopImage()).into(binding.img4);
                                        }
                                    }else{
                                        binding.llShopImages.setVisibility(View.GONE);
                                    }
                                }

                                // Splitting "Screens,Batteries" gives two entries, each drawn as a
                                // bordered chip. A null or empty string leaves the list empty,
                                // which hides the services section.
                                selServices = new ArrayList<>();

                                String service_provider = userProfileResponse.getData().getService_provider();
                                if (service_provider != null && service_provider.length()>0 && service_provider.split(",") != null && service_provider.split(",").length > 0) {
                                    for (int i = 0; i < service_provider.split(",").length; i++) {
                                        selServices.add(service_provider.split(",")[i]);
                                    }
                                }

                                // getContext is non-null here because the isAdded check at the top
                                // of the callback has passed.
                                LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                if(selServices!=null && selServices.size()>0){
                                    binding.llServices.setVisibility(View.VISIBLE);
                                    binding.llServicesProvidedLayout.setVisibility(View.VISIBLE);
                                    // Cleared first so a repeated reply replaces the chips instead
                                    // of adding more.
                                    binding.llServices.removeAllViews();
                                    for(int i=0;i<selServices.size();i++) {
                                        // Inflated without a parent, so the layout params from the
                                        // row's XML root are dropped. The WRAP_CONTENT params with
                                        // a 10-pixel left margin set below take their place.
                                        View childView = inflater.inflate(R.layout.row_service_provided, null, false);

                                        TextView title = childView.findViewById(R.id.tvTitle);
                                        childView.setBackground(getResources().getDrawable(R.drawable.bg_border_grey_corners));
                                        title.setTextColor(getResources().getColor(R.color.text_color_dark));
                                        title.setText(selServices.get(i));

                                        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutparams.setMargins(10, 0, 0, 0);
                                        childView.setLayoutParams(layoutparams);

                                        binding.llServices.addView(childView);
                                    }
                                }else{
                                    binding.llServicesProvidedLayout.setVisibility(View.GONE);
                                }

                                // The reply's type id chooses the label and sections: 1 shows the
                                // shop block, 2 adds the technician block with expertise, and 3
                                // shows the shop block only. Any other value leaves the label and
                                // sections unchanged. A null type id throws here, and the catch
                                // shows the common error.
                                if(profileData.getTypeId().equalsIgnoreCase("1")){
                                    binding.tvUserType.setText(getString(R.string.show_owner));
                                    binding.llShopOwner.setVisibility(View.VISIBLE);
                                    binding.llTechnician.setVisibility(View.GONE);
                                }else if(profileData.getTypeId().equalsIgnoreCase("2")){
                                    binding.tvUserType.setText(getString(R.string.repair_techinician));
                                    binding.llShopOwner.setVisibility(View.VISIBLE);
                                    binding.llTechnician.setVisibility(View.VISIBLE);

                                    // A technician's grid gets a new adapter over the reply's
                                    // list; if that list is null or empty, the previous adapter
                                    // stays.
                                    if(userProfileResponse.getData().getExpertise()!=null && userProfileResponse.getData().getExpertise().size()>0){
                                        expertiseList = userProfileResponse.getData().getExpertise();

                                        myExpertiseAdapter = new MyExpertiseAdapter(HomeActivity.getInstance(), expertiseList);
                                        GridLayoutManager mLayoutManagerGrid= new GridLayoutManager(HomeActivity.getInstance().getApplicationContext(), 3);
                                        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(HomeActivity.getInstance(), R.dimen._1dp);
                                        // onCreateView's spacing stays the only one.
                                        if (binding.rvExpertise.getItemDecorationCount() == 0) {
                                            binding.rvExpertise.addItemDecoration(itemDecoration);
                                        }
                                        binding.rvExpertise.setLayoutManager(mLayoutManagerGrid);
                                        binding.rvExpertise.setAdapter(myExpertiseAdapter);
                                    }
                                }else if(profileData.getTypeId().equalsIgnoreCase("3")){
                                    binding.tvUserType.setText(getString(R.string.sales_executive));
                                    binding.llShopOwner.setVisibility(View.VISIBLE);
                                    binding.llTechnician.setVisibility(View.GONE);
                                }

                                //========Products Data======
                                if(userProfileResponse.getData().getmProducts()!=null && userProfileResponse.getData().getmProducts().size()>0){
                                    binding.llMyProducts.setVisibility(View.VISIBLE);
                                    binding.tvTitlePartsSelling.setVisibility(View.VISIBLE);
                                    binding.tvViewMoreProducts.setVisibility(View.VISIBLE);

                                    int size=0;
                                    if(userProfileResponse.getData().getmProducts().size()==1) {
                                        size = 1;
                                    }else if(userProfileResponse.getData().getmProducts().size()>=2) {
                                        size = 2;
                                    }

                                    // Cleared first so a repeated load replaces the rows.
                                    binding.llMyProducts.removeAllViews();
                                    for(int i=0; i < size; i++) {

                                        Product product = userProfileResponse.getData().getmProducts().get(i);

                                        // Inflated without a parent, like the service chips, and
                                        // added with the container's default params.
                                        View childView = inflater.inflate(R.layout.row_products, null, false);

                                        ((TextView) childView.findViewById(R.id.tvProductName)).setText(product.getProductName());
                                        ((TextView) childView.findViewById(R.id.tvShopAddress)).setText(product.getShopAddress());
                                        ((TextView) childView.findViewById(R.id.tvPrice)).setText(product.getPrice());
                                        ((TextView) childView.findViewById(R.id.tvQuality)).setText(product.getQuality());
                                        ((TextView) childView.findViewById(R.id.tvCategory)).setText(product.getmSubCatName());

                                        // Without an image URL, the grey placeholder is set
                                        // explicitly.
                                        if(product.getProductImage()!=null && product.getProductImage().length()>0) {
                                            Picasso.with(getContext()).load(product.getProductImage()).into((ImageView) childView.findViewById(R.id.imgProductPhoto));
                                        }else{
                                            ((ImageView) childView.findViewById(R.id.imgProductPhoto)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_grey_box));
                                        }

                                        binding.llMyProducts.addView(childView);
                                    }
                                }else{
                                    binding.tvTitlePartsSelling.setVisibility(View.GONE);
                                    binding.tvViewMoreProducts.setVisibility(View.GONE);
                                    binding.llMyProducts.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            AlertUtil.showToastShort(HomeActivity.getInstance(), userProfileResponse.getErrorString());
                        }
                    } else {
                        AlertUtil.showToastShort(HomeActivity.getInstance(), getString(R.string.COMMON_API_ERROR));
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(HomeActivity.getInstance(), getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String s, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(HomeActivity.getInstance(), errorMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view==binding.imgDrawerToggle){
            HomeActivity.getInstance().openDrawer();
        }else if(view==binding.imgNotification){
            if(SharedPrefManager.getInstance(HomeActivity.getInstance()).getBoolean(SharedPrefConstants.USER_LOGGED_IN, false)) {
                startActivity(new Intent(HomeActivity.getInstance(), NotificationsActivity.class));
            }else{
                startActivity(new Intent(HomeActivity.getInstance(), LoginActivity.class));
            }
        }else if(view==binding.tvViewMoreProducts) {

            // The product list is opened with the extra type set to "userProduct". The link is
            // shown only when the reply listed at least one product.
            Intent in = new Intent(getContext(), ProductListActivity.class);
            in.putExtra("type","userProduct");
            startActivity(in);
        }else if(view==binding.tvEditShop){
            // The reply handler makes this link visible only when the parsed reply has a shop and
            // the stored type is 1, which is when the shop id read below is present.
            Intent in = new Intent(getContext(), EditShopActivity.class);
            in.putExtra("shopId",userProfileResponse.getData().getShopArr().getShopId());
            in.putExtra("userId",userId);
            // Started through HomeActivity with request code 100, so the result goes to the
            // activity's onActivityResult, not to this fragment.
            HomeActivity.getInstance().startActivityForResult(in, 100);
        }else if(view ==binding.imgProfileChat){
            startActivity(new Intent(getActivity(),ChatListActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onBack(){
        // Pops the back stack down to the entry named "profile", and because of the inclusive flag
        // it removes that entry as well.
        getActivity().getSupportFragmentManager().popBackStack("profile",android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
