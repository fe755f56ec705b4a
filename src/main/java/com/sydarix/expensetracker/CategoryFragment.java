/*
 * Lists the categories and opens AddCategoryActivity from the floating button. onCreateView builds
 * the view and the repo. onResume reads every category and attaches a new CategoryAdapter that
 * shares the same repo. onResume therefore depends on the fields that onCreateView sets.
 */
package com.sydarix.expensetracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class CategoryFragment extends Fragment {
    RecyclerView recyclerView;
    CategoryRepo repo;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_category,container,false);
        recyclerView= v.findViewById(R.id.recycler_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FloatingActionButton fab=v.findViewById(R.id.fab_add_category);
        fab.setOnClickListener(clicked ->startActivity(
                new Intent(getContext(),
                        AddCategoryActivity.class)));
        // The repo must be set here because onResume uses it, and the Fragment lifecycle runs
        // onCreateView before onResume.
        repo=new CategoryRepo(requireContext());
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Categories are read again on every resume, so one added from the FAB shows on return.
        List<Category> list=repo.getAll();
        // Each resume attaches a new adapter over a newly read list, replacing the previous
        // adapter and its list.
        recyclerView.setAdapter( new CategoryAdapter(list,repo));
    }
}
