/*
 * Carries a device's description for the users/device call. The JSON keys are snake_case, mapped
 * to camelCase fields through SerializedName. The getters and setters read and write the fields
 * directly, so the object is filled field by field before it is sent.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * The device registered for push notifications (PUT users/device).
 */
public class DevicePojo {

    /**
     * Each SerializedName sets the JSON key used when Gson writes and reads the field.
     */
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_model")
    private String deviceModel;
    @SerializedName("device_os")
    private String deviceOs;
    /**
     * The field is oSVersion and its accessors are getOSVersion and setOSVersion, while the JSON
     * key is os_version.
     */
    @SerializedName("os_version")
    private String oSVersion;
    /**
     * This key carries a OneSignal player id, which the push provider uses to address the device.
     */
    @SerializedName("one_signal_player_id")
    private String oneSignalPlayerId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public String getOSVersion() {
        return oSVersion;
    }

    public void setOSVersion(String oSVersion) {
        this.oSVersion = oSVersion;
    }

    public String getOneSignalPlayerId() {
        return oneSignalPlayerId;
    }

    public void setOneSignalPlayerId(String oneSignalPlayerId) {
        this.oneSignalPlayerId = oneSignalPlayerId;
    }
}
