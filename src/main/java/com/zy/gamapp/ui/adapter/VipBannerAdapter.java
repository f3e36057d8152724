/*
 * Builds one banner page per VIP privilege by inflating item_vip_banner with the given context and
 * putting the privilege's name into the page's title view.
 */
package com.zy.gamapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.banner.adapter.BannerAdapter;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.VipResponse;

import java.util.List;

/** One banner page per VIP privilege, showing its name. */
public class VipBannerAdapter extends BannerAdapter<VipResponse.VipPrivilege, VipBannerAdapter.Holder> {
    private final Context context;

    public VipBannerAdapter(Context context, List<VipResponse.VipPrivilege> privileges) {
        super(privileges);
        this.context = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the page gets the right layout
        // params but is not added to the parent here.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_vip_banner, parent, false));
    }

    @Override
    public void onBindView(Holder holder, VipResponse.VipPrivilege data, int position, int size) {
        holder.title.setText(data.getName());
    }

    /**
     * Finds the title view once per holder, so binding only sets the text.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(android.view.View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.vip_banner_title);
        }
    }
}
