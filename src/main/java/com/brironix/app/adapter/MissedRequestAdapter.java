/*
 * Binds repair jobs to RecyclerView rows showing brand, model and location, a list of issue names,
 * and a link to the job's attached images. On each bind the issue container is emptied and
 * refilled with one inflated row_issue view per issue, so the number of issue lines follows the
 * job. Tapping the images link opens PreviewImagesActivity with the job's image list under the
 * "images" extra, or shows a short toast when there are none. The adapter keeps the caller's list
 * by reference, so changes to it appear once the caller notifies the adapter.
 */
package com.brironix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.helper.AlertUtil;
import com.brironix.app.R;
import com.brironix.app.models.IssueArr;
import com.brironix.app.models.RepairJob;
import com.brironix.app.views.PreviewImagesActivity;

import java.util.ArrayList;

public class MissedRequestAdapter extends RecyclerView.Adapter<MissedRequestAdapter.MyViewHolder> {

    private ArrayList<RepairJob> repairJobsList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llIssues;
        public TextView tvBrand, tvModel, tvLocation, tvViewAttachedImages;

        public MyViewHolder(View view) {
            super(view);
            llIssues = view.findViewById(R.id.llIssues);
            tvBrand = view.findViewById(R.id.tvBrand);
            tvModel = view.findViewById(R.id.tvModel);
            tvLocation = view.findViewById(R.id.tvLocation);
            tvViewAttachedImages = view.findViewById(R.id.tvViewAttachedImages);
        }
    }

    public MissedRequestAdapter(Context context, ArrayList<RepairJob> models) {
        this.context = context;
        this.repairJobsList = models;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_missed_request, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Recycled holders still carry the issue rows of the previous item
        holder.llIssues.removeAllViews();
        // A null or empty issue list leaves the container as cleared above, so the row shows no
        // issue lines at all.
        ArrayList<IssueArr> issues = repairJobsList.get(position).getIssueArr();
        if (issues != null && issues.size() > 0) {
            for (IssueArr issue : issues) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With no parent given, layout attributes on the row_issue root are not applied,
                // and the view takes llIssues' default layout params when it is added.
                final View inflatedLayout = layoutInflater.inflate(R.layout.row_issue, null, false);
                TextView tvProblemName = inflatedLayout.findViewById(R.id.tvProblem);
                tvProblemName.setText(issue.getIssueName());
                // Views are added in list order, so a job with issues A, B and C shows three
                // lines, A first.
                holder.llIssues.addView(inflatedLayout);
            }
        }
        holder.tvBrand.setText(repairJobsList.get(position).getBrand());
        holder.tvModel.setText(repairJobsList.get(position).getModel());
        holder.tvLocation.setText(repairJobsList.get(position).getLocation());
        // Each bind sets a new listener in place of the holder's old one, so a recycled row opens
        // the images of the job it now shows.
        holder.tvViewAttachedImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null list and an empty list both lead to the toast; the activity starts only
                // when at least one image exists.
                if (repairJobsList.get(position).getImgArr() != null && repairJobsList.get(position).getImgArr().size()>0) {
                    Intent intent = new Intent(context, PreviewImagesActivity.class);
                    // The list goes in as a Serializable extra, so its elements must also be
                    // serializable for the intent to be delivered.
                    intent.putExtra("images", repairJobsList.get(position).getImgArr());
                    context.startActivity(intent);
                } else {
                    AlertUtil.showToastShort(context, context.getString(R.string.NO_ATTACHED_IMAGES));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return repairJobsList.size();
    }
}
