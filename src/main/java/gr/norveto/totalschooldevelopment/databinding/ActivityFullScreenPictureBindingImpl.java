/*
 * Links the full-screen picture layout to a PhotosViewModel and keeps the progress bar's
 * visibility tied to the model's MutableLiveData of Boolean. setViewModel and LiveData change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock. If any bit is set, it re-reads the LiveData, registers it again as
 * observed field 0 and passes it to BindingAdapters.setMutableVisibility. Flag 0x1 means the
 * LiveData changed, 0x2 that the model was replaced, and 0x4 a full rebind.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public class ActivityFullScreenPictureBindingImpl extends ActivityFullScreenPictureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.textViewIndicator, 4);
        sViewsWithIds.put(R.id.btnShare, 5);
        sViewsWithIds.put(R.id.btnDownload, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFullScreenPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the progress bar and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFullScreenPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the progress-bar LiveData, at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (gr.norveto.totalschooldevelopment.utilities.viewextensions.HackyProblematicViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tags the layout used to locate these views, now that the fields hold them.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first executeBindings runs even though no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false to show the variable was not
        // set here, and a value of the wrong type throws ClassCastException.
        if (gr.norveto.totalschooldevelopment.BR.viewModel == variableId) {
            setViewModel((gr.norveto.totalschooldevelopment.ui.media.pictures.PhotosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable gr.norveto.totalschooldevelopment.ui.media.pictures.PhotosViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps any bits already pending; for example 0x1 becomes 0x3, and 0x3 & 0x7 is
            // non-zero, so the next executeBindings rebinds.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that viewModel changed, then schedules executeBindings.
        notifyPropertyChanged(gr.norveto.totalschooldevelopment.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field; executeBindings registers it.
                return onChangeViewModelProgressBarMutableVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarMutableVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressBarMutableVisibility, int fieldId) {
        // LiveData changes arrive with BR._all, and any other field id is ignored and reports no
        // change; such changes arrive only after a lifecycle owner has been set on the binding.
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
            // Reading and clearing the flags under the lock means a flag set during binding waits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        gr.norveto.totalschooldevelopment.ui.media.pictures.PhotosViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgressBarMutableVisibility = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no model the LiveData stays null, and registering null removes any earlier
                // observation.
                if (viewModel != null) {
                    // read viewModel.getProgressBarMutableVisibility()
                    viewModelProgressBarMutableVisibility = viewModel.getProgressBarMutableVisibility();
                }
                // Registering again on every rebind moves the observation to the new model's
                // LiveData when the model is replaced.
                updateLiveDataRegistration(0, viewModelProgressBarMutableVisibility);


                if (viewModelProgressBarMutableVisibility != null) {
                    // read viewModel.progressBarMutableVisibility.value
                    androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressBarMutableVisibility.getValue());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the LiveData itself, not its value, so the binding adapter decides the
            // visibility.
            gr.norveto.totalschooldevelopment.utilities.BindingAdapters.setMutableVisibility(this.progressBar, viewModelProgressBarMutableVisibility, null);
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
