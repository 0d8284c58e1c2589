/*
 * Implements the student financial details binding: it finds the layout's views, records changes
 * as bits in mDirtyFlags, and on each binding pass feeds three LiveData from the view model into
 * views. Empty-screen visibility drives the pager, the tabs and the empty layout; progress-bar
 * visibility drives the progress bar; the error message drives a text view; and four label text
 * views get localised strings. setViewModel and the LiveData callbacks only set bits and request a
 * rebind. executeBindings then reads and clears the bits under the object lock, re-registers each
 * affected LiveData in slots 0 to 2 and calls the matching binding adapters. Each group of views
 * is rebound only when its own bit, the view-model bit or the full-invalidation bit is set.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public class FragmentFinancialStudentDetailsBindingImpl extends FragmentFinancialStudentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 10 to 16 are views found by id. Indices 0 to 9 are the root and the views that
        // carry binding tags, so they are found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 10);
        sViewsWithIds.put(R.id.financialsPieChart, 11);
        sViewsWithIds.put(R.id.textFinanceTotal, 12);
        sViewsWithIds.put(R.id.textFinancePaid, 13);
        sViewsWithIds.put(R.id.textFinanceRemain, 14);
        sViewsWithIds.put(R.id.textFinanceDue, 15);
        sViewsWithIds.put(R.id.donut_view, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * These views are bound here but not exposed: index 2 shows the error message, and indices 6
     * to 9 show the localised total, paid, remaining and due labels.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentFinancialStudentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 17-slot array, indices 0 to 16, with the views cast in the super
        // call and the assignments below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentFinancialStudentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 3, one slot each for the empty-screen, progress-bar and error-message
        // LiveData.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[10]
                , (app.futured.donut.DonutProgressView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.viewpager2.widget.ViewPager2) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the binding tags that let mapBindings find these views; the id-only views at
        // indices 10 to 16 have no such tags to clear.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pager.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerViewNoFinanceStudents.setTag(null);
        this.tabs.setTag(null);
        // Links this binding to the root view, so later binding lookups on that view return this
        // instance.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10, so the first pass runs
        // every binding, including the labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only a full invalidation sets 0x10, and that bit alone triggers the localised
                // labels; a view-model change on its own (0x8) does not reapply them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so this binding's own flags alone decide whether work
            // is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised. Other ids return false with no change, and a
        // value of another type throws ClassCastException at the cast.
        if (gr.norveto.totalschooldevelopment.BR.viewModel == variableId) {
            setViewModel((gr.norveto.totalschooldevelopment.ui.financials.FinancialsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable gr.norveto.totalschooldevelopment.ui.financials.FinancialsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three LiveData masks (0x19, 0x1a, 0x1c), so a new model, or
            // null, makes the next pass re-read and re-register every LiveData. It does not
            // reapply the labels, which need 0x10.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(gr.norveto.totalschooldevelopment.BR.viewModel);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is the
        // empty screen, 1 the progress bar and 2 the error message.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyScreenMutableVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarMutableVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyScreenMutableVisibility(androidx.lifecycle.MutableLiveData<Boolean> ViewModelEmptyScreenMutableVisibility, int fieldId) {
        // LiveData observers report BR._all on every change; other field ids mark nothing and
        // return false. The two handlers below work the same way, each setting its own bit.
        if (fieldId == gr.norveto.totalschooldevelopment.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarMutableVisibility(androidx.lifecycle.MutableLiveData<Boolean> ViewModelProgressBarMutableVisibility, int fieldId) {
        if (fieldId == gr.norveto.totalschooldevelopment.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == gr.norveto.totalschooldevelopment.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        gr.norveto.totalschooldevelopment.ui.financials.FinancialsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmptyScreenMutableVisibility = null;
        java.lang.String viewModelErrorMessageGetValue = null;
        java.lang.Boolean viewModelEmptyScreenMutableVisibilityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelErrorMessage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgressBarMutableVisibility = null;
        java.lang.Boolean viewModelProgressBarMutableVisibilityGetValue = null;

        // 0x1f is the union of all five bits, so any pending change enters this block, and each
        // inner block then tests only its own group.
        if (((dirtyFlags & 0x1fL) != 0)) {


            // 0x19 is 0x10 | 0x8 | 0x1: full invalidation, a new view model or an empty-screen
            // change. For example, if only the error message changed, dirtyFlags is 0x4, and 0x4 &
            // 0x19 = 0, so this LiveData is neither read nor re-registered.
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.emptyScreenMutableVisibility
                        viewModelEmptyScreenMutableVisibility = viewModel.getEmptyScreenMutableVisibility();
                    }
                    // With no view model this registers null, which removes the observer on the
                    // previous model's LiveData so it no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelEmptyScreenMutableVisibility);


                    if (viewModelEmptyScreenMutableVisibility != null) {
                        // read viewModel.emptyScreenMutableVisibility.getValue()
                        viewModelEmptyScreenMutableVisibilityGetValue = viewModelEmptyScreenMutableVisibility.getValue();
                    }
            }
            // 0x1a is 0x10 | 0x8 | 0x2, the progress-bar group.
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.progressBarMutableVisibility
                        viewModelProgressBarMutableVisibility = viewModel.getProgressBarMutableVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelProgressBarMutableVisibility);


                    if (viewModelProgressBarMutableVisibility != null) {
                        // read viewModel.progressBarMutableVisibility.getValue()
                        viewModelProgressBarMutableVisibilityGetValue = viewModelProgressBarMutableVisibility.getValue();
                    }
            }
            // 0x1c is 0x10 | 0x8 | 0x4, the error-message group.
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(2, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.getValue()
                        viewModelErrorMessageGetValue = viewModelErrorMessage.getValue();
                    }
            }
        }
        // Uses the same 0x1c mask as the read above, so the LiveData passed here is always the one
        // just fetched, or null when there is no view model.
        if ((dirtyFlags & 0x1cL) != 0) {

            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setMutableText(this.mboundView2, viewModelErrorMessage);
        }
        // Only the full-invalidation bit reaches this block, so the labels are set on the first
        // pass and after invalidateAll, never on a data change.
        if ((dirtyFlags & 0x10L) != 0) {

            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setLokalisedText(this.mboundView6, R.string.finance_total, null);
            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setLokalisedText(this.mboundView7, R.string.finance_paid, null);
            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setLokalisedText(this.mboundView8, R.string.finance_remain, null);
            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setLokalisedText(this.mboundView9, R.string.finance_due, null);
        }
        // All three views receive the same LiveData; the pager and the tabs get true as the third
        // argument, and the empty layout gets null.
        if ((dirtyFlags & 0x19L) != 0) {

            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setMutableVisibility(this.pager, viewModelEmptyScreenMutableVisibility, (Boolean) true);
            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setMutableVisibility(this.recyclerViewNoFinanceStudents, viewModelEmptyScreenMutableVisibility, (Boolean) null);
            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setMutableVisibility(this.tabs, viewModelEmptyScreenMutableVisibility, (Boolean) true);
        }
        // Runs for the progress-bar group 0x1a and passes the LiveData itself rather than its
        // value.
        if ((dirtyFlags & 0x1aL) != 0) {

            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setMutableVisibility(this.progressBar, viewModelProgressBarMutableVisibility, (Boolean) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyScreenMutableVisibility
        flag 1 (0x2L): viewModel.progressBarMutableVisibility
        flag 2 (0x4L): viewModel.errorMessage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
