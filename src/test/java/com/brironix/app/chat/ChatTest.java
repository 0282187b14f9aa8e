/*
 * Covers the chat screen opened on Asha's (11) conversation with Ravi (12) about product 501. The
 * @Before seeds two messages on that product and one with no product, logs in as 11 and starts the
 * screen with the extras the other screens pass. The tests check which side each message shows on,
 * the refusal of empty and blank text, and sending text and a gallery photo. They also cover the
 * photo preview, copying a message, and the dialer with and without an app to handle it. Links to
 * the profile and the product, and the product-less chat started from a profile, are checked too.
 */
package com.brironix.app.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brironix.app.R;
import com.brironix.app.utils.TouchImageView;
import com.brironix.app.views.ChatActivity;
import com.brironix.app.views.ProductDetailActivity;
import com.brironix.app.views.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends ChatTestCase {

    private ChatActivity chat;
    private RecyclerView rows;

    @Before
    public void openChatWithRavi() {
        user("11", "Asha", "1", "9000000011");
        user("12", "Ravi", "2", "9000000012");
        chat("12", "11", "501", "Galaxy S9", "Is it still for sale?", "2024-03-01 12:00:00");
        chat("11", "12", "501", "Galaxy S9", "Yes", "2024-03-01 12:01:00");
        // With an empty product id, this message belongs to the product-less chat, not the 501
        // one.
        chat("12", "11", "", "Product", "Another chat", "2024-03-01 12:02:00");
        login("11");
        // As the chat list (ChatListTest), product detail and profile start it.
        chat = start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("sellerId", "12").putExtra("productId", "501").putExtra("productName", "Galaxy S9")
                .putExtra("userName", "Ravi").putExtra("profilePicture", "").putExtra("mobile_number", "9000000012")
                .putExtra("type", "2"));
        rows = chat.findViewById(R.id.rvChatList);
    }

    @Test
    public void showsTheHistoryAndSendsTextAndPhotos() throws Exception {
        assertEquals("Ravi", textOf(chat.findViewById(R.id.tvUserName)).trim());
        assertEquals("Galaxy S9", textOf(chat.findViewById(R.id.tvProductName)).trim());
        // Only the two product-501 messages show; the product-less one is left out.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Ravi's message shows on the "from" side only. Asha's own at row 1 uses the "to" side.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.llFrom).getVisibility());
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.llTo).getVisibility());
        assertTrue(textOf(row(rows, 0)).startsWith("Is it still for sale?\n"));
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.llTo).getVisibility());

        // An empty box gives MSG_ERROR.
        click(chat.findViewById(R.id.imgSend));
        assertEquals(chat.getString(R.string.MSG_ERROR), lastToast());
        EditText input = chat.findViewById(R.id.etEnterMessage);
        input.setText("  ");
        click(chat.findViewById(R.id.imgSend));
        // Blank text adds no row; the table still holds the three seeded chats.
        assertEquals(3, backend.store().table("chats").size()); // blank text is refused too

        input.setText("Come at 5");
        click(chat.findViewById(R.id.imgSend));
        // A sent message clears the box and appears as the third row on the "to" side.
        assertEquals("", input.getText().toString());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(textOf(row(rows, 2).findViewById(R.id.llTo)).startsWith("Come at 5\n"));
        // Index 3 is the row just stored. Its sender, receiver and product come from the login and
        // the extras.
        JsonObject sent = backend.store().table("chats").get(3);
        assertEquals("11>12 501 Galaxy S9 Come at 5", sent.get("from_userid").getAsString() + ">" + sent.get("to_userid").getAsString()
                + " " + sent.get("product_id").getAsString() + " " + sent.get("product_name").getAsString() + " " + sent.get("message").getAsString());

        // A photo from the gallery, sent without text.
        click(chat.findViewById(R.id.imgAttach));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the attach dialog starts a GET_CONTENT pick for a result.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A real file is copied into the cache so the returned URI points at readable image data.
        Files.copy(new File("stubs/backend/static/notification.png").toPath(), photo.toPath());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // With a photo attached, sending works without text, and the row lands at index 4.
        click(chat.findViewById(R.id.imgSend));
        String imageUrl = backend.store().table("chats").get(4).get("chat_image").getAsString();
        // The image is stored as an upload URL on the local server. The URL doubles as the failure
        // message.
        assertTrue(imageUrl, imageUrl.startsWith("http://localhost:") && imageUrl.contains("/uploads/"));
        View photoRow = row(rows, 3);
        // A photo row shows the image container and hides the text view.
        assertEquals(View.VISIBLE, photoRow.findViewById(R.id.llImgTo).getVisibility());
        assertEquals(View.GONE, photoRow.findViewById(R.id.tvMsgTo).getVisibility());

        click(photoRow.findViewById(R.id.imgTo));
        Activity preview = next(chat);
        assertEquals(imageUrl, preview.getIntent().getStringExtra("url"));
        TouchImageView image = preview.findViewById(R.id.imageView);
        // The preview loads its image asynchronously, so the test waits until a drawable is set.
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void copiesCallsAndLeadsToTheProfileAndTheProduct() {
        // Long-pressing a row opens a popup menu, whose item 0 copies the message text.
        row(rows, 0).findViewById(R.id.parentLayout).performLongClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Is it still for sale?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // This intent is built only to register a handler for it below.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:9000000012"));
        click(chat.findViewById(R.id.imgCall));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // With nothing to resolve the dial intent, confirming the call shows this toast instead of
        // starting anything.
        assertEquals("Unable to open dialer app", lastToast());
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // The ResolveInfo makes the package manager resolve this exact intent, so the second
        // confirm starts it.
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        click(chat.findViewById(R.id.imgCall));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:9000000012", started.getAction() + " " + started.getData());

        click(chat.findViewById(R.id.tvUserName));
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets Ravi's id and his type from the extras.
        assertEquals("12 2", profile.getStringExtra("userId") + " " + profile.getStringExtra("typeId"));

        click(chat.findViewById(R.id.tvProductName));
        Intent product = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product screen opens in "view" mode for Ravi's product 501.
        assertEquals("501 12 2 view", product.getStringExtra("productId") + " " + product.getStringExtra("sellerId") + " "
                + product.getStringExtra("type") + " " + product.getStringExtra("mode"));
    }

    @Test
    public void aChatFromAProfileHasNoProductAndAnUnknownUserIsRefused() {
        // As ProfileActivity starts it: no product id, the placeholder product name.
        ChatActivity fromProfile = start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("sellerId", "12").putExtra("productId", "").putExtra("type", "userProduct")
                .putExtra("productName", chat.getString(R.string.product_name)).putExtra("userName", "Ravi"));
        // With an empty product id the product name is hidden.
        assertEquals(View.GONE, fromProfile.findViewById(R.id.tvProductName).getVisibility());
        RecyclerView history = fromProfile.findViewById(R.id.rvChatList);
        // Only the seeded message with an empty product id shows, so the history is filtered on
        // product id, empty included.
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(textOf(row(history, 0)).startsWith("Another chat\n"));
        ((EditText) fromProfile.findViewById(R.id.etEnterMessage)).setText("About your shop");
        click(fromProfile.findViewById(R.id.imgSend));
        assertEquals(2, history.getAdapter().getItemCount());
        // The sent row keeps the empty product id and the name "Product", joined here with "|".
        assertEquals("|Product", backend.store().table("chats").get(3).get("product_id").getAsString() + "|"
                + backend.store().table("chats").get(3).get("product_name").getAsString());

        // User 99 was never seeded.
        ChatActivity stranger = start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("sellerId", "99").putExtra("productId", "").putExtra("productName", "Product"));
        ((EditText) stranger.findViewById(R.id.etEnterMessage)).setText("Hello?");
        click(stranger.findViewById(R.id.imgSend));
        assertEquals("User not found", lastToast());
        // When the send is refused, the typed text stays in the box.
        assertEquals("Hello?", ((EditText) stranger.findViewById(R.id.etEnterMessage)).getText().toString());
    }
}
