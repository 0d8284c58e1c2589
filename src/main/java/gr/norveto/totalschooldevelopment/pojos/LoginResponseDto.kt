package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName

/**
 * The token pair given by oauth/token.
 */
data class LoginResponseDto(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String
)
