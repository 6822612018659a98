/*
 * Shows a page of home menu entries in a four-column grid and opens the tapped entry through
 * MenuJumper. The entries travel in the arguments bundle: newInstance stores them, and init copies
 * them into menus, the list the adapter reads.
 */
package com.neusoft.sysucc.app.patient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.adapter.HomeMenuAdapter;
import com.neusoft.sysucc.app.patient.base.BaseFragment;
import com.neusoft.sysucc.app.patient.databinding.FragmentMenuBinding;
import com.neusoft.sysucc.app.patient.display.MenuJumper;
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;
import com.neusoft.sysucc.app.patient.model.PatientModel;

import java.util.ArrayList;

public class MenuFragment extends BaseFragment {

    private FragmentMenuBinding binding;
    private HomeMenuAdapter adapter;
    private ArrayList<HomeMenuModel> menus = new ArrayList<>();
    private Gson gson = new Gson();
    private PatientModel patient;

    public static MenuFragment newInstance(ArrayList<HomeMenuModel> items) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable under "menus", so HomeMenuModel must be serializable for the
        // list to survive in the bundle.
        args.putSerializable("menus", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // The arguments must hold the list put there by newInstance. It is copied into menus,
        // which the adapter keeps; for example, 10 entries fill three rows of 4, 4 and 2.
        ArrayList<HomeMenuModel> items = (ArrayList<HomeMenuModel>) this.getArguments().get("menus");
        menus.clear();
        menus.addAll(items);
        adapter = new HomeMenuAdapter(getActivity(), menus);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new HomeMenuAdapter.MenuItemClickListener() {
            @Override
            public void onItemClick(HomeMenuAdapter adapter, int itemPosition) {
                try {
                    // itemPosition indexes menus, the same list the adapter shows.
                    HomeMenuModel menu = menus.get(itemPosition);
                    MenuJumper.open(getActivity(),menu);
                }catch (Exception e){

                }

            }
        });
    }

    @Override
    protected void observeData() {

    }
}
