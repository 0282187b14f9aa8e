/*
 * Pages through a product's photos. getCount follows the list size. instantiateItem builds a new
 * ImageView for each page, adds it to the container and returns that view as the page's key, and
 * destroyItem removes the same view. isViewFromObject can therefore compare by identity, since key
 * and view are one object.
 */
package com.brironix.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brironix.app.R;
import com.brironix.app.models.ProductImgArr;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One page per product photo, each a whole picture centred in the pager. A photo without a URL
 * shows the grey box.
 */
public class ViewPagerAdapterImages extends PagerAdapter {

    private ArrayList<ProductImgArr> images;
    private Context context;

    public ViewPagerAdapterImages(Context context, ArrayList<ProductImgArr> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER scales the whole photo into the page without cropping it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = images.get(position).getProductImage();
        if (url != null && url.trim().length() > 0) {
            Picasso.with(context).load(url).placeholder(R.drawable.bg_grey_box).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.bg_grey_box);
        }
        // MATCH_PARENT in both directions makes each ImageView fill its page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
