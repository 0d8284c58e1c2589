/*
 * Builds an OAuth2-style token request that Gson serializes with the snake_case keys given by
 * @SerializedName. Each secondary constructor fixes grant_type for one flow.
 */
package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName

/**
 * Fields a flow doesn't use default to empty strings, and client_id defaults to "3".
 */
data class LoginRequest(
    @SerializedName("grant_type")
    val grantType: String,
    val username: String = "",
    val password: String = "",
    @SerializedName("client_id")
    val clientId: String = "3",
    @SerializedName("client_secret")
    val clientSecret: String = "",
    @SerializedName("refresh_token")
    val refreshToken: String = ""
) {
    /**
     * This is the password grant, so refreshToken stays empty.
     */
    constructor(
        username: String,
        password: String,
        clientSecret: String,
    ) : this(
        username = username,
        password = password,
        grantType = "password",
        clientSecret = clientSecret
    )

    /**
     * This is the refresh grant, so username and password stay empty. Its two-argument arity keeps
     * it apart from the three-argument password constructor.
     */
    constructor(
        refreshToken: String,
        clientSecret: String,
    ) : this(
        refreshToken = refreshToken,
        grantType = "refresh_token",
        clientSecret = clientSecret
    )
}
