/*
 * Ties the app_bar_main root to the bindings of its two includes and makes every binding operation
 * reach both of them. mapBindings builds the action bar and content bindings into slots 1 and 2
 * from the include table, and the constructor registers both as children. Afterwards,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings act on this binding's
 * one flag, then do the same on includedActionbar and then includedContentMain.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

/**
 * Both children are data-binding includes; their bindings run with this one.
 */
public class AppBarMainBindingImpl extends AppBarMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Both includes sit directly under the root, slot 0, and get slots 1 and 2 in the order
        // listed.
        sIncludes.setIncludes(0,
            new String[] {"actionbar", "content_main"},
            new int[] {1, 2},
            new int[] {R.layout.actionbar, R.layout.content_main});
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppBarMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the LinearLayout root plus the two child bindings; no view is looked up by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppBarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (gr.norveto.totalschooldevelopment.databinding.ActionbarBinding) bindings[1]
            , (gr.norveto.totalschooldevelopment.databinding.ContentMainBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includedActionbar);
        setContainedBinding(this.includedContentMain);
        setRootTag(root);
        // Runs after super has set both child fields, which invalidateAll dereferences.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        includedActionbar.invalidateAll();
        includedContentMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flag
        // is clear.
        if (includedActionbar.hasPendingBindings()) {
            return true;
        }
        if (includedContentMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both children use the same lifecycle owner as this binding.
        includedActionbar.setLifecycleOwner(lifecycleOwner);
        includedContentMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Actionbar bindings run before content bindings on every pass.
        executeBindingsOn(includedActionbar);
        executeBindingsOn(includedContentMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
