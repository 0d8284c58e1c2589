/*
 * Declares a typed handle to the views of the fragment_elearning_detail layout and to its
 * ELearningViewModel variable, and leaves the binding work to a subclass that implements
 * setViewModel. Callers get an instance in one of two ways: the static inflate methods inflate a
 * new view tree, and bind wraps a tree that already exists. Both paths go through ViewDataBinding,
 * keyed by the same layout resource. The views are passed in once through the constructor and
 * never change, but the view model can be replaced at any time through setViewModel.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.ui.elearning.details.ELearningViewModel;

public abstract class FragmentElearningDetailBinding extends ViewDataBinding {

        /**
         * The subclass binds data to this view only; the other views exposed here are filled in by
         * whoever holds the binding.
         */
        @NonNull
        public final ProgressBar progressBar;

        @NonNull
    public final RecyclerView recyclerViewFiles;

        @NonNull
        public final TextView textView2;

        @NonNull
        public final TextView textView3;

        @NonNull
        public final TextView textView4;

        @NonNull
        public final ImageView imageView3;

        @NonNull
        public final ImageView imageView4;

        @NonNull
        public final ImageView imageView5;

        @NonNull
        public final WebView webViewProjectsDetail;

        @NonNull
        public final WebView webViewCurriculum;

        @NonNull
    public final TextView textViewTitleDetail;
   // A Viewmodel variable
    @Bindable
    protected ELearningViewModel mViewModel;

    /**
     * The parameter order must match the positional casts the subclass makes from its bindings
     * array, and it differs from the field order above. Reordering the parameters without changing
     * that call would give views to the wrong fields or fail a cast. localFieldCount sets the
     * number of observed LiveData slots that ViewDataBinding keeps.
     */
    protected FragmentElearningDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                        ImageView imageView3, ImageView imageView4, ImageView imageView5,
                                       ProgressBar progressBar,RecyclerView recyclerViewFiles,
                                             TextView textView2, TextView textView3,  TextView textView4, TextView textViewTitleDetail,
                                             WebView webViewCurriculum, WebView webViewProjectsDetail
    ) {
        super(bindingComponent, root, localFieldCount);

        this.progressBar = progressBar;
        this.recyclerViewFiles = recyclerViewFiles;
        this.textViewTitleDetail = textViewTitleDetail;
        this.textView2 = textView2;
        this.textView3= textView3;
        this.textView4= textView4;
        this.imageView3= imageView3;
        this.imageView4= imageView4;
        this.imageView5= imageView5;
        this.webViewProjectsDetail = webViewProjectsDetail;
        this.webViewCurriculum = webViewCurriculum;
    }

    /**
     * Returns null until setViewModel has been called, and also after a call that passed null.
     */
    public ELearningViewModel getViewModel(){
        return mViewModel;
    }

    /**
     * Implementations only store the model, mark it dirty and schedule a rebind, so the views
     * change when the next binding pass runs, not during this call.
     */
    public abstract void setViewModel(@Nullable ELearningViewModel viewModel);

    /**
     * Passes DataBindingUtil's default DataBindingComponent, which is null unless one has been
     * registered.
     */
    @NonNull
    public static FragmentElearningDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentElearningDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root as its child.
        return ViewDataBinding.<FragmentElearningDetailBinding>inflateInternal(inflater, gr.norveto.totalschooldevelopment.R.
                layout.fragment_elearning_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentElearningDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentElearningDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentElearningDetailBinding>inflateInternal(inflater, gr.norveto.totalschooldevelopment.R.
                layout.fragment_elearning_detail, null, false, bindingComponent);
    }

    /**
     * Wraps a view tree already inflated from fragment_elearning_detail instead of inflating a new
     * one.
     */
    public static FragmentElearningDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentElearningDetailBinding bind(@NonNull View view,
                                                        @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from the layout resource named here.
        return (FragmentElearningDetailBinding)bind(bindingComponent, view, gr.norveto.totalschooldevelopment.R.
                layout.fragment_elearning_detail);
    }
}
