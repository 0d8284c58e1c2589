/*
 * Connects the inflated activity_main tree to its base binding class and passes every binding
 * request on to the app bar's child binding. The constructor has mapBindings fill a three-slot
 * array (the drawer root, the app bar binding and the navigation menu view), then hands those
 * slots to the superclass. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding's own flag and then on includedAppBarMain. As a result,
 * one rebind here also runs the app bar's.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

/**
 * app_bar_main is a data-binding include and is bound through the mapper; the navigation
 * menu is a view-binding layout and is bound from its view.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The included layouts hang under the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"app_bar_main"},
            new int[] {1},
            new int[] {R.layout.app_bar_main});
        // Maps the id to slot 2, so mapBindings stores the raw view there for the constructor to
        // wrap.
        sViewsWithIds.put(R.id.includedLayoutNavigationMenu, 2);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds 3 entries indexed as in sIncludes and sViewsWithIds; when slot 2 is null, the
     * navigation menu field is left null.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (gr.norveto.totalschooldevelopment.databinding.AppBarMainBinding) bindings[1]
            , (bindings[2] != null) ? gr.norveto.totalschooldevelopment.databinding.LayoutNavigationMenuBinding.bind((android.view.View) bindings[2]) : null
            );
        this.drawerLayout.setTag(null);
        // Registers the app bar binding as a child of this one.
        setContainedBinding(this.includedAppBarMain);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it marks a full rebind as pending.
                mDirtyFlags = 0x1L;
        }
        includedAppBarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedAppBarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any variable id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedAppBarMain.setLifecycleOwner(lifecycleOwner);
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
        // Runs the app bar's pending bindings now, in the same pass as this one.
        executeBindingsOn(includedAppBarMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
