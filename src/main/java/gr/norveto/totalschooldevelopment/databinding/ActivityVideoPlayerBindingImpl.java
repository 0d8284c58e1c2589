/*
 * Drives the video player's progress bar from the view model's progressBarMutableVisibility
 * LiveData. setViewModel, invalidateAll and onFieldChange each set a dirty bit and ask for a
 * rebind. executeBindings takes and clears the bits. If any of the three is set, it re-reads the
 * LiveData from the current model, re-registers it in observable slot 0 and hands it, with the
 * progress bar, to BindingAdapters.setMutableVisibility.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 and 1, the root and the progress bar, are not listed; the constructor reads them
        // from bindings[0] and bindings[1].
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.layoutControls, 3);
        sViewsWithIds.put(R.id.btnClose, 4);
        sViewsWithIds.put(R.id.btnDownload, 5);
        sViewsWithIds.put(R.id.btnShare, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the LiveData; views go in as slots 4, 5, 6,
        // 3, 2, 1 to follow the superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.media3.ui.PlayerView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which the 0x7 mask in executeBindings still catches.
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
        // Any other id returns false and stores nothing.
        if (gr.norveto.totalschooldevelopment.BR.viewModel == variableId) {
            setViewModel((gr.norveto.totalschooldevelopment.ui.media.videos.VideosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable gr.norveto.totalschooldevelopment.ui.media.videos.VideosViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Only a BR._all change dirties the binding; true tells the base class a rebind is needed,
        // while false ignores the event.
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
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        gr.norveto.totalschooldevelopment.ui.media.videos.VideosViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgressBarMutableVisibility = null;

        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 is 0x2, so the LiveData is
        // fetched again; a LiveData update gives 0x1 and takes the same path.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressBarMutableVisibility
                    viewModelProgressBarMutableVisibility = viewModel.getProgressBarMutableVisibility();
                }
                // Points slot 0 at the current LiveData, or at null when there is no model, so its
                // updates arrive in onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, viewModelProgressBarMutableVisibility);


                if (viewModelProgressBarMutableVisibility != null) {
                    // read viewModel.progressBarMutableVisibility.getValue()
                    androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressBarMutableVisibility.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setMutableVisibility(this.progressBar, viewModelProgressBarMutableVisibility, (java.lang.Boolean) null);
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
