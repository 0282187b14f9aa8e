/*
 * Shows one conversation between the signed-in user and another user about a product, using ids
 * and display data passed as intent extras. onCreate sets up an empty list, registers a local
 * broadcast receiver for "chat_msg" and requests the history from the chat endpoint; the history
 * reply replaces both the list and its adapter. Outgoing messages go out as a multipart request
 * with an optional picked image, and the server's copy is appended as "me"; broadcast messages are
 * appended as "other". The screen is exposed through a static instance while it is in front, and
 * the receiver stays registered until onDestroy.
 */
package com.brironix.app.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.helper.AlertUtil;
import com.app.helper.ImagePickerUtil;
import com.app.helper.PermissionsUtil;
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.adapter.ChatAdapter;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.databinding.ActivityChatBinding;
import com.brironix.app.models.ChatHistoryResponse;
import com.brironix.app.models.MsgData;
import com.brironix.app.models.SendChatMsgResponse;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * All are filled from intent extras in onCreate except userId, which comes from shared
     * preferences with "" when unset; sellerId is the other party and is sent as to_userid in
     * every request.
     */
    private String sellerId, userId, productId, type, productName, userName, profilePicture, mobile_number, chatData;
    ActivityChatBinding binding;
    /**
     * Image chosen with the attach button; while non-null the next send includes it as the
     * "chat_image" part. It is cleared only when a send response arrives, so after a network error
     * the same image is sent again on retry.
     */
    private File pictureFile = null;
    private LinearLayoutManager mLayoutManager;
    private ChatAdapter chatAdapter;
    /**
     * Backing list of the current adapter; getChatHistory swaps in a new list together with a new
     * adapter, so later appends always reach the list that is on screen.
     */
    private ArrayList<MsgData> chat;
    /**
     * Set in onCreate and onResume and cleared in onStop and onDestroy (unless another chat screen
     * has taken it), so callers get null once the screen is stopped and must check for it.
     */
    public static ChatActivity instance;

    /**
     * Returns null whenever no chat screen is between onResume and onStop.
     */
    public static ChatActivity getInstance() {
        return instance;
    }

    /**
     * Static so it needs no chat screen; the context is cast to Activity, so callers must pass an
     * Activity, and the tag is handed on to the picker unchanged.
     */
    public static void selectImage(final Context context, final ImagePickerUtil.ImagePickerListener imagePickerListener, final String tag) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The chosen row is matched by its label text, so the labels in items and in these
                // checks must stay identical.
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);

        // Set before the history request so the screen is reachable as soon as it exists, even
        // before the first onResume.
        instance = this;
        userId = SharedPrefManager.getInstance(this).getString(SharedPrefConstants.USER_ID, "");
        sellerId = getIntent().getStringExtra("sellerId");
        productId = getIntent().getStringExtra("productId");
        type = getIntent().getStringExtra("type");
        productName = getIntent().getStringExtra("productName");
        userName = getIntent().getStringExtra("userName");
        profilePicture = getIntent().getStringExtra("profilePicture");
        mobile_number = getIntent().getStringExtra("mobile_number");
        chatData = getIntent().getStringExtra("chat_msg");

        // An empty or missing picture URL leaves whatever image the layout sets.
        if (profilePicture != null && profilePicture.length() > 0) {
            Picasso.with(ChatActivity.this).load(profilePicture).into(binding.imgProfilePic);
        }

        // The product label is hidden when the passed name equals the product_name string
        // resource; the text is still set below. productName must be non-null here.
        if(productName.equals(getResources().getString(R.string.product_name))) {
            binding.tvProductName.setVisibility(View.GONE);
        }else{
            binding.tvProductName.setVisibility(View.VISIBLE);
        }
        binding.tvProductName.setText(productName);
        binding.tvUserName.setText(userName);


        mLayoutManager = new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.VERTICAL, false);
        binding.rvChatList.setLayoutManager(mLayoutManager);
        // An empty list and adapter exist from the start so broadcasts and sends that arrive
        // before the history reply still have a list to append to.
        chat = new ArrayList<>();
        chatAdapter = new ChatAdapter(ChatActivity.this, chat, userId);
        binding.rvChatList.setAdapter(chatAdapter);

        binding.imgBackBtn.setOnClickListener(ChatActivity.this);
        binding.imgSend.setOnClickListener(ChatActivity.this);
        binding.imgCall.setOnClickListener(ChatActivity.this);
        binding.tvProductName.setOnClickListener(ChatActivity.this);
        binding.imgAttach.setOnClickListener(ChatActivity.this);
        binding.tvUserName.setOnClickListener(ChatActivity.this);
        binding.imgProfilePic.setOnClickListener(ChatActivity.this);

        // Unregistered only in onDestroy, so messages broadcast while the screen is stopped but
        // not destroyed are still added to the list.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("chat_msg"));


        // Asynchronous; the list stays empty until the reply replaces it.
        getChatHistory();

        binding.etEnterMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (chat != null && chat.size() > 0) {
                        // Waits 1000 ms before scrolling; chat.size() is read when the runnable
                        // runs, so messages added in between are included.
                        binding.rvChatList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.rvChatList.smoothScrollToPosition(chat.size() - 1);
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Parses the "msg" extra as a JSON MsgData and marks it "other" so the adapter treats it as
     * incoming; nothing here checks which user or product it belongs to.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("msg");
            MsgData msgData = new Gson().fromJson(message, MsgData.class);
            msgData.setFrom("other");
            if (chat != null) {
                chat.add(msgData);
                chatAdapter.notifyDataSetChanged();
                binding.rvChatList.smoothScrollToPosition(chat.size() - 1);

            }
        }
    };

    /**
     * Sends text plus the optional pictureFile; msg may be empty when an image is attached. The
     * send button is replaced by a progress bar until the reply or error returns, so it cannot be
     * pressed twice meanwhile.
     */
    private void sendChatMsg(String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "chatPost");
        params.put("from_userid", userId);
        params.put("to_userid", sellerId);
        params.put("message", msg);
        params.put("product_id", productId);
        params.put("product_name", productName);

        binding.progressBarSending.setVisibility(View.VISIBLE);
        binding.imgSend.setVisibility(View.GONE);

        new RestClient(ChatActivity.this).MultipartRequest("sendChatMsg", WebConstants.API_URL_CHAT, params,
                pictureFile, "chat_image", new RestClient.ResponseListener() {
                    @Override
                    public void onResponse(String tag, String response) {
                        try {
                            // Cleared before parsing, so even a reply that fails to parse does not
                            // resend the image; the attach icon is reset to its default below.
                            pictureFile = null;

                            binding.progressBarSending.setVisibility(View.GONE);
                            binding.imgSend.setVisibility(View.VISIBLE);
                            binding.imgAttach.setImageResource(R.drawable.images);

                            SendChatMsgResponse sendChatMsgResponse = new Gson().fromJson(response, SendChatMsgResponse.class);
                            // Only a 200 reply that carries msgData is appended, and the input box
                            // is cleared only then, so a failed send keeps the typed text.
                            if (sendChatMsgResponse != null && sendChatMsgResponse.getCode() == 200) {
                                if (sendChatMsgResponse.getMsgData() != null) {
                                    MsgData msgData = sendChatMsgResponse.getMsgData();
                                    msgData.setFrom("me");
                                    chat.add(msgData);
                                    chatAdapter.notifyDataSetChanged();
                                    binding.etEnterMessage.setText("");
                                    binding.rvChatList.smoothScrollToPosition(chat.size() - 1);
                                }
                            } else {
                                // A null parse result reaches this line and throws, which the
                                // catch turns into the generic error toast.
                                AlertUtil.showToastShort(ChatActivity.this, sendChatMsgResponse.getErrorString());
                            }
                        } catch (Exception e) {
                            AlertUtil.showToastShort(ChatActivity.this, getString(R.string.COMMON_API_ERROR));
                        }
                    }
                }, new RestClient.ErrorListener() {
                    @Override
                    public void onError(String tag, String errorMsg) {
                        // Network errors restore the send button but keep both the text and
                        // pictureFile, so pressing send again retries the same content.
                        binding.progressBarSending.setVisibility(View.GONE);
                        binding.imgSend.setVisibility(View.VISIBLE);

                        AlertUtil.showToastLong(ChatActivity.this, errorMsg);
                    }
                });
    }


    /**
     * Loads the whole conversation for this user, other party and product behind a blocking
     * progress dialog that both callbacks hide.
     */
    private void getChatHistory() {
        AlertUtil.showProgressDialog(ChatActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "chatGet");
        params.put("from_userid", userId);
        params.put("to_userid", sellerId);
        params.put("product_id", productId);

        new RestClient(ChatActivity.this).postRequest("chatGetHistory", WebConstants.API_URL_CHAT, params, new RestClient.ResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                AlertUtil.hideProgressDialog();
                try {
                    ChatHistoryResponse chatHistoryResponse = new Gson().fromJson(response, ChatHistoryResponse.class);
                    if (chatHistoryResponse != null && chatHistoryResponse.getCode() == 200) {
                        if (chatHistoryResponse.getChatList() != null) {
                            // A null list from the server leaves the empty initial list and
                            // adapter in place.
                            chat = chatHistoryResponse.getChatList();
                            chatAdapter = new ChatAdapter(ChatActivity.this, chat, userId);
                            binding.rvChatList.setAdapter(chatAdapter);
                            // Jumps without animation to the newest message at the end of the
                            // list.
                            binding.rvChatList.scrollToPosition(chat.size() - 1);
                        }
                    }
                } catch (Exception e) {
                    AlertUtil.showToastShort(ChatActivity.this, getString(R.string.COMMON_API_ERROR));
                }
            }
        }, new RestClient.ErrorListener() {
            @Override
            public void onError(String tag, String errorMsg) {
                AlertUtil.hideProgressDialog();
                AlertUtil.showToastLong(ChatActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by comparing the view with the bound views, so each view
        // registered in onCreate needs a branch here.
        if (view == binding.imgBackBtn) {
            finish();
        } else if (view == binding.imgProfilePic || view == binding.tvUserName) {
            Intent intent = new Intent(ChatActivity.this, ProfileActivity.class);
            intent.putExtra("userId", sellerId);
            intent.putExtra("typeId", type);
            startActivity(intent);
        } else if (view == binding.imgAttach) {
            selectImage(ChatActivity.this, new ImagePickerUtil.ImagePickerListener() {
                @Override
                public void onImagePicked(final File imageFile, String tag) {
                    // Stores the picked file for the next send and shows it as a preview on the
                    // attach button itself.
                    pictureFile = imageFile;
                    binding.imgAttach.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                }
            }, "picture");
        } else if (view == binding.tvProductName) {

            // Opens the product in "view" mode with the same ids this chat uses.
            Intent intent = new Intent(ChatActivity.this, ProductDetailActivity.class);
            intent.putExtra("productId", productId);
            intent.putExtra("sellerId", sellerId);
            intent.putExtra("type", type);
            intent.putExtra("mode", "view");
            startActivity(intent);

        } else if (view == binding.imgSend) {

            // An attached image allows sending with blank text; otherwise the trimmed text must be
            // non-empty, but the untrimmed text is sent, so "  hi " goes out with its spaces.
            if (pictureFile != null) {
                sendChatMsg(binding.etEnterMessage.getText().toString());
            } else if (binding.etEnterMessage.getText().toString().trim().length() > 0) {
                sendChatMsg(binding.etEnterMessage.getText().toString());
            } else {
                AlertUtil.showToastShort(ChatActivity.this, getString(R.string.MSG_ERROR));
            }

        } else if (view == binding.imgCall) {

            // The call dialog is only offered when a number was passed in the extras.
            if (mobile_number != null && mobile_number.length() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
                builder.setTitle("Call");
                builder.setMessage(userName + " - " + mobile_number);
                builder.setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // ACTION_DIAL opens the dialer with the number filled in without placing
                        // the call; queryIntentActivities checks that some app handles it, because
                        // startActivity with no handler would throw.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + mobile_number));
                        List<ResolveInfo> activities = getPackageManager().
                                queryIntentActivities(dialIntent, 0);
                        boolean isIntentSafe = activities.size() > 0;
                        if (isIntentSafe) {
                            startActivity(dialIntent);
                        } else {
                            AlertUtil.showToastShort(ChatActivity.this, "Unable to open dialer app");
                        }
                    }
                });
                builder.setNegativeButton("Cancel", null);

                builder.show();
            } else {
                AlertUtil.showToastShort(ChatActivity.this, getString(R.string.MOBILE_NUMBER_NOT_AVAILABLE));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The image picker started from selectImage gets its permission and activity results only
        // through these activity callbacks, so both are forwarded to the helpers.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePickerUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Reclaims the static instance when this screen comes back to the front over another chat
        // screen.
        instance = this;
        super.onResume();
    }

    @Override
    protected void onStop() {
        // A chat opened over this one (from a notification) was resumed before this stops.
        if (instance == this) {
            instance = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Same identity check as onStop, so destroying an older chat screen does not clear a newer
        // one.
        if (instance == this) {
            instance = null;
        }
        // Unregister since the activity is about to be closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
