// Stand-in for renyu CommonLibrary's BaseFragment: inflates initViews() into `view`, binds ButterKnife,
// then runs initParams() and loadData().
package com.renyu.commonlibrary.basefrag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renyu.commonlibrary.network.OKHttpHelper;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import butterknife.ButterKnife;
import retrofit2.Retrofit;

public abstract class BaseFragment extends Fragment {
    public View view;
    public Retrofit retrofit;
    public OKHttpHelper httpHelper;

    public abstract void initParams();

    public abstract int initViews();

    public abstract void loadData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrofit = Retrofit2Utils.getBaseRetrofit();
        httpHelper = OKHttpHelper.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(initViews(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        loadData();
    }
}
