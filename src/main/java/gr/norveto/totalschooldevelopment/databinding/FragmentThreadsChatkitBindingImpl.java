/*
 * Connects a ChatViewModel to the fragment_threads_chatkit views through a bit set of dirty flags.
 * Bit 0 stands for the model's progress-bar visibility LiveData, bit 1 for the model itself, and
 * bit 2 for the fixed no-messages text. Setting the model, or a change in that LiveData, sets a
 * bit and requests a rebind. executeBindings later copies and clears the flags under the lock,
 * re-registers the LiveData and pushes values into the views. The constructor maps the inflated
 * tree into an array of binding slots, then calls invalidateAll so the first pass sets everything.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.utilities.BindingAdapters;

public class FragmentThreadsChatkitBindingImpl extends FragmentThreadsChatkitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views reached only by id get fixed slots 3 and 4 in the bindings array. Slots 0 to 2
        // hold the root, the progress bar and the text view, which take expressions.
        sViewsWithIds.put(R.id.dialogsList, 3);
        sViewsWithIds.put(R.id.recyclerViewNoMessages, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentThreadsChatkitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total slot count, matching indices 0 to 4 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentThreadsChatkitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, namely the single LiveData registered as field
        // 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.stfalcon.chatkit.dialogs.DialogsList) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags only served to locate these views during mapping, so they are cleared once the
        // references are kept.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only bit 2 is set. Bits 0 and 1 are still
                // covered, because the visibility block tests mask 0x7 and 0x4 & 0x7 is nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id returns false, so callers can
        // tell that the variable did not belong to this layout.
        if (gr.norveto.totalschooldevelopment.BR.viewModel == variableId) {
            setViewModel((gr.norveto.totalschooldevelopment.ui.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable gr.norveto.totalschooldevelopment.ui.chat.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes the next pass read the LiveData from the new model;
            // notifyPropertyChanged then informs observers of the viewModel property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(gr.norveto.totalschooldevelopment.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressBarMutableVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarMutableVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressBarMutableVisibility, int fieldId) {
        // Only a change reported as BR._all dirties bit 0; any other field id returns false and
        // causes no rebind.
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
            // Copying and zeroing inside the lock means flags set while this pass runs stay for
            // the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgressBarMutableVisibility = null;
        gr.norveto.totalschooldevelopment.ui.chat.ChatViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelProgressBarMutableVisibilityGetValue = null;

        // Mask 0x7 covers all three bits, so the LiveData is re-read after a model change, a value
        // change or a full invalidation. Example: after setViewModel alone the flags are 0x2, so
        // this block runs but the 0x4 text block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressBarMutableVisibility
                    viewModelProgressBarMutableVisibility = viewModel.getProgressBarMutableVisibility();
                }
                // This runs even with null, so the observer on a previous model's LiveData is
                // dropped when the model is cleared or replaced.
                updateLiveDataRegistration(0, viewModelProgressBarMutableVisibility);


                if (viewModelProgressBarMutableVisibility != null) {
                    // read viewModel.progressBarMutableVisibility.getValue()
                    viewModelProgressBarMutableVisibilityGetValue = viewModelProgressBarMutableVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on a full invalidation, because the string resource never changes
            // between passes.
            BindingAdapters.setLokalisedText(this.mboundView2, R.string.no_messages, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter receives the LiveData object itself, or null when no model is set,
            // rather than its current value.
            BindingAdapters.setMutableVisibility(this.progressBar, viewModelProgressBarMutableVisibility, null);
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
