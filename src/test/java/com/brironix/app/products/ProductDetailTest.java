/*
 * Tests the product detail screen as a visitor and as the owner sees it, and the edit and delete
 * paths that start from it. Sellers and products are added to the backend store, then the screen
 * is opened from the product list or directly with a productId extra. Edits made in
 * EditProductActivity are checked in the stored JsonObject and, after returnResult hands the
 * result back, on the detail screen. Delete goes through a confirm dialog, and its result makes
 * the list reload from its first page.
 */
package com.brironix.app.products;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.views.ChatActivity;
import com.brironix.app.views.EditProductActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.ProductDetailActivity;
import com.brironix.app.views.ShopProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends ProductsTestCase {

    @Test
    public void othersSeeThePhotosTheShopAndChatNow() {
        // Seller 1 owns product 101 while user 2 is logged in, so the screen shows Chat Now but
        // neither Edit nor Delete.
        seller(1, "Ravi Mobiles");
        seller(2, "Asha Telecom");
        JsonObject product = product("101", 1, "Galaxy S9", "9000", "1", "11");
        // A second image is added so the pager shows two dots.
        product.getAsJsonArray("productImgArr").add(row("{image_id:'i2',product_image:'" + image() + "'}"));
        logIn(2, true);
        Activity list = openProductList();
        tapRow(list(list), 0);
        ProductDetailActivity detail = (ProductDetailActivity) next(list);

        assertEquals("Galaxy S9|9000|Ravi Mobiles|Smartphones", text(detail, R.id.tvProductName) + "|" + text(detail, R.id.tvPrice)
                + "|" + text(detail, R.id.tvSellerName) + "|" + text(detail, R.id.tvCategory));
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0.01);
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.viewPagerCountDots)).getChildCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvChatNowBtn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvEditBtn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvDelBtn).getVisibility());

        // Chat Now passes the seller's user id, the product id and name, the seller's user name
        // and mobile to ChatActivity; they are joined by slashes so one assert checks them all.
        click(detail.findViewById(R.id.tvChatNowBtn));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1/101/Galaxy S9/Seller 1/987650001", chat.getStringExtra("sellerId") + "/" + chat.getStringExtra("productId") + "/"
                + chat.getStringExtra("productName") + "/" + chat.getStringExtra("userName") + "/" + chat.getStringExtra("mobile_number"));
        // Tapping the seller name opens ShopProfileActivity with that seller's shop id.
        click(detail.findViewById(R.id.tvSellerName));
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopProfileActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s1", shop.getStringExtra("shopId"));

        // With the logged-in flag cleared in prefs, Chat Now opens LoginActivity instead of the
        // chat.
        prefs().saveBoolean("user_logged_in", false);
        click(detail.findViewById(R.id.tvChatNowBtn));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOwnerSeesEditAndDeleteAndAMissingProductOffersARetry() {
        seller(1, "Ravi Mobiles");
        logIn(1, true);
        // Opened before product 101 exists, the screen shows its retry layout and hides the
        // content layout.
        ProductDetailActivity detail = start(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", "101"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.retry_rel_lay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.activity_otp).getVisibility());

        // Once the product is stored, Retry loads it; as the owner, user 1 sees Edit and Delete
        // and no Chat Now.
        product("101", 1, "Galaxy S9", "9000", "1", "11");
        click(detail.findViewById(R.id.detail_retry_btn));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_otp).getVisibility());
        assertEquals("Galaxy S9", text(detail, R.id.tvProductName));
        assertEquals(View.GONE, detail.findViewById(R.id.tvChatNowBtn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvEditBtn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvDelBtn).getVisibility());
    }

    @Test
    public void editsTheFormPhotosAndStockAndTheDetailShowsTheChange() throws Exception {
        seller(1, "Ravi Mobiles");
        JsonObject product = product("101", 1, "Galaxy S9", "9000", "1", "11");
        product.getAsJsonArray("productImgArr").add(row("{image_id:'i2',product_image:'" + image() + "'}"));
        product.addProperty("warranty", "3 months");
        logIn(1, true);
        ProductDetailActivity detail = openDetail("101");
        click(detail.findViewById(R.id.tvEditBtn));
        EditProductActivity edit = (EditProductActivity) next(detail);

        // The edit form opens filled from the product, and the stock switch is on for a product
        // not marked out.
        assertEquals("Galaxy S9|M101|9000|Mobile Phones|Smartphones", text(edit, R.id.etProductName) + "|" + text(edit, R.id.etModel)
                + "|" + text(edit, R.id.etPrice) + "|" + text(edit, R.id.etCat1) + "|" + text(edit, R.id.etCat2));
        Switch inStock = edit.findViewById(R.id.switchOutOfStock);
        assertTrue(inStock.isChecked());
        ImageView img2 = edit.findViewById(R.id.img2);
        // Image 2 must finish loading before it is removed, and storage permission is granted
        // before the image is tapped.
        waitUntil(() -> img2.getDrawable() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.app.helper.PermissionsUtil.STORAGE);
        click(img2);
        chooseInDialog("Remove Picture");
        assertEquals(null, img2.getDrawable());
        // After image 2 is removed and a photo picked into slot 4, two images remain: i101 first
        // and the upload second.
        pickPhoto(edit, edit.findViewById(R.id.img4));
        ((EditText) edit.findViewById(R.id.etProductName)).setText("Galaxy S9 Plus");
        ((EditText) edit.findViewById(R.id.etPrice)).setText("9500");
        ((EditText) edit.findViewById(R.id.etBrand)).setText("Samsung");
        ((EditText) edit.findViewById(R.id.etQuality)).setText("");
        click(edit.findViewById(R.id.etCat2));
        // The chosen subcategory is saved as id 12, and the detail later shows its name.
        chooseInPopup("Feature Phones");
        // Turning the switch off saves stock_status as out.
        inStock.setChecked(false);
        click(edit.findViewById(R.id.tvUpdateBtn));

        assertEquals("Product updated", lastToast());
        assertEquals("Galaxy S9 Plus/9500/12/out", product.get("product_name").getAsString() + "/" + product.get("price").getAsString()
                + "/" + product.get("sub_category_id").getAsString() + "/" + product.get("stock_status").getAsString());
        // The emptied quality field is saved as NA, and warranty keeps its stored value.
        assertEquals("Samsung/NA/3 months", product.get("brand").getAsString() + "/" + product.get("quality").getAsString()
                + "/" + product.get("warranty").getAsString());
        assertEquals("i101", product.getAsJsonArray("productImgArr").get(0).getAsJsonObject().get("image_id").getAsString());
        assertTrue(product.getAsJsonArray("productImgArr").get(1).getAsJsonObject().get("product_image").getAsString().contains("/uploads/"));
        assertEquals(2, product.getAsJsonArray("productImgArr").size());
        // returnResult delivers the edit screen's result to the detail, which then shows the new
        // name, price, category and brand; leaving by Back reports RESULT_OK to the screen that
        // opened it.
        returnResult(detail, edit);
        assertEquals("Galaxy S9 Plus|9500|Feature Phones|Samsung", text(detail, R.id.tvProductName) + "|" + text(detail, R.id.tvPrice)
                + "|" + text(detail, R.id.tvCategory) + "|" + text(detail, R.id.tvBrand));
        click(detail.findViewById(R.id.imgBackBtn));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void savingAnOutOfStockProductKeepsItOutOfStock() {
        seller(1, "Ravi Mobiles");
        JsonObject product = product("101", 1, "Galaxy S9", "9000", "1", "11");
        product.addProperty("stock_status", "out");
        logIn(1, true);
        ProductDetailActivity detail = openDetail("101");
        click(detail.findViewById(R.id.tvEditBtn));
        EditProductActivity edit = (EditProductActivity) next(detail);
        // A product stored as out opens with the switch off, and saving only a new price keeps it
        // out.
        assertFalse(((Switch) edit.findViewById(R.id.switchOutOfStock)).isChecked());

        ((EditText) edit.findViewById(R.id.etPrice)).setText("8000");
        click(edit.findViewById(R.id.tvUpdateBtn));
        assertEquals("8000/out", product.get("price").getAsString() + "/" + product.get("stock_status").getAsString());

        ((EditText) edit.findViewById(R.id.etProductName)).setText("");
        // The handled-request count is taken before the click, so the equal count after it shows
        // an empty name is refused with a toast and no request sent.
        int calls = backend.handled();
        click(edit.findViewById(R.id.tvUpdateBtn));
        assertEquals("Please enter the product name", lastToast());
        assertEquals(calls, backend.handled());
    }

    @Test
    public void deletingReloadsTheListFromItsFirstPageWithoutTheProduct() {
        seller(1, "Ravi Mobiles");
        // Twelve products with ids 101 to 112; row 0 of the list opens Phone 12.
        for (int i = 1; i <= 12; i++) {
            product(String.valueOf(100 + i), 1, "Phone " + i, String.valueOf(1000 * i), "1", "11");
        }
        logIn(1, true);
        Activity list = openProductList();
        // Scrolling far down loads the second page, so all twelve are in the adapter before the
        // delete.
        list(list).scrollBy(0, 5000);
        settle();
        assertEquals(12, list(list).getAdapter().getItemCount());
        list(list).scrollToPosition(0);
        settle();
        tapRow(list(list), 0);
        ProductDetailActivity detail = (ProductDetailActivity) next(list);
        assertEquals("Phone 12", text(detail, R.id.tvProductName));

        click(detail.findViewById(R.id.tvDelBtn));
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(textOf(confirm.getWindow().getDecorView()).contains("Delete this product?"));
        // Confirming deletes the product on the server, leaving 11 rows in the table.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Product deleted", lastToast());
        assertEquals(11, backend.store().table("products").size());
        // When the detail's result reaches the list it reloads from page one: ten rows starting
        // with Phone 11, not the twelve it held.
        returnResult(list, detail);

        assertEquals(10, list(list).getAdapter().getItemCount());
        assertTrue(rows(list(list)).startsWith("Phone 11|"));
    }

    @Test
    public void aProductAlreadyGoneCannotBeDeleted() {
        seller(1, "Ravi Mobiles");
        product("101", 1, "Galaxy S9", "9000", "1", "11");
        logIn(1, true);
        ProductDetailActivity detail = openDetail("101");
        // The table is emptied behind the open screen, so the delete finds nothing: it toasts an
        // error and the screen stays open.
        backend.store().table("products").clear();

        click(detail.findViewById(R.id.tvDelBtn));
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Product not found", lastToast());
        assertFalse(detail.isFinishing());
    }

    /**
     * Opens the detail directly by productId without going through the list.
     */
    static ProductDetailActivity openDetail(String productId) {
        return start(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", productId));
    }

    /**
     * Reads a TextView's text as a String; a view of any other type fails the cast.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
