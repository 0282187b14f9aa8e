/*
 * Shows repair jobs in a RecyclerView, one row per RepairJob, with brand, model, location and a
 * vertical list of issue names built at bind time. Each row has three actions. Accept opens
 * AddProposalActivity with the job. View images opens PreviewImagesActivity, or shows a toast when
 * the job has no images. Reject posts a rejectJob request to the job API, and on success drops the
 * job from GetCustomersActivity's static lists and refreshes that activity's adapter.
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
import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.google.gson.Gson;
import com.brironix.app.R;
import com.brironix.app.constants.SharedPrefConstants;
import com.brironix.app.constants.WebConstants;
import com.brironix.app.models.IssueArr;
import com.brironix.app.models.RejectJobResponse;
import com.brironix.app.models.RepairJob;
import com.brironix.app.views.AddProposalActivity;
import com.brironix.app.views.GetCustomersActivity;
import com.brironix.app.views.PreviewImagesActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ActiveRequestsAdapter extends RecyclerView.Adapter<ActiveRequestsAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so items that other code removes from this list change the
     * rows shown after the next notify.
     */
    private ArrayList<RepairJob> repairJobsList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvBrand, tvModel, tvLocation,tvViewAttachedImages,tvRejectBtn,tvAcceptBtn;
        private LinearLayout llIssues;
        public MyViewHolder(View view) {
            super(view);
            llIssues = view.findViewById(R.id.llIssues);
            tvBrand = view.findViewById(R.id.tvBrand);
            tvModel = view.findViewById(R.id.tvModel);
            tvLocation = view.findViewById(R.id.tvLocation);
            tvViewAttachedImages = view.findViewById(R.id.tvViewAttachedImages);
            tvRejectBtn = view.findViewById(R.id.tvRejectBtn);
            tvAcceptBtn = view.findViewById(R.id.tvAcceptBtn);

        }
    }


    public ActiveRequestsAdapter(Context context, ArrayList<RepairJob> repairJobsList) {
        this.context = context;
        this.repairJobsList = repairJobsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_active_request, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Rows are recycled, so the issue views added for the job this row showed before must be
        // cleared, or the new job's issues would pile up after them.
        holder.llIssues.removeAllViews();

        ArrayList<IssueArr> issueList = repairJobsList.get(position).getIssueArr();
        if (issueList != null && issueList.size() > 0) {
            for (IssueArr issue : issueList) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so the row_issue root's own layout params are dropped
                // and the LinearLayout gives it default ones on addView.
                View issueView = inflater.inflate(R.layout.row_issue, null, false);
                TextView tvProblemName = issueView.findViewById(R.id.tvProblem);
                tvProblemName.setText(issue.getIssueName());
                holder.llIssues.addView(issueView);
            }
        }


        holder.tvBrand.setText(repairJobsList.get(position).getBrand());
        holder.tvModel.setText(repairJobsList.get(position).getModel());
        holder.tvLocation.setText(repairJobsList.get(position).getLocation());


        // The listeners use the bound position; the whole-list refresh after a rejection rebinds
        // the rows, so their listeners then refer to the new positions.
        holder.tvAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mIntent = new Intent(context, AddProposalActivity.class);
                // RepairJob is sent as an intent extra, so it has to be Serializable or Parcelable
                // for this call to compile.
                mIntent.putExtra("issue", repairJobsList.get(position));
                context.startActivity(mIntent);

            }
        });

        holder.tvRejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectApi(repairJobsList.get(position).getJobId(),position);

            }
        });

        holder.tvViewAttachedImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (repairJobsList.get(position).getImgArr() != null && repairJobsList.get(position).getImgArr().size() > 0){
                    Intent mIntent = new Intent(context, PreviewImagesActivity.class);
                    mIntent.putExtra("images", repairJobsList.get(position).getImgArr());
                    context.startActivity(mIntent);
                }
                else {
                    AlertUtil.showToastShort(context,context.getString(R.string.NO_ATTACHED_IMAGES));
                }
            }
        });
    }

    /**
     * Sends rejectJob with the saved user id (an empty string if none is stored) and the job id.
     * The progress dialog shown first is hidden by both the response callback and the error
     * callback.
     */
    private void rejectApi(String job_id,final int position) {
        String userId = SharedPrefManager.getInstance(context).getString(SharedPrefConstants.USER_ID,"");
        AlertUtil.showProgressDialog(context);
        String tag = "rejectJob";
        String url = WebConstants.API_URL_JOB;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", tag);
        params.put("user_id", userId);
        params.put("job_id", job_id);

        new RestClient(context).postRequest(tag, url
                , params, new RestClient.ResponseListener() {
                    @Override
                    public void onResponse(String tag, String response) {
                        AlertUtil.hideProgressDialog();

                        try {

                            RejectJobResponse rejectJobResponse = new Gson().fromJson(response,RejectJobResponse.class);
                            // Success is judged by the code field parsed from the body; any other
                            // code shows the server's error string instead.
                            if (rejectJobResponse != null && rejectJobResponse.getCode() == 200){
                                // Removal goes through GetCustomersActivity's static lists and
                                // adapter, not this adapter's fields. The shown list must be the
                                // one here for the right row to disappear; the unfiltered copy
                                // loses the job too, so clearing a search doesn't bring it back.
                                GetCustomersActivity.originalList.remove(GetCustomersActivity.repairJobsList.remove(position));
                                GetCustomersActivity.activeRequestsAdapter.notifyDataSetChanged();

                            }
                            else {
                                // A null parse result also reaches this branch and throws here,
                                // which the catch below turns into the generic API error toast.
                                AlertUtil.showToastShort(context, rejectJobResponse.getErrorString());

                            }

                        }
                        catch (Exception e)
                        {
                            AlertUtil.showToastShort(context,context.getString(R.string.COMMON_API_ERROR));

                        }

                    }
                }, new RestClient.ErrorListener() {
                    @Override
                    public void onError(String tag, String errorMsg) {
                        AlertUtil.hideProgressDialog();
                        AlertUtil.showToastLong(context,errorMsg);
                    }
                });
    }


    @Override
    public int getItemCount() {
        return repairJobsList.size();
    }
}
