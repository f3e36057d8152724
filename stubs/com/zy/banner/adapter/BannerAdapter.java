// Stand-in: banner library's page adapter.
package com.zy.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import banner.OnBannerItemClickListener;

/** Pages a list: subclasses make a holder per view type and bind each item with its position. */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  protected List<T> mDatas = new ArrayList<>();
  private OnBannerItemClickListener listener;

  public BannerAdapter(List<T> datas) {
    setDatas(datas);
  }

  public void setDatas(List<T> datas) {
    mDatas = datas == null ? new ArrayList<>() : datas;
  }

  public void setOnBannerListener(OnBannerItemClickListener listener) {
    this.listener = listener;
  }

  public T getData(int position) {
    return mDatas.get(getRealPosition(position));
  }

  public int getRealCount() {
    return mDatas.size();
  }

  public int getRealPosition(int position) {
    int count = getRealCount();
    return count == 0 ? 0 : position % count;
  }

  public abstract VH onCreateHolder(ViewGroup parent, int viewType);

  public abstract void onBindView(VH holder, T data, int position, int size);

  @NonNull
  @Override
  public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return onCreateHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull VH holder, int position) {
    int real = getRealPosition(position);
    T data = mDatas.get(real);
    holder.itemView.setOnClickListener(listener == null ? null : v -> listener.onItemClick(data, real, v));
    onBindView(holder, data, real, getRealCount());
  }

  @Override
  public int getItemCount() {
    // In this stub this is just the list size. The banner library adds two loop pages when there
    // is more than one item.
    return getRealCount();
  }
}
