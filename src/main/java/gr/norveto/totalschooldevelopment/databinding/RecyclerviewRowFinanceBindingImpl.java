/*
 * Fills one finance row from a StudentFinanceList. setStudentFinanceList stores the object, marks
 * a dirty bit and asks for a rebind, and executeBindings later copies its display name into
 * textViewStudentName. The bits in mDirtyFlags record what changed between a setter and the next
 * pass, and every access to them locks on this. The constructor finds both views through
 * mapBindings and then calls invalidateAll, so a first pass is requested before any variable is
 * set.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import gr.norveto.totalschooldevelopment.pojos.StudentFinanceList;

public class RecyclerviewRowFinanceBindingImpl extends RecyclerviewRowFinanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RecyclerviewRowFinanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told to expect two bound views, returned in slot 0 (the container) and
        // slot 1 (the name text), the order the private constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerviewRowFinanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.textViewStudentName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the refresh bit 0x2. executeBindings tests 0x3, so this bit alone makes it
            // rewrite the name text.
            mDirtyFlags = 0x2L;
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
        // Only the studentFinanceList id is accepted. Any other id changes nothing and returns
        // false, so the caller knows the value was not applied.
        if (gr.norveto.totalschooldevelopment.BR.studentFinanceList == variableId) {
            setStudentFinanceList((StudentFinanceList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStudentFinanceList(@Nullable StudentFinanceList StudentFinanceList) {
        this.mStudentFinanceList = StudentFinanceList;
        synchronized(this) {
            // OR-ing in 0x1 keeps any refresh bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(gr.norveto.totalschooldevelopment.BR.studentFinanceList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A bit that a setter sets
            // meanwhile is then kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String studentFinanceListDisplayName = null;
        StudentFinanceList studentFinanceList = mStudentFinanceList;

        // Example: after only setStudentFinanceList, the flags are 0x1, and 0x1 & 0x3 is nonzero,
        // so the name is read. A null list leaves the name null, and the text view is set to that
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (studentFinanceList != null) {
                    // read studentFinanceList.displayName
                    studentFinanceListDisplayName = studentFinanceList.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textViewStudentName, studentFinanceListDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): studentFinanceList
        flag 1 (0x2L): null
        flag mapping end*/
}
