/*
 * Lists the signed-in user's conversations fetched from the chat endpoint and opens a chat screen
 * for the tapped row. onCreate installs an empty adapter, then getChatList replaces the list and
 * adapter when the server returns at least one entry. A click builds the extras ChatActivity reads
 * from the row at that position; a separate button opens customer support chat.
 */
package com.brironix.app.views;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.ChatListAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityChatListBinding;
import com.brironix.app.models.Chat;
import com.brironix.app.models.ChatListResponse;
import com.brironix.app.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatListActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityChatListBinding binding;
    private ArrayList<Chat> chatList;
    private ChatListAdapter chatListAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_list);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvChatList.setLayoutManager(mLayoutManager);
        // Starts empty so the list view has an adapter before the reply arrives.
        chatList = new ArrayList<>();
        chatListAdapter = new ChatListAdapter(ChatListActivity.this, chatList);
        binding.rvChatList.setAdapter(chatListAdapter);

        binding.imgBackBtn.setOnClickListener(this);
        binding.tvChatCustomerSupport.setOnClickListener(this);


        getChatList();

        // Rows are read from chatList, which getChatList swaps together with the adapter, so
        // positions match what is on screen.
        binding.rvChatList.addOnItemTouchListener(new RecyclerItemClickListener(ChatListActivity.this, binding.rvChatList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ChatListActivity.this, ChatActivity.class);
                // Appending "" turns the user id into a String, which ChatActivity reads with
                // getStringExtra.
                intent.putExtra("sellerId", chatList.get(position).getToUserid() + "");
                intent.putExtra("productId", chatList.get(position).getProduct_id());
                intent.putExtra("productName", chatList.get(position).getProduct_name());
                intent.putExtra("userName", chatList.get(position).getToUsername());
                intent.putExtra("profilePicture", chatList.get(position).getProfilePicture());
                intent.putExtra("mobile_number", chatList.get(position).getMobile_number());
                // The type id is forwarded by ChatActivity to the profile and product screens.
                intent.putExtra("type", chatList.get(position).getType_id());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    @Override
    public void onClick(View view) {
        if(view==binding.imgBackBtn){
            finish();
        }else if(view==binding.tvChatCustomerSupport){
            Intent intent = new Intent(ChatListActivity.this, CustomerSupportChatActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The user id comes from shared preferences with "" when unset; the request uses the
     * "chatCount" method with only from_userid.
     */
    private void getChatList() {
        String userId = SharedPrefManager.getInstance(ChatListActivity.this).getString(SharedPrefConstants.USER_ID, "");
        AlertUtil.showProgressDialog(ChatListActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "chatCount");
        params.put("from_userid", userId);

        new RestClient(ChatListActivity.this).postRequest("getChatList", WebConstants.API_URL_CHAT, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ChatListResponse chatListResponse = new Gson().fromJson(response, ChatListResponse.class);
                    // A null parse result throws here and is caught below, showing the generic
                    // error toast.
                    if (chatListResponse.getCode() == 200) {
                        // A null or empty list keeps the initial empty adapter and shows no
                        // message.
                        if (chatListResponse.getChatList() != null && chatListResponse.getChatList().size() > 0) {
                            chatList = chatListResponse.getChatList();
                            chatListAdapter = new ChatListAdapter(ChatListActivity.this, chatList);
                            binding.rvChatList.setAdapter(chatListAdapter);
                        }

                    } else {
                        AlertUtil.showToastShort(ChatListActivity.this, chatListResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(ChatListActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                // On network errors the list keeps whatever it showed before and only a toast is
                // shown.
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(ChatListActivity.this, errorMsg);
            }
        });
    }
}
