package gr.norveto.totalschooldevelopment.pojos;

/**
 * Body of the API's "login" call, which nothing calls; the app logs in through oauth/token.
 */
public class LoginPojo {
}
