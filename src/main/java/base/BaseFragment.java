package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the splash, channel and settings screens: builds the binding in onCreateView, runs the
 * setup hooks in order once the view exists, and clears the adapter before the binding is dropped.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    /** Held only between onCreateView and onDestroyView. */
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initViewModel();

    public abstract void setupViews();

    public abstract void setupObservers();

    public abstract void setupListeners();

    public abstract void loadData();

    /** Runs in onDestroyView while the binding is still there. */
    public abstract void clearAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        setupViews();
        setupObservers();
        setupListeners();
        loadData();
    }

    @Override
    public void onDestroyView() {
        clearAdapter();
        binding = null;
        super.onDestroyView();
    }
}
