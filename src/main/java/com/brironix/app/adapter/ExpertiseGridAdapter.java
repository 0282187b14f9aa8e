/*
 * Feeds a grid of expertise cells. Each cell shows a name, an image loaded by Picasso and a check
 * mark that is green when the cell's index is in selectedIndex and grey otherwise. selectedIndex
 * is public and starts empty; other code changes it, and the marks follow only when cells are
 * drawn again.
 */
package com.brironix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.models.Expertise;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExpertiseGridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Expertise> expertiseList;
    /**
     * Holds grid positions, not items; a duplicate entry changes nothing because the scan below
     * stops at the first match.
     */
    public ArrayList<Integer> selectedIndex;

    public ExpertiseGridAdapter(Context c, ArrayList<Expertise> expertiseList) {
        mContext = c;
        this.selectedIndex = new ArrayList<Integer>();
        this.expertiseList = expertiseList;
    }

    @Override
    public int getCount() {
        return expertiseList.size();
    }

    @Override
    public Object getItem(int i) {
        // No item objects are exposed, so item lookups through the adapter give null and every id
        // is 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {

        View vi = view;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Holder holder = null;
        // Only newly inflated cells run findViewById; recycled cells carry their Holder in the
        // view tag.
        if (view == null) {
            vi = inflater.inflate(R.layout.row_expertise_grid, null);
            holder = new Holder();

            holder.tvExpertise = vi.findViewById(R.id.tvExpertise);
            holder.imageViewExpertise = vi.findViewById(R.id.imageViewExpertise);
            holder.imgSelect = vi.findViewById(R.id.imgSelect);

            vi.setTag(holder);
        } else
            holder = (Holder) vi.getTag();



        holder.tvExpertise.setText(expertiseList.get(index).getExpName());
        // An empty image URL skips loading and clears the image a reused cell showed.
        if (expertiseList.get(index).getExpImage().length() > 0){
            Picasso.with(mContext).load(expertiseList.get(index).getExpImage()).into(holder.imageViewExpertise);
        } else {
            Picasso.with(mContext).cancelRequest(holder.imageViewExpertise);
            holder.imageViewExpertise.setImageDrawable(null);
        }

        // A linear scan per cell: with index 3 and selectedIndex [1, 3], the match is found on the
        // second entry and the green mark is set.
        boolean checkMatchIndex = false;
        for (int i : selectedIndex) {
            if (i == index) {
                checkMatchIndex = true;
                holder.imgSelect.setImageResource(R.drawable.check_green);
                break;
            }
        }

        // Recycled cells may still show a green mark, so an unselected cell has to be set back to
        // grey explicitly.
        if (!checkMatchIndex) {
            holder.imgSelect.setImageResource(R.drawable.check_grey);

        }

        return vi;
    }

    static class Holder {

        TextView tvExpertise;
        ImageView imageViewExpertise;
        ImageView imgSelect;


    }
}
