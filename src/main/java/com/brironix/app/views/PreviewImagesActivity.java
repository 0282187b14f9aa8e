/*
 * Shows a set of repair images passed as a serializable "images" list. The first image loads into
 * a large TouchImageView, and every image, the first included, also gets a thumbnail row in
 * llParent. Tapping a thumbnail loads that image into the large view, and the back button closes
 * the screen.
 */
package com.brironix.app.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brironix.app.R;
import com.brironix.app.models.RepairImage;
import com.brironix.app.utils.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PreviewImagesActivity extends AppCompatActivity implements View.OnClickListener {
    TouchImageView imageView;
    LinearLayout imgBackBtn, llParent;
    String imageUrl;
    ArrayList<RepairImage> repairImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_preview_images);

        imageView = findViewById(R.id.imageView);
        imgBackBtn = findViewById(R.id.imgBackBtn);
        llParent = findViewById(R.id.llParent);

        imgBackBtn.setOnClickListener(this);

        // A missing extra leaves repairImages null; the check below and the loop condition both
        // allow for that.
        repairImages = (ArrayList) getIntent().getSerializableExtra("images");

        if (repairImages != null && repairImages.size() > 0) {
            imageUrl = repairImages.get(0).getMobileImage();
            showImage(imageUrl);
        }


        for (int i = 0; repairImages != null && i < repairImages.size(); i++) {
            final RepairImage repairImage = repairImages.get(i);

            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent and then added to llParent, giving one row per image in list
            // order.
            View childView = mInflater.inflate(R.layout.row_image, null, false);
            final ImageView img = childView.findViewById(R.id.imgPicture);

            // The view id doubles as the index into repairImages
            img.setId(i);
            // The shared imageUrl field is overwritten for each row, so after the loop it holds
            // the last image's url rather than the one shown large.
            imageUrl = repairImage.getMobileImage();
            if (imageUrl != null && imageUrl.length() > 0) {
                Picasso.with(PreviewImagesActivity.this).load(imageUrl).into(img);
            }

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the url back through the view id, so thumbnail i shows
                    // repairImages.get(i).
                    showImage(repairImages.get(img.getId()).getMobileImage());
                }
            });

            llParent.addView(childView);
        }

    }

    /**
     * A null or empty url leaves the large view showing its previous image.
     */
    private void showImage(String imageUrl) {
        if (imageUrl != null && imageUrl.length() > 0) {
            Picasso.with(PreviewImagesActivity.this).load(imageUrl).into(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == imgBackBtn) {
            finish();
        }
    }
}
