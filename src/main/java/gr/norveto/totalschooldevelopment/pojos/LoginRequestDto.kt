package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName

/**
 * Token request sent from Java (the refresh in MyOauthInterceptor); the client id is the same as
 * LoginRequest's.
 */
data class LoginRequestDto(
    @SerializedName("grant_type")
    val grantType: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("client_secret")
    val clientSecret: String
) {
    /**
     * Declared in the body, so it is left out of the constructor, equals, hashCode and copy. Gson
     * still sends it as client_id.
     */
    @SerializedName("client_id")
    val clientId: String = "3"
}
