/*
 * Shows saved favorite videos in a vertical list. onAttach takes the host activity as the
 * FavoriteListener, and onCreate makes the VideoDao. onCreateView opens the DAO, reads every
 * stored video, closes it and hands the list to a FavoriteAdapter. Android runs onResume after
 * these callbacks, so the adapter exists when onResume asks it to refresh.
 */
package com.zenlator.islamicvideos;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlator.islamicvideos.b.VideoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link FavoriteListener}
 * interface.
 */
public class FavoriteFragment extends Fragment {

    private List favorites;
    private FavoriteListener listener;
    private VideoDao favoritesDb;
    private FavoriteAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_list, container, false);


            // The database is opened only for this read and closed right after; the result
            // replaces the empty list made in onCreate.
            favoritesDb.open();
            favorites = favoritesDb.getAllVideos();
            favoritesDb.close();

        adapter = new FavoriteAdapter(favorites, listener, getContext());

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            // The adapter is attached only when the layout's root is itself a RecyclerView;
            // otherwise it is built but not shown.
            recyclerView = (RecyclerView) view;
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FavoriteListener, or attaching fails with a RuntimeException.
        if (context instanceof FavoriteListener) {
            listener = (FavoriteListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFavFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }

        // Lets this fragment add items to the options menu.
        setHasOptionsMenu(true);

        // create the local database helper
        favoritesDb = new VideoDao(getContext());
        favorites = new ArrayList();
    }


    // favorites may have changed on another screen
    @Override
    public void onResume() {
        super.onResume();
        adapter.refresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it left.
        listener = null;
    }
}
