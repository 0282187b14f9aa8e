/*
 * Shows and extends the stored user's conversation with support. onCreate loads the history with
 * getSupportChat, which replaces the list and adapter; sends go through sendSupportChat and append
 * the server's returned message as "me", while broadcast messages are appended as "other". The
 * static instance and the receiver registration follow whether the screen is on display: onCreate
 * and onResume set instance, onStart registers, and onStop clears and unregisters. The call button
 * offers to open the dialer with the support number from resources.
 */
package com.brironix.app.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.brironix.app.R;
import com.brironix.app.adapter.ChatAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityCustomerSupportchatBinding;
import com.brironix.app.models.ChatHistoryResponse;
import com.brironix.app.models.MsgData;
import com.brironix.app.models.SendChatMsgResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Text chat between the stored user and customer support. Support's replies arrive through the
 * local broadcast "chat_msg" while this screen is on display.
 */
public class CustomerSupportChatActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from prefs with an empty default; sent with each request and given to ChatAdapter.
     */
    private String userId;
    ActivityCustomerSupportchatBinding binding;
    private LinearLayoutManager mLayoutManager;
    private ChatAdapter chatAdapter;
    /**
     * Shared by the adapter, the receiver and the send callback; getChatHistory swaps in the
     * server's list, and the others read this field each time, so they follow the swap.
     */
    private ArrayList<MsgData> chat;
    /** Non-null while this screen is on display (from onCreate/onResume to onStop). */
    private static CustomerSupportChatActivity instance;

    /**
     * Null means no instance of this screen is between onCreate or onResume and onStop.
     */
    public static CustomerSupportChatActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_supportchat);

        // Set here as well as in onResume, so it is non-null from creation on.
        instance = this;
        userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvChatList.setLayoutManager(mLayoutManager);
        // Starts empty so the list already has an adapter before the history arrives.
        chat = new ArrayList<>();
        chatAdapter = new ChatAdapter(this, chat, userId);
        binding.rvChatList.setAdapter(chatAdapter);

        binding.imgBackBtn.setOnClickListener(this);
        binding.imgSend.setOnClickListener(this);
        binding.imgCall.setOnClickListener(this);

        getChatHistory();

        binding.etEnterMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only when the list has items; the scroll to the last message runs one second
                // after the input gains focus.
                if (hasFocus && chat != null && chat.size() > 0) {
                    binding.rvChatList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // chat.size() is read when the runnable runs, so messages added during
                            // the delay are counted.
                            binding.rvChatList.smoothScrollToPosition(chat.size() - 1);
                        }
                    }, 1000);
                }
            }
        });
    }

    /** Appends a support message given as JSON MsgData in the "msg" extra. */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "msg" extra parses to null and is ignored by the check below.
            MsgData msgData = new Gson().fromJson(intent.getStringExtra("msg"), MsgData.class);
            if (msgData != null && chat != null) {
                // Every broadcast message is shown as coming from the other side, whatever its own
                // from value was.
                msgData.setFrom("other");
                chat.add(msgData);
                chatAdapter.notifyDataSetChanged();
                binding.rvChatList.smoothScrollToPosition(chat.size() - 1);
            }
        }
    };

    private void sendChatMsg(String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "sendSupportChat");
        params.put("user_id", userId);
        params.put("message", msg);

        // The send button stays hidden until the reply, so a second tap can't send twice.
        binding.progressBarSending.setVisibility(View.VISIBLE);
        binding.imgSend.setVisibility(View.GONE);

        new RestClient(this).postRequest("sendSupportChat", WebConstants.API_URL_CHAT_SUPPORT, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                // The button comes back before parsing, so it reappears whatever the outcome.
                binding.progressBarSending.setVisibility(View.GONE);
                binding.imgSend.setVisibility(View.VISIBLE);
                try {
                    SendChatMsgResponse sendChatMsgResponse = new Gson().fromJson(response, SendChatMsgResponse.class);
                    if (sendChatMsgResponse != null && sendChatMsgResponse.getCode() == 200) {
                        // Only the server's copy of the message is added, and the input is cleared
                        // only then, so after a failure the typed text stays for another try.
                        if (sendChatMsgResponse.getMsgData() != null) {
                            MsgData msgData = sendChatMsgResponse.getMsgData();
                            msgData.setFrom("me");
                            chat.add(msgData);
                            chatAdapter.notifyDataSetChanged();
                            binding.etEnterMessage.setText("");
                            binding.rvChatList.smoothScrollToPosition(chat.size() - 1);
                        }
                    } else {
                        AlertUtil.showToastShort(CustomerSupportChatActivity.this, sendChatMsgResponse.getErrorString());
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(CustomerSupportChatActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                binding.progressBarSending.setVisibility(View.GONE);
                binding.imgSend.setVisibility(View.VISIBLE);
                AlertUtil.showToastLong(CustomerSupportChatActivity.this, errorMsg);
            }
        });
    }

    /** Loads the whole support conversation of this user and replaces the list. */
    private void getChatHistory() {
        // The dialog is hidden on both the response and the error path.
        AlertUtil.showProgressDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getSupportChat");
        params.put("user_id", userId);

        new RestClient(this).postRequest("getSupportChat", WebConstants.API_URL_CHAT_SUPPORT, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ChatHistoryResponse chatHistoryResponse = new Gson().fromJson(response, ChatHistoryResponse.class);
                    if (chatHistoryResponse != null && chatHistoryResponse.getCode() == 200) {
                        if (chatHistoryResponse.getChatList() != null) {
                            // The server list becomes the shared chat list and a new adapter is
                            // built over it; scrollToPosition then jumps to the last message
                            // without animation.
                            chat = chatHistoryResponse.getChatList();
                            chatAdapter = new ChatAdapter(CustomerSupportChatActivity.this, chat, userId);
                            binding.rvChatList.setAdapter(chatAdapter);
                            binding.rvChatList.scrollToPosition(chat.size() - 1);
                        }
                    } else {
                        AlertUtil.showToastShort(CustomerSupportChatActivity.this, chatHistoryResponse.getErrorString());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the body becomes the generic error
                    // toast.
                    AlertUtil.showToastShort(CustomerSupportChatActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(CustomerSupportChatActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.imgSend) {
            // Only text that is blank after trimming is refused; the message itself is sent
            // untrimmed.
            if (binding.etEnterMessage.getText().toString().trim().length() > 0) {
                sendChatMsg(binding.etEnterMessage.getText().toString());
            } else {
                AlertUtil.showToastShort(this, getString(R.string.MSG_ERROR));
            }
        } else if (view == binding.imgCall) {
            final String supportNumber = getString(R.string.support_phone_number);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Call");
            builder.setMessage(getString(R.string.title_customer_support) + " - " + supportNumber);
            builder.setPositiveButton("Call", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + supportNumber));
                    // Checking for a handler first avoids starting an intent no app can take,
                    // which would throw ActivityNotFoundException.
                    List<ResolveInfo> activities = getPackageManager().queryIntentActivities(dialIntent, 0);
                    if (activities.size() > 0) {
                        startActivity(dialIntent);
                    } else {
                        AlertUtil.showToastShort(CustomerSupportChatActivity.this, "Unable to open dialer app");
                    }
                }
            });
            // A null listener means Cancel just closes the dialog.
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while on display, the same span as getInstance(): the same action also
        // carries user-to-user chat messages, which must not land here.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("chat_msg"));
    }

    @Override
    protected void onResume() {
        // Restored on every return to the screen, since onStop cleared it.
        instance = this;
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Cleared only while it still points here, so a newer instance set in the meantime isn't
        // wiped.
        if (instance == this) {
            instance = null;
        }
        // Pairs with the registration in onStart, so broadcasts stop reaching this screen once it
        // leaves the display.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The same guard as in onStop, so a newer instance is left in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
