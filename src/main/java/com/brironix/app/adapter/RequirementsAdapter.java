/*
 * Binds posted requirements to RecyclerView rows showing the post category as the title, the
 * poster's name, the description and the post date. Tapping the poster's name opens
 * ProfileActivity for that requirement's user, passing "userId" and "typeId" from the same
 * requirement. Text values are shown as the model returns them, with no formatting here.
 */
package com.brironix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brironix.app.R;
import com.brironix.app.models.Requirement;
import com.brironix.app.views.ProfileActivity;

import java.util.ArrayList;

public class RequirementsAdapter extends RecyclerView.Adapter<RequirementsAdapter.MyViewHolder> {

    private ArrayList<Requirement> requirementsList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, byUserName, tvDescription, tvDate;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            byUserName = view.findViewById(R.id.byUserName);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvDate = view.findViewById(R.id.tvPostDate);
        }
    }

    public RequirementsAdapter(Context context,ArrayList<Requirement> models) {
        this.context=context;
        this.requirementsList = models;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params only; attachToRoot is false because
        // RecyclerView attaches the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_requirement, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvTitle.setText(requirementsList.get(position).getPostCategoryName());
        // The name gets a fixed prefix, so a user name "Sam" shows as "By Sam".
        holder.byUserName.setText("By "+requirementsList.get(position).getmUserName());
        holder.tvDescription.setText(requirementsList.get(position).getPostDescription());
        // The date string is displayed as received, with no parsing or reformatting.
        holder.tvDate.setText(requirementsList.get(position).getPostDate());
        // A fresh listener replaces the old one on every bind, so a reused holder opens the
        // profile of the requirement now shown, not the one bound before.
        holder.byUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfileActivity.class);
                // ProfileActivity has to read these values under the same keys, "userId" and
                // "typeId", or it will not find them.
                intent.putExtra("userId",requirementsList.get(position).getUserId());
                intent.putExtra("typeId",requirementsList.get(position).getmTypeId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return requirementsList.size();
    }
}
