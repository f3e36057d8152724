// Stand-in: the TRTC calling / live-room kit (LiveBlacklistDataBinding).
package com.tencent.liteav.showlive;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zy.gamapp.R;

/** Binding of a paged user list in the room manager dialog: the refresh layout and its list. */
public class LiveBlacklistDataBinding extends ViewDataBinding {
    public final SmartRefreshLayout smartRefreshLayout;
    public final RecyclerView bankRcv;

    public LiveBlacklistDataBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        Object refresh = root.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout = (SmartRefreshLayout) refresh;
        bankRcv = root.findViewById(R.id.bankRcv);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
