/*
 * Implements the e-learning detail binding: it finds the layout's views, records changes as bits
 * in mDirtyFlags, and on each binding pass hands the view model's progress-bar visibility LiveData
 * to the progress bar. setViewModel and the LiveData change callback only set bits and request a
 * rebind. executeBindings later reads and clears those bits under the object lock, re-registers
 * the observer and calls the binding adapter. Because the LiveData is observed through slot 0, a
 * change to its value sets bit 0x1 and triggers another pass without any new setViewModel call.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public class FragmentElearningDetailBindingImpl extends FragmentElearningDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to indices in the bindings array. Index 0 (the root) and index 1 (the
        // progress bar) are found by their binding tags rather than by id, so they are not listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.imageView5, 4);
        sViewsWithIds.put(R.id.textViewTitleDetail, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.textView4, 8);
        sViewsWithIds.put(R.id.webViewCurriculum, 9);
        sViewsWithIds.put(R.id.webViewProjectsDetail, 10);
        sViewsWithIds.put(R.id.recyclerViewFiles, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentElearningDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 12-slot array, indices 0 to 11, with one
        // view per slot as cast in the super call below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentElearningDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because only one LiveData is observed, in slot 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.webkit.WebView) bindings[9]
                , (android.webkit.WebView) bindings[10]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags that marked these views for binding, now that they have been found.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        // Links this binding to the root view, so later binding lookups on the same view return
        // this instance.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first pass runs
        // every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. The 0x7 mask in executeBindings includes it,
                // so the progress bar is rebound even when nothing else changed.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel variable is recognised. Any other id returns false and leaves the
        // binding unchanged, and a value of the wrong type throws ClassCastException at the cast.
        if (gr.norveto.totalschooldevelopment.BR.viewModel == variableId) {
            setViewModel((gr.norveto.totalschooldevelopment.ui.elearning.details.ELearningViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable gr.norveto.totalschooldevelopment.ui.elearning.details.ELearningViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the LiveData again from the new model. With a null
            // model, slot 0 is unregistered and the adapter receives null.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(gr.norveto.totalschooldevelopment.BR.viewModel);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other id falls through to false.
                return onChangeViewModelProgressBarMutableVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarMutableVisibility(androidx.lifecycle.MutableLiveData<Boolean> ViewModelProgressBarMutableVisibility, int fieldId) {
        // LiveData observers report BR._all on every value change; any other field id is ignored
        // and marks nothing dirty.
        if (fieldId == gr.norveto.totalschooldevelopment.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        gr.norveto.totalschooldevelopment.ui.elearning.details.ELearningViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelProgressBarMutableVisibility = null;
        java.lang.Boolean viewModelProgressBarMutableVisibilityGetValue = null;

        // 0x7 covers all three bits, so a LiveData change, a new view model or a full invalidation
        // each cause a re-read. For example, after setViewModel only 0x2 is set, and 0x2 & 0x7 =
        // 0x2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressBarMutableVisibility
                    viewModelProgressBarMutableVisibility = viewModel.getProgressBarMutableVisibility();
                }
                // Registering null removes the observer left on a previous model's LiveData, so
                // that LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelProgressBarMutableVisibility);


                if (viewModelProgressBarMutableVisibility != null) {
                    // read viewModel.progressBarMutableVisibility.getValue()
                    viewModelProgressBarMutableVisibilityGetValue = viewModelProgressBarMutableVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter receives the LiveData object itself, not its current value, plus a null
            // third argument.
            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setMutableVisibility(this.progressBar, viewModelProgressBarMutableVisibility, (Boolean) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressBarMutableVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
