/*
 * Tests the selling path from the product list: the login and shop gates in front of the
 * add-product form, a full add with two photos, and the form's checks. The gates come from prefs
 * set with logIn() and are read when the sell button is tapped. After a successful add, the stored
 * products row is compared field by field, and then the detail screen it opens is checked. The
 * validation test compares backend request counts to show that each refused tap sends nothing.
 */
package com.brironix.app.products;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.views.AddProductActivity;
import com.brironix.app.views.AddShopActivity;
import com.brironix.app.views.LoginActivity;
import com.brironix.app.views.ProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellTest extends ProductsTestCase {

    @Test
    public void sellingAsksToLogInAndThenToAddAShop() {
        Activity list = openProductList();
        click(list.findViewById(R.id.productBtn));
        // Logged out, the sell button opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Logged in with the shop flag false, the button shows a prompt instead, and the prompt's
        // OK opens the add-shop screen.
        logIn(1, false);
        click(list.findViewById(R.id.productBtn));
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(textOf(prompt.getWindow().getDecorView()).contains("Before sell,Please Complete your profile"));
        click(prompt.findViewById(R.id.btn_ok));
        assertEquals(AddShopActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addsAProductWithPhotosAndOpensItsDetail() throws Exception {
        seller(1, "Ravi Mobiles");
        logIn(1, true);
        Activity list = openProductList();
        click(list.findViewById(R.id.productBtn));
        AddProductActivity add = (AddProductActivity) next(list);

        ((EditText) add.findViewById(R.id.etProductName)).setText("Redmi Note 5");
        ((EditText) add.findViewById(R.id.etModel)).setText("M1803");
        ((EditText) add.findViewById(R.id.etBrand)).setText("Vivo");
        ((EditText) add.findViewById(R.id.etQuality)).setText("Original");
        ((EditText) add.findViewById(R.id.etWarranty)).setText("3 months");
        ((EditText) add.findViewById(R.id.etPrice)).setText("6500");
        // Category and subcategory are picked from popups by label, and the stored row later holds
        // their ids, 1 and 11.
        click(add.findViewById(R.id.etCat1));
        chooseInPopup("Mobile Phones");
        click(add.findViewById(R.id.etCat2));
        chooseInPopup("Smartphones");
        assertEquals("Mobile Phones/Smartphones", text(add, R.id.etCat1) + "/" + text(add, R.id.etCat2));
        // Photos go into slots 1 and 3, leaving slot 2 empty. The stored row still gets two images
        // and the detail screen shows two dots.
        pickPhoto(add, add.findViewById(R.id.img1));
        pickPhoto(add, add.findViewById(R.id.img3));
        assertNotNull(((ImageView) add.findViewById(R.id.img3)).getDrawable());
        click(add.findViewById(R.id.tvAddBtn));

        assertEquals("Product added", lastToast());
        assertTrue(add.isFinishing());
        List<JsonObject> products = backend.store().table("products");
        assertEquals(1, products.size());
        JsonObject stored = products.get(0);
        // Joined with "/": the typed fields, category ids 1 and 11, shop s1 of seller 1, stock
        // "in", a description of "NA" since none was typed, and an image count of 2.
        assertEquals("Redmi Note 5/M1803/6500/1/11/s1/in/NA/2", stored.get("product_name").getAsString() + "/" + stored.get("model").getAsString()
                + "/" + stored.get("price").getAsString() + "/" + stored.get("product_category_id").getAsString() + "/"
                + stored.get("sub_category_id").getAsString() + "/" + stored.get("shop_id").getAsString() + "/"
                + stored.get("stock_status").getAsString() + "/" + stored.get("product_description").getAsString() + "/"
                + stored.getAsJsonArray("productImgArr").size());
        assertEquals("Vivo/Original/3 months", stored.get("brand").getAsString() + "/" + stored.get("quality").getAsString()
                + "/" + stored.get("warranty").getAsString());

        // The add screen then opens the detail of the stored product by its id.
        ProductDetailActivity detail = (ProductDetailActivity) next(add);
        assertEquals(stored.get("product_id").getAsString(), detail.getIntent().getStringExtra("productId"));
        assertEquals("Redmi Note 5|Vivo|Original", text(detail, R.id.tvProductName) + "|" + text(detail, R.id.tvBrand)
                + "|" + text(detail, R.id.tvQuality));
        assertEquals(2, ((android.view.ViewGroup) detail.findViewById(R.id.viewPagerCountDots)).getChildCount());
    }

    @Test
    public void theFormIsCheckedBeforeSendingAndARefusalIsShown() throws Exception {
        seller(1, "Ravi Mobiles");
        logIn(1, true);
        AddProductActivity add = start(AddProductActivity.class);
        TextView addButton = add.findViewById(R.id.tvAddBtn);
        // This count is compared after the checks below to show that no refused tap reached the
        // backend.
        int calls = backend.handled();

        click(addButton);
        assertEquals("Please enter the product name", lastToast());
        ((EditText) add.findViewById(R.id.etProductName)).setText("12345");
        click(addButton);
        // A name made only of digits is refused, while "Battery 3000mAh" is accepted.
        assertEquals("Please enter a valid product name", lastToast());
        ((EditText) add.findViewById(R.id.etProductName)).setText("Battery 3000mAh");
        click(addButton);
        assertEquals("Please select a category", lastToast());
        click(add.findViewById(R.id.etCat1));
        chooseInPopup("Spare Parts");
        click(addButton);
        // Only a category was picked, with no subcategory, and the next message is about the
        // price.
        assertEquals("Please enter the price", lastToast());
        ((EditText) add.findViewById(R.id.etPrice)).setText("900");
        click(addButton);
        assertEquals("Please add at least one product photo", lastToast());
        assertEquals(calls, backend.handled());

        backend.store().table("shops").clear(); // the shop is gone on the server
        // With every field valid the form is sent, and the backend refuses it because the seller's
        // shop row is gone. Nothing is stored and the form stays open.
        pickPhoto(add, add.findViewById(R.id.img2));
        click(addButton);
        assertEquals("Please add your shop before selling", lastToast());
        assertEquals(0, backend.store().table("products").size());
        assertFalse(add.isFinishing());
    }

    /**
     * Reads the current text of the TextView with that id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
