package gr.norveto.totalschooldevelopment.interfaces;

/**
 * Result of a permission request made through PermissionsHelper.
 */
public interface RequestPermissionsCallback {
    /**
     * No result data is passed; only success or failure is reported.
     */
    void onSuccess();

    void onFailure();
}
