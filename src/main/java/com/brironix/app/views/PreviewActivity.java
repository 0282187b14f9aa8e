/*
 * Shows one image full screen with no title bar, loading the url from the "url" extra into a
 * TouchImageView with Picasso; a missing or empty url leaves the view blank.
 */
package com.brironix.app.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.brironix.app.R;
import com.brironix.app.utils.TouchImageView;
import com.squareup.picasso.Picasso;

public class PreviewActivity extends AppCompatActivity {
    TouchImageView imageView;
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_preview);
        imageView = findViewById(R.id.imageView);
        imageUrl = getIntent().getStringExtra("url");
        if (imageUrl != null && imageUrl.length() > 0) {
            Picasso.with(PreviewActivity.this).load(imageUrl).into(imageView);
        }

    }
}
