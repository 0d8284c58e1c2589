/*
 * Declares a typed handle to the views of the fragment_financial_student_details layout and to its
 * FinancialsViewModel variable, and leaves the binding work to a subclass that implements
 * setViewModel. The static inflate methods create a new view tree from that layout, and the bind
 * methods wrap a tree that already exists; both go through ViewDataBinding, keyed by the same
 * layout resource. The views are fixed at construction, but the view model can be replaced at any
 * time.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.futured.donut.DonutProgressView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import gr.norveto.totalschooldevelopment.ui.financials.FinancialsViewModel;

public abstract class FragmentFinancialStudentDetailsBinding extends ViewDataBinding {

    /**
     * The subclass shows or hides this layout from the view model's empty-screen LiveData, the
     * same source that drives pager and tabs.
     */
    @NonNull
    public final LinearLayout recyclerViewNoFinanceStudents;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Receives no data from the binding; whoever holds the binding must set its values.
     */
    @NonNull
    public final DonutProgressView donutView;

    @NonNull
    public final ConstraintLayout financialsPieChart;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabs;

    /**
     * These four amount text views are found by id only and receive no bound data. Their matching
     * label views are private views in the subclass.
     */
    @NonNull
    public final TextView textFinanceDue;

    @NonNull
    public final TextView textFinancePaid;

    @NonNull
    public final TextView textFinanceRemain;

    @NonNull
    public final TextView textFinanceTotal;

    // A Viewmodel variable
    @Bindable
    protected FinancialsViewModel mViewModel;

    /**
     * The parameter order must match the positional casts the subclass makes from its bindings
     * array, and it differs from the field order above. localFieldCount sets the number of
     * observed LiveData slots that ViewDataBinding keeps.
     */
    protected FragmentFinancialStudentDetailsBinding(Object bindingComponent, View root, int localFieldCount,
                                                     AppBarLayout appBarLayout, DonutProgressView donutView,
                                          ConstraintLayout financialsPieChart, ViewPager2 pager,
                                          ProgressBar progressBar, LinearLayout recyclerViewNoFinanceStudents,
                                          TabLayout tabs, TextView textFinanceDue, TextView textFinancePaid,
                                          TextView textFinanceRemain, TextView textFinanceTotal) {
        super(bindingComponent, root, localFieldCount);

        this.appBarLayout = appBarLayout;
        this.donutView = donutView;
        this.financialsPieChart = financialsPieChart;
        this.pager = pager;
        this.progressBar = progressBar;
        this.recyclerViewNoFinanceStudents = recyclerViewNoFinanceStudents;
        this.tabs=tabs;
        this.textFinanceDue = textFinanceDue;
        this.textFinancePaid= textFinancePaid;
        this.textFinanceRemain= textFinanceRemain;
        this.textFinanceTotal= textFinanceTotal;
    }

    /**
     * Returns null until setViewModel has been called, and also after a call that passed null.
     */
    public FinancialsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model and schedule a rebind; the views change only when that pass
     * runs.
     */
    public abstract void setViewModel(@Nullable FinancialsViewModel viewModel);

    /**
     * Passes DataBindingUtil's default DataBindingComponent, which is null unless one has been
     * registered.
     */
    @NonNull
    public static FragmentFinancialStudentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFinancialStudentDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root as its child.
        return ViewDataBinding.<FragmentFinancialStudentDetailsBinding>inflateInternal(inflater, gr.norveto.totalschooldevelopment.R.
                layout.fragment_financial_student_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFinancialStudentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFinancialStudentDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentFinancialStudentDetailsBinding>inflateInternal(inflater, gr.norveto.totalschooldevelopment.R.
                layout.fragment_financial_student_details, null, false, bindingComponent);
    }

    /**
     * Wraps a view tree already inflated from fragment_financial_student_details instead of
     * creating a new one.
     */
    public static FragmentFinancialStudentDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFinancialStudentDetailsBinding bind(@NonNull View view,
                                                              @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from the layout resource named here.
        return (FragmentFinancialStudentDetailsBinding) bind(bindingComponent, view, gr.norveto.totalschooldevelopment.R.
                layout.fragment_financial_student_details);
    }

}
