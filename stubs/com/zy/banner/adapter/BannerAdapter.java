// Stand-in: banner library's page adapter.
package com.zy.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Pages a list: subclasses make a holder per view type and bind each item with its position. */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  protected List<T> mDatas = new ArrayList<>();

  public BannerAdapter(List<T> datas) {
    setDatas(datas);
  }

  public void setDatas(List<T> datas) {
    mDatas = datas == null ? new ArrayList<>() : datas;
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
    onBindView(holder, mDatas.get(real), real, getRealCount());
  }

  @Override
  public int getItemCount() {
    return getRealCount();
  }
}
