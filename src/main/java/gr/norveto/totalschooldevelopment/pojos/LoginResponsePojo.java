package gr.norveto.totalschooldevelopment.pojos;

/**
 * Answer of the API's "login" and "login/refresh" calls, which nothing calls.
 */
public class LoginResponsePojo {
}
