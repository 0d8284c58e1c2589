/*
 * Declares a typed handle to the two views of the fragment_financials layout, a
 * RecyclerViewEmptySupportK list and a LinearLayout, and has no bound variable. The static inflate
 * methods create a new view tree from that layout, and the bind methods wrap an existing one; both
 * go through ViewDataBinding, keyed by the same layout resource. A concrete subclass supplies the
 * views through the constructor.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.utilities.RecyclerViewEmptySupportK;

public abstract class FragmentFinancialsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout recyclerViewNoFinanceStudents;

        @NonNull
        public final RecyclerViewEmptySupportK recyclerViewFinanceStudents;

    /**
     * The parameter order (list first, layout second) must match the arguments the subclass
     * passes. Both fields are set once and never change.
     */
    protected FragmentFinancialsBinding(Object bindingComponent, View root, int localFieldCount,
                                        RecyclerViewEmptySupportK recyclerViewFinanceStudents,
                                        LinearLayout recyclerViewNoFinanceStudents) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerViewFinanceStudents = recyclerViewFinanceStudents;
        this.recyclerViewNoFinanceStudents = recyclerViewNoFinanceStudents;
    }

    @NonNull
    public static FragmentFinancialsBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default DataBindingComponent, which is null unless one has been
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFinancialsBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root as its child.
        return ViewDataBinding.<FragmentFinancialsBinding>inflateInternal(inflater, gr.norveto.totalschooldevelopment.R.
                layout.fragment_financials, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFinancialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFinancialsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentFinancialsBinding>inflateInternal(inflater, gr.norveto.totalschooldevelopment.R.
                layout.fragment_financials, null, false, bindingComponent);
    }

    /**
     * Wraps a view tree already inflated from fragment_financials instead of creating a new one.
     */
    public static FragmentFinancialsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFinancialsBinding bind(@NonNull View view,
                                                 @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from the layout resource named here.
        return (FragmentFinancialsBinding)bind(bindingComponent, view, gr.norveto.totalschooldevelopment.R.
                layout.fragment_financials);
    }

}
