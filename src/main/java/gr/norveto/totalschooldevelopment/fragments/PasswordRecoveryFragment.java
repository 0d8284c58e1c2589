/*
 * A login-flow fragment whose prepareUI is empty and whose onBackPressed returns false.
 */
package gr.norveto.totalschooldevelopment.fragments;

public class PasswordRecoveryFragment extends BaseLoginFragment {
    void prepareUI() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
