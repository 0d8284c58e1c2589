/*
 * Fragment with an empty prepareUI whose onBackPressed always returns false.
 */
package gr.norveto.totalschooldevelopment.fragments;

public class NewUserFragment extends BaseLoginFragment {
    void prepareUI() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
